/*
 * Holds one diabetic chart row as strings, filled field by field from the JSON the chart service
 * returns, plus three edit-tracking values that the JSON parsing leaves untouched.
 */
package apis.Diabeticchart;

public class DiabeticChartDetails {
    /**
     * Each string except isEditflag mirrors one JSON key read by GetDiabeticChart, such as SrNo or
     * Value; isEditflag is not read from the reply, so parsed rows keep it null.
     */
    private String  SrNo,Time,FastingType,checkedBy,Value,InformedTo,ActionTaken,Remark,patientName,date,isEditflag;
    /**
     * Starts false, and the position starts at 0, so a fresh object reads as unedited at the first
     * position until the setters are called.
     */
    private boolean isEdited=false;
    private int editedItemPosition=0;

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

    public String getIsEditflag() {
        return isEditflag;
    }

    public void setIsEditflag(String isEditflag) {
        this.isEditflag = isEditflag;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getFastingType() {
        return FastingType;
    }

    public void setFastingType(String fastingType) {
        FastingType = fastingType;
    }

    public String getCheckedBy() {
        return checkedBy;
    }

    public void setCheckedBy(String checkedBy) {
        this.checkedBy = checkedBy;
    }

    public String getValue() {
        return Value;
    }

    /**
     * Value is kept as text with no numeric check here, so whatever the service sends is stored as
     * is.
     */
    public void setValue(String value) {
        Value = value;
    }

    public String getInformedTo() {
        return InformedTo;
    }

    public void setInformedTo(String informedTo) {
        InformedTo = informedTo;
    }

    public String getActionTaken() {
        return ActionTaken;
    }

    public void setActionTaken(String actionTaken) {
        ActionTaken = actionTaken;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
