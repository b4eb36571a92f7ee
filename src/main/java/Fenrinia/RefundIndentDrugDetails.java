/*
 * Holds one drug line for a refund as strings: ItemId, drugid, DrugName, batch, rate, units,
 * amount, stock, expdate, and bill, treatment and ward references. Setters store values without
 * parsing, so numbers and dates keep whatever format the caller supplied.
 */
package Fenrinia;

public class RefundIndentDrugDetails {

	String ItemRefund;
	String ItemId;
	String DrugName;
	String drugid;
	String TreatmentNo;
	String Billno;
	String StoreFlag;
	String BatchNo;
	String Rate;
	String Units;
	/**
	 * Amount is independent of Rate and Units, and setting either of them leaves it unchanged, so
	 * a caller that changes one must recompute and set the amount itself.
	 */
	String amount;
	String currentstock;
	/**
	 * Held as text, so ordering or comparing these dates needs parsing first; comparing the raw
	 * strings follows character order only.
	 */
	String expdate;
	String BillTransDetailId;
	/**
	 * wardno and wardsourceno are two separate fields with their own accessors, each null until
	 * set.
	 */
	String wardno;
	String wardsourceno;

	public String getBatchNo() {
		return BatchNo;
	}

	public void setBatchNo(String value) {
		BatchNo = value;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String value) {
		Rate = value;
	}

	public String getUnits() {
		return Units;
	}

	public void setUnits(String value) {
		Units = value;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCurrentstock() {
		return currentstock;
	}

	public void setCurrentstock(String currentstock) {
		this.currentstock = currentstock;
	}

	public String getExpdate() {
		return expdate;
	}

	public void setExpdate(String expdate) {
		this.expdate = expdate;
	}

	public String getBillTransDetailId() {
		return BillTransDetailId;
	}

	public void setBillTransDetailId(String value) {
		BillTransDetailId = value;
	}

	public String getWardno() {
		return wardno;
	}

	public void setWardno(String wardno) {
		this.wardno = wardno;
	}

	public String getWardsourceno() {
		return wardsourceno;
	}

	public void setWardsourceno(String wardsourceno) {
		this.wardsourceno = wardsourceno;
	}

	public String getItemRefund() {
		return ItemRefund;
	}

	public void setItemRefund(String value) {
		ItemRefund = value;
	}

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String value) {
		ItemId = value;
	}

	public String getDrugName() {
		return DrugName;
	}

	public void setDrugName(String value) {
		DrugName = value;
	}

	public String getDrugid() {
		return drugid;
	}

	public void setDrugid(String drugid) {
		this.drugid = drugid;
	}

	public String getTreatmentNo() {
		return TreatmentNo;
	}

	public void setTreatmentNo(String value) {
		TreatmentNo = value;
	}

	public String getBillno() {
		return Billno;
	}

	public void setBillno(String value) {
		Billno = value;
	}

	public String getStoreFlag() {
		return StoreFlag;
	}

	public void setStoreFlag(String value) {
		StoreFlag = value;
	}

}
