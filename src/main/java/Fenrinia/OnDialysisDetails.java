/*
 * Mutable holder for one record: a list position, an edited flag, and a set of text values, each
 * reached through its own getter and setter. Nothing here validates, converts or links the values.
 * A setter stores its argument as given, null included, and the getter hands back that same
 * reference. The position and flag are private, so only their accessors reach them, while the text
 * fields are package-private. A new instance starts at position 0, not edited, with every text
 * field null, so callers must set what they need before reading it.
 */
package Fenrinia;

public class OnDialysisDetails {

    /**
     * Defaults to 0 with no range check, so negative or out-of-range values are kept as given. A 0
     * alone does not show that a position was ever recorded; read isEdited alongside it.
     */
    private int editedItemPosition = 0;
    /**
     * Changed only through setEdited. Nothing ties it to editedItemPosition, so callers must
     * update the two together.
     */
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

    public void setEdited(boolean edited) {
        isEdited = edited;
    }
    /**
     * Fields with no access modifier are package-private, so any class in Fenrinia can write them
     * directly without going through the setters.
     */
    String OD_Id;

    public String getOD_Id() {
        return OD_Id;
    }

    public void setOD_Id(String od_Id) {
        OD_Id = od_Id;
    }

    String PePatId;

    public String getPePatId() {
        return PePatId;
    }

    public void setPePatId(String pePatId) {
        PePatId = pePatId;
    }

    String PatientName;

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    String WardName;

    public String getWardName() {
        return WardName;
    }

    public void setWardName(String wardName) {
        WardName = wardName;
    }

    String BedNo;

    public String getBedNo() {
        return BedNo;
    }

    public void setBedNo(String bedNo) {
        BedNo = bedNo;
    }

    String OPDno;

    public String getOPDno() {
        return OPDno;
    }

    public void setOPDno(String OPDno) {
        this.OPDno = OPDno;
    }

    String IpdNo;

    public String getIpdNo() {
        return IpdNo;
    }

    public void setIpdNo(String ipdNo) {
        IpdNo = ipdNo;
    }

    /**
     * Held as raw text with no format check, like every other text field here. Comparing or
     * sorting these values therefore compares strings character by character.
     */
    String P_Date;

    public String getP_Date() {
        return P_Date;
    }

    public void setP_Date(String p_Date) {
        P_Date = p_Date;
    }

    String P_Time;

    public String getP_Time() {
        return P_Time;
    }

    public void setP_Time(String p_Time) {
        P_Time = p_Time;
    }

    String O_Time;
    public String getO_Time() {
        return O_Time;
    }

    public void setO_Time(String o_Time) {
        O_Time = o_Time;
    }

    String O_Bp;
    public String getO_Bp() {
        return O_Bp;
    }

    public void setO_Bp(String o_Bp) {
        O_Bp = o_Bp;
    }

    String VP;
    public String getVP() {
        return VP;
    }

    public void setVP(String VP) {
        this.VP = VP;
    }

    String UFrate;
    public String getUFrate() {
        return UFrate;
    }

    public void setUFrate(String UFrate) {
        this.UFrate = UFrate;
    }

    String TMP;
    public String getTMP() {
        return TMP;
    }

    public void setTMP(String TMP) {
        this.TMP = TMP;
    }

    String UFRemoved;
    public String getUFRemoved() {
        return UFRemoved;
    }

    public void setUFRemoved(String UFRemoved) {
        this.UFRemoved = UFRemoved;
    }

    String Remark;
    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    String Compid;

    public String getCompid() {
        return Compid;
    }

    public void setCompid(String compid) {
        Compid = compid;
    }

    String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    String financialyearid;

    public String getFinancialyearid() {
        return financialyearid;
    }

    public void setFinancialyearid(String financialyearid) {
        this.financialyearid = financialyearid;
    }

    /**
     * Kept apart from P_Date: the class never copies one into the other or checks that they agree.
     */
    String OD_Date;

    public String getOD_Date() {
        return OD_Date;
    }

    public void setOD_Date(String OD_Date) {
        this.OD_Date = OD_Date;
    }
}
