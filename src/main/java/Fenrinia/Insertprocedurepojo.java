/*
 * Carries a procedure's rate, award, shortfall, total, reason, doctor number, quantity and
 * procedure number as strings, plus a nurse flag, through plain accessors.
 */
package Fenrinia;

public class Insertprocedurepojo 
{
	/**
	 * The amounts are strings and Total is not derived from Rate, Award or ShortFall here. Setting
	 * Rate to "100" leaves Total null until setTotal is called.
	 */
	String Rate,Award,ShortFall,Total,reason,doctorno,qty,procedureno;
	/**
	 * Defaults to false.
	 */
	boolean isnurse;

	public String getProcedureno() {
		return procedureno;
	}

	public void setProcedureno(String procedureno) {
		this.procedureno = procedureno;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getDoctorno() {
		return doctorno;
	}

	public void setDoctorno(String doctorno) {
		this.doctorno = doctorno;
	}

	public boolean isnurse() {
		return isnurse;
	}

	public void setIsnurse(boolean isnurse) {
		this.isnurse = isnurse;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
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

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}
}
