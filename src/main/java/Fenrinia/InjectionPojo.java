/*
 * Holds an injection row's id, iron, erythropoietin and other values, plus Edit and Delete strings
 * and a pair of edit-tracking fields. The pair is not coupled, so setting one does not change the
 * other.
 */
package Fenrinia;

public class InjectionPojo 
{
	/**
	 * Edit and Delete are plain strings like the other fields; nothing in this class acts on them.
	 */
	String Injuction_Id,Iron,Erythropoietin,Other,Edit,Delete;
	/**
	 * The flag starts false and the position starts at 0. A stored position of 0 looks the same as
	 * one never set, so only isEdited tells the two apart.
	 */
	private boolean isEdited = false;
	private int editedItemPosition = 0 ;
	
	public int getEditedItemPosition() {
		return editedItemPosition;
	}

	public void setEditedItemPosition(int editedItemPosition) {
		this.editedItemPosition = editedItemPosition;
	}

	public boolean isEdited() {
		return isEdited;
	}

	public void setEdited(boolean isEdited) {
		this.isEdited = isEdited;
	}

	public String getInjuction_Id() {
		return Injuction_Id;
	}

	public void setInjuction_Id(String injuction_Id) {
		Injuction_Id = injuction_Id;
	}

	public String getDelete() {
		return Delete;
	}

	public void setDelete(String delete) {
		Delete = delete;
	}

	public String getEdit() {
		return Edit;
	}

	public void setEdit(String edit) {
		Edit = edit;
	}

	public String getOther() {
		return Other;
	}

	public void setOther(String other) {
		Other = other;
	}

	public String getIron() {
		return Iron;
	}

	public void setIron(String iron) {
		Iron = iron;
	}

	public String getErythropoietin() {
		return Erythropoietin;
	}

	public void setErythropoietin(String erythropoietin) {
		Erythropoietin = erythropoietin;
	}
}
