/*
 * Holds nine String values for one record, each kept and returned unchanged by its getter and
 * setter with no checks; every field is null until set.
 */
package Fenrinia;

public class Birthregisterdetails {

	/**
	 * weight, birthdate and birthtime are plain text, so callers must parse them before comparing
	 * or computing with them. Their format is whatever the caller stored.
	 */
	String regno,mothername,fathername,birthtime,birthdate,childname,weight,pepatid,deliverymode;

	public String getDeliverymode() {
		return deliverymode;
	}

	public void setDeliverymode(String deliverymode) {
		this.deliverymode = deliverymode;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBirthtime() {
		return birthtime;
	}

	public void setBirthtime(String birthtime) {
		this.birthtime = birthtime;
	}

	public String getChildname() {
		return childname;
	}

	public void setChildname(String childname) {
		this.childname = childname;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getFathername() {
		return fathername;
	}

	public void setFathername(String fathername) {
		this.fathername = fathername;
	}

	public String getMothername() {
		return mothername;
	}

	public void setMothername(String mothername) {
		this.mothername = mothername;
	}

	

	public String getRegno() {
		return regno;
	}

	public void setRegno(String regno) {
		this.regno = regno;
	}

	/**
	 * The accessor names follow the field's spelling, so pepatid is reached through getPepatid and
	 * setPepatid.
	 */
	public String getPepatid() {
		return pepatid;
	}

	public void setPepatid(String pepatid) {
		this.pepatid = pepatid;
	}

}
