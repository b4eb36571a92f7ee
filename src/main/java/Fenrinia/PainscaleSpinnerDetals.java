/*
 * Holds one text value, null until set, with a getter and setter.
 */
package Fenrinia;

public class PainscaleSpinnerDetals {
    String PainDesc;

    public String getPainDesc() {
        return PainDesc;
    }

    public void setPainDesc(String painDesc) {
        PainDesc = painDesc;
    }
}
