/*
 * Holds one drug record as ten strings (id, name, dose, route, quantity, days, given by, time,
 * date and remark), each with a getter and setter that pass the value through unchanged.
 */
package Fenrinia;

public class GetPatientMarbeen 
{
	/**
	 * Quantity, days, dose, date and time are kept as strings, so nothing here parses them: a
	 * value such as "2x" is stored as given, and an unset field returns null.
	 */
	String Drugname,Qty,Days,Givenby,Time,Date,Remark,Dose,Route,Drugid;

	public String getDrugid() {
		return Drugid;
	}

	public void setDrugid(String drugid) {
		// This assignment works only because the field name starts with a capital and the
		// parameter does not.
		Drugid = drugid;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getDose() {
		return Dose;
	}

	public void setDose(String dose) {
		Dose = dose;
	}

	public String getRoute() {
		return Route;
	}

	public void setRoute(String route) {
		Route = route;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getGivenby() {
		return Givenby;
	}

	public void setGivenby(String givenby) {
		Givenby = givenby;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getQty() {
		return Qty;
	}

	public void setQty(String qty) {
		Qty = qty;
	}

	public String getDays() {
		return Days;
	}

	public void setDays(String days) {
		Days = days;
	}

	public String getDrugname() {
		return Drugname;
	}

	public void setDrugname(String drugname) {
		Drugname = drugname;
	}
}
