/*
 * Holds seven String values, each stored and returned unchanged by its getter and setter, and null
 * until set.
 */
package Fenrinia;

public class DrugListDetails {
	/**
	 * CostPrice, CurrentStock and CasepackRate are text, so any arithmetic or stock comparison
	 * must parse them first. Parsing an empty or non-numeric value with Integer or Double parsing
	 * throws NumberFormatException.
	 */
	String DrugName,DrugId,BatchNo,ItemId,CostPrice,CurrentStock,CasepackRate;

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

	public String getBatchNo() {
		return BatchNo;
	}

	public void setBatchNo(String batchNo) {
		BatchNo = batchNo;
	}

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}

	public String getCostPrice() {
		return CostPrice;
	}

	public void setCostPrice(String costPrice) {
		CostPrice = costPrice;
	}

	public String getCurrentStock() {
		return CurrentStock;
	}

	public void setCurrentStock(String currentStock) {
		CurrentStock = currentStock;
	}

	public String getCasepackRate() {
		return CasepackRate;
	}

	public void setCasepackRate(String casepackRate) {
		CasepackRate = casepackRate;
	}
}
