/*
 * Holds one operation request as strings: an OTid, serial number, operation name, approximate
 * duration, schedule date, surgeon name, PePatID and IsConfirm value. Each setter stores its
 * argument as given, so IsConfirm is a string and not a boolean.
 */
package Fenrinia;

public class RequestOtDetails {

	String OTid;
	String srno;
	String OperationName;
	String Approximateduration;
	String Schedule_Date;
	String SurgeonName;
	String PePatID;
	/**
	 * Null until setIsConfirm runs; calling a method on the result of getIsConfirm before then
	 * throws a NullPointerException.
	 */
	String IsConfirm;

	public String getIsConfirm() {
		return IsConfirm;
	}

	public void setIsConfirm(String value) {
		IsConfirm = value;
	}

	public String getOTid() {
		return OTid;
	}

	public void setOTid(String value) {
		OTid = value;
	}

	public String getPePatID() {
		return PePatID;
	}

	public void setPePatID(String value) {
		PePatID = value;
	}

	public String getSrno() {
		return srno;
	}

	public void setSrno(String srno) {
		this.srno = srno;
	}

	public String getOperationName() {
		return OperationName;
	}

	public void setOperationName(String value) {
		OperationName = value;
	}

	public String getApproximateduration() {
		return Approximateduration;
	}

	public void setApproximateduration(String value) {
		Approximateduration = value;
	}

	public String getSchedule_Date() {
		return Schedule_Date;
	}

	public void setSchedule_Date(String value) {
		Schedule_Date = value;
	}

	public String getSurgeonName() {
		return SurgeonName;
	}

	public void setSurgeonName(String value) {
		SurgeonName = value;
	}

}
