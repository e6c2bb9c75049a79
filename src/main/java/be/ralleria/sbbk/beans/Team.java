/*
 * Holds one team's details as a plain bean; counts, points and the rank are all stored as strings,
 * so any arithmetic or ordering needs parsing first. Only the poule list gets a default value, an
 * empty ArrayList. The other reference fields start as null, and the int type starts at 0, until a
 * setter fills them.
 */
package be.ralleria.sbbk.beans;

import java.util.ArrayList;
import java.util.List;

public class Team {
	private String naam;
	private String guid;
	private String categorie;
	private String organisationGUID;
	/**
	 * Ordering this string directly is alphabetical, so "10" sorts before "9"; parse it to an int
	 * for ranking.
	 */
	private String rangNr;
	private String wedAant;
	private String wedPunt;
	private String ptVoor;
	private String ptTegen;
	private String opmerk;
	private String wedWinst;
	private String wedGelijk;
	private String wedVerloren;
	private String wedNOKD;
	private String shirtKleur;
	private String shirtReserve;
	/**
	 * Starts empty rather than null, so getPoules gives a usable list even when no setter has run.
	 */
	private List<String> poules = new ArrayList<String>();
	/**
	 * Held as a single string, not a list, unlike poules.
	 */
	private String spelersLijst;
	private String tvLijst;
	private String key;
	/**
	 * Defaults to 0 when setType is never called.
	 */
	private int type;
	
	
	public String getNaam() {
		return naam;
	}
	public void setNaam(String naam) {
		this.naam = naam;
	}
	public String getCategorie() {
		return categorie;
	}
	public void setCategorie(String categorie) {
		this.categorie = categorie;
	}
	public String getOrganisationGUID() {
		return organisationGUID;
	}
	public void setOrganisationGUID(String organisationGUID) {
		this.organisationGUID = organisationGUID;
	}
	public String getRangNr() {
		return rangNr;
	}
	public void setRangNr(String rangNr) {
		this.rangNr = rangNr;
	}
	public String getWedAant() {
		return wedAant;
	}
	public void setWedAant(String wedAant) {
		this.wedAant = wedAant;
	}
	public String getPtVoor() {
		return ptVoor;
	}
	public void setPtVoor(String ptVoor) {
		this.ptVoor = ptVoor;
	}
	public String getPtTegen() {
		return ptTegen;
	}
	public void setPtTegen(String ptTegen) {
		this.ptTegen = ptTegen;
	}
	public String getOpmerk() {
		return opmerk;
	}
	public void setOpmerk(String opmerk) {
		this.opmerk = opmerk;
	}
	public String getWedWinst() {
		return wedWinst;
	}
	public void setWedWinst(String wedWinst) {
		this.wedWinst = wedWinst;
	}
	public String getWedGelijk() {
		return wedGelijk;
	}
	public void setWedGelijk(String wedGelijk) {
		this.wedGelijk = wedGelijk;
	}
	public String getWedVerloren() {
		return wedVerloren;
	}
	public void setWedVerloren(String wedVerloren) {
		this.wedVerloren = wedVerloren;
	}
	public String getWedNOKD() {
		return wedNOKD;
	}
	public void setWedNOKD(String wedNOKD) {
		this.wedNOKD = wedNOKD;
	}
	public String getShirtKleur() {
		return shirtKleur;
	}
	public void setShirtKleur(String shirtKleur) {
		this.shirtKleur = shirtKleur;
	}
	public String getShirtReserve() {
		return shirtReserve;
	}
	public void setShirtReserve(String shirtReserve) {
		this.shirtReserve = shirtReserve;
	}
	public List<String> getPoules() {
		// Returns the stored list itself, so a caller that adds or removes entries changes this
		// team's list.
		return poules;
	}
	public void setPoules(List<String> poules) {
		// Stores the given reference without copying; passing null drops the empty default, and
		// getPoules then returns null.
		this.poules = poules;
	}
	public String getSpelersLijst() {
		return spelersLijst;
	}
	public void setSpelersLijst(String spelersLijst) {
		this.spelersLijst = spelersLijst;
	}
	public String getTvLijst() {
		return tvLijst;
	}
	public void setTvLijst(String tvLijst) {
		this.tvLijst = tvLijst;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getWedPunt() {
		return wedPunt;
	}
	public void setWedPunt(String wedPunt) {
		this.wedPunt = wedPunt;
	}
	
	
}
