/*
 * Describes one infusion entry with its id, date, nurse, both a drug and an infusion drug (name
 * and id each), and start and stop times, all as strings with pass-through accessors.
 */
package Fenrinia;

public class InfusionTheropyDetails
{
	/**
	 * starttime and stoptime are separate strings with no ordering check, so a stop time earlier
	 * than the start time is stored as given; DrugId and Infusiondrugid are also independent.
	 */
	String NurInfID,InfThDate,Nurse,InfusionDrugName,DrugName,DrugId,Infusiondrugid,starttime,stoptime;

	public String getNurInfID() {
		return NurInfID;
	}

	public void setNurInfID(String nurInfID) {
		NurInfID = nurInfID;
	}

	public String getInfThDate() {
		return InfThDate;
	}

	public void setInfThDate(String infThDate) {
		InfThDate = infThDate;
	}

	public String getNurse() {
		return Nurse;
	}

	public void setNurse(String nurse) {
		Nurse = nurse;
	}

	public String getInfusionDrugName() {
		return InfusionDrugName;
	}

	public void setInfusionDrugName(String infusionDrugName) {
		InfusionDrugName = infusionDrugName;
	}

	public String getDrugName() {
		return DrugName;
	}

	public void setDrugName(String drugName) {
		DrugName = drugName;
	}

	public String getDrugId() {
		return DrugId;
	}

	public void setDrugId(String drugId) {
		DrugId = drugId;
	}

	public String getInfusiondrugid() {
		return Infusiondrugid;
	}

	public void setInfusiondrugid(String infusiondrugid) {
		Infusiondrugid = infusiondrugid;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getStoptime() {
		return stoptime;
	}

	public void setStoptime(String stoptime) {
		this.stoptime = stoptime;
	}
}
