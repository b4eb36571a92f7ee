/*
 * Carries two String values, bedname and bedno, stored and returned unchanged; both are null until
 * set.
 */
package Fenrinia;

public class BedDetails {
	String bedname,bedno;

	public String getBedno() {
		return bedno;
	}

	public void setBedno(String bedno) {
		this.bedno = bedno;
	}

	public String getBedname() {
		return bedname;
	}

	public void setBedname(String bedname) {
		this.bedname = bedname;
	}
}
