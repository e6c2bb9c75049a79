package be.ralleria.sbbk.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean for the team detail: the team's name, its poules with their standings and its players.
 */
public class Stats {
	private String naam;
	private List<Poule> poules = new ArrayList<Poule>();
	private List<Speler> spelers = new ArrayList<Speler>();

	public String getNaam() {
		return naam;
	}
	public void setNaam(String naam) {
		this.naam = naam;
	}
	public List<Poule> getPoules() {
		return poules;
	}
	public void setPoules(List<Poule> poules) {
		this.poules = poules;
	}
	public List<Speler> getSpelers() {
		return spelers;
	}
	public void setSpelers(List<Speler> spelers) {
		this.spelers = spelers;
	}
}
