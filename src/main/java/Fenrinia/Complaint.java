/*
 * Holds fourteen String values for one record, each with a getter and setter that store and return
 * it unchanged. The fields are also public, so any code can bypass the accessors.
 */
package Fenrinia;

public class Complaint {
    /**
     * complaint, Complaintname and Complaintno are three separate fields despite their similar
     * spelling. Date and Time are Strings, not date types, so their format is set by whoever fills
     * them.
     */
    public String Patientname, Complaintno, Complaintname, complaint, Date, Time, Complaintpriority,problemsubject,productname,productcode,LocationNo,Categoryname,RequestedDate,requesttype;

    public String getRequesttype() {
        return requesttype;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would only change the parameter.
     */
    public void setRequesttype(String requesttype) {
        this.requesttype = requesttype;
    }

    public String getRequestedDate() {
        return RequestedDate;
    }

    /**
     * Here the parameter differs from the field in case, so the bare assignment reaches the field;
     * renaming either one to match would mean adding this.
     */
    public void setRequestedDate(String requestedDate) {
        RequestedDate = requestedDate;
    }

    public String getCategoryname() {
        return Categoryname;
    }

    public void setCategoryname(String categoryname) {
        Categoryname = categoryname;
    }

    public String getLocationNo() {
        return LocationNo;
    }

    public void setLocationNo(String locationNo) {
        LocationNo = locationNo;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getProblemsubject() {
        return problemsubject;
    }

    public void setProblemsubject(String problemsubject) {
        this.problemsubject = problemsubject;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getComplaintpriority() {
        return Complaintpriority;
    }

    public void setComplaintpriority(String complaintpriority) {
        Complaintpriority = complaintpriority;
    }

    public String getPatientname() {
        return Patientname;
    }

    public void setPatientname(String patientname) {
        Patientname = patientname;
    }

    public String getComplaintname() {
        return Complaintname;
    }

    public void setComplaintname(String complaintname) {
        Complaintname = complaintname;
    }

    public String getComplaintno() {
        return Complaintno;
    }

    public void setComplaintno(String complaintno) {
        Complaintno = complaintno;
    }


}
