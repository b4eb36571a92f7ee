/*
 * Form-state holder made mostly of boolean flags plus five text fields, each with its own accessor
 * pair. Flags start false and text starts null, so an untouched instance reads as all unchecked
 * and empty. Flags named as _no/_yes pairs are separate fields, and the class never changes one
 * when the other is set. A caller filling them from a two-choice control must therefore write
 * both, and the pair can end up both true or both false. No method reads more than one field.
 */
package Fenrinia;

public class PagefourDetails {
    /**
     * Bathing through Feeding are independent flags, so any number of them can be true at once.
     */
    boolean Bathing;

    public boolean isBathing() {
        return Bathing;
    }

    public void setBathing(boolean bathing) {
        Bathing = bathing;
    }

    boolean Toiletry;

    public boolean isToiletry() {
        return Toiletry;
    }

    public void setToiletry(boolean toiletry) {
        Toiletry = toiletry;
    }

    boolean Dressing;

    public boolean isDressing() {
        return Dressing;
    }

    public void setDressing(boolean dressing) {
        Dressing = dressing;
    }

    boolean ClimbingStairs;

    public boolean isClimbingStairs() {
        return ClimbingStairs;
    }

    public void setClimbingStairs(boolean climbingStairs) {
        ClimbingStairs = climbingStairs;
    }

    boolean HouseholdActivity;

    public boolean isHouseholdActivity() {
        return HouseholdActivity;
    }

    public void setHouseholdActivity(boolean householdActivity) {
        HouseholdActivity = householdActivity;
    }

    boolean Walking;

    public boolean isWalking() {
        return Walking;
    }

    public void setWalking(boolean walking) {
        Walking = walking;
    }

    boolean Grooming;

    public boolean isGrooming() {
        return Grooming;
    }

    public void setGrooming(boolean grooming) {
        Grooming = grooming;
    }

    boolean Feeding;

    public boolean isFeeding() {
        return Feeding;
    }

    public void setFeeding(boolean feeding) {
        Feeding = feeding;
    }


    /**
     * Bed, Chair, Cane, Walker and other are likewise separate flags rather than one choice, so
     * several can be set together.
     */
    boolean Bed;

    public boolean isBed() {
        return Bed;
    }

    public void setBed(boolean bed) {
        Bed = bed;
    }

    boolean Chair;

    public boolean isChair() {
        return Chair;
    }

    public void setChair(boolean chair) {
        Chair = chair;
    }

    boolean Cane;

    public boolean isCane() {
        return Cane;
    }

    public void setCane(boolean cane) {
        Cane = cane;
    }

    boolean Walker;

    public boolean isWalker() {
        return Walker;
    }

    public void setWalker(boolean walker) {
        Walker = walker;
    }

    boolean other;

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    /**
     * Stored apart from medication_yes. Reading only one of the two cannot tell an unanswered pair
     * (both false) from an answered one.
     */
    boolean medication_no;

    public boolean isMedication_no() {
        return medication_no;
    }

    public void setMedication_no(boolean medication_no) {
        this.medication_no = medication_no;
    }

    boolean medication_yes;

    public boolean isMedication_yes() {
        return medication_yes;
    }

    public void setMedication_yes(boolean medication_yes) {
        this.medication_yes = medication_yes;
    }

    /**
     * Same split as the medication flags: the activity, RC and Sliping pairs each have a _no and a
     * _yes field with no link between them.
     */
    boolean activity_no;

    public boolean isActivity_no() {
        return activity_no;
    }

    public void setActivity_no(boolean activity_no) {
        this.activity_no = activity_no;
    }

    boolean activity_yes;

    public boolean isActivity_yes() {
        return activity_yes;
    }

    public void setActivity_yes(boolean activity_yes) {
        this.activity_yes = activity_yes;
    }

    boolean RC_no;

    public boolean isRC_no() {
        return RC_no;
    }

    public void setRC_no(boolean RC_no) {
        this.RC_no = RC_no;
    }

    boolean  RC_yes;

    public boolean isRC_yes() {
        return RC_yes;
    }

    public void setRC_yes(boolean RC_yes) {
        this.RC_yes = RC_yes;
    }

    boolean Sliping_no;

    public boolean isSliping_no() {
        return Sliping_no;
    }

    public void setSliping_no(boolean sliping_no) {
        Sliping_no = sliping_no;
    }

    boolean Sliping_yes;

    public boolean isSliping_yes() {
        return Sliping_yes;
    }

    public void setSliping_yes(boolean sliping_yes) {
        Sliping_yes = sliping_yes;
    }

    /**
     * This and the next three flags are read through get-prefixed methods, unlike the other flags
     * here. Callers must use those names, because no isRestDifficulty-style readers exist.
     */
    boolean RestDifficulty;

    public boolean getRestDifficulty() {
        return RestDifficulty;
    }

    public void setRestDifficulty(boolean restDifficulty) {
        RestDifficulty = restDifficulty;
    }

    boolean RestSleepMedications;
    public boolean getRestSleepMedications() {
        return RestSleepMedications;
    }

    public void setRestSleepMedications(boolean restSleepMedications) {
        RestSleepMedications = restSleepMedications;
    }

    boolean RestLimitActivity;
    public boolean getRestLimitActivity() {
        return RestLimitActivity;
    }

    public void setRestLimitActivity(boolean restLimitActivity) {
        RestLimitActivity = restLimitActivity;
    }

    /**
     * Follows the same get-prefixed pattern and has no counterpart _no/_yes field.
     */
    boolean DifficultyRecentCharges;

    public boolean getDifficultyRecentCharges() {
        return DifficultyRecentCharges;
    }

    public void setDifficultyRecentCharges(boolean difficultyRecentCharges) {
        DifficultyRecentCharges = difficultyRecentCharges;
    }

    /**
     * The remaining fields are free text stored as given. Fields named as phone numbers are
     * Strings, so leading zeros and symbols survive, and no format is checked.
     */
    String involveName;

    public String getInvolveName() {
        return involveName;
    }

    public void setInvolveName(String involveName) {
        this.involveName = involveName;
    }

    String involveRelationship;

    public String getInvolveRelationship() {
        return involveRelationship;
    }

    public void setInvolveRelationship(String involveRelationship) {
        this.involveRelationship = involveRelationship;
    }

    String involvePhoneNo;

    public String getInvolvePhoneNo() {
        return involvePhoneNo;
    }

    public void setInvolvePhoneNo(String involvePhoneNo) {
        this.involvePhoneNo = involvePhoneNo;
    }

    String emergenciesName;

    public String getEmergenciesName() {
        return emergenciesName;
    }

    public void setEmergenciesName(String emergenciesName) {
        this.emergenciesName = emergenciesName;
    }

    String emergenciesPhoneNo;

    public String getEmergenciesPhoneNo() {
        return emergenciesPhoneNo;
    }

    public void setEmergenciesPhoneNo(String emergenciesPhoneNo) {
        this.emergenciesPhoneNo = emergenciesPhoneNo;
    }
}
