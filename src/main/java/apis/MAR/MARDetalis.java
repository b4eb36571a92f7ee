package apis.MAR;

/**
 * One medication administration record, as GetMar returns it (DrugName, Qty, GivenBy, GivenTime,
 * TDate, Dose), all kept as text.
 */
public class MARDetalis {
	String DrugName,Qty,GivenBy,GivenTime,TDate,Dose;

	public String getDrugName() {
		return DrugName;
	}

	public void setDrugName(String drugName) {
		DrugName = drugName;
	}

	public void setQty(String qty) {
		Qty = qty;
	}

	public String getGivenBy() {
		return GivenBy;
	}

	public void setGivenBy(String givenBy) {
		GivenBy = givenBy;
	}

	public String getGivenTime() {
		return GivenTime;
	}

	public void setGivenTime(String givenTime) {
		GivenTime = givenTime;
	}

	public String getTDate() {
		return TDate;
	}

	public void setTDate(String tDate) {
		TDate = tDate;
	}

	public String getDose() {
		return Dose;
	}

	public void setDose(String dose) {
		Dose = dose;
	}
}
