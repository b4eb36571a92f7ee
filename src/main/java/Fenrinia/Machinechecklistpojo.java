/*
 * Holds one machine checklist entry: an id, the results of several checks as strings, a
 * temperature, and a pair of edit-tracking fields. All accessors pass their values straight
 * through.
 */
package Fenrinia;

public class Machinechecklistpojo
{
	/**
	 * Check results are free strings, so whatever marks pass or fail is set by the callers.
	 * Temperature is also a string with no unit or range check, so "37" and "abc" are both
	 * accepted.
	 */
	String M_Id,autotest,alarmindicator,alarmtest,clampset,heappumpopen,meterreadingcondition,Temperature;
	/**
	 * The edit flag defaults to false and the position to 0, and the two setters are independent.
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

	public void setEditedItemPosition(int editedItemPosition) {
		// Any int is accepted, including negatives; no bound against a list size is checked here.
		this.editedItemPosition = editedItemPosition;
	}

	public String getM_Id() {
		return M_Id;
	}

	public void setM_Id(String m_Id) {
		M_Id = m_Id;
	}

	public String getAlarmindicator() {
		return alarmindicator;
	}

	public void setAlarmindicator(String alarmindicator) {
		this.alarmindicator = alarmindicator;
	}

	public String getAutotest() {
		return autotest;
	}

	public void setAutotest(String autotest) {
		this.autotest = autotest;
	}

	public String getAlarmtest() {
		return alarmtest;
	}

	public void setAlarmtest(String alarmtest) {
		this.alarmtest = alarmtest;
	}

	public String getClampset() {
		return clampset;
	}

	public void setClampset(String clampset) {
		this.clampset = clampset;
	}

	public String getHeappumpopen() {
		return heappumpopen;
	}

	public void setHeappumpopen(String heappumpopen) {
		this.heappumpopen = heappumpopen;
	}

	public String getMeterreadingcondition() {
		return meterreadingcondition;
	}

	public void setMeterreadingcondition(String meterreadingcondition) {
		this.meterreadingcondition = meterreadingcondition;
	}

	public String getTemperature() {
		return Temperature;
	}

	public void setTemperature(String temperature) {
		Temperature = temperature;
	}
}
