/*
 * A plain holder with no logic: setters store the text, getters return it, and no value is parsed
 * or range-checked. No equals is defined, so lists such as the one in Patientassesment compare
 * readings by identity.
 */
package apis.vitalParameter;

/**
 * One vital-signs reading of a patient, as GetVitalParameterDetails reads it from the service or
 * the assessment form enters it. Each value is kept as the text received.
 */
public class VitalParameterDetails {
    /**
     * Each value is null until its setter is called, and any text, including an empty string, is
     * kept as given.
     */
    private String pulse, syssupine, syssitting, diasupine, diasitting, resprate, height, weight, bmi, temp, date;

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public String getSyssupine() {
        return syssupine;
    }

    public void setSyssupine(String syssupine) {
        this.syssupine = syssupine;
    }

    public String getSyssitting() {
        return syssitting;
    }

    public void setSyssitting(String syssitting) {
        this.syssitting = syssitting;
    }

    public String getDiasupine() {
        return diasupine;
    }

    public void setDiasupine(String diasupine) {
        this.diasupine = diasupine;
    }

    public String getDiasitting() {
        return diasitting;
    }

    public void setDiasitting(String diasitting) {
        this.diasitting = diasitting;
    }

    public String getResprate() {
        return resprate;
    }

    public void setResprate(String resprate) {
        this.resprate = resprate;
    }

    /**
     * Height and weight have setters only; nothing in this class reads them back.
     */
    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * BMI is stored as given and is not worked out from height and weight here.
     */
    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
