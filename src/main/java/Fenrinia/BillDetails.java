/*
 * Holds fourteen String values for one record, with getters and setters that store and return each
 * value unchanged. Values such as Total, charges and Qty stay text, so any arithmetic on them
 * needs parsing first.
 */
package Fenrinia;

public class BillDetails {
	String Type,Doctor,Total,username,IsNurse,ShortFall,Award,charges,time,date,Qty,procedurename,billpartid,srno;

	public String getSrno() {
		return srno;
	}

	public void setSrno(String srno) {
		this.srno = srno;
	}

	public String getBillpartid() {
		return billpartid;
	}

	public void setBillpartid(String billpartid) {
		this.billpartid = billpartid;
	}

	public String getProcedurename() {
		return procedurename;
	}

	public void setProcedurename(String procedurename) {
		this.procedurename = procedurename;
	}

	public String getQty() {
		return Qty;
	}

	public void setQty(String qty) {
		Qty = qty;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCharges() {
		return charges;
	}

	public void setCharges(String charges) {
		this.charges = charges;
	}

	public String getAward() {
		return Award;
	}

	public void setAward(String award) {
		Award = award;
	}

	public String getShortFall() {
		return ShortFall;
	}

	public void setShortFall(String shortFall) {
		ShortFall = shortFall;
	}

	/**
	 * IsNurse is read through isNurse() and written through setNurse(). Because isNurse returns a
	 * String rather than a boolean, tools that pair accessors by the JavaBeans naming rules will
	 * not treat it as a property, since those rules reserve the is prefix for boolean.
	 */
	public String isNurse() {
		return IsNurse;
	}

	public void setNurse(String isNurse) {
		IsNurse = isNurse;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getDoctor() {
		return Doctor;
	}

	public void setDoctor(String doctor) {
		Doctor = doctor;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

}
