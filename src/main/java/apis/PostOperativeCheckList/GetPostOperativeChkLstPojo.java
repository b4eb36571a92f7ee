/*
 * Holds one checklist row as a mutable bean. It carries fields copied from the server's JSON and
 * client-side UI state. GetPostOperativeDataForInsert fills it from the master checklist, and
 * GetPostOprativeCheckListDetails fills it from a patient's saved checklist. InsertPostoperative
 * reads Description, PreOperativeChkListId and Remark1 back out to build its save request. Fields
 * the server omits stay null, except the two remark fields, which default to "".
 */
package apis.PostOperativeCheckList;

public class GetPostOperativeChkLstPojo  {
    private String CompanyId;
    private String CreatedBy;
    private String  CreatedDate;
    private String  Description;
    private String  FinancialYearId;
    /**
     * Holds the master item's "PreOperativeChkListId" or, for a patient row, the server's
     * "PreOperativeId". On an update, InsertPostoperative sends the first row's value as SrNo.
     */
    private String  PreOperativeChkListId;
    /**
     * Defaults to "", so a row whose JSON lacks a remark still gives getRemark1 a non-null value.
     */
    private String  Remark1="";
    private String  Type;
    private String  TypeFlag;
    private String  UpdatedBy;
    private String  UpdatedDate;
    /**
     * Only GetPostOprativeCheckListDetails sets this field. Rows from the master checklist leave
     * it null.
     */
    private String  TransDate;
    /**
     * Selection state for the row's radio button. None of the shown parsers set it, so it starts
     * false.
     */
    private boolean isRadioChecked;
    /**
     * Client-side editing markers. No server reply sets them, so they start as false and 0.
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

    /**
     * The Remark2 field is declared further down. Field order does not matter to Java here.
     */
    public String getRemark2() {
        return Remark2;
    }

    public void setRemark2(String remark2) {
        Remark2 = remark2;
    }

    /**
     * Defaults to "". When a patient checklist loads, it receives the same "Remark" text as
     * Remark1, so the two start out equal.
     */
    private String Remark2="";

    public boolean isRadioChecked() {
        return isRadioChecked;
    }

    public void setRadioChecked(boolean radioChecked) {
        isRadioChecked = radioChecked;
    }

    public String getTransDate() {
        return TransDate;
    }

    public void setTransDate(String transDate) {
        TransDate = transDate;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getFinancialYearId() {
        return FinancialYearId;
    }

    public void setFinancialYearId(String financialYearId) {
        FinancialYearId = financialYearId;
    }

    public String getPreOperativeChkListId() {
        return PreOperativeChkListId;
    }

    public void setPreOperativeChkListId(String preOperativeChkListId) {
        PreOperativeChkListId = preOperativeChkListId;
    }

    public String getRemark1() {
        return Remark1;
    }

    public void setRemark1(String remark1) {
        Remark1 = remark1;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTypeFlag() {
        return TypeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        TypeFlag = typeFlag;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }
}
