package apis.Diabeticchart;

/**
 * One doctor of the "Informed To" list of the diabetic chart form, as GetDoctorname reads it
 * (keys name and pno).
 */
public class DocorListDetails {
    private String name, pno;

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
