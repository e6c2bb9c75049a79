/*
 * Holds one venue as a bean with getters and setters, plus a map for extra named values that have
 * no field of their own.
 */
package be.ralleria.sbbk.beans.orgDetail;

import java.util.HashMap;
import java.util.Map;

public class Accomm {
	
	private String naam;
	private Adres_ adres;
	/**
	 * Typed as Object, so any value type is accepted here and in website.
	 */
	private Object telefoon;
	private Object website;
	private String guid;
	
	
	public String getNaam() {
		return naam;
	}
	public void setNaam(String naam) {
		this.naam = naam;
	}
	public Adres_ getAdres() {
		return adres;
	}
	public void setAdres(Adres_ adres) {
		this.adres = adres;
	}
	public Object getTelefoon() {
		return telefoon;
	}
	public void setTelefoon(Object telefoon) {
		this.telefoon = telefoon;
	}
	public Object getWebsite() {
		return website;
	}
	public void setWebsite(Object website) {
		this.website = website;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	/**
	 * Starts empty and is never replaced, so the getter never returns null.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	public Map<String, Object> getAdditionalProperties() {
	    // Returns the live map, not a copy.
	    return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
	    // A repeated name overwrites the earlier value.
	    this.additionalProperties.put(name, value);
	}
}
