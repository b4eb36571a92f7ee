/*
 * Record holder that pairs edit-tracking state (a position starting at 0 and an edited flag
 * starting false) with six text values, all null until set. Setters store arguments as given and
 * getters return them. No field is derived from another or checked.
 */
package Fenrinia;

public class PainAssesmentDetails {

    private int editedItemPosition = 0;
    private boolean isEdited = false;

    public int getEditedItemPosition() {
        return editedItemPosition;
    }

    public void setEditedItemPosition(int editedItemPosition) {
        this.editedItemPosition = editedItemPosition;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    String PainDesc;

    public String getPainDesc() {
        return PainDesc;
    }

    public void setPainDesc(String painDesc) {
        PainDesc = painDesc;
    }

    /**
     * Srno and PainId are Strings, so ordering by them is textual: "10" sorts before "9".
     */
    String Srno;

    public String getSrno() {
        return Srno;
    }

    public void setSrno(String srno) {
        Srno = srno;
    }

    String PainId;

    public String getPainId() {
        return PainId;
    }

    public void setPainId(String painId) {
        PainId = painId;
    }

    String DescriptionSitePain;

    public String getDescriptionSitePain() {
        return DescriptionSitePain;
    }

    public void setDescriptionSitePain(String descriptionSitePain) {
        DescriptionSitePain = descriptionSitePain;
    }

    String MedicationGiven;

    public String getMedicationGiven() {
        return MedicationGiven;
    }

    public void setMedicationGiven(String medicationGiven) {
        MedicationGiven = medicationGiven;
    }

    /**
     * Text with no parsing; a record whose date was never set returns null here.
     */
    String PainDate;

    public String getPainDate() {
        return PainDate;
    }

    public void setPainDate(String painDate) {
        PainDate = painDate;
    }
}
