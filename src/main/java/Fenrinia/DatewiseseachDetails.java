/*
 * Holds seven String values, each stored and returned unchanged by its getter and setter, and null
 * until set.
 */
package Fenrinia;

public class DatewiseseachDetails {
	/**
	 * TestCharges and exam_date are text, so sorting or summing by them needs parsing first; c_id
	 * is reached through getC_id and setC_id.
	 */
	String Name,TestName,TestCharges,exam_date,refdr,tests,c_id;

	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	public String getTests() {
		return tests;
	}

	public void setTests(String tests) {
		this.tests = tests;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getTestName() {
		return TestName;
	}

	public void setTestName(String testName) {
		TestName = testName;
	}

	public String getTestCharges() {
		return TestCharges;
	}

	public void setTestCharges(String testCharges) {
		TestCharges = testCharges;
	}

	public String getExam_date() {
		return exam_date;
	}

	public void setExam_date(String exam_date) {
		this.exam_date = exam_date;
	}

	public String getRefdr() {
		return refdr;
	}

	public void setRefdr(String refdr) {
		this.refdr = refdr;
	}
	
	
}
