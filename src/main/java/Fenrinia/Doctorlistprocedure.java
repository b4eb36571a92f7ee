package Fenrinia;

/**
 * A doctor of the procedure screen, as GetDoctorforprocedure lists it: the name shown and the
 * pno sent as doctorno.
 */
public class Doctorlistprocedure {

	String name;
	String pno;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPno() {
		return pno;
	}

	public void setPno(String pno) {
		this.pno = pno;
	}
}
