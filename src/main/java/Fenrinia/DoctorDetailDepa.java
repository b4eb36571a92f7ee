package Fenrinia;

/**
 * One doctor of a department, as Filldoctordepartment returns it: name and pno.
 */
public class DoctorDetailDepa {
	String Name,Pno;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPno() {
		return Pno;
	}

	public void setPno(String pno) {
		Pno = pno;
	}
}
