/*
 * Holds one record of twenty-one String values plus two fields of editing state, with getters and
 * setters that store and return each value unchanged. The String fields are package-private, so
 * Fenrinia classes can also use them directly. Nothing links the editing state to the record data,
 * so callers set it themselves.
 */
package Fenrinia;

public class DialysisOrderDetails {

	/**
	 * Sodium, HepBolus, TreatmentDuration and the date fields are kept as text, so callers must do
	 * any numeric or date handling and any check that a value is present. Each field is null until
	 * set.
	 */
	String D_Id,PePatID,PatientName,WardName,BedNo,OPDno,IpdNo,P_Date,P_Time,Dialyzer,Needleno,Bath,Bicarb,Sodium,
			HepBolus,HepPump,TreatmentDuration,username,companyid,Financialyearid,Dialysis_Date;

	/**
	 * Starts false, so a new object counts as unedited until setEdited(true) is called; setting it
	 * does not change editedItemPosition.
	 */
	private boolean isEdited = false;
	/**
	 * Defaults to 0, which a reader cannot tell apart from a stored position 0, so it is
	 * meaningful only when isEdited() is true.
	 */
	private int editedItemPosition = 0;

	public boolean isEdited() {
		return isEdited;
	}

	public void setEdited(boolean edited) {
		isEdited = edited;
	}

	public int getEditedItemPosition() {
		return editedItemPosition;
	}

	public void setEditedItemPosition(int editedItemPosition) {
		this.editedItemPosition = editedItemPosition;
	}

	public String getD_Id() {
		return D_Id;
	}

	public void setD_Id(String d_Id) {
		D_Id = d_Id;
	}

	public String getPePatID() {
		return PePatID;
	}

	public void setPePatID(String pePatID) {
		PePatID = pePatID;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getWardName() {
		return WardName;
	}

	public void setWardName(String wardName) {
		WardName = wardName;
	}

	public String getBedNo() {
		return BedNo;
	}

	public void setBedNo(String bedNo) {
		BedNo = bedNo;
	}

	public String getOPDno() {
		return OPDno;
	}

	/**
	 * The parameter is spelled exactly like the field, so this. is needed to reach the field.
	 */
	public void setOPDno(String OPDno) {
		this.OPDno = OPDno;
	}

	public String getIpdNo() {
		return IpdNo;
	}

	public void setIpdNo(String ipdNo) {
		IpdNo = ipdNo;
	}

	public String getP_Date() {
		return P_Date;
	}

	public void setP_Date(String p_Date) {
		P_Date = p_Date;
	}

	public String getP_Time() {
		return P_Time;
	}

	public void setP_Time(String p_Time) {
		P_Time = p_Time;
	}

	public String getDialyzer() {
		return Dialyzer;
	}

	public void setDialyzer(String dialyzer) {
		Dialyzer = dialyzer;
	}

	public String getNeedleno() {
		return Needleno;
	}

	public void setNeedleno(String needleno) {
		Needleno = needleno;
	}

	public String getBath() {
		return Bath;
	}

	public void setBath(String bath) {
		Bath = bath;
	}

	public String getBicarb() {
		return Bicarb;
	}

	public void setBicarb(String bicarb) {
		Bicarb = bicarb;
	}

	public String getSodium() {
		return Sodium;
	}

	public void setSodium(String sodium) {
		Sodium = sodium;
	}

	public String getHepBolus() {
		return HepBolus;
	}

	public void setHepBolus(String hepBolus) {
		HepBolus = hepBolus;
	}

	public String getHepPump() {
		return HepPump;
	}

	public void setHepPump(String hepPump) {
		HepPump = hepPump;
	}

	public String getTreatmentDuration() {
		return TreatmentDuration;
	}

	public void setTreatmentDuration(String treatmentDuration) {
		TreatmentDuration = treatmentDuration;
	}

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
		return Financialyearid;
	}

	public void setFinancialyearid(String financialyearid) {
		Financialyearid = financialyearid;
	}

	public String getDialysis_Date() {
		return Dialysis_Date;
	}

	/**
	 * Dialysis_Date is separate from P_Date; setting one leaves the other unchanged.
	 */
	public void setDialysis_Date(String dialysis_Date) {
		Dialysis_Date = dialysis_Date;
	}
}
