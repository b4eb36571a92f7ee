/*
 * A plain mutable holder for one patient's admission and identity fields, filled through setters
 * and read back through getters, with no validation or conversion anywhere. UploadProfilePic reads
 * getPepatId from an instance to tag the uploaded file with that patient.
 */
package helper;

/**
 *         Variables setting and getting methods are handled by this class
 */

public class PatientDetails {
    /**
     * Every String field begins as null, so any getter returns null until its setter has run, and
     * callers must handle that case.
     */
    private String BedName = null;
    private String BedNo = null;
    private String Department = null;
    private String DoctorIncharge = null;
    private String Entrydate = null;
    private String FinancialYearId = null;
    private String IpdNo = null;
    private String RoomNo = null;
    private String RCat_Name = null;
    private String pepatId = null;
    private String PatientCode = null;
    private String patientName = null;
    private String userNmae = null;
    private String CompanyId = null;
    /**
     * Age and sex are stored as plain Strings, so no parsing or range check happens and any text
     * is kept as given.
     */
    private String age=null,sex=null;
    /**
     * Package-private with no initialiser, so it starts false and can be written directly by
     * classes in helper as well as through setCx_up.
     */
    boolean cx_up;

    public boolean isCx_up() {
        return cx_up;
    }

    public void setCx_up(boolean cx_up) {
        this.cx_up = cx_up;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUserNmae() {
        return userNmae;
    }

    public void setUserNmae(String userNmae) {
        this.userNmae = userNmae;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    /**
     * This assigns without this. because the parameter differs from CompanyId only in case;
     * renaming the parameter to CompanyId would make it assign to itself and silently drop the
     * value, which is also true of the other capitalised setters.
     */
    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getBedName() {
        return BedName;
    }

    public void setBedName(String bedName) {
        BedName = bedName;
    }

    public String getBedNo() {
        return BedNo;
    }

    public void setBedNo(String bedNo) {
        BedNo = bedNo;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getDoctorIncharge() {
        return DoctorIncharge;
    }

    public void setDoctorIncharge(String doctorIncharge) {
        DoctorIncharge = doctorIncharge;
    }

    public String getEntrydate() {
        return Entrydate;
    }

    public void setEntrydate(String entrydate) {
        Entrydate = entrydate;
    }

    public String getFinancialYearId() {
        return FinancialYearId;
    }

    public void setFinancialYearId(String financialYearId) {
        FinancialYearId = financialYearId;
    }

    public String getIpdNo() {
        return IpdNo;
    }

    public void setIpdNo(String ipdNo) {
        IpdNo = ipdNo;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String roomNo) {
        RoomNo = roomNo;
    }

    public String getRCat_Name() {
        return RCat_Name;
    }

    public void setRCat_Name(String RCat_Name) {
        this.RCat_Name = RCat_Name;
    }

    public String getPepatId() {
        return pepatId;
    }

    public void setPepatId(String pepatId) {
        this.pepatId = pepatId;
    }

    public String getPatientCode() {
        return PatientCode;
    }

    public void setPatientCode(String patientCode) {
        PatientCode = patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
