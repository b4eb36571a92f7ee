/*
 * Holds one post-dialysis record as plain text values: setters store whatever string they get and
 * getters return it unchanged, so any parsing of date, time or measurement values happens in the
 * callers. Besides the patient and session fields it carries the company, user and financial-year
 * identifiers, plus an edit flag and an item position that a caller can set when the record
 * changes. No method reads another field, so the setters can be called in any order.
 */
package Fenrinia;

public class PostDialysisDetails {

	/**
	 * Fields have package access, so other classes in Fenrinia can read or write them without
	 * going through the setters.
	 */
	String OPDno;
	String IpdNo;
	String OD_Date;
	String P_Date;
	String P_Time;
	String DP_Weight;
	String DP_BP;
	String CatheterClamped;
	String TratmentEnded;
	String Art;
	String VEN;
	String PatientName;
	String WardName;
	String BedNo;
	String Dp_Id;
	String PePatID;
	/**
	 * Starts false and changes only through setEdited; nothing in the class sets it when another
	 * field changes, so callers that edit values must also mark the record themselves.
	 */
	private boolean isEdited = false;
	/**
	 * Defaults to 0, which is also a valid first position, so a value of 0 alone does not show
	 * whether a position was ever set.
	 */
	private int editedItemPosition = 0;

	public boolean isEdited() {
		return isEdited;
	}

	public void setEdited(boolean isEdited) {
		this.isEdited = isEdited;
	}

	public int getEditedItemPosition() {
		return editedItemPosition;
	}

	public void setEditedItemPosition(int editedItemPosition) {
		this.editedItemPosition = editedItemPosition;
	}

	public String getDp_Id() {
		return Dp_Id;
	}

	public void setDp_Id(String value) {
		Dp_Id = value;
	}

	public String getPePatID() {
		return PePatID;
	}

	public void setPePatID(String value) {
		PePatID = value;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String value) {
		PatientName = value;
	}

	public String getWardName() {
		return WardName;
	}

	public void setWardName(String value) {
		WardName = value;
	}

	public String getBedNo() {
		return BedNo;
	}

	public void setBedNo(String value) {
		BedNo = value;
	}

	public String getOPDno() {
		return OPDno;
	}

	public void setOPDno(String value) {
		OPDno = value;
	}

	public String getIpdNo() {
		return IpdNo;
	}

	public void setIpdNo(String value) {
		IpdNo = value;
	}

	public String getP_Date() {
		return P_Date;
	}

	public void setP_Date(String value) {
		P_Date = value;
	}

	public String getP_Time() {
		return P_Time;
	}

	public void setP_Time(String value) {
		P_Time = value;
	}

	public String getDP_Weight() {
		return DP_Weight;
	}

	public void setDP_Weight(String value) {
		DP_Weight = value;
	}

	public String getDP_BP() {
		return DP_BP;
	}

	public void setDP_BP(String value) {
		DP_BP = value;
	}

	public String getTratmentEnded() {
		return TratmentEnded;
	}

	public void setTratmentEnded(String value) {
		TratmentEnded = value;
	}

	public String getCatheterClamped() {
		return CatheterClamped;
	}

	public void setCatheterClamped(String value) {
		CatheterClamped = value;
	}

	public String getArt() {
		return Art;
	}

	public void setArt(String value) {
		Art = value;
	}

	public String getVEN() {
		return VEN;
	}

	public void setVEN(String value) {
		VEN = value;
	}

	/**
	 * These three identifiers are package-private like the fields above and stay null until their
	 * setters run.
	 */
	String companyid, username, financialyearid;

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFinancialyearid() {
		return financialyearid;
	}

	public void setFinancialyearid(String financialyearid) {
		this.financialyearid = financialyearid;
	}

	public String getOD_Date() {
		return OD_Date;
	}

	public void setOD_Date(String value) {
		OD_Date = value;
	}

}
