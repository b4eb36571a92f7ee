/*
 * Holds one nursing assessment entry: an id, a condition type, edema, pulmonary and cardiovascular
 * values, a serial number, and a pair of edit-tracking fields. Each accessor only reads or writes
 * its field.
 */
package Fenrinia;

public class NursingaccessmentPojo
{
	
	/**
	 * NA_Id and srno are separate string identifiers, and setting one does not fill the other; all
	 * the assessment values are free text that defaults to null.
	 */
	String NA_Id,accessmentconditiontype,edema,pulmonary,cardovascular,srno;
	/**
	 * Starts as false with position 0; the flag and the position change only through their own
	 * setters.
	 */
	private boolean isEdited = false;
	private int editedItemPosition = 0 ;

	public String getSrno() {
		return srno;
	}

	public void setSrno(String srno) {
		this.srno = srno;
	}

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

	public String getNA_Id() {
		return NA_Id;
	}

	public void setNA_Id(String nA_Id) {
		NA_Id = nA_Id;
	}

	public String getAccessmentconditiontype() {
		return accessmentconditiontype;
	}

	public void setAccessmentconditiontype(String accessmentconditiontype) {
		this.accessmentconditiontype = accessmentconditiontype;
	}

	public String getEdema() {
		return edema;
	}

	public void setEdema(String edema) {
		this.edema = edema;
	}

	public String getPulmonary() {
		return pulmonary;
	}

	public void setPulmonary(String pulmonary) {
		this.pulmonary = pulmonary;
	}

	public String getCardovascular() {
		return cardovascular;
	}

	public void setCardovascular(String cardovascular) {
		this.cardovascular = cardovascular;
	}
}
