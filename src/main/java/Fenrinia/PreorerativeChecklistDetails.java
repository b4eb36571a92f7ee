/*
 * Holds one checklist line as strings together with three pieces of screen state: an edit flag, an
 * item position and a radio-button flag. Unlike the other records in this package every field is
 * private, so all access goes through the getters and setters, which store and return values
 * without checks.
 */
package Fenrinia;

public class PreorerativeChecklistDetails {

	private String PreOperativeChkListId;
	private String Description;
	private String CompanyId;
	private String FinancialYearId;
	private String CreatedBy;
	private String UpdatedBy;
	private String CreatedDate;
	private String UpdatedDate;
	private String Type;
	private String TypeFlag;
	/**
	 * Starts as an empty string rather than null, so a getter call before any setter returns ""
	 * for this field and for Remark2, while every other String field returns null.
	 */
	private String Remark1="";
	private String  Transdate;
    /**
     * Starts at 0; its accessor is named getEditItemPosition, not getEditedItemPosition as in the
     * dialysis records.
     */
    private int editItemPosition =0;
	public int getEditItemPosition() {
		return editItemPosition;
	}
	public void setEditItemPosition(int editItemPosition) {
		this.editItemPosition = editItemPosition;
	}
	public boolean isEdited() {
		return isEdited;
	}
	public void setEdited(boolean isEdited) {
		this.isEdited = isEdited;
	}
	/**
	 * Declared after the accessors that use it, which Java allows for fields; it starts false.
	 */
	private boolean isEdited = false;
	/**
	 * Has no initializer, so it takes Java's default of false until setRadioChecked is called.
	 */
	private boolean isRadioChecked;
	private String Remark2 = "";

	public String getRemark2() {
		return Remark2;
	}
	public void setRemark2(String value) {
		Remark2 = value;
	}
	public String getPreOperativeChkListId() {
		return PreOperativeChkListId;
	}
	public void setPreOperativeChkListId(String value) {
		PreOperativeChkListId = value;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String value) {
		Description = value;
	}
	public String getCompanyId() {
		return CompanyId;
	}
	public void setCompanyId(String value) {
		CompanyId = value;
	}
	public String getFinancialYearId() {
		return FinancialYearId;
	}
	public void setFinancialYearId(String value) {
		FinancialYearId = value;
	}
	public String getCreatedBy() {
		return CreatedBy;
	}
	public void setCreatedBy(String value) {
		CreatedBy = value;
	}
	public String getUpdatedBy() {
		return UpdatedBy;
	}
	public void setUpdatedBy(String value) {
		UpdatedBy = value;
	}
	public String getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(String value) {
		CreatedDate = value;
	}
	public String getUpdatedDate() {
		return UpdatedDate;
	}
	public void setUpdatedDate(String value) {
		UpdatedDate = value;
	}
	public String getType() {
		return Type;
	}
	public void setType(String value) {
		Type = value;
	}
	public String getTypeFlag() {
		return TypeFlag;
	}
	public void setTypeFlag(String value) {
		TypeFlag = value;
	}
	public String getRemark1() {
		return Remark1;
	}
	public void setRemark1(String value) {
		Remark1 = value;
	}
	public String getTransdate() {
		return Transdate;
	}
	public void setTransdate(String value) {
		Transdate = value;
	}
	public boolean isRadioChecked() {
		return isRadioChecked;
	}
	public void setRadioChecked(boolean isRadioChecked) {
		this.isRadioChecked = isRadioChecked;
	}

}
