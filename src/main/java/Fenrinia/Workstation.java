/*
 * Keeps one workstation string in a static field shared by every caller in the JVM; because the
 * field is static, it is left out of any serialized Workstation.
 */
package Fenrinia;

import java.io.Serializable;

public class Workstation implements Serializable {

	public static String workstation;

	public static String getWorkstation() {
		return workstation;
	}

	public static void setWorkstation(String workstation) {
		Workstation.workstation = workstation;
	}
}
