/*
 * Robolectric tests that drive one patient's assessment screens through their views. Each test
 * opens a tile, fills a form by typing, picking spinner items, ticking rows or setting dates, and
 * taps save. It then checks the latest toast, the rows the service's store holds and the text the
 * page lists. The helpers at the end call idle() after each tap, so posted work and replies finish
 * before the next check and the asserts can read results at once. Stored fields are compared as
 * one string that values() builds in the order of the given keys, and the three operative
 * checklists share one add, edit and delete walk in checklist().
 */
package bms.nursemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Builds on AppTest, which supplies open, page, form, type, pick, only, row, openTile, screenText,
 * idle and the service that these tests read and stop.
 */
public class AssessTest extends AppTest {

    @Test
    public void patientAssessmentSavesTheVitalsAndListsThem() throws Exception {
        MainActivity main = open("Ramesh Kumar", "Patient Assessment");
        // The add button brings up the entry form, and form(main) is then read for its fields.
        click(page(main), R.id.id_addbtnpatientassesment);
        View form = form(main);
        type(form, R.id.editText_spinesystolic, "120");
        type(form, R.id.editText_spinediastolic, "80");
        type(form, R.id.editText_pulsesystolic, "72");
        pick((MaterialSpinner) form.findViewById(R.id.sp_bloodgroupinitialassessment), "B+");
        click(form, R.id.id_assignbtnif);

        assertEquals("Record save successfully", ShadowToast.getTextOfLatestToast());
        // with the keys the Vital Parameter page lists
        assertEquals("10002 2502 B+ 72 120 80",
                values(only("vitals"), "pepatid", "ipdno", "BloodGroup", "pulse", "syssupine", "diasupine"));
        // The page row shows 120 and 80, then two 0 values, then the pulse 72; a newline on both
        // sides keeps each number from matching inside a longer one.
        assertTrue(screenText(page(main)).contains("\n120\n80\n0\n0\n72\n"));

        // Backs out until the full-screen pager is hidden so the tile grid can be reached; idle()
        // after each press lets the transition finish before visibility is read again.
        while (main.findViewById(R.id.viewpagerfullscreen).getVisibility() == View.VISIBLE) {
            main.onBackPressed();
            idle();
        }
        openTile(main, "Vital Parameter");
        // The list is looked up on the newly shown Vital Parameter page, not on the form used
        // above.
        RecyclerView vitals = (RecyclerView) page(main).findViewById(R.id.recyclerView);
        assertEquals(2, vitals.getAdapter().getItemCount());
    }

    @Test
    public void nurseAssessmentAddsEditsAndDeletesTheFirstOfAPatient() throws Exception {
        MainActivity main = open("Ramesh Kumar", "Nurse Assessment");
        click(page(main), R.id.btn_nursingassessment);
        type(form(main), R.id.cardovascular, "S1 S2 heard");
        type(form(main), R.id.edema, "Pedal");
        click(form(main), R.id.id_savenurasse);
        // A field left empty between the two typed ones is listed as "-".
        assertTrue(screenText(page(main)).contains("S1 S2 heard\n-\nPedal\n"));
        assertEquals("S1 S2 heard", only("nurseAssessments").getString("Cardiovascular"));

        // The row's txt_add view opens the saved record for editing, so the form comes back
        // holding its text.
        clickRow(page(main), R.id.recycler_data, 1, R.id.txt_add);
        assertEquals("S1 S2 heard", text(form(main), R.id.cardovascular));
        type(form(main), R.id.cardovascular, "Murmur");
        click(form(main), R.id.id_savenurasse);
        assertEquals("Record updated succeessfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("Murmur", only("nurseAssessments").getString("Cardiovascular"));
        String shown = screenText(page(main));
        // The page text is the failure message; the old text must be gone from the list, not just
        // joined by the new one.
        assertTrue(shown, shown.contains("Murmur\n-\nPedal\n") && !shown.contains("S1 S2"));
        type(form(main), R.id.cardovascular, "Tachycardia"); // a second save on the form adds one
        click(form(main), R.id.id_savenurasse);
        // The form is still open after the update, and this save adds a second record instead of
        // changing the edited one again.
        assertEquals(2, service.store().table("nurseAssessments").size());
        shown = screenText(page(main));
        assertTrue(shown, shown.contains("Tachycardia\n") && shown.contains("Murmur\n"));

        // Newer entries list first, so position 2 holds the edited Murmur record, and deleting it
        // leaves the Tachycardia row alone in the store and on the page.
        clickRow(page(main), R.id.recycler_data, 2, R.id.txt_delete);
        assertEquals("Record Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Tachycardia", only("nurseAssessments").getString("Cardiovascular"));
        assertTrue(!screenText(page(main)).contains("Murmur"));
    }

    @Test
    public void nursingAssessmentOneSendsEachValueUnderItsNameAndAddsAHabit() throws Exception {
        MainActivity main = open("Ramesh Kumar", "Nursing Assessment 1");
        View page = page(main);
        // Ticking the nurse call box stores Nursecallsystem as true; the family member box is left
        // unticked and stores false.
        click(page, R.id.ckbx_nursecallsystem);
        // Months count from 0: 2025, 0, 5 is stored as 05-01-2025 under LMPdate, 2025, 9, 12 as
        // 12-10-2025 under EDDdate, and 2025, 1, 3 as 03/02/2025 under AdmittedDate, with slashes
        // instead of dashes.
        pickDate(main, page, R.id.img_lmpdate, 2025, 0, 5);
        pickDate(main, page, R.id.img_pregdate, 2025, 9, 12);
        pickDate(main, page, R.id.img_date, 2025, 1, 3);
        type(page, R.id.id_anyallegies, "Penicillin");
        save(page, R.id.id_savebtnna1, 1, "05-01-2025 12-10-2025 03/02/2025 true false Penicillin",
                "LMPdate", "EDDdate", "AdmittedDate", "Nursecallsystem", "familymember", "AnyAllergies");

        type(page, R.id.id_habitname, "Smoking");
        type(page, R.id.id_howmuch, "5 a day");
        type(page, R.id.id_howlong, "10 years");
        type(page, R.id.id_remarks, "Trying to stop");
        click(page, R.id.id_savebtnhabit);
        // The habit insert toast starts with a space, and the expected text keeps it.
        assertEquals(" Record inserted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("Smoking", only("habits").getString("HabitName"));
        // The habit list shows name, amount, duration and remarks in that order, each on its own
        // line.
        assertTrue(screenText(page).contains("Smoking\n5 a day\n10 years\nTrying to stop\n"));
    }

    @Test
    public void nursingAssessmentTwoSendsThePulsesAsPicked() throws Exception {
        View page = page(open("Ramesh Kumar", "Nursing Assessment 2"));
        // Ticking id_Right stores CAPeriPulsesRadialRight as true, and its spinner sends Absent as
        // RadialRight. RadialLeft and DorsalRight are never picked, so they go out as the prompt
        // text Select, and the untouched GADietCalories and DifficultyAssistiveOther go out as
        // false.
        click(page, R.id.id_Right);
        pick((MaterialSpinner) page.findViewById(R.id.rsp_right), "Absent");
        click(page, R.id.id_leftDorsalis);
        pick((MaterialSpinner) page.findViewById(R.id.dsp_left), "Present");
        pick((MaterialSpinner) page.findViewById(R.id.sp_caugh), "Present");
        save(page, R.id.id_savebtngenasse, 2, "Absent Select Select Present true Present false false",
                "RadialRight", "RadialLeft", "DorsalRight", "DorsalLeft", "CAPeriPulsesRadialRight", "RACough1",
                "GADietCalories", "DifficultyAssistiveOther");
    }

    @Test
    public void nursingAssessmentTwoSendsLabouredAndNoPickOfTheRecordBefore() throws Exception {
        View page = page(open("Ramesh Kumar", "Nursing Assessment 2"));
        pick((MaterialSpinner) page.findViewById(R.id.sp_repiration), "Laboured");
        pick((MaterialSpinner) page.findViewById(R.id.sp_caugh), "Present");
        save(page, R.id.id_savebtngenasse, 2, "Laboured Present", "RArespiration", "RACough1");
        // A second save from the same page sends both fields empty, so picks are not carried over.
        // values() adds a space only once output is non-empty, so two empty values join to the
        // empty string.
        save(page, R.id.id_savebtngenasse, 2, "", "RArespiration", "RACough1");
    }

    @Test
    public void nursingAssessmentThreeSendsTheGcsTotal() throws Exception {
        View page = page(open("Ramesh Kumar", "Nursing Assessment 3"));
        // Each tap updates the total: on the Glasgow Coma Scale eyes opening to speech score 3,
        // localizing 5 and confused speech 4, which gives the 12 that the page shows and stores as
        // GCSTotalScore.
        click(page, R.id.id_to_speech_EyeOpening, R.id.id_localize_BestMotorResponseh, R.id.id_cofused_BestVerbalResponse);
        assertEquals("12", ((TextView) page.findViewById(R.id.totalscore)).getText().toString());
        type(page, R.id.id_location_assessment, "Left knee");
        save(page, R.id.id_savebtnpainassessment, 3, "12 Left knee", "GCSTotalScore", "Location");
    }

    @Test
    public void nursingAssessmentFourSendsEachPhoneAsThePhone() throws Exception {
        View page = page(open("Ramesh Kumar", "Nursing Assessment4"));
        type(page, R.id.et_name, "Sunil Kumar");
        type(page, R.id.et_phone, "9845012345");
        type(page, R.id.et_emname, "Kavya Kumar");
        type(page, R.id.et_emphoneno, "9900054321");
        // Each field lands under its own key, et_name as EMName, et_phone as EMPhoneNo, et_emname
        // as EMContactName and et_emphoneno as EMContactPhoneNo, so the two phone numbers are not
        // swapped.
        save(page, R.id.id_savebtn_pagefour, 4, "Sunil Kumar 9845012345 Kavya Kumar 9900054321",
                "EMName", "EMPhoneNo", "EMContactName", "EMContactPhoneNo");
    }

    @Test
    public void nursingAssessmentFourKeepsTheEntryWhenTheSaveFails() throws Exception {
        View page = page(open("Ramesh Kumar", "Nursing Assessment4"));
        type(page, R.id.et_name, "Sunil Kumar");
        // With the service stopped the save fails, and the typed name must still be in the field,
        // so a failed save does not clear the form.
        service.stop();
        click(page, R.id.id_savebtn_pagefour);
        assertEquals("Sunil Kumar", text(page, R.id.et_name));
    }

    @Test
    public void nursingAssessmentFiveSendsTheFallRiskAndBradenTotals() throws Exception {
        View page = page(open("Ramesh Kumar", "Nursing Assessment 5"));
        // Five options across the two scales; the page sums them and stores 20 as
        // FallRiskAssessmentScore and 7 as BRADENSCALETOTALSCORE.
        click(page, R.id.id_Age70ormore, R.id.id_RecentHxofFalls, R.id.id_VeryLimited, R.id.id_Occasionallymoist,
                R.id.id_Potentialproblem);
        save(page, R.id.btn_savebtnpagefive, 5, "20 7", "FallRiskAssessmentScore", "BRADENSCALETOTALSCORE");
    }

    @Test
    public void preoperativeChecklistAddsEditsAndDeletes() throws Exception {
        // On this page the saved rows are listed in id_lvopcsecond, while the form's items sit in
        // recycler_data.
        checklist("Preoperative Checklist", R.id.btn_pretoperativecheclist, R.id.id_lvopcsecond,
                R.id.recycler_data, R.id.id_savepoc, "Consent form signed", "Nil by mouth from midnight");
    }

    @Test
    public void postoperativeChecklistAddsEditsAndDeletes() throws Exception {
        // Here the page and the form both use recycler_data, and each is looked up in its own
        // view.
        checklist("Postoperative Checklist", R.id.btn_postoperativecheclist, R.id.recycler_data,
                R.id.recycler_data, R.id.btn_save, "Vital signs stable", "Dressing dry and intact");
    }

    @Test
    public void postoperativeInstructionsChecklistAddsEditsAndDeletes() throws Exception {
        checklist("Postoperative Instructions Checklist", R.id.btn_postoperatiintractionvecheclist, R.id.recyclerView,
                R.id.recyclerView, R.id.id_savepoc, "Vital signs stable", "Dressing dry and intact");
    }

    @Test
    public void checklistRowsAddedTogetherAreDeletedEachByItsOwnId() throws Exception {
        MainActivity main = open("Ramesh Kumar", "Postoperative Checklist");
        click(page(main), R.id.btn_postoperativecheclist);
        RecyclerView form = (RecyclerView) form(main).findViewById(R.id.recycler_data);
        // Both items are ticked without remarks and saved together.
        tick(form, 1, null);
        tick(form, 2, null);
        click(form(main), R.id.btn_save);
        // Rows list in the order they were ticked, so position 2 is the second item, and only its
        // record goes.
        clickRow(page(main), R.id.recycler_data, 2, R.id.txt_delete);
        assertEquals("Record Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Vital signs stable", only("operativeChecklists").getString("Description"));
        assertTrue(!screenText(page(main)).contains("Dressing dry and intact"));
    }

    @Test
    public void instructionRowsDeletedBeforeEitherReplyLeaveTheThirdShown() throws Exception {
        MainActivity main = open("Ramesh Kumar", "Postoperative Instructions Checklist");
        click(page(main), R.id.btn_postoperatiintractionvecheclist);
        RecyclerView form = (RecyclerView) form(main).findViewById(R.id.recyclerView);
        tick(form, 1, null);
        tick(form, 2, null);
        tick(form, 3, null);
        click(form(main), R.id.id_savepoc);
        RecyclerView list = (RecyclerView) page(main).findViewById(R.id.recyclerView);
        // Both delete taps run before idle(), so the second is sent while the first reply is
        // pending, and row 2 is found before the list drops row 1.
        row(list, 1).findViewById(R.id.txt_delete).performClick();
        row(list, 2).findViewById(R.id.txt_delete).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Whichever record the store kept must be the one the list shows at position 1.
        String kept = only("operativeChecklists").getString("Description");
        assertTrue(screenText(row(list, 1)).contains(kept + "\n"));
    }

    /**
     * Ticks the first two items the form loads, remarks the first, saves: both rows show. On the
     * page opened again, edits the last row's remark and deletes the first row.
     */
    private void checklist(String tile, int add, int list, int items, int save, String first, String second)
            throws Exception {
        MainActivity main = open("Ramesh Kumar", tile);
        click(page(main), add);
        RecyclerView form = (RecyclerView) form(main).findViewById(items);
        // The remark on item 1 becomes the Remark of the first stored row.
        tick(form, 1, "Checked by ward nurse");
        tick(form, 2, null);
        click(form(main), save);
        assertEquals("Record saved successfully", ShadowToast.getTextOfLatestToast());
        String shown = screenText(page(main));
        assertTrue(shown, shown.contains(first + "\n") && shown.contains(second + "\n"));
        // The checks below read rows again after the edit and the delete without a new lookup, so
        // they rely on table() returning the store's live list.
        List<JSONObject> rows = service.store().table("operativeChecklists");
        assertEquals(rows.toString(), 2, rows.size());
        assertEquals("Checked by ward nurse", rows.get(0).getString("Remark"));

        // Leaves the full-screen pager as the vitals test does, then reopens the tile to get a
        // freshly loaded page.
        while (((View) main.findViewById(R.id.viewpagerfullscreen)).getVisibility() == View.VISIBLE) {
            main.onBackPressed();
            idle();
        }
        openTile(main, tile);
        // Opens the last row, the second item saved; its form item at position 1 takes the new
        // remark, which ends up as the second stored row's Remark.
        clickRow(page(main), list, 2, R.id.txt_edit);
        tick((RecyclerView) form(main).findViewById(items), 1, "Removed at 8");
        click(form(main), save);
        assertEquals("Removed at 8", rows.get(1).getString("Remark"));
        assertTrue(screenText(page(main)).contains(second + "\n"));
        assertTrue(screenText(page(main)).contains("Removed at 8"));

        // After the edit the edited record lists first, so position 2 now holds the first item;
        // deleting it leaves one stored row and drops first from the page.
        clickRow(page(main), list, 2, R.id.txt_delete);
        assertEquals("Record Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.size());
        assertTrue(!screenText(page(main)).contains(first));
    }

    @Test
    public void aChecklistSaveThatNeverReachedTheServiceSaysSo() throws Exception {
        MainActivity main = open("Ramesh Kumar", "Postoperative Checklist");
        click(page(main), R.id.btn_postoperativecheclist);
        tick((RecyclerView) form(main).findViewById(R.id.recycler_data), 1, null);
        // With the service stopped the save request fails, and the page reports it with its own
        // toast.
        service.stop();
        click(form(main), R.id.btn_save);
        assertEquals("Checklist could not be saved. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    /** Ticks the form's item at the adapter position and types its remark (null: none). */
    private static void tick(RecyclerView form, int position, String remark) {
        // Scrolling and idling lay the row out first, because findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        form.scrollToPosition(position);
        idle();
        View row = form.findViewHolderForAdapterPosition(position).itemView;
        click(row, R.id.radioButtonSelect);
        if (remark != null) {
            type(row, R.id.edt_remark, remark);
        }
    }

    // ---- helpers ----

    private static String text(View in, int id) {
        return ((EditText) in.findViewById(id)).getText().toString();
    }

    private static void click(View in, int... ids) {
        // Taps each id in turn with idle() between, so a later tap sees what an earlier one
        // changed; the GCS total depends on this.
        for (int id : ids) {
            in.findViewById(id).performClick();
            idle();
        }
    }

    /** Taps the view with the given id in the row at the list's adapter position. */
    private static void clickRow(View in, int list, int position, int id) {
        RecyclerView rv = (RecyclerView) in.findViewById(list);
        // The holder is looked up only after scrolling and idle(), for the same reason as in
        // tick().
        rv.scrollToPosition(position);
        idle();
        click(rv.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** Taps the icon that opens the date picker and picks the date (month from 0). */
    private static void pickDate(MainActivity main, View in, int icon, int year, int month, int day) {
        click(in, icon);
        // The picker is found by the tag it is shown under. Calling its date-set listener hands
        // over the date as a confirm tap would, and the dialog is then dismissed so idle() can let
        // the page fill its field.
        DatePickerDialog dpd = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("Datepickerdialog");
        dpd.getOnDateSetListener().onDateSet(dpd, year, month, day);
        dpd.dismiss();
        idle();
    }

    /** Saves a Nursing Assessment page; the service holds it with these values under these keys. */
    private void save(View page, int button, int number, String values, String... keys) throws Exception {
        click(page, button);
        // Every Nursing Assessment page reports a first save with this update toast; number picks
        // the table, so 3 gives nursingAssessment3.
        assertEquals("Record updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(values, values(only("nursingAssessment" + number), keys));
    }

    private static String values(JSONObject row, String... keys) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            // The separator goes in only once out holds text: "Laboured" and "Present" give
            // "Laboured Present", while an empty first value adds no space.
            out.append(out.length() > 0 ? " " : "").append(row.getString(key));
        }
        return out.toString();
    }
}
