/*
 * Holds one nurse note as strings (serial number, date, time, patient name, note text, in-charge
 * name, user name and remark author) together with an edit flag and a position, all behind plain
 * accessors.
 */
package Fenrinia;

public class NurseNoteDetails 
{
	
	/**
	 * NoteDate and NoteTime are separate strings and are never combined or parsed here, so their
	 * format is whatever the caller sets. username and Incharge_Name are also independent.
	 */
	String srno,NoteDate,PatientName,Description_Note,Incharge_Name,username,RemarkBy,NoteTime;

	public String getNoteTime() {
		return NoteTime;
	}

	public void setNoteTime(String noteTime) {
		NoteTime = noteTime;
	}

	public String getSrno() {
		return srno;
	}

	public void setSrno(String srno) {
		this.srno = srno;
	}

	public String getNoteDate() {
		return NoteDate;
	}

	public void setNoteDate(String noteDate) {
		NoteDate = noteDate;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getDescription_Note() {
		return Description_Note;
	}

	public void setDescription_Note(String description_Note) {
		Description_Note = description_Note;
	}

	public String getIncharge_Name() {
		return Incharge_Name;
	}

	public void setIncharge_Name(String incharge_Name) {
		Incharge_Name = incharge_Name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRemarkBy() {
		return RemarkBy;
	}

	public void setRemarkBy(String remarkBy) {
		RemarkBy = remarkBy;
	}
	
	/**
	 * The position starts at 0 and the flag at false, and each is set on its own; a stored
	 * position of 0 therefore shows up only through isEdited as an edit.
	 */
	private int editedItemPosition = 0 ;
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

	public void setEdited(boolean isEdited) {
		this.isEdited = isEdited;
	}
	
}
