package be.ralleria.sbbk.beans.orgDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean for an organisation (club) with its venues.
 */
public class OrgDetail {
	private List<Accomm> accomms = new ArrayList<Accomm>();

	public List<Accomm> getAccomms() {
		return accomms;
	}
	public void setAccomms(List<Accomm> accomms) {
		this.accomms = accomms;
	}
}
