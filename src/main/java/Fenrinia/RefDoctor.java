package Fenrinia;

/**
 * One reference doctor, as FillReferenceDoctor returns it: name and pno.
 */
public class RefDoctor {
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
