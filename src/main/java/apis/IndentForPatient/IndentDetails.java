/*
 * Holds one drug row of an indent request as six strings. Callers fill it, the list adapter reads
 * the name, quantity and stock for display, and the insert task copies all six into a JSON object
 * under the same key names.
 */
package apis.IndentForPatient;

public class IndentDetails {
    /**
     * No value is parsed or checked here, so any may be null. The adapter shows a null or blank
     * name, quantity or stock as a dash.
     */
    private String Generic_Name,Drug_Name,Stock,Qty,In_Strip,Req_Strip;

    public String getGeneric_Name() {
        return Generic_Name;
    }

    public void setGeneric_Name(String generic_Name) {
        Generic_Name = generic_Name;
    }

    public String getDrug_Name() {
        return Drug_Name;
    }

    public void setDrug_Name(String drug_Name) {
        Drug_Name = drug_Name;
    }

    public String getStock() {
        return Stock;
    }

    public void setStock(String stock) {
        Stock = stock;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getIn_Strip() {
        return In_Strip;
    }

    public void setIn_Strip(String in_Strip) {
        In_Strip = in_Strip;
    }

    public String getReq_Strip() {
        return Req_Strip;
    }

    public void setReq_Strip(String req_Strip) {
        Req_Strip = req_Strip;
    }
}
