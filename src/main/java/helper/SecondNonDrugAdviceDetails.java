/*
 * A mutable holder for one second-level advice entry: two id strings, a level name, patient and
 * IpdNo values, a user name, a remark and some display strings. Its getters and setters store and
 * return values as given, with no copying or checks.
 */
package helper;

public class SecondNonDrugAdviceDetails {

    private String NDASLid = null;
    private String NDAid = null;
    private String NDAsecondLevelName = null;
    /**
     * PepatId is package-private and has no initialiser, unlike the private fields, but like them
     * it starts as null.
     */
    String PepatId;
    private String IpdNo =null;
    private String UserName =null;
    private String Remark = null;

    /**
     * getRemark and setRemark act on the private Remark field and not on the lowercase remark
     * declared here; remark and delete have no accessors in this class.
     */
    String nondrugname,secondlevel,remark,delete;

    public String getNondrugname() {
        return nondrugname;
    }

    public void setNondrugname(String nondrugname) {
        this.nondrugname = nondrugname;
    }

    public String getSecondlevel() {
        return secondlevel;
    }

    public void setSecondlevel(String secondlevel) {
        this.secondlevel = secondlevel;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * This assigns without this. because the parameter differs from Remark only in case; renaming
     * the parameter to Remark would make it assign to itself.
     */
    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getIpdNo() {
        return IpdNo;
    }

    public void setIpdNo(String ipdNo) {
        IpdNo = ipdNo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPepatId() {
        return PepatId;
    }

    public void setPepatId(String pepatId) {
        PepatId = pepatId;
    }

    public String getNDASLid() {
        return NDASLid;
    }

    public void setNDASLid(String NDASLid) {
        this.NDASLid = NDASLid;
    }

    public String getNDAid() {
        return NDAid;
    }

    public void setNDAid(String NDAid) {
        this.NDAid = NDAid;
    }

    public String getNDAsecondLevelName() {
        return NDAsecondLevelName;
    }

    public void setNDAsecondLevelName(String NDAsecondLevelName) {
        this.NDAsecondLevelName = NDAsecondLevelName;
    }


}
