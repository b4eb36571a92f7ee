/*
 * Form-state holder of boolean flags and five text fields, each with its own getter and setter and
 * no logic between them. Flags default to false and text to null. Several groups split one
 * apparent question across fields: yespain/nopain, contant/intermitted,
 * yesdailyraotine/nodailyraotine and sleepyes/sleepno. Each is a separate field, so the class
 * keeps no rule that exactly one in a group is set. Callers filling or reading the form must
 * handle both-true and both-false.
 */
package Fenrinia;

public class PatientPageThreeDetails {
    /**
     * PAINASSESSMENT and ActionPlaninitiated are plain flags; setting one does not affect any
     * other field.
     */
    boolean PAINASSESSMENT;

    public boolean isPAINASSESSMENT() {
        return PAINASSESSMENT;
    }

    public void setPAINASSESSMENT(boolean PAINASSESSMENT) {
        this.PAINASSESSMENT = PAINASSESSMENT;
    }

    boolean ActionPlaninitiated;
    public boolean isActionPlaninitiated() {
        return ActionPlaninitiated;
    }

    public void setActionPlaninitiated(boolean actionPlaninitiated) {
        ActionPlaninitiated = actionPlaninitiated;
    }

    String Location;

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    String Duration;

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    /**
     * Quality, Character1, RelievingFactors, Doesitaffectyourdailyroutine and Sleep are separate
     * from the finer flags below that share their names' themes. Nothing keeps them consistent, so
     * Sleep may be false while sleepyes is true.
     */
    boolean Quality;

    public boolean isQuality() {
        return Quality;
    }

    public void setQuality(boolean quality) {
        Quality = quality;
    }

    boolean Character1;

    public boolean isCharacter1() {
        return Character1;
    }

    public void setCharacter1(boolean character1) {
        Character1 = character1;
    }

    boolean RelievingFactors;

    public boolean isRelievingFactors() {
        return RelievingFactors;
    }

    public void setRelievingFactors(boolean relievingFactors) {
        RelievingFactors = relievingFactors;
    }

    boolean Doesitaffectyourdailyroutine;

    public boolean isDoesitaffectyourdailyroutine() {
        return Doesitaffectyourdailyroutine;
    }

    public void setDoesitaffectyourdailyroutine(boolean doesitaffectyourdailyroutine) {
        Doesitaffectyourdailyroutine = doesitaffectyourdailyroutine;
    }

    boolean Sleep;

    public boolean isSleep() {
        return Sleep;
    }

    public void setSleep(boolean sleep) {
        Sleep = sleep;
    }

    /**
     * Stored as text, not a number, so any sum or range check is left to callers. A caller parsing
     * it must handle null and non-numeric values.
     */
    String GCSTotalScore;

    public String getGCSTotalScore() {
        return GCSTotalScore;
    }

    public void setGCSTotalScore(String GCSTotalScore) {
        this.GCSTotalScore = GCSTotalScore;
    }

    /**
     * A lone flag with no paired field.
     */
    boolean nsf;

    public boolean isNsf() {
        return nsf;
    }

    public void setNsf(boolean nsf) {
        this.nsf = nsf;
    }

    boolean yespain;

    public boolean isYespain() {
        return yespain;
    }

    public void setYespain(boolean yespain) {
        this.yespain = yespain;
    }

    boolean nopain;

    public boolean isNopain() {
        return nopain;
    }

    public void setNopain(boolean nopain) {
        this.nopain = nopain;
    }

    boolean contant;

    public boolean isContant() {
        return contant;
    }

    public void setContant(boolean contant) {
        this.contant = contant;
    }

    boolean intermitted;

    public boolean isIntermitted() {
        return intermitted;
    }

    public void setIntermitted(boolean intermitted) {
        this.intermitted = intermitted;
    }

    /**
     * lacerating, burning and Radiating are independent flags, so more than one may be true.
     */
    boolean lacerating;

    public boolean isLacerating() {
        return lacerating;
    }

    public void setLacerating(boolean lacerating) {
        this.lacerating = lacerating;
    }

    boolean burning;

    public boolean isBurning() {
        return burning;
    }

    public void setBurning(boolean burning) {
        this.burning = burning;
    }

    boolean Radiating;

    public boolean isRadiating() {
        return Radiating;
    }

    public void setRadiating(boolean radiating) {
        Radiating = radiating;
    }

    /**
     * Rest, medication and otherRF are likewise independent and can all be set together.
     */
    boolean Rest;

    public boolean isRest() {
        return Rest;
    }

    public void setRest(boolean rest) {
        Rest = rest;
    }

    boolean medication;

    public boolean isMedication() {
        return medication;
    }

    public void setMedication(boolean medication) {
        this.medication = medication;
    }

    boolean otherRF;

    public boolean isOtherRF() {
        return otherRF;
    }

    public void setOtherRF(boolean otherRF) {
        this.otherRF = otherRF;
    }

    boolean yesdailyraotine;

    public boolean isYesdailyraotine() {
        return yesdailyraotine;
    }

    public void setYesdailyraotine(boolean yesdailyraotine) {
        this.yesdailyraotine = yesdailyraotine;
    }

    boolean nodailyraotine;

    public boolean isNodailyraotine() {
        return nodailyraotine;
    }

    public void setNodailyraotine(boolean nodailyraotine) {
        this.nodailyraotine = nodailyraotine;
    }

    boolean sleepyes;

    public boolean isSleepyes() {
        return sleepyes;
    }

    public void setSleepyes(boolean sleepyes) {
        this.sleepyes = sleepyes;
    }

    boolean sleepno;

    public boolean isSleepno() {
        return sleepno;
    }

    public void setSleepno(boolean sleepno) {
        this.sleepno = sleepno;
    }

    /**
     * The last two fields are free text stored as given; nothing ties them to the flags above.
     */
    String Mostlylikelycauseofpain;

    public String getMostlylikelycauseofpain() {
        return Mostlylikelycauseofpain;
    }

    public void setMostlylikelycauseofpain(String mostlylikelycauseofpain) {
        Mostlylikelycauseofpain = mostlylikelycauseofpain;
    }

    String Planofactionpain;

    public String getPlanofactionpain() {
        return Planofactionpain;
    }

    public void setPlanofactionpain(String planofactionpain) {
        Planofactionpain = planofactionpain;
    }
}
