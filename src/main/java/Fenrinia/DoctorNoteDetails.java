/*
 * Holds eight String values for one record plus a flag and a position for editing state, all with
 * plain getters and setters. The two state fields are independent of the record and of each other.
 */
package Fenrinia;

public class DoctorNoteDetails {
	/**
	 * NoteDate and NoteTime are separate text fields, so callers must build and parse any combined
	 * timestamp.
	 */
	String srno,NoteDate,NoteTime,PatientName,Description_Note,Incharge_Name,username,RemarkBy;

	/**
	 * False on a new object; only setEdited changes it.
	 */
	private boolean isEdited = false;
	/**
	 * Defaults to 0, the same as a real first position, so it is meaningful only when isEdited()
	 * is true.
	 */
	private int editedItemPosition = 0;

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

	public String getNoteTime() {
		return NoteTime;
	}

	public void setNoteTime(String noteTime) {
		NoteTime = noteTime;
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
}
