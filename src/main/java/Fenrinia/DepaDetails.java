/*
 * Carries two String values, DeptName and Deptcode, each stored and returned unchanged and null
 * until set.
 */
package Fenrinia;

public class DepaDetails {
	String DeptName,Deptcode;

	public String getDeptcode() {
		return Deptcode;
	}

	public void setDeptcode(String deptcode) {
		Deptcode = deptcode;
	}

	public String getDeptName() {
		return DeptName;
	}

	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
}
