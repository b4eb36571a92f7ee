package apis.Diabeticchart;

/**
 * One nurse who can check a diabetic chart entry, as GetNurseName reads it (keys NurseName and
 * pno).
 */
public class CheckedByDetails {
    private String NurseName, pno;

    public void setNurseName(String nurseName) {
        NurseName = nurseName;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }
}
