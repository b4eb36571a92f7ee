package Fenrinia;

/**
 * One doctor of the labour register's "delivery conducted by" list (GetDoctorListLabour keys name,
 * pno); its name is sent as Doctor.
 */
public class LAbDoctorListDetails {

    String name, pno;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }
}
