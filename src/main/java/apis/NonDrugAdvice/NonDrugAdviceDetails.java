/*
 * Holds one non-drug advice item from the company list, filled by GetNonDruAdviceDetails; every
 * value is kept as a string.
 */
package apis.NonDrugAdvice;

public class NonDrugAdviceDetails {

    String NDAid;
    String NDAName;
    String Status;

    /**
     * The parser creates an empty object and then sets each field from its JSON key.
     */
    public NonDrugAdviceDetails(){}

    public String getNDAid() {
        return NDAid;
    }

    public void setNDAid(String NDAid) {
        this.NDAid = NDAid;
    }

    public String getNDAName() {
        return NDAName;
    }

    public void setNDAName(String NDAName) {
        this.NDAName = NDAName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
