/*
 * Holds three text values for one display row, each stored and returned unchanged through its
 * setter and getter. All three start as null.
 */
package Fenrinia;

public class OrderinvestigationViewDetails {
    String testname;

    public String getTestname() {
        return testname;
    }

    public void setTestname(String testname) {
        this.testname = testname;
    }

    String NormalRange;

    public String getNormalRange() {
        return NormalRange;
    }

    public void setNormalRange(String normalRange) {
        NormalRange = normalRange;
    }

    String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
