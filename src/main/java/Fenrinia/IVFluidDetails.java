/*
 * Holds two parallel sets of drug fields, one for a plain IV drug and one for an infusion drug,
 * each with its own id, name, dose and route; accessors store and return values unchanged.
 */
package Fenrinia;

public class IVFluidDetails 
{
	/**
	 * Nothing links the two sets, so setting DrugId does not touch DrugIdInfusion. Note the
	 * casing: the accessors are getRouteofAdmin and getRouteOfInfusion. All values are strings and
	 * default to null.
	 */
	String DrugId,Dose,DrugNameInfusion,RouteOfInfusion,DrugIdInfusion,DoseInfusion,RouteofAdmin
	,IVDrugName;

	public String getIVDrugName() {
		return IVDrugName;
	}

	public void setIVDrugName(String ivDrugName) {
		IVDrugName = ivDrugName;
	}

	public String getRouteofAdmin() {
		return RouteofAdmin;
	}

	public void setRouteofAdmin(String routeofAdmin) {
		RouteofAdmin = routeofAdmin;
	}

	public String getDrugId() {
		return DrugId;
	}

	public void setDrugId(String drugId) {
		DrugId = drugId;
	}

	public String getDose() {
		return Dose;
	}

	public void setDose(String dose) {
		Dose = dose;
	}

	public String getDrugNameInfusion() {
		return DrugNameInfusion;
	}

	public void setDrugNameInfusion(String drugNameInfusion) {
		DrugNameInfusion = drugNameInfusion;
	}

	public String getRouteOfInfusion() {
		return RouteOfInfusion;
	}

	public void setRouteOfInfusion(String routeOfInfusion) {
		RouteOfInfusion = routeOfInfusion;
	}

	public String getDrugIdInfusion() {
		return DrugIdInfusion;
	}

	public void setDrugIdInfusion(String drugIdInfusion) {
		DrugIdInfusion = drugIdInfusion;
	}

	public String getDoseInfusion() {
		return DoseInfusion;
	}

	public void setDoseInfusion(String doseInfusion) {
		DoseInfusion = doseInfusion;
	}
	
}
