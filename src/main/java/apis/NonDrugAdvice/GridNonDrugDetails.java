/*
 * Holds one row of a patient's non-drug advice grid. GetGridNonDrudAdvice fills it from reply keys
 * of the same names.
 */
package apis.NonDrugAdvice;

public class GridNonDrugDetails {

    /**
     * All values stay as the strings received; the date and the ids are never parsed.
     */
    String Pepatid;
    String IPDNO;
    String Date;
    String UserName;
    String TransactionId;

    public String getPepatid() {
        return Pepatid;
    }

    public void setPepatid(String pepatid) {
        Pepatid = pepatid;
    }

    public String getIPDNO() {
        return IPDNO;
    }

    public void setIPDNO(String IPDNO) {
        this.IPDNO = IPDNO;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }
}
