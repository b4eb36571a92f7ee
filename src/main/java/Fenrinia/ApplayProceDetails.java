/*
 * Holds one record of twelve text fields, each with a getter and setter that store and return the
 * value unchanged, with no validation or conversion; every field is null until its setter is
 * called.
 */
package Fenrinia;

public class ApplayProceDetails {
	/**
	 * The fields are package-private, so other Fenrinia classes can read or write them directly
	 * and skip the accessors. All twelve are Strings, so callers must parse any date, time or id
	 * themselves.
	 */
	String procedure,Apply,Particular,IsNurse,Status,ApplyBy,ApplyDateTime,AssignBy,AssignDateTime,BpId,ProId,Type;

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getProId() {
		return ProId;
	}

	public void setProId(String proId) {
		ProId = proId;
	}

	public String getBpId() {
		return BpId;
	}

	public void setBpId(String bpId) {
		BpId = bpId;
	}

	public String getAssignDateTime() {
		return AssignDateTime;
	}

	public void setAssignDateTime(String assignDateTime) {
		AssignDateTime = assignDateTime;
	}

	public String getAssignBy() {
		return AssignBy;
	}

	public void setAssignBy(String assignBy) {
		AssignBy = assignBy;
	}

	public String getApplyDateTime() {
		return ApplyDateTime;
	}

	public void setApplyDateTime(String applyDateTime) {
		ApplyDateTime = applyDateTime;
	}

	public String getApplyBy() {
		return ApplyBy;
	}

	public void setApplyBy(String applyBy) {
		ApplyBy = applyBy;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getIsNurse() {
		return IsNurse;
	}

	public void setIsNurse(String isNurse) {
		IsNurse = isNurse;
	}

	public String getParticular() {
		return Particular;
	}

	public void setParticular(String particular) {
		Particular = particular;
	}

	public String getApply() {
		return Apply;
	}

	public void setApply(String apply) {
		Apply = apply;
	}

	public String getProcedure() {
		return procedure;
	}

	/**
	 * The parameter has the same name as the field, so this. is needed to reach the field; the
	 * other setters use a different case and assign directly.
	 */
	public void setProcedure(String procedure) {
		this.procedure = procedure;
	}

}
