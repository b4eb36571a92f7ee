/*
 * Plain data holder of ten text values for one entry, each with a getter and setter that store and
 * return the value unchanged. Every field starts null and is package-private, so classes in
 * Fenrinia may bypass the setters. No field is derived from another.
 */
package Fenrinia;

public class OrderinvestigationDetails {
    String Tlcode;

    public String getTlcode() {
        return Tlcode;
    }

    public void setTlcode(String tlcode) {
        Tlcode = tlcode;
    }
    String Department;

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    String TestName;

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    String C_Id;

    public String getC_Id() {
        return C_Id;
    }

    public void setC_Id(String c_Id) {
        C_Id = c_Id;
    }

    String RefredBy;

    public String getRefredBy() {
        return RefredBy;
    }

    public void setRefredBy(String refredBy) {
        RefredBy = refredBy;
    }

    /**
     * This field is held as text with no parsing, so sorting by it orders strings character by
     * character.
     */
    String Date;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    String Test;
    public String getTest() {
        return Test;
    }

    public void setTest(String test) {
        Test = test;
    }

    /**
     * Also text, so any arithmetic on it needs the caller to parse it first. A null or non-numeric
     * value fails at that parse, not here.
     */
    String Testcharges;
    public String getTestcharges() {
        return Testcharges;
    }

    public void setTestcharges(String testcharges) {
        Testcharges = testcharges;
    }

    String Sex;

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
