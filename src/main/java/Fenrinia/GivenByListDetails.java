package Fenrinia;

/**
 * One nurse who can give a drug, as GetGivenBy returns it: her pno and her name.
 */
public class GivenByListDetails {
	String Pno,NurseName;

	public void setPno(String pno) {
		Pno = pno;
	}

	public void setNurseName(String nurseName) {
		NurseName = nurseName;
	}
}
