/*
 * Holds one treatment line as strings: Treatmentid, Drugid, drug name, frequency, doctor, current
 * stock, days, quantity and a note. Qty is stored separately from Days and Frequency and never
 * derived from them here, so each must be set on its own.
 */
package Fenrinia;

public class SelectPatientTreatment {

	String Treatmentid;
	String Drugid;
	String DrugName;
	String Frequency;
	String DoctorName;
	/**
	 * Stock is text, so any check against Qty needs both parsed to numbers first.
	 */
	String CurrentStock;
	String Days;
	String Qty;
	String Note;

	public String getTreatmentid() {
		return Treatmentid;
	}

	public void setTreatmentid(String value) {
		Treatmentid = value;
	}

	public String getDrugid() {
		return Drugid;
	}

	public void setDrugid(String value) {
		Drugid = value;
	}

	public String getDrugName() {
		return DrugName;
	}

	public void setDrugName(String value) {
		DrugName = value;
	}

	public String getFrequency() {
		return Frequency;
	}

	public void setFrequency(String value) {
		Frequency = value;
	}

	public String getDoctorName() {
		return DoctorName;
	}

	public void setDoctorName(String value) {
		DoctorName = value;
	}

	public String getCurrentStock() {
		return CurrentStock;
	}

	public void setCurrentStock(String value) {
		CurrentStock = value;
	}

	public String getDays() {
		return Days;
	}

	public void setDays(String value) {
		Days = value;
	}

	public String getQty() {
		return Qty;
	}

	public void setQty(String value) {
		Qty = value;
	}

	public String getNote() {
		return Note;
	}

	public void setNote(String value) {
		Note = value;
	}

}
