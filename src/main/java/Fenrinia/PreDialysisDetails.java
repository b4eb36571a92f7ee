/*
 * Holds one pre-dialysis record as strings: each setter stores its argument as given and each
 * getter returns it, so no value here is checked, converted or computed from another. Weight and
 * Weightgain are separate fields, and changing one never updates the other, so a caller that
 * changes the weight must also set the gain if it should follow. The record also carries a serial
 * number, company, user and financial-year identifiers, and an edit flag with an item position,
 * all of which start unset.
 */
package Fenrinia;

public class PreDialysisDetails {

	String PD_Id;
	String PePatId;
	String PatientName;
	String WardName;
	String BedNo;
	String OPDno;
	String IpdNo;
	String P_Date;
	String P_Time;
	String Weight;
	String Bp;
	String TreatmentInitiated;
	String Weightgain;
	String DialysisPre_Date;
	/**
	 * Starts at 0, the same value as a real first position, so it cannot by itself tell an unset
	 * position from position 0.
	 */
	private int editedItemPosition = 0;
	private boolean isEdited = false;

	public int getEditedItemPosition() {
		return editedItemPosition;
	}

	public void setEditedItemPosition(int editedItemPosition) {
		this.editedItemPosition = editedItemPosition;
	}

	public boolean isEdited() {
		return isEdited;
	}

	public void setEdited(boolean isEdited) {
		this.isEdited = isEdited;
	}

	/**
	 * Package-private like most fields here and null until setSrno runs.
	 */
	String srno;

	public String getSrno() {
		return srno;
	}

	public void setSrno(String srno) {
		this.srno = srno;
	}

	public String getPD_Id() {
		return PD_Id;
	}

	public void setPD_Id(String value) {
		PD_Id = value;
	}

	public String getPePatId() {
		return PePatId;
	}

	public void setPePatId(String value) {
		PePatId = value;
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

	public String getWeight() {
		return Weight;
	}

	public void setWeight(String value) {
		Weight = value;
	}

	public String getBp() {
		return Bp;
	}

	public void setBp(String value) {
		Bp = value;
	}

	public String getTreatmentInitiated() {
		return TreatmentInitiated;
	}

	public void setTreatmentInitiated(String value) {
		TreatmentInitiated = value;
	}

	public String getWeightgain() {
		return Weightgain;
	}

	public void setWeightgain(String value) {
		Weightgain = value;
	}

	/**
	 * Null until set; like every String field here, the getters return null rather than an empty
	 * string for any field never assigned.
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

	public String getDialysisPre_Date() {
		return DialysisPre_Date;
	}

	public void setDialysisPre_Date(String value) {
		DialysisPre_Date = value;
	}

}
