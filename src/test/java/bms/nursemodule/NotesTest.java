/*
 * Robolectric tests of the charting pages on a patient with no records: nurse and doctor notes,
 * vitals, injections, intake/output, diabetic chart, pain assessment and non-drug advice. Each
 * test opens the tile, presses its add button, types into fields and saves. It then checks the
 * list rows and the matching table of the service's store, edits and deletes through buttons on
 * the rows, and reopens the tile to see what was kept. Every list holds one more item than the
 * stored records, and the first record sits at position 1. Fields are looked up in the open form
 * first and then in the pages, so a form field wins when both have the same id.
 */
package bms.nursemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that a page's list and its form both have room. */
@Config(qualifiers = "w480dp-h1600dp")
public class NotesTest extends AppTest {

    @Test
    public void nurseNoteIsAddedEditedAndDeleted() throws Exception {
        MainActivity main = page("Nurse Note", R.id.btn_nursenote);
        // Saving an empty note is refused by an error on the note field itself rather than by a
        // toast.
        click(main, R.id.is_savebtnnusenote);
        assertEquals("Please Enter Note ", ((EditText) form(main).findViewById(R.id.id_notenusesenote)).getError().toString());
        noteCycle(main, "Nurse Note", R.id.id_notenusesenote, R.id.is_savebtnnusenote,
                R.id.id_lvprogressnote, "nurseNotes");
    }

    @Test
    public void doctorNoteIsAddedEditedAndDeleted() throws Exception {
        MainActivity main = page("Doctor Note", R.id.btn_doctornote);
        noteCycle(main, "Doctor Note", R.id.edt_note, R.id.btn_save, R.id.id_doctornote, "doctorNotes");
    }

    /** From an empty list: add, edit, a second save on the edit form (a new note), delete, reopen. */
    private void noteCycle(MainActivity main, String tile, int note, int save, int listId, String table) throws Exception {
        // The first save adds the note to the list and to the table as Description_Note.
        type(main, note, "Slept well");
        click(main, save);
        RecyclerView list = (RecyclerView) find(main, listId);
        assertTrue(screenText(list).contains("Slept well"));
        assertEquals("Slept well", table(table).get(0).getString("Description_Note"));

        // Edit loads the note into the form, and saving it changes that row in place, so the table
        // still holds one row.
        clickRow(list, 1, R.id.txt_edit);
        assertEquals("Slept well", text(main, note));
        type(main, note, "Slept well, no pain");
        click(main, save);
        assertEquals(1, table(table).size());
        assertEquals("Slept well, no pain", table(table).get(0).getString("Description_Note"));
        // The edit lasts for one save only: the next save on the same form adds a new note, giving
        // 2 stored rows and 3 list items.
        type(main, note, "Turned to the left");
        click(main, save);
        assertEquals(2, table(table).size());
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 2 holds the older, edited note, as newest rows come first; after deleting it,
        // reopening must show only the newer note.
        clickRow(list, 2, R.id.txt_delete);
        assertEquals("Record Deleted Succeessfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, table(table).size());
        reopen(main, tile);
        String shown = screenText(find(main, listId));
        assertTrue(shown, shown.contains("Turned to the left") && !shown.contains("Slept well"));
    }

    @Test
    public void nurseNotesDeletedBeforeEitherReplyLeaveTheThirdShown() throws Exception {
        MainActivity main = page("Nurse Note", R.id.btn_nursenote);
        for (String note : new String[] {"Slept well", "Turned to the left", "Took fluids"}) {
            type(main, R.id.id_notenusesenote, note);
            click(main, R.id.is_savebtnnusenote);
        }
        RecyclerView list = (RecyclerView) find(main, R.id.id_lvprogressnote);
        // Both deletes are clicked before any idle, so both requests are in flight together; the
        // holders were read before the list changed.
        row(list, 1).findViewById(R.id.txt_delete).performClick();
        row(list, 2).findViewById(R.id.txt_delete).performClick();
        idle();
        assertEquals(1, table("nurseNotes").size());
        // Only the third note must remain, in the store and as the single row below the extra
        // item.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(screenText(row(list, 1)).contains(table("nurseNotes").get(0).getString("Description_Note")));
    }

    @Test
    public void vitalsAreAddedEachOnceWithBmiAndGraph() throws Exception {
        MainActivity main = page("Vital Parameter", R.id.id_addbtnvitalparameter);
        vitals(main, "72", "120", "80", "22.5");
        vitals(main, "88", "130", "85", "22.6");
        RecyclerView list = (RecyclerView) find(main, R.id.recyclerView);
        // The newest entry comes first in the list, while the table keeps save order, so its
        // second row holds the second entry's systolic 130.
        assertTrue(screenText(row(list, 1)).contains("88") && screenText(row(list, 2)).contains("72"));
        assertEquals(2, table("vitals").size());
        assertEquals("130", table("vitals").get(1).getString("syssupine"));

        reopen(main, "Vital Parameter");
        // After reopening, the BMI label shows the latest entry's value; the graph button makes
        // the chart view shown.
        assertEquals("BMI:22.6", text(main, R.id.txt_bmi));
        click(main, R.id.graph_vital);
        assertTrue(find(main, R.id.vital_graph_id).isShown());
    }

    /**
     * The field names do not match their use here; pulse goes into editText_pulsesystolic and BMI
     * into editText_bmidiastolic.
     */
    private void vitals(MainActivity main, String pulse, String systolic, String diastolic, String bmi) {
        type(main, R.id.editText_pulsesystolic, pulse);
        type(main, R.id.editText_spinesystolic, systolic);
        type(main, R.id.editText_spinediastolic, diastolic);
        type(main, R.id.editText_bmidiastolic, bmi);
        click(main, R.id.id_assignbtnif);
    }

    @Test
    public void injectionIsAddedEditedAndDeleted() throws Exception {
        MainActivity main = page("Injection", R.id.btn_injection);
        type(main, R.id.editText_erythropoietin, "4000 IU");
        type(main, R.id.editText_iron, "100 mg");
        click(main, R.id.id_savebtninjection);
        RecyclerView list = (RecyclerView) find(main, R.id.id_lvinjection);
        // An Other field left empty is shown as "-" in its column.
        assertEquals("-", cell(list, 1, R.id.txt_other));

        // The row's add button loads the entry for editing; saving updates Iron in place, and the
        // next save adds a second entry.
        clickRow(list, 1, R.id.txt_add);
        type(main, R.id.editText_iron, "200 mg");
        click(main, R.id.id_savebtninjection);
        assertEquals("200 mg", cell(list, 1, R.id.txt_iron));
        assertEquals("200 mg", table("injections").get(0).getString("Iron"));
        type(main, R.id.editText_erythropoietin, "2000 IU");
        click(main, R.id.id_savebtninjection);
        assertEquals(2, table("injections").size());
        assertEquals(3, list.getAdapter().getItemCount());

        clickRow(list, 2, R.id.txt_delete);
        assertEquals("Record Deleted Successfully", ShadowToast.getTextOfLatestToast());
        reopen(main, "Injection");
        // The row deleted at position 2 is the older one, so after reopening the first row shows
        // the newer erythropoietin dose.
        assertEquals("2000 IU", cell((RecyclerView) find(main, R.id.id_lvinjection), 1, R.id.txt_erythopoietin));
        assertEquals(1, table("injections").size());

        service.stop();
        reopen(main, "Injection");
        // Once the service is stopped, loading fails with its toast; showedToast looks at every
        // toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("Unable to load injections"));
    }

    @Test
    public void twoInjectionsDeletedBeforeTheRepliesLeaveTheThirdShown() throws Exception {
        // Three injections for patient id "10005" are inserted before the page is opened, so they
        // come from the first load.
        for (String id : new String[] {"1", "2", "3"}) {
            service.store().insert("injections", new JSONObject().put("pepatid", "10005").put("Injuction_Id", id)
                    .put("Erythropoietin", id + "000 IU").put("Iron", "").put("Other", ""));
        }
        MainActivity main = open("Suresh Patil", "Injection");
        RecyclerView list = (RecyclerView) find(main, R.id.id_lvinjection);
        row(list, 1).findViewById(R.id.txt_delete).performClick();
        row(list, 2).findViewById(R.id.txt_delete).performClick();
        idle();
        // After two quick deletes only Injuction_Id "1" is left in the store and on screen, below
        // the extra item.
        assertEquals("1", table("injections").get(0).getString("Injuction_Id"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1000 IU", cell(list, 1, R.id.txt_erythopoietin));
    }

    @Test
    public void intakeOutputTotalsAndBowelAreSavedOnceEditedAndDeleted() throws Exception {
        MainActivity main = page("Intake Outputchart", R.id.btn_intakeoutputchart);
        type(main, R.id.editText_oralintake, "200");
        type(main, R.id.editText_intra_intake, "500");
        type(main, R.id.editText_rtf, "100");
        type(main, R.id.editText_urine_output, "300");
        type(main, R.id.editText_vomit_output, "50");
        // The totals update as the fields are typed: intake is 200 + 500 + 100 = 800 and output is
        // 300 + 50 = 350.
        assertEquals("800", text(main, R.id.edt_sum_intake));
        assertEquals("350", text(main, R.id.edt_sum_other));
        pick(main, R.id.sp_bowel, "Yes");
        click(main, R.id.id_assignbtnioc);
        RecyclerView list = (RecyclerView) find(main, R.id.recyclerViewintakeoutputchart);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("800", cell(list, 1, R.id.txt_intake));
        assertEquals("Yes", table("intakeOutput").get(0).getString("Boweloutput"));

        // The edit form refills the bowel spinner from the row. Changing oral intake to 300 makes
        // the intake total 900, saved in place with the list count unchanged.
        clickRow(list, 1, R.id.txt_edit);
        assertEquals("Yes", text(main, R.id.sp_bowel));
        type(main, R.id.editText_oralintake, "300");
        click(main, R.id.id_assignbtnioc);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("900", cell(list, 1, R.id.txt_intake));
        JSONObject stored = table("intakeOutput").get(0);
        assertEquals("900 350 Yes", stored.getString("Intake") + " " + stored.getString("Output") + " " + stored.getString("Boweloutput"));

        reopen(main, "Intake Outputchart");
        list = (RecyclerView) find(main, R.id.recyclerViewintakeoutputchart);
        assertEquals("350", cell(list, 1, R.id.txt_output));
        clickRow(list, 1, R.id.txt_delete);
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting the only record empties the table and leaves just the extra item in the list.
        assertTrue(table("intakeOutput").isEmpty());
    }

    @Test
    public void diabeticEntryIsCheckedAddedGraphedEditedAndDeleted() throws Exception {
        MainActivity main = page("Diabetic Chart", R.id.btn_patientdiabeticchart);
        click(main, R.id.id_savehbtnbc);
        // A save with no fasting type is refused with a toast.
        assertEquals("Please Select Fasting Type", ShadowToast.getTextOfLatestToast());
        pick(main, R.id.sp_type, "Post lunch");
        pick(main, R.id.sp_seachdoctorlist, "Dr. Kavita Deshmukh");
        type(main, R.id.editText_value, "180");
        type(main, R.id.editText_actioncheckedbc, "Insulin given");
        type(main, R.id.editText_remarkbc, "After lunch");
        click(main, R.id.id_savehbtnbc);
        RecyclerView list = (RecyclerView) find(main, R.id.recyclerViewdiabeticchart);
        assertEquals("Post lunch", cell(list, 1, R.id.tx_fastingtype));
        // The doctor picked in the search spinner is stored as InformedTo.
        assertEquals("Dr. Kavita Deshmukh", table("diabeticChart").get(0).getString("InformedTo"));

        clickRow(list, 1, R.id.txt_edit);
        type(main, R.id.editText_value, "150");
        click(main, R.id.id_savehbtnbc);
        // The edit keeps the fasting type and replaces the value in the same row.
        assertEquals("Post lunch", cell(list, 1, R.id.tx_fastingtype));
        assertEquals("150", cell(list, 1, R.id.txt_value));
        assertEquals(1, table("diabeticChart").size());
        assertEquals("150", table("diabeticChart").get(0).getString("Value"));

        reopen(main, "Diabetic Chart");
        list = (RecyclerView) find(main, R.id.recyclerViewdiabeticchart);
        assertEquals("Post lunch 150", cell(list, 1, R.id.tx_fastingtype) + " " + cell(list, 1, R.id.txt_value));
        clickRow(list, 1, R.id.txt_delete);
        assertTrue(table("diabeticChart").isEmpty());
    }

    @Test
    public void painAssessmentKeepsItsScaleInItsColumnAndANewRowIsEditedAndDeleted() throws Exception {
        MainActivity main = page("Pain Assessment", R.id.btn_painassessmentscale);
        pick(main, R.id.sp_painscale, "Moderate");
        type(main, R.id.editText_descriptionsiteofpain, "Lower back");
        click(main, R.id.is_savebtnpainassessmentscale);
        RecyclerView list = (RecyclerView) find(main, R.id.id_lv_painassessmsemtscale);
        // The pain scale label lands in its own column, not in the description column.
        assertEquals("Moderate", cell(list, 1, R.id.txt_pain_dedc));
        clickRow(list, 1, R.id.txt_edit);
        type(main, R.id.editText_medicationgiven, "Paracetamol");
        click(main, R.id.is_savebtnpainassessmentscale);
        assertEquals(1, table("painAssessments").size());
        // Editing keeps one row; the picked scale "Moderate" is stored as PainId "3".
        assertEquals("3", table("painAssessments").get(0).getString("PainId"));

        reopen(main, "Pain Assessment");
        list = (RecyclerView) find(main, R.id.id_lv_painassessmsemtscale);
        assertEquals("Lower back", cell(list, 1, R.id.txt_descreption));
        assertEquals("Moderate Paracetamol", cell(list, 1, R.id.txt_pain_dedc) + " " + cell(list, 1, R.id.txt_medication_given));
        clickRow(list, 1, R.id.txt_delete);
        assertTrue(table("painAssessments").isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void nonDrugAdviceRowsArePostedOnce() throws Exception {
        MainActivity main = page("Nondrug Advice", R.id.btn_nondrudadvice);
        pick(main, R.id.sp_nondrug, "Diet");
        pick(main, R.id.sp_secondlevel, "Low salt");
        type(main, R.id.edittext_remarknda, "Twice a day");
        // The OK button only adds a pending row to the page's list; nothing is posted until save.
        click(main, R.id.btn_oknbtnnda);
        RecyclerView rows = (RecyclerView) find(main, R.id.recyclerView);
        assertEquals("Diet", cell(rows, 1, R.id.txt_nondrugname));
        assertEquals("Low salt", cell(rows, 1, R.id.txt_secondlevel));

        click(main, R.id.btn_save);
        // The first save posts the pending row with NDASecondLevelId "11"; a second save posts
        // nothing more and keeps the single pending row.
        assertEquals("11", table("nonDrugAdviceItems").get(0).getString("NDASecondLevelId"));
        click(main, R.id.btn_save);
        assertEquals(1, table("nonDrugAdviceItems").size());
        assertEquals(1, rows.getAdapter().getItemCount());
        reopen(main, "Nondrug Advice");
        // After reopening, the saved advice row names the user who entered it.
        assertEquals("Anita Rao", cell((RecyclerView) find(main, R.id.recyclerView_nondrugadvice), 1, R.id.txt_username));
    }

    // ---- helpers ----

    /** The main screen with Suresh Patil (no records yet), the tile's page open and its add button clicked. */
    private MainActivity page(String tile, int add) {
        MainActivity main = open("Suresh Patil", tile);
        click(main, add);
        return main;
    }

    /** Closes the form and the page, then opens the tile again. */
    private static void reopen(MainActivity main, String tile) {
        // Each back press closes one level, the form and then the page, so the loop runs until the
        // full-screen pager is hidden.
        while (main.viewpagerfullscreen.getVisibility() == View.VISIBLE) {
            main.onBackPressed();
            idle();
        }
        openTile(main, tile);
    }

    /** Looks in the open form first, then in the pages. */
    private static View find(MainActivity main, int id) {
        View v = form(main).findViewById(id);
        // The form wins because form and page views can share ids, such as recyclerView.
        return v != null ? v : main.viewpagerfullscreen.findViewById(id);
    }

    private static void pick(MainActivity main, int id, String text) {
        pick((MaterialSpinner) find(main, id), text);
    }

    private static void type(MainActivity main, int id, String text) {
        ((EditText) find(main, id)).setText(text);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) find(main, id)).getText().toString();
    }

    private static void click(MainActivity main, int id) {
        find(main, id).performClick();
        // Idling after the click runs the posted work, such as a save's reply, before the next
        // check.
        idle();
    }

    private static void clickRow(RecyclerView list, int position, int id) {
        click(row(list, position), id);
    }

    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private List<JSONObject> table(String name) {
        // Each call reads the named table again, so counts reflect the latest save or delete.
        return service.store().table(name);
    }
}
