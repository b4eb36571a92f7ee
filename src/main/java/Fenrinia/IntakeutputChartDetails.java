/*
 * Holds one chart row: pulse, BP, the separate intake and output kinds (oral, blood, intravenous,
 * other, vomit, urine, bowel and the RT-named fields), the totals and balance, several names and
 * times, an id, serial number and remark, and a pair of edit-tracking fields. Every accessor only
 * stores or returns its field. Because no method computes anything, any link between the parts and
 * the totals must be set by whoever fills the object.
 */
package Fenrinia;

public class IntakeutputChartDetails 
{
	/**
	 * Every value here is a string and nothing is summed or parsed. For example, after
	 * setIntake("500") and setOutput("300"), getBalance still returns whatever setBalance last
	 * stored, or null if it was never called, not "200". Name and Name1, and Time1, Time11 and
	 * DTime, are independent fields; writing one never changes another.
	 */
	String Name,Pulse,BP,OralIntake,BloodIntake,VomitOutput,UrineOutput,Intake,Output,Balance,Name1,Time1,Time11
	,fluid_date,username,DTime,OtherIntake,OtherOutPut,VitalId,OutputRT,RTAOutput,Boweloutput,Remark,
	IntravenousIntake,srno,RTF;

	public String getRTF() {
		return RTF;
	}

	/**
	 * The parameter differs from the field only in case, which lets this assignment reach the
	 * field; giving the parameter the same name would make it assign to itself.
	 */
	public void setRTF(String rtf) {
		RTF = rtf;
	}

	public String getSrno() {
		return srno;
	}

	public void setSrno(String srno) {
		this.srno = srno;
	}

	public String getTime1() {
		return Time1;
	}

	public void setTime1(String time1) {
		Time1 = time1;
	}

	public String getDTime() {
		return DTime;
	}

	public void setDTime(String dTime) {
		DTime = dTime;
	}

	public String getTime11() {
		return Time11;
	}

	public void setTime11(String time11) {
		Time11 = time11;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPulse() {
		return Pulse;
	}

	public void setPulse(String pulse) {
		Pulse = pulse;
	}

	public String getBP() {
		return BP;
	}

	public void setBP(String bp) {
		BP = bp;
	}

	public String getOralIntake() {
		return OralIntake;
	}

	public void setOralIntake(String oralIntake) {
		OralIntake = oralIntake;
	}

	public String getBloodIntake() {
		return BloodIntake;
	}

	public void setBloodIntake(String bloodIntake) {
		BloodIntake = bloodIntake;
	}

	public String getVomitOutput() {
		return VomitOutput;
	}

	public void setVomitOutput(String vomitOutput) {
		VomitOutput = vomitOutput;
	}

	public String getUrineOutput() {
		return UrineOutput;
	}

	public void setUrineOutput(String urineOutput) {
		UrineOutput = urineOutput;
	}

	public String getIntake() {
		return Intake;
	}

	public void setIntake(String intake) {
		Intake = intake;
	}

	public String getOutput() {
		return Output;
	}

	public void setOutput(String output) {
		Output = output;
	}

	public String getBalance() {
		return Balance;
	}

	public void setBalance(String balance) {
		Balance = balance;
	}

	public String getName1() {
		return Name1;
	}

	public void setName1(String name1) {
		Name1 = name1;
	}

	public String getFluid_date() {
		return fluid_date;
	}

	public void setFluid_date(String fluid_date) {
		this.fluid_date = fluid_date;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	

	public String getOtherIntake() {
		return OtherIntake;
	}

	public void setOtherIntake(String otherIntake) {
		OtherIntake = otherIntake;
	}

	public String getOtherOutPut() {
		return OtherOutPut;
	}

	public void setOtherOutPut(String otherOutPut) {
		OtherOutPut = otherOutPut;
	}

	public String getVitalId() {
		return VitalId;
	}

	public void setVitalId(String vitalId) {
		VitalId = vitalId;
	}

	public String getOutputRT() {
		return OutputRT;
	}

	public void setOutputRT(String outputRT) {
		OutputRT = outputRT;
	}

	public String getRTAOutput() {
		return RTAOutput;
	}

	public void setRTAOutput(String rtaOutput) {
		RTAOutput = rtaOutput;
	}

	public String getBoweloutput() {
		return Boweloutput;
	}

	public void setBoweloutput(String boweloutput) {
		Boweloutput = boweloutput;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getIntravenousIntake() {
		return IntravenousIntake;
	}

	public void setIntravenousIntake(String intravenousIntake) {
		IntravenousIntake = intravenousIntake;
	}
	
	/**
	 * These are declared after the accessors above, but Java field order does not affect access.
	 * They start as false and 0 and are set independently of each other and of the chart values.
	 */
	private boolean isEdited = false;
	private int editedItemPosition = 0 ;

	public boolean isEdited() {
		return isEdited;
	}

	public void setEdited(boolean isEdited) {
		this.isEdited = isEdited;
	}

	public int getEditedItemPosition() {
		return editedItemPosition;
	}

	/**
	 * A position of 0 is also the default, so a stored 0 cannot be told from an unset position
	 * except through isEdited.
	 */
	public void setEditedItemPosition(int editedItemPosition) {
		this.editedItemPosition = editedItemPosition;
	}
	
}
