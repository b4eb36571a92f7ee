/*
 * Holds the Nursing Assessment 2 answers as a mutable bean that is filled through its setters and
 * read back through its getters. Each choice group, such as the GANS flags, the diet flags, the
 * urine, bowel, colour and edema options and the pulse sites, is stored as one independent boolean
 * per option. The class therefore never enforces one choice per group, and a caller that wants
 * single choice must clear the other flags itself. Free-text answers and the four pulse picks are
 * plain strings, kept apart from the flags that enable them. Fields have package access, so code
 * in Fenrinia can bypass the accessors.
 */
package Fenrinia;

/**
 * Values of Nursing Assessment 2 (general, cardio, elimination, perception): the typed texts, the
 * four pulse picks, and one flag per option, true when it was checked. All booleans start false
 * and all strings null.
 */
public class PatientPagetwoDetails {
    /**
     * Free text with no unit or number check. A value such as "170" or "170 cm" is stored exactly
     * as given, and the getter returns null until the setter has run.
     */
    String Height;

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        this.Height = height;
    }

    /**
     * Like Height, this is unvalidated text. No other field is derived from it.
     */
    String Weightactual;

    public String getWeightactual() {
        return Weightactual;
    }

    public void setWeightactual(String weightactual) {
        this.Weightactual = weightactual;
    }

    /**
     * Kept separately from the PerRecentPain flag. Setting the flag to false leaves this text
     * untouched, so a stale location can remain unless the caller clears it.
     */
    String PerRecentPainLocation;

    public String getPerRecentPainLocation() {
        return PerRecentPainLocation;
    }

    public void setPerRecentPainLocation(String perRecentPainLocation) {
        this.PerRecentPainLocation = perRecentPainLocation;
    }

    /**
     * Awake, Alert and GALOCNonResponsive are three independent flags. Nothing stops Alert and
     * GALOCNonResponsive from both being true.
     */
    boolean Awake;

    public boolean isAwake() {
        return Awake;
    }

    public void setAwake(boolean awake) {
        this.Awake = awake;
    }

    boolean Alert;

    public boolean isAlert() {
        return Alert;
    }

    public void setAlert(boolean alert) {
        this.Alert = alert;
    }

    boolean GALOCNonResponsive;

    public boolean isGALOCNonResponsive() {
        return GALOCNonResponsive;
    }

    public void setGALOCNonResponsive(boolean gALOCNonResponsive) {
        this.GALOCNonResponsive = gALOCNonResponsive;
    }

    /**
     * First of the four GANS options. All four are separate booleans, so more than one, or none,
     * may be true, and an unchecked group reads the same as one that was never set.
     */
    boolean GANSGood;

    public boolean isGANSGood() {
        return GANSGood;
    }

    public void setGANSGood(boolean gANSGood) {
        this.GANSGood = gANSGood;
    }

    boolean GANSFair;

    public boolean isGANSFair() {
        return GANSFair;
    }

    public void setGANSFair(boolean gANSFair) {
        this.GANSFair = gANSFair;
    }

    boolean GANSPoor;

    public boolean isGANSPoor() {
        return GANSPoor;
    }

    public void setGANSPoor(boolean gANSPoor) {
        this.GANSPoor = gANSPoor;
    }

    boolean GANSUnableToEat;

    public boolean isGANSUnableToEat() {
        return GANSUnableToEat;
    }

    public void setGANSUnableToEat(boolean gANSUnableToEat) {
        this.GANSUnableToEat = gANSUnableToEat;
    }

    /**
     * The diet group runs from GADietRegular to Diatother. Each option is its own flag, so Regular
     * and Diabetic can both be true at once.
     */
    boolean GADietRegular;

    public boolean isGADietRegular() {
        return GADietRegular;
    }

    public void setGADietRegular(boolean gADietRegular) {
        this.GADietRegular = gADietRegular;
    }

    boolean GADietDiabetic;

    public boolean isGADietDiabetic() {
        return GADietDiabetic;
    }

    public void setGADietDiabetic(boolean gADietDiabetic) {
        this.GADietDiabetic = gADietDiabetic;
    }

    boolean Renal;

    public boolean isRenal() {
        return Renal;
    }

    public void setRenal(boolean renal) {
        this.Renal = renal;
    }

    boolean Hepatic;

    public boolean isHepatic() {
        return Hepatic;
    }

    public void setHepatic(boolean hepatic) {
        this.Hepatic = hepatic;
    }

    boolean Diatother;

    public boolean isDiatother() {
        return Diatother;
    }

    public void setDiatother(boolean diatother) {
        this.Diatother = diatother;
    }

    /**
     * The GASpec flags are independent of the diet flags above. A caller can set a special diet
     * without setting any diet option, and the reverse.
     */
    boolean GASpecLowFat;

    public boolean isGASpecLowFat() {
        return GASpecLowFat;
    }

    public void setGASpecLowFat(boolean gASpecLowFat) {
        this.GASpecLowFat = gASpecLowFat;
    }

    boolean GASpecLowCholesterol;

    public boolean isGASpecLowCholesterol() {
        return GASpecLowCholesterol;
    }

    public void setGASpecLowCholesterol(boolean gASpecLowCholesterol) {
        this.GASpecLowCholesterol = gASpecLowCholesterol;
    }

    boolean GASpecLowSodium;

    public boolean isGASpecLowSodium() {
        return GASpecLowSodium;
    }

    public void setGASpecLowSodium(boolean gASpecLowSodium) {
        this.GASpecLowSodium = gASpecLowSodium;
    }

    /**
     * Only the flag is held for this option. Any accompanying text is not stored in this class.
     */
    boolean GASpecOther;

    public boolean isGASpecOther() {
        return GASpecOther;
    }

    public void setGASpecOther(boolean gASpecOther) {
        this.GASpecOther = gASpecOther;
    }

    /**
     * The GABuilt options are four independent flags. Nothing here keeps Obese and MalNourished
     * from both being true.
     */
    boolean GABuiltObese;

    public boolean isGABuiltObese() {
        return GABuiltObese;
    }

    public void setGABuiltObese(boolean gABuiltObese) {
        this.GABuiltObese = gABuiltObese;
    }

    boolean GABuiltWellBuilt;

    public boolean isGABuiltWellBuilt() {
        return GABuiltWellBuilt;
    }

    public void setGABuiltWellBuilt(boolean gABuiltWellBuilt) {
        this.GABuiltWellBuilt = gABuiltWellBuilt;
    }

    boolean GABuiltAverageBuilt;

    public boolean isGABuiltAverageBuilt() {
        return GABuiltAverageBuilt;
    }

    public void setGABuiltAverageBuilt(boolean gABuiltAverageBuilt) {
        this.GABuiltAverageBuilt = gABuiltAverageBuilt;
    }

    boolean GABuiltMalNourished;

    public boolean isGABuiltMalNourished() {
        return GABuiltMalNourished;
    }

    public void setGABuiltMalNourished(boolean gABuiltMalNourished) {
        this.GABuiltMalNourished = gABuiltMalNourished;
    }

    /**
     * The EUrine options are independent flags. Clear and Cloudy can both be set, because no
     * setter clears the others.
     */
    boolean EUrineClear;

    public boolean isEUrineClear() {
        return EUrineClear;
    }

    public void setEUrineClear(boolean eUrineClear) {
        this.EUrineClear = eUrineClear;
    }

    boolean EUrineCloudy;

    public boolean isEUrineCloudy() {
        return EUrineCloudy;
    }

    public void setEUrineCloudy(boolean eUrineCloudy) {
        this.EUrineCloudy = eUrineCloudy;
    }

    boolean EUrineIncontinent;

    public boolean isEUrineIncontinent() {
        return EUrineIncontinent;
    }

    public void setEUrineIncontinent(boolean eUrineIncontinent) {
        this.EUrineIncontinent = eUrineIncontinent;
    }

    /**
     * Only the flag is held here, with no field for the detail behind it.
     */
    boolean EUrineAnyOther;

    public boolean isEUrineAnyOther() {
        return EUrineAnyOther;
    }

    public void setEUrineAnyOther(boolean eUrineAnyOther) {
        this.EUrineAnyOther = eUrineAnyOther;
    }

    /**
     * EBowelsRegular through BowelsUseLaxatives form one group even though the last two lack the E
     * prefix. Each is set separately.
     */
    boolean EBowelsRegular;

    public boolean isEBowelsRegular() {
        return EBowelsRegular;
    }

    public void setEBowelsRegular(boolean eBowelsRegular) {
        this.EBowelsRegular = eBowelsRegular;
    }

    boolean EBowelsConstipation;

    public boolean isEBowelsConstipation() {
        return EBowelsConstipation;
    }

    public void setEBowelsConstipation(boolean eBowelsConstipation) {
        this.EBowelsConstipation = eBowelsConstipation;
    }

    boolean BowelsDiarthoea;

    public boolean isBowelsDiarthoea() {
        return BowelsDiarthoea;
    }

    public void setBowelsDiarthoea(boolean bowelsDiarthoea) {
        this.BowelsDiarthoea = bowelsDiarthoea;
    }

    boolean BowelsUseLaxatives;

    public boolean isBowelsUseLaxatives() {
        return BowelsUseLaxatives;
    }

    public void setBowelsUseLaxatives(boolean bowelsUseLaxatives) {
        this.BowelsUseLaxatives = bowelsUseLaxatives;
    }

    /**
     * The five CAColor flags are independent, so a caller can record several colours at once.
     */
    boolean CAColorPale;

    public boolean isCAColorPale() {
        return CAColorPale;
    }

    public void setCAColorPale(boolean cAColorPale) {
        this.CAColorPale = cAColorPale;
    }

    boolean CAColorPink;

    public boolean isCAColorPink() {
        return CAColorPink;
    }

    public void setCAColorPink(boolean cAColorPink) {
        this.CAColorPink = cAColorPink;
    }

    boolean CAColorCyanotic;

    public boolean isCAColorCyanotic() {
        return CAColorCyanotic;
    }

    public void setCAColorCyanotic(boolean cAColorCyanotic) {
        this.CAColorCyanotic = cAColorCyanotic;
    }

    boolean CAColorJaundiced;

    public boolean isCAColorJaundiced() {
        return CAColorJaundiced;
    }

    public void setCAColorJaundiced(boolean cAColorJaundiced) {
        this.CAColorJaundiced = cAColorJaundiced;
    }

    boolean CAColorPurpura;

    public boolean isCAColorPurpura() {
        return CAColorPurpura;
    }

    public void setCAColorPurpura(boolean cAColorPurpura) {
        this.CAColorPurpura = cAColorPurpura;
    }

    /**
     * Absent and present are two separate flags, not one value. Both can be true, or both false
     * when neither was set, and a caller that reads only one of them can misread the answer.
     */
    boolean CAEdemaAbsent;

    public boolean isCAEdemaAbsent() {
        return CAEdemaAbsent;
    }

    public void setCAEdemaAbsent(boolean cAEdemaAbsent) {
        this.CAEdemaAbsent = cAEdemaAbsent;
    }

    boolean CAEdemaPresent;

    public boolean isCAEdemaPresent() {
        return CAEdemaPresent;
    }

    public void setCAEdemaPresent(boolean cAEdemaPresent) {
        this.CAEdemaPresent = cAEdemaPresent;
    }

    /**
     * The four CAPeriPulses flags mark which sites were checked. The matching picks are held in
     * the RadialRight to DorsalLeft strings below.
     */
    boolean CAPeriPulsesRadialRight;

    public boolean isCAPeriPulsesRadialRight() {
        return CAPeriPulsesRadialRight;
    }

    public void setCAPeriPulsesRadialRight(boolean cAPeriPulsesRadialRight) {
        this.CAPeriPulsesRadialRight = cAPeriPulsesRadialRight;
    }

    boolean CAPeriPulsesRadialLeft;

    public boolean isCAPeriPulsesRadialLeft() {
        return CAPeriPulsesRadialLeft;
    }

    public void setCAPeriPulsesRadialLeft(boolean cAPeriPulsesRadialLeft) {
        this.CAPeriPulsesRadialLeft = cAPeriPulsesRadialLeft;
    }

    boolean CAPeriPulsesDorsalisRight;

    public boolean isCAPeriPulsesDorsalisRight() {
        return CAPeriPulsesDorsalisRight;
    }

    public void setCAPeriPulsesDorsalisRight(boolean cAPeriPulsesDorsalisRight) {
        this.CAPeriPulsesDorsalisRight = cAPeriPulsesDorsalisRight;
    }

    boolean CAPeriPulsesDorsalisLeft;

    public boolean isCAPeriPulsesDorsalisLeft() {
        return CAPeriPulsesDorsalisLeft;
    }

    public void setCAPeriPulsesDorsalisLeft(boolean cAPeriPulsesDorsalisLeft) {
        this.CAPeriPulsesDorsalisLeft = cAPeriPulsesDorsalisLeft;
    }

    /**
     * The pick for the radial right site. It is stored independently of CAPeriPulsesRadialRight,
     * so clearing that flag does not clear this text.
     */
    String RadialRight;

    public String getRadialRight() {
        return RadialRight;
    }

    public void setRadialRight(String radialRight) {
        this.RadialRight = radialRight;
    }

    String RadialLeft;

    public String getRadialLeft() {
        return RadialLeft;
    }

    public void setRadialLeft(String radialLeft) {
        this.RadialLeft = radialLeft;
    }

    String DorsalRight;

    public String getDorsalRight() {
        return DorsalRight;
    }

    public void setDorsalRight(String dorsalRight) {
        this.DorsalRight = dorsalRight;
    }

    String DorsalLeft;

    public String getDorsalLeft() {
        return DorsalLeft;
    }

    public void setDorsalLeft(String dorsalLeft) {
        this.DorsalLeft = dorsalLeft;
    }

    /**
     * The flag that goes with PerRecentPainLocation above. The two are set through separate
     * setters.
     */
    boolean PerRecentPain;

    public boolean isPerRecentPain() {
        return PerRecentPain;
    }

    public void setPerRecentPain(boolean perRecentPain) {
        this.PerRecentPain = perRecentPain;
    }

    /**
     * The assistive-device flags, running to Otherassitivedevice, are independent, so any
     * combination may be recorded.
     */
    boolean PerAssistiveGlasses;

    public boolean isPerAssistiveGlasses() {
        return PerAssistiveGlasses;
    }

    public void setPerAssistiveGlasses(boolean perAssistiveGlasses) {
        this.PerAssistiveGlasses = perAssistiveGlasses;
    }

    boolean PerAssistiveContactLenses;

    public boolean isPerAssistiveContactLenses() {
        return PerAssistiveContactLenses;
    }

    public void setPerAssistiveContactLenses(boolean perAssistiveContactLenses) {
        this.PerAssistiveContactLenses = perAssistiveContactLenses;
    }

    boolean PerAssistiveHearingAids;

    public boolean isPerAssistiveHearingAids() {
        return PerAssistiveHearingAids;
    }

    public void setPerAssistiveHearingAids(boolean perAssistiveHearingAids) {
        this.PerAssistiveHearingAids = perAssistiveHearingAids;
    }

    boolean WalkingAids;

    public boolean isWalkingAids() {
        return WalkingAids;
    }

    public void setWalkingAids(boolean walkingAids) {
        this.WalkingAids = walkingAids;
    }

    boolean Otherassitivedevice;

    public boolean isOtherassitivedevice() {
        return Otherassitivedevice;
    }

    public void setOtherassitivedevice(boolean otherassitivedevice) {
        this.Otherassitivedevice = otherassitivedevice;
    }

    /**
     * The PerProblem flags are separate from the assistive-device flags. A hearing problem can be
     * recorded without PerAssistiveHearingAids, and the reverse.
     */
    boolean PerProblemSeeing;

    public boolean isPerProblemSeeing() {
        return PerProblemSeeing;
    }

    public void setPerProblemSeeing(boolean perProblemSeeing) {
        this.PerProblemSeeing = perProblemSeeing;
    }

    boolean PerProblemHearing;

    public boolean isPerProblemHearing() {
        return PerProblemHearing;
    }

    public void setPerProblemHearing(boolean perProblemHearing) {
        this.PerProblemHearing = perProblemHearing;
    }

    boolean PerProblemWalking;

    public boolean isPerProblemWalking() {
        return PerProblemWalking;
    }

    public void setPerProblemWalking(boolean perProblemWalking) {
        this.PerProblemWalking = perProblemWalking;
    }

    /**
     * Only the flag is held for this option, with no text for the problem itself.
     */
    boolean PerProblemOther;

    public boolean isPerProblemOther() {
        return PerProblemOther;
    }

    public void setPerProblemOther(boolean perProblemOther) {
        this.PerProblemOther = perProblemOther;
    }
}
