/*
 * Holds the answers of one nursing assessment form as plain String and boolean fields, each read
 * and written through a matching getter and setter with no logic between them. Nothing is
 * validated or converted: dates, times and the children count stay as whatever text the caller
 * stored, and no field depends on another. The fields have no access modifier, so classes in the
 * same package can also read and write them directly without the accessors.
 */
package apis.nursingassesment.NursingAssessmentone;

public class NSAssesmentOne {

    /**
     * String fields stay null until their setter is called, so readers must expect null for any
     * answer never filled in. date, tiem1, lampdate and pregdddate hold raw text and are never
     * parsed here.
     */
    String CardiacHowLong,PreviousSurgery,AnyAllergies,date,tiem1,hopanyotherillness,n0ofchildren,lampdate,pregdddate;
    /**
     * Boolean fields start as false, so an unset box reads the same as one set to false. Pairs
     * such as Rd_no and rd_yes, or opd and opd_rbtn, are stored separately, and the class does not
     * keep either pair exclusive, so both members can be true at once.
     */
    boolean opd,Rd_no,emergency,pacemaker,ckbx_tvphoneextension,opd_rbtn,rd_yes,patient,familymember,
            freind,physical,medicalrecord,anyother,correctid,roomequipment,Nursecallsystem,visitors,HeadNurse,Rules;


    public String getCardiacHowLong() {
        return CardiacHowLong;
    }

    /**
     * Fields whose names begin with a capital letter are assigned without this., which works
     * because the parameter differs only in case and therefore names a different variable.
     */
    public void setCardiacHowLong(String cardiacHowLong) {
        CardiacHowLong = cardiacHowLong;
    }

    public String getPreviousSurgery() {
        return PreviousSurgery;
    }

    public void setPreviousSurgery(String previousSurgery) {
        PreviousSurgery = previousSurgery;
    }

    public String getAnyAllergies() {
        return AnyAllergies;
    }

    public void setAnyAllergies(String anyAllergies) {
        AnyAllergies = anyAllergies;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The field and both of its accessors use the spelling tiem1, so any code that maps values by
     * property name must use that spelling too.
     */
    public String getTiem1() {
        return tiem1;
    }

    public void setTiem1(String tiem1) {
        this.tiem1 = tiem1;
    }

    public boolean isOpd() {
        return opd;
    }

    public void setOpd(boolean opd) {
        this.opd = opd;
    }

    public String getHopanyotherillness() {
        return hopanyotherillness;
    }

    public void setHopanyotherillness(String hopanyotherillness) {
        this.hopanyotherillness = hopanyotherillness;
    }

    /**
     * The value is returned as text, not a number; a caller that needs arithmetic must parse it
     * and handle null or non-numeric input itself.
     */
    public String getN0ofchildren() {
        return n0ofchildren;
    }

    public void setN0ofchildren(String n0ofchildren) {
        this.n0ofchildren = n0ofchildren;
    }

    public boolean isRd_no() {
        return Rd_no;
    }

    public void setRd_no(boolean rd_no) {
        Rd_no = rd_no;
    }

    public boolean isEmergency() {
        return emergency;
    }

    public void setEmergency(boolean emergency) {
        this.emergency = emergency;
    }

    public boolean isPacemaker() {
        return pacemaker;
    }

    public void setPacemaker(boolean pacemaker) {
        this.pacemaker = pacemaker;
    }

    public boolean isCkbx_tvphoneextension() {
        return ckbx_tvphoneextension;
    }

    public void setCkbx_tvphoneextension(boolean ckbx_tvphoneextension) {
        this.ckbx_tvphoneextension = ckbx_tvphoneextension;
    }

    public boolean isOpd_rbtn() {
        return opd_rbtn;
    }

    public void setOpd_rbtn(boolean opd_rbtn) {
        this.opd_rbtn = opd_rbtn;
    }

    public boolean isRd_yes() {
        return rd_yes;
    }

    public void setRd_yes(boolean rd_yes) {
        this.rd_yes = rd_yes;
    }

    public String getLampdate() {
        return lampdate;
    }

    public void setLampdate(String lampdate) {
        this.lampdate = lampdate;
    }

    public String getPregdddate() {
        return pregdddate;
    }

    public void setPregdddate(String pregdddate) {
        this.pregdddate = pregdddate;
    }

    public boolean isPatient() {
        return patient;
    }

    public void setPatient(boolean patient) {
        this.patient = patient;
    }

    public boolean isFamilymember() {
        return familymember;
    }

    public void setFamilymember(boolean familymember) {
        this.familymember = familymember;
    }

    public boolean isFreind() {
        return freind;
    }

    public void setFreind(boolean freind) {
        this.freind = freind;
    }

    public boolean isPhysical() {
        return physical;
    }

    public void setPhysical(boolean physical) {
        this.physical = physical;
    }

    public boolean isMedicalrecord() {
        return medicalrecord;
    }

    public void setMedicalrecord(boolean medicalrecord) {
        this.medicalrecord = medicalrecord;
    }

    public boolean isAnyother() {
        return anyother;
    }

    public void setAnyother(boolean anyother) {
        this.anyother = anyother;
    }

    public boolean isCorrectid() {
        return correctid;
    }

    public void setCorrectid(boolean correctid) {
        this.correctid = correctid;
    }

    public boolean isRoomequipment() {
        return roomequipment;
    }

    public void setRoomequipment(boolean roomequipment) {
        this.roomequipment = roomequipment;
    }

    public boolean isNursecallsystem() {
        return Nursecallsystem;
    }

    public void setNursecallsystem(boolean nursecallsystem) {
        Nursecallsystem = nursecallsystem;
    }

    public boolean isVisitors() {
        return visitors;
    }

    public void setVisitors(boolean visitors) {
        this.visitors = visitors;
    }

    public boolean isHeadNurse() {
        return HeadNurse;
    }

    public void setHeadNurse(boolean headNurse) {
        HeadNurse = headNurse;
    }

    public boolean isRules() {
        return Rules;
    }

    public void setRules(boolean rules) {
        Rules = rules;
    }
}
