/*
 * Pairs a BPid string with a Particular string, both null until set and stored as given.
 */
package Fenrinia;

public class ProcedureDetals {

	String BPid;
	String Particular;

	public String getBPid() {
		return BPid;
	}

	public void setBPid(String value) {
		BPid = value;
	}

	public String getParticular() {
		return Particular;
	}

	public void setParticular(String value) {
		Particular = value;
	}

}
