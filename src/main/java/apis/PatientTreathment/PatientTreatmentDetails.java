/*
 * Holds one treatment row that GetPatientTreatment parses from the service's JSON and
 * ProcessPatientRecyclerAdapter displays; every field is a String copied from the reply by
 * getString.
 */
package apis.PatientTreathment;

public class PatientTreatmentDetails {
    /**
     * Fields are package-private and named after the JSON keys; ProcessPatientTreatmentFragment
     * sends the Treatmentid and Qty of the first row when the nurse presses Process.
     */
    String  Treatmentid, Drugid, DrugName, Frequency, DoctorName, Days, Currentstock, Qty, Note;

    public PatientTreatmentDetails() {

    }

    public String getTreatmentid() {
        return Treatmentid;
    }

    public void setTreatmentid(String treatmentid) {
        Treatmentid = treatmentid;
    }

    public String getDrugid() {
        return Drugid;
    }

    public void setDrugid(String drugid) {
        Drugid = drugid;
    }

    public String getDrugName() {
        return DrugName;
    }

    public void setDrugName(String drugName) {
        DrugName = drugName;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String days) {
        Days = days;
    }

    public String getCurrentstock() {
        return Currentstock;
    }

    public void setCurrentstock(String currentstock) {
        Currentstock = currentstock;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }
}
