/*
 * Groups the text fields of one habit entry: name, how much, how long, remarks and a serial
 * number, each held as a string through plain accessors.
 */
package Fenrinia;

public class HabitDetails 
{
	/**
	 * srno is a string, so serial numbers compare and sort as text ("10" before "9") unless
	 * callers convert them.
	 */
	String HabitName,HowMuch,HowLong,Remarks,srno;

	public String getSrno() {
		return srno;
	}

	public void setSrno(String srno) {
		this.srno = srno;
	}

	public String getHabitName() {
		return HabitName;
	}

	public void setHabitName(String habitName) {
		HabitName = habitName;
	}

	public String getHowMuch() {
		return HowMuch;
	}

	public void setHowMuch(String howMuch) {
		HowMuch = howMuch;
	}

	public String getHowLong() {
		return HowLong;
	}

	public void setHowLong(String howLong) {
		HowLong = howLong;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
}
