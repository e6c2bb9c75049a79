package be.ralleria.sbbk.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean for a poule; teams holds its standings in the server's order.
 */
public class Poule {
	private String naam;
	private List<Team> teams = new ArrayList<Team>();

	public String getNaam() {
		return naam;
	}
	public void setNaam(String naam) {
		this.naam = naam;
	}
	public List<Team> getTeams() {
		return teams;
	}
	public void setTeams(List<Team> teams) {
		this.teams = teams;
	}
}
