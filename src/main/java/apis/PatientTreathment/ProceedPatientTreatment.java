/*
 * Carries the seven values of a proceedPatientTreatment request from
 * ProcessPatientTreatmentFragment to GetProceedPatientTreatment, which reads each getter into the
 * SOAP parameter of the matching name.
 */
package apis.PatientTreathment;

public class ProceedPatientTreatment {

    /**
     * Every value is a String, ids and quantity included; any field left unset is still null when
     * the request is built.
     */
    private String pepatid, ipdno, companyid, tratmentno, transactionid, Qty, NurseName;

    public String getPepatid() {
        return pepatid;
    }

    public void setPepatid(String pepatid) {
        this.pepatid = pepatid;
    }

    public String getIpdno() {
        return ipdno;
    }

    public void setIpdno(String ipdno) {
        this.ipdno = ipdno;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getTratmentno() {
        return tratmentno;
    }

    public void setTratmentno(String tratmentno) {
        this.tratmentno = tratmentno;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getNurseName() {
        return NurseName;
    }

    public void setNurseName(String nurseName) {
        NurseName = nurseName;
    }
}
