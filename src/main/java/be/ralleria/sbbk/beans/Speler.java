/*
 * Plain holder for one person record: every field is a string with a matching getter and setter,
 * and nothing is parsed, checked or derived here.
 */
package be.ralleria.sbbk.beans;

public class Speler {
	private String naam;
	private String lidNr;
	private String sGebDat;
	private String sAanslDat;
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
	public String getsGebDat() {
		return sGebDat;
	}
	public void setsGebDat(String sGebDat) {
		this.sGebDat = sGebDat;
	}
	public String getsAanslDat() {
		return sAanslDat;
	}
	public void setsAanslDat(String sAanslDat) {
		this.sAanslDat = sAanslDat;
	}
}
