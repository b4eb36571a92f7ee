/*
 * A plain holder for one search row's text values, filled through setters and read through getters
 * with no checks.
 */
package bms.nursemodule;

/**
 * One birth of the OBST search (GetOBST1 keys pepatidold, FatherName, childName, Birthdate,
 * deliveryMode, Sex, motherName). Nothing sets the maturity, so it reads null.
 */
public class Obestbeen {

    /**
     * The fields have package access, so code in bms.nursemodule can read or write them without
     * the accessors. Each one is null until it is set.
     */
    String regno, fathername, childname, dateofbirth, deliverymode, gender, mothername, maturity;

    public String getRegno() {
        return regno;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public String getChildname() {
        return childname;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public String getDateofbirth() {
        return dateofbirth;
    }

    public void setDateofbirth(String dateofbirth) {
        this.dateofbirth = dateofbirth;
    }

    public String getDeliverymode() {
        return deliverymode;
    }

    public void setDeliverymode(String deliverymode) {
        this.deliverymode = deliverymode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMothername() {
        return mothername;
    }

    public void setMothername(String mothername) {
        this.mothername = mothername;
    }

    /**
     * Only a getter exists for maturity.
     */
    public String getMaturity() {
        return maturity;
    }
}
