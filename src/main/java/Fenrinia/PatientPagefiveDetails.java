/*
 * Holds the Nursing Assessment 5 answers as a plain mutable bean. A caller sets each value through
 * its setter and reads it back later, with no computation, check or cross-field rule in between.
 * The two totals are stored as text and are never derived from the fall-risk factor flags, so a
 * caller that changes a factor must set the score itself. The two flags of each safety answer are
 * set independently, and nothing keeps a pair in step. Fields have package access, so code in
 * Fenrinia can also read and write them directly, bypassing the accessors.
 */
package Fenrinia;

/**
 * Values of Nursing Assessment 5: the fall-risk and Braden totals as shown, the safety answers
 * (each as its page flag and its summary flag) and the checked fall-risk factors. All booleans
 * start false and all strings null.
 */
public class PatientPagefiveDetails {
    /**
     * Kept as the text the caller passes, with no parsing, so a non-numeric value is stored as is.
     * The getter returns null until the setter has run.
     */
    String FallRiskAssessmentScore;

    public String getFallRiskAssessmentScore() {
        return FallRiskAssessmentScore;
    }

    public void setFallRiskAssessmentScore(String fallRiskAssessmentScore) {
        this.FallRiskAssessmentScore = fallRiskAssessmentScore;
    }

    /**
     * Like the fall-risk score, it is held as unchecked text and is not computed from any other
     * field of this class.
     */
    String BRADENSCALETOTALSCORE;

    public String getBRADENSCALETOTALSCORE() {
        return BRADENSCALETOTALSCORE;
    }

    public void setBRADENSCALETOTALSCORE(String bRADENSCALETOTALSCORE) {
        this.BRADENSCALETOTALSCORE = bRADENSCALETOTALSCORE;
    }

    /**
     * Paired with OrientedToPatientUnit below. Setting one never changes the other, so the caller
     * has to set both if the two are to agree.
     */
    boolean Yes_oriented;

    public void setYes_oriented(boolean yes_oriented) {
        this.Yes_oriented = yes_oriented;
    }

    boolean OrientedToPatientUnit;

    public boolean isOrientedToPatientUnit() {
        return OrientedToPatientUnit;
    }

    public void setOrientedToPatientUnit(boolean orientedToPatientUnit) {
        this.OrientedToPatientUnit = orientedToPatientUnit;
    }

    /**
     * Paired with CallBellinreach below and, like the orientation pair, never synchronised with it
     * by this class.
     */
    boolean Yes_callbell;

    public void setYes_callbell(boolean yes_callbell) {
        this.Yes_callbell = yes_callbell;
    }

    boolean CallBellinreach;

    public boolean isCallBellinreach() {
        return CallBellinreach;
    }

    public void setCallBellinreach(boolean callBellinreach) {
        this.CallBellinreach = callBellinreach;
    }

    /**
     * A lone flag with no partner field. Because booleans default to false, an answer that was
     * never set cannot be told apart from an explicit "no".
     */
    boolean Physical_restraint;

    public void setPhysical_restraint(boolean physical_restraint) {
        this.Physical_restraint = physical_restraint;
    }

    boolean Planofaction;

    public boolean isPlanofaction() {
        return Planofaction;
    }

    public void setPlanofaction(boolean planofaction) {
        this.Planofaction = planofaction;
    }

    /**
     * Paired with ActionPlaninitiated below. The setters are independent, so the pair can hold
     * contradictory values if a caller sets only one of them.
     */
    boolean Yes_ActionPlaninitiated;

    public void setYes_ActionPlaninitiated(boolean yes_ActionPlaninitiated) {
        this.Yes_ActionPlaninitiated = yes_ActionPlaninitiated;
    }

    boolean ActionPlaninitiated;

    public boolean isActionPlaninitiated() {
        return ActionPlaninitiated;
    }

    public void setActionPlaninitiated(boolean actionPlaninitiated) {
        this.ActionPlaninitiated = actionPlaninitiated;
    }

    /**
     * First of the fall-risk factor flags. Each factor is its own boolean, so any number of them
     * may be true at once, and none of them updates FallRiskAssessmentScore.
     */
    boolean ConfusedDisorientedHaullcating;

    public void setConfusedDisorientedHaullcating(boolean confusedDisorientedHaullcating) {
        this.ConfusedDisorientedHaullcating = confusedDisorientedHaullcating;
    }

    boolean PostOpConditionSeadted;

    public void setPostOpConditionSeadted(boolean postOpConditionSeadted) {
        this.PostOpConditionSeadted = postOpConditionSeadted;
    }

    boolean Narcoticsdiureticsantihypertensive;

    public void setNarcoticsdiureticsantihypertensive(boolean narcoticsdiureticsantihypertensive) {
        this.Narcoticsdiureticsantihypertensive = narcoticsdiureticsantihypertensive;
    }

    boolean UnstableGaitWeakness;

    public void setUnstableGaitWeakness(boolean unstableGaitWeakness) {
        this.UnstableGaitWeakness = unstableGaitWeakness;
    }

    boolean DrugorAlcoholWithdrawal;

    public void setDrugorAlcoholWithdrawal(boolean drugorAlcoholWithdrawal) {
        this.DrugorAlcoholWithdrawal = drugorAlcoholWithdrawal;
    }

    boolean BowlBladderurgencyincontience;

    public void setBowlBladderurgencyincontience(boolean bowlBladderurgencyincontience) {
        this.BowlBladderurgencyincontience = bowlBladderurgencyincontience;
    }

    boolean HxofsyncopeorSeizures;

    public void setHxofsyncopeorSeizures(boolean hxofsyncopeorSeizures) {
        this.HxofsyncopeorSeizures = hxofsyncopeorSeizures;
    }

    boolean UseofWalkercaneCruthes;

    public void setUseofWalkercaneCruthes(boolean useofWalkercaneCruthes) {
        this.UseofWalkercaneCruthes = useofWalkercaneCruthes;
    }

    boolean Age70ormore;

    public void setAge70ormore(boolean age70ormore) {
        this.Age70ormore = age70ormore;
    }

    boolean RecentHxofFalls;

    public void setRecentHxofFalls(boolean recentHxofFalls) {
        this.RecentHxofFalls = recentHxofFalls;
    }

    boolean PostrualHypotension;

    public void setPostrualHypotension(boolean postrualHypotension) {
        this.PostrualHypotension = postrualHypotension;
    }

    boolean UncooprativeimpairedJudgement;

    public void setUncooprativeimpairedJudgement(boolean uncooprativeimpairedJudgement) {
        this.UncooprativeimpairedJudgement = uncooprativeimpairedJudgement;
    }

    /**
     * Age70ormore and Age12orYounger are separate flags, and nothing here prevents both from being
     * true.
     */
    boolean Age12orYounger;

    public void setAge12orYounger(boolean age12orYounger) {
        this.Age12orYounger = age12orYounger;
    }

    boolean PoorEyesight;

    public void setPoorEyesight(boolean poorEyesight) {
        this.PoorEyesight = poorEyesight;
    }

    boolean LanguageBarrier;

    public void setLanguageBarrier(boolean languageBarrier) {
        this.LanguageBarrier = languageBarrier;
    }

    boolean ParalysisHemeplegiaStroke;

    public void setParalysisHemeplegiaStroke(boolean paralysisHemeplegiaStroke) {
        this.ParalysisHemeplegiaStroke = paralysisHemeplegiaStroke;
    }

    boolean NewMedications;

    public void setNewMedications(boolean newMedications) {
        this.NewMedications = newMedications;
    }

    boolean PoorHearing;

    public void setPoorHearing(boolean poorHearing) {
        this.PoorHearing = poorHearing;
    }
}
