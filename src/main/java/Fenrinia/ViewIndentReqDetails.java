/*
 * Holds one indent request line as strings, covering NFlag, IsNurse, PePatid, OpdNo, IPDNo, date
 * and time, provisional data, and the drug's name, dose, days, note and quantity. Every setter
 * stores its argument as given and every getter returns it, with no checks between fields.
 */
package Fenrinia;

public class ViewIndentReqDetails {

	/**
	 * NFlag and IsNurse are strings, not booleans, and stay null until set, so a caller has to
	 * compare them as text.
	 */
	String NFlag;
	String IsNurse;
	String PePatid;
	String OpdNo;
	String IPDNo;
	/**
	 * TDate and TTime are kept as two separate strings; combining them into one moment is left to
	 * callers.
	 */
	String TDate;
	String TTime;
	String ProvisionalData;
	String IPDSrno;
	String DrugName;
	String Dose;
	String Days;
	String Note;
	String Qty;

	public String getNFlag() {
		return NFlag;
	}

	public void setNFlag(String value) {
		NFlag = value;
	}

	public String getIsNurse() {
		return IsNurse;
	}

	public void setIsNurse(String value) {
		IsNurse = value;
	}

	public String getPePatid() {
		return PePatid;
	}

	public void setPePatid(String value) {
		PePatid = value;
	}

	public String getOpdNo() {
		return OpdNo;
	}

	public void setOpdNo(String value) {
		OpdNo = value;
	}

	public String getIPDNo() {
		return IPDNo;
	}

	public void setIPDNo(String value) {
		IPDNo = value;
	}

	public String getTDate() {
		return TDate;
	}

	public void setTDate(String value) {
		TDate = value;
	}

	public String getTTime() {
		return TTime;
	}

	public void setTTime(String value) {
		TTime = value;
	}

	public String getProvisionalData() {
		return ProvisionalData;
	}

	public void setProvisionalData(String value) {
		ProvisionalData = value;
	}

	public String getDose() {
		return Dose;
	}

	public void setDose(String value) {
		Dose = value;
	}

	public String getDays() {
		return Days;
	}

	public void setDays(String value) {
		Days = value;
	}

	public String getNote() {
		return Note;
	}

	public void setNote(String value) {
		Note = value;
	}

	public String getQty() {
		return Qty;
	}

	public void setQty(String value) {
		Qty = value;
	}

	public String getIPDSrno() {
		return IPDSrno;
	}

	public void setIPDSrno(String value) {
		IPDSrno = value;
	}

	public String getDrugName() {
		return DrugName;
	}

	public void setDrugName(String value) {
		DrugName = value;
	}

}
