/*
 * Holds awardamt, rate1 and shortfall as plain strings; shortfall is stored as given and never
 * computed from the other two values here.
 */
package Fenrinia;

public class RateDetails {

	String awardamt;
	String rate1;
	String shortfall;

	public String getAwardamt() {
		return awardamt;
	}

	public void setAwardamt(String awardamt) {
		this.awardamt = awardamt;
	}

	public String getRate1() {
		return rate1;
	}

	public void setRate1(String rate1) {
		this.rate1 = rate1;
	}

	public String getShortfall() {
		return shortfall;
	}

	public void setShortfall(String shortfall) {
		this.shortfall = shortfall;
	}

}
