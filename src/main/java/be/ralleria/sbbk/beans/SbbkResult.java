/*
 * Holds one result row as plain string fields with getters and setters, plus a derived getDatum
 * that joins the date string and begin time into a Date. getDatum reads only datumString and
 * beginTijd, so both should be set before it is called. Its @JsonIgnore keeps that derived value
 * out of Jackson mapping, so only the stored fields are read or written.
 */
package be.ralleria.sbbk.beans;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bean voor de resultaten
 * 
 */
public class SbbkResult{
	private String pouleNaam;
	private String tTNaam;
	private String tUNaam;
	private String datumString;
	private String beginTijd;
	private String uitslag;
	private String guid;
	private String tTGUID;
	private String tUGUID;
	private String pouleGUID;
	private String accNaam;
	private String wedID;
	/**
	 * The only numeric field; the others are kept as unparsed strings.
	 */
	private long jsDTCode;
	private String accGUID;
	
	
	public String getAccNaam() {
		return accNaam;
	}
	public void setAccNaam(String accNaam) {
		this.accNaam = accNaam;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getWedID() {
		return wedID;
	}
	public void setWedID(String wedID) {
		this.wedID = wedID;
	}
	public String gettTGUID() {
		return tTGUID;
	}
	public void settTGUID(String tTGUID) {
		this.tTGUID = tTGUID;
	}
	public String gettTNaam() {
		return tTNaam;
	}
	public void settTNaam(String tTNaam) {
		this.tTNaam = tTNaam;
	}
	public String gettUGUID() {
		return tUGUID;
	}
	public void settUGUID(String tUGUID) {
		this.tUGUID = tUGUID;
	}
	public String gettUNaam() {
		return tUNaam;
	}
	public void settUNaam(String tUNaam) {
		this.tUNaam = tUNaam;
	}
	public String getDatumString() {
		return datumString;
	}
	public void setDatumString(String datumString) {
		this.datumString = datumString;
	}
	public long getJsDTCode() {
		return jsDTCode;
	}
	public void setJsDTCode(long jsdtCode) {
		jsDTCode = jsdtCode;
	}
	public String getAccGUID() {
		return accGUID;
	}
	public void setAccGUID(String accGUID) {
		this.accGUID = accGUID;
	}
	public String getPouleNaam() {
		return pouleNaam;
	}
	public void setPouleNaam(String pouleNaam) {
		this.pouleNaam = pouleNaam;
	}	
	public String getPouleGUID() {
		return pouleGUID;
	}
	public void setPouleGUID(String pouleGUID) {
		this.pouleGUID = pouleGUID;
	}
	public String getUitslag() {
		return uitslag;
	}
	public void setUitslag(String uitslag) {
		this.uitslag = uitslag;
	}
	public String getBeginTijd() {
		return beginTijd;
	}
	public void setBeginTijd(String beginTijd) {
		this.beginTijd = beginTijd;
	}
	
	/**
	 * Haal de begindatum + tijd op
	 */
	@JsonIgnore
	public Date getDatum(){
		// A new formatter is built on each call, so calls share no formatter state; it uses the
		// default time zone and default lenient parsing.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH.mm");
		String datumString = getDatumString();
		Log.w("sbbk","Parse " + datumString);
		// beginTijd must be non-null here, because equals is called on it directly. An empty begin
		// time falls back to midnight: "14-03-2015" becomes "14-03-2015 00.00", while a begin time
		// of "19.30" gives "14-03-2015 19.30".
		if(getBeginTijd().equals("")){
			//geen begintijd
			datumString += " 00.00";
		}else{
			datumString += " " + getBeginTijd();
		}
		try {
			// Leniency lets out-of-range parts roll over, so "32-01-2015 00.00" yields 1 February.
			return sdf.parse(datumString);
		} catch (ParseException e) {
			Log.w("sbbk","Parsing failure",e);
			// A string that does not fit "dd-MM-yyyy HH.mm" is logged and yields null, so callers
			// must handle a null date.
			return null;
		}
	}
}
