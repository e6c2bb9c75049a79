/*
 * Plain holder for one record of string fields with matching getters and setters; values are kept
 * exactly as set, without parsing or checks.
 */
package be.ralleria.sbbk.beans;

public class Tv {
	
	private String naam;
	private String lidNr;
	private String tvCac;
	private String tvNr;
	private String relGuid;
	
	public String getRelGuid() {
		return relGuid;
	}
	public void setRelGuid(String relGuid) {
		this.relGuid = relGuid;
	}
	public String getNaam() {
		return naam;
	}
	public void setNaam(String naam) {
		this.naam = naam;
	}
	public String getLidNr() {
		return lidNr;
	}
	public void setLidNr(String lidNr) {
		this.lidNr = lidNr;
	}
	public String getTvCac() {
		return tvCac;
	}
	public void setTvCac(String tvCac) {
		this.tvCac = tvCac;
	}
	public String getTvNr() {
		return tvNr;
	}
	public void setTvNr(String tvNr) {
		this.tvNr = tvNr;
	}
}
