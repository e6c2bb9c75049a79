/*
 * Carries a venue's street, house number, postcode, place and country as unchecked strings set one
 * at a time, each null until set; the navigate test expects these parts joined in this order after
 * the venue name.
 */
package be.ralleria.sbbk.beans.orgDetail;

/**
 * Bean for the address of a venue.
 */
public class Adres_ {
	private String straat;
	private String huisNr;
	private String postcode;
	private String plaats;
	private String land;

	public String getStraat() {
		return straat;
	}
	public void setStraat(String straat) {
		this.straat = straat;
	}
	public String getHuisNr() {
		return huisNr;
	}
	public void setHuisNr(String huisNr) {
		this.huisNr = huisNr;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getPlaats() {
		return plaats;
	}
	public void setPlaats(String plaats) {
		this.plaats = plaats;
	}
	public String getLand() {
		return land;
	}
	public void setLand(String land) {
		this.land = land;
	}
}
