/*
 * Carries six text values and an emergency flag between callers, and every accessor only reads or
 * writes its own field, with no validation, copying or conversion.
 */
package Fenrinia;

public class FrontDataDetails 
{
	/**
	 * These fields are package-private, so code in this package can read or write them without the
	 * accessors; a string never set stays null.
	 */
	String HyperSensitivity,ProvDiagnosis;
	
	String time,remark,ProbabletimeofDischarge,referencedoc;
	

	/**
	 * Stays false until setEmergencyflag is called.
	 */
	boolean emergencyflag;

	public String getReferencedoc() {
		return referencedoc;
	}

	public void setReferencedoc(String referencedoc) {
		this.referencedoc = referencedoc;
	}

	public String getProbabletimeofDischarge() {
		return ProbabletimeofDischarge;
	}

	public void setProbabletimeofDischarge(String probabletimeofDischarge) {
		// The field and the parameter differ only in the case of the first letter, which is why
		// this assignment reaches the field without this; naming the parameter exactly like the
		// field would assign it to itself.
		ProbabletimeofDischarge = probabletimeofDischarge;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isEmergencyflag() {
		return emergencyflag;
	}

	public void setEmergencyflag(boolean emergencyflag) {
		this.emergencyflag = emergencyflag;
	}

	public String getProvDiagnosis() {
		return ProvDiagnosis;
	}

	public void setProvDiagnosis(String provDiagnosis) {
		ProvDiagnosis = provDiagnosis;
	}

	public String getHyperSensitivity() {
		return HyperSensitivity;
	}

	public void setHyperSensitivity(String hyperSensitivity) {
		HyperSensitivity = hyperSensitivity;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
