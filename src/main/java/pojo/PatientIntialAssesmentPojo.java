/*
 * Mutable carrier of String fields, each declared next to its accessors. Nothing here parses,
 * range-checks or trims a value, so a field that was never set stays null, and any other field
 * holds exactly the text it was given.
 */
package pojo;

/**
 * One initial assessment as typed on PatientAssessmentform (blood pressure supine and sitting,
 * pulse, respiration, temperature, weight, height, BMI, O2, rhesus factor, RBS, referral, blood
 * group), sent by PostIntialassesmentAsync. Every value is the field's text.
 */
public class PatientIntialAssesmentPojo {
    /**
     * The fields carry no access modifier, so code in the pojo package can read and write them
     * directly, without the accessors.
     */
    String syssupine;

    public String getSyssupine() {
        return syssupine;
    }

    public void setSyssupine(String syssupine) {
        this.syssupine = syssupine;
    }

    String diasupine;

    public String getDiasupine() {
        return diasupine;
    }

    public void setDiasupine(String diasupine) {
        this.diasupine = diasupine;
    }

    /**
     * Supine and sitting readings each take two separate fields, so a caller sets both halves of a
     * pair. Nothing here joins or compares them.
     */
    String syssitting;

    public String getSyssitting() {
        return syssitting;
    }

    public void setSyssitting(String syssitting) {
        this.syssitting = syssitting;
    }

    String diasitting;

    public String getDiasitting() {
        return diasitting;
    }

    public void setDiasitting(String diasitting) {
        this.diasitting = diasitting;
    }

    String pulse;

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    String respiration;

    public String getRespiration() {
        return respiration;
    }

    public void setRespiration(String respiration) {
        this.respiration = respiration;
    }

    String temp;

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    String weight;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    String height;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    String bloodsugar;

    public void setBloodsugar(String bloodsugar) {
        this.bloodsugar = bloodsugar;
    }

    /**
     * BMI is independent of weight and height: setting weight to "70" and height to "170" leaves
     * bmi untouched, since getBmi only returns what setBmi stored.
     */
    String bmi;

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    String o2saturation;

    public String getO2saturation() {
        return o2saturation;
    }

    public void setO2saturation(String o2saturation) {
        this.o2saturation = o2saturation;
    }

    /**
     * Values are kept exactly as given, so an empty string and null stay distinct for whoever
     * sends the object.
     */
    String rhesusfactor;

    public String getRhesusfactor() {
        return rhesusfactor;
    }

    public void setRhesusfactor(String rhesusfactor) {
        this.rhesusfactor = rhesusfactor;
    }

    String rbs;

    public String getRbs() {
        return rbs;
    }

    public void setRbs(String rbs) {
        this.rbs = rbs;
    }

    /**
     * Like every field here it is a String, so the referral answer travels as whatever text was
     * set, not as a boolean.
     */
    String refertohospital;

    public String getRefertohospital() {
        return refertohospital;
    }

    public void setRefertohospital(String refertohospital) {
        this.refertohospital = refertohospital;
    }

    String selectedBloodgroup;

    public String getSelectedBloodgroup() {
        return selectedBloodgroup;
    }

    public void setSelectedBloodgroup(String selectedBloodgroup) {
        this.selectedBloodgroup = selectedBloodgroup;
    }

    String remark;

    public String getRemark() {
        return remark;
    }
}
