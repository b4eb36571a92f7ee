/*
 * Records one delivery entry: patient and husband names, doctor, delivery mode, date and time,
 * baby number, sex, weight, condition and maturity, the obstetric counts, maternal death and its
 * reason, and other details. Every field is a string reached through an accessor that only reads
 * or writes it. No method checks that the fields agree with each other, so each is stored exactly
 * as the caller supplies it.
 */
package Fenrinia;

public class LabourregisterDetails 
{
	
	/**
	 * Counts such as Gravida, Para, Abortion, StillBirth and Living are strings and are not
	 * cross-checked. A Para of "3" with a Gravida of "1" is stored as given. DeliveryDate and
	 * DeliveryTime are separate, so nothing combines or orders them.
	 */
	String Doctor,DelMode,Weight,DeliveryTime,Gravida,ToA,OtherDetails,Condition,Maturity,BabySex,PatientName,
	Abortion,StillBirth,Para,HusbandName,maternaldeath,maternaldeath_reason,Living,babyNo,DoA,DeliveryDate;

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getMaternaldeath() {
		return maternaldeath;
	}

	/**
	 * maternaldeath is a string, not a boolean, so what marks yes or no is up to the callers.
	 * maternaldeath_reason is stored independently and is not cleared when maternaldeath changes.
	 */
	public void setMaternaldeath(String maternaldeath) {
		this.maternaldeath = maternaldeath;
	}

	public String getHusbandName() {
		return HusbandName;
	}

	public void setHusbandName(String husbandName) {
		HusbandName = husbandName;
	}

	public String getDeliveryDate() {
		return DeliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		DeliveryDate = deliveryDate;
	}

	public String getBabyNo() {
		return babyNo;
	}

	public void setBabyNo(String babyNo) {
		// babyNo is text, so it is neither checked to be a number nor checked to be unique among
		// entries.
		this.babyNo = babyNo;
	}

	public String getDoA() {
		return DoA;
	}

	public void setDoA(String doA) {
		DoA = doA;
	}

	public String getMaternaldeath_reason() {
		return maternaldeath_reason;
	}

	public void setMaternaldeath_reason(String maternaldeath_reason) {
		this.maternaldeath_reason = maternaldeath_reason;
	}

	public String getLiving() {
		return Living;
	}

	public void setLiving(String living) {
		Living = living;
	}

	public String getAbortion() {
		return Abortion;
	}

	public void setAbortion(String abortion) {
		Abortion = abortion;
	}

	public String getStillBirth() {
		return StillBirth;
	}

	public void setStillBirth(String stillBirth) {
		StillBirth = stillBirth;
	}

	public String getPara() {
		return Para;
	}

	public void setPara(String para) {
		Para = para;
	}

	public String getDoctor() {
		return Doctor;
	}

	public void setDoctor(String doctor) {
		Doctor = doctor;
	}

	public String getDelMode() {
		return DelMode;
	}

	public void setDelMode(String delMode) {
		DelMode = delMode;
	}

	public String getWeight() {
		return Weight;
	}

	public void setWeight(String weight) {
		Weight = weight;
	}

	public String getDeliveryTime() {
		return DeliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		DeliveryTime = deliveryTime;
	}

	public String getGravida() {
		return Gravida;
	}

	public void setGravida(String gravida) {
		Gravida = gravida;
	}

	public String getToA() {
		return ToA;
	}

	public void setToA(String toA) {
		ToA = toA;
	}

	public String getOtherDetails() {
		return OtherDetails;
	}

	public void setOtherDetails(String otherDetails) {
		OtherDetails = otherDetails;
	}

	public String getCondition() {
		return Condition;
	}

	public void setCondition(String condition) {
		Condition = condition;
	}

	public String getMaturity() {
		return Maturity;
	}

	public void setMaturity(String maturity) {
		Maturity = maturity;
	}

	public String getBabySex() {
		return BabySex;
	}

	public void setBabySex(String babySex) {
		BabySex = babySex;
	}
	
	
}
