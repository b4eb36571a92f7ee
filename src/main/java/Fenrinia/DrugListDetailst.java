/*
 * Holds twelve String values for one record, each stored and returned unchanged and null until
 * set. It shares the DrugName and DrugId names with DrugListDetails but is a separate class with
 * no link to it.
 */
package Fenrinia;

public class DrugListDetailst {
	/**
	 * DoseQty, IssueQty and Days are text, so any computation on them must parse them first. For
	 * example, IssueQty values "2" and "3" add to 5 as numbers, but concatenate to "23" as
	 * Strings.
	 */
	String TreatmentNo,DrugName,DoseQty,IssueQty,Days,DrugId,ipdno,BillTransDetailId,Date,Time,Notes,GivenBy;

	public String getGivenBy() {
		return GivenBy;
	}

	public void setGivenBy(String givenBy) {
		GivenBy = givenBy;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getBillTransDetailId() {
		return BillTransDetailId;
	}

	public void setBillTransDetailId(String billTransDetailId) {
		BillTransDetailId = billTransDetailId;
	}

	public String getDrugName() {
		return DrugName;
	}

	public void setDrugName(String drugName) {
		DrugName = drugName;
	}

	public String getDoseQty() {
		return DoseQty;
	}

	public void setDoseQty(String doseQty) {
		DoseQty = doseQty;
	}

	public String getIssueQty() {
		return IssueQty;
	}

	public void setIssueQty(String issueQty) {
		IssueQty = issueQty;
	}

	public String getDrugId() {
		return DrugId;
	}

	public void setDrugId(String drugId) {
		DrugId = drugId;
	}

	public String getDays() {
		return Days;
	}

	public void setDays(String days) {
		Days = days;
	}

	public String getIpdno() {
		return ipdno;
	}

	public void setIpdno(String ipdno) {
		this.ipdno = ipdno;
	}

	public String getTreatmentNo() {
		return TreatmentNo;
	}

	public void setTreatmentNo(String treatmentNo) {
		TreatmentNo = treatmentNo;
	}

	public String getNotes() {
		return Notes;
	}

	/**
	 * Notes is stored as given, so an empty string and null stay distinct.
	 */
	public void setNotes(String notes) {
		Notes = notes;
	}
}
