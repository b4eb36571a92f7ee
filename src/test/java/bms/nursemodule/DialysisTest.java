/*
 * Robolectric tests of the Dialysis tile's sub-grid pages and of the Machine Checklist. They open
 * pages by touches on the sub-grid, fill and save forms, and check what the service's store holds
 * and what the lists show. addEditDelete() runs the shared walk of add, save, edit, save and
 * delete, with lambdas for each page's filling, editing and checking, and backAndDelete() ends it
 * on the list. refused() checks that a form's validation stops a save and that no table in TABLES
 * gains a row. MACHINE_SPINNERS and MACHINE_CHOICES are parallel: entry i of one is picked with
 * entry i of the other.
 */
package bms.nursemodule;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import adapter.GridRecyclerAdapter;
import apis.PreDialysis.PreDialysis;
import prefrence.Prefrences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DialysisTest extends AppTest {

    private static final int[] MACHINE_SPINNERS = {R.id.sp_autotest, R.id.sp_alarmtest, R.id.sp_nsclamped,
            R.id.sp_heppumpopen, R.id.sp_alarmindicatorgreen};
    private static final String[] MACHINE_CHOICES = {"PASS", "PASS", "FAIL", "YES", "NO"};
    /**
     * These are the tables that refused() checks stay empty; preDialysis is not among them.
     */
    private static final String[] TABLES = {"dialysisOrders", "onDialysis", "postDialysis", "machineChecklist"};

    @Test
    public void dialysisSubGridOpensItsFivePagesAndDragsLeaveTheMainGridsOrder() {
        dialysis(null);
        // Entry 1 of the saved tile array is read before any drag, so it can be compared after
        // drags in two sub-grids.
        Object saved = Prefrences.loadArray(main.getString(R.string.array_key), main).get(1);
        assertEquals(5, subGrid().getAdapter().getItemCount());
        ((GridRecyclerAdapter) subGrid().getAdapter()).onItemMove(0, 1);
        String[] labels = {"Dialysis Orders", "Pre Dialysis", "On Dialysis", "Post Dialysis", "Dialysis Report"};
        Class<?>[] pages = {DialysisOrder.class, PreDialysis.class, OnDialysis.class, PostDialysis.class,
                PatientDilysisreport.class};
        for (int i = 0; i < labels.length; i++) {
            subTile(labels[i]);
            // Each label must put its page class into the sub-fragment frame, and back() then
            // returns to the sub-grid.
            assertTrue(labels[i], pages[i].isInstance(shown()));
            back();
        }
        // A second back() leaves the Dialysis sub-grid for the main grid before Maintanance is
        // opened.
        back();
        openTile(main, "Maintanance");
        ((GridRecyclerAdapter) subGrid().getAdapter()).onItemMove(0, 1);
        // Neither drag may rewrite this saved entry of the main grid's order.
        assertEquals(saved, Prefrences.loadArray(main.getString(R.string.array_key), main).get(1));
    }

    @Test
    public void dialysisOrderIsAddedEditedAndDeleted() throws Exception {
        // The edit changes only the bolus, and the check expects the bath and needle picks made at
        // add time to survive it.
        addEditDelete("Dialysis Orders", R.id.btn_dialysisorder, R.id.id_savebtnda, R.id.recyclerViewidalysisorder,
                "dialysisOrders", "F6", form -> {
                    type(form, R.id.editText_dialyzer, "F6");
                    type(form, R.id.editText_hepbolus, "2000");
                    pick((MaterialSpinner) form.findViewById(R.id.sp_selctbath), "2K");
                    pick((MaterialSpinner) form.findViewById(R.id.sp_selctavfneedlen0), "16K");
                }, form -> type(form, R.id.editText_hepbolus, "2500"), order -> {
                    assertEquals("2500", order.getString("HepBolus"));
                    assertEquals("2K", order.getString("Bath"));
                    assertEquals("16K", order.getString("Needleno"));
                });
    }

    @Test
    public void aChangedPickIsTheItemShownAndStored() throws Exception {
        View frame = dialysis("Dialysis Orders");
        click(frame, R.id.btn_dialysisorder);
        MaterialSpinner bath = (MaterialSpinner) frame.findViewById(R.id.sp_selctbath);
        MaterialSpinner needle = (MaterialSpinner) frame.findViewById(R.id.sp_selctavfneedlen0);
        // Each spinner is picked twice; the later pick must replace the earlier one both on screen
        // and in the stored record.
        pick(bath, "2K");
        pick(bath, "1K");
        pick(needle, "16K");
        pick(needle, "15K");
        assertEquals("1K 15K", bath.getText() + " " + needle.getText());
        type(frame, R.id.editText_hepbolus, "2000");
        click(frame, R.id.id_savebtnda);
        assertEquals("1K 15K", only("dialysisOrders").getString("Bath") + " " + only("dialysisOrders").getString("Needleno"));
    }

    @Test
    public void preDialysisReadingIsAddedEditedAndDeletedAndNeedsAWeight() throws Exception {
        addEditDelete("Pre Dialysis", R.id.btn_predialysis, R.id.savebtnpredialysis, R.id.id_lvpredialysis,
                "preDialysis", "130/85", form -> {
                    // The weight check comes first: a save with no weight sets the field's error
                    // and adds nothing to the store.
                    click(form, R.id.savebtnpredialysis);
                    assertEquals("Please Enter Weight ", ((EditText) form.findViewById(R.id.editText_weight)).getError().toString());
                    assertTrue(service.store().table("preDialysis").isEmpty());
                    type(form, R.id.editText_weight, "62");
                    type(form, R.id.editText_bp, "130/85");
                    type(form, R.id.et_time, "07:45");
                }, form -> type(form, R.id.editText_weight, "61"), reading -> {
                    assertEquals("61", reading.getString("Weight"));
                    assertEquals("07:45", reading.getString("TreatmentInitiated"));
                });
    }

    @Test
    public void secondSaveFromOnePreDialysisFormAddsItsOwnEntryToTheList() throws Exception {
        // A record is put into the store before the page opens, so the list starts with one row at
        // weight 60.
        service.store().insert("preDialysis", new JSONObject().put("PD_Id", "1").put("PePatId", "10002").put("Weight", "60"));
        View frame = dialysis("Pre Dialysis");
        RecyclerView list = (RecyclerView) frame.findViewById(R.id.id_lvpredialysis);
        click(frame, R.id.btn_predialysis);
        type(frame, R.id.editText_weight, "62");
        // The first save goes through click() and so completes; the form stays open for the next
        // one.
        click(frame, R.id.savebtnpredialysis);
        type(frame, R.id.editText_weight, "63");
        // The second save taps without idle(), and the weight changes to 64 before the reply is
        // handled; the listed 63 shows that the request carries the value from the moment of the
        // tap.
        frame.findViewById(R.id.savebtnpredialysis).performClick();
        type(frame, R.id.editText_weight, "64");
        idle();
        assertEquals(3, service.store().table("preDialysis").size());
        // Newest first: 63, 62, then the preloaded 60. bound() reads rows even if they are off
        // screen.
        assertEquals("63", bound(list, 1, R.id.txt_weight));
        assertEquals("62", bound(list, 2, R.id.txt_weight));
        assertEquals("60", bound(list, 3, R.id.txt_weight));
    }

    @Test
    public void aSaveAfterAnEditIsANewEntry() throws Exception {
        View frame = dialysis("Pre Dialysis");
        click(frame, R.id.btn_predialysis);
        type(frame, R.id.editText_weight, "71");
        click(frame, R.id.savebtnpredialysis);
        // back() returns from the form to the list, so row 1, the saved 71, can be opened for
        // editing.
        back();
        click(row((RecyclerView) frame.findViewById(R.id.id_lvpredialysis), 1), R.id.txt_edit);
        type(frame, R.id.editText_weight, "70");
        click(frame, R.id.savebtnpredialysis);
        type(frame, R.id.editText_weight, "69.9");
        // The edit saves 70 over 71, then a further save from the same form adds 69.9 as a new
        // record; the store keeps them in that order.
        click(frame, R.id.savebtnpredialysis);
        assertEquals(2, service.store().table("preDialysis").size());
        assertEquals("70 69.9", service.store().table("preDialysis").get(0).getString("Weight") + " "
                + service.store().table("preDialysis").get(1).getString("Weight"));
    }

    @Test
    public void onDialysisReadingIsAddedEditedWithItsTimeKeptAndDeleted() throws Exception {
        addEditDelete("On Dialysis", R.id.btn_ondialysis, R.id.id_saveondialysis, R.id.id_lvondialysis,
                "onDialysis", "stable", form -> {
                    type(form, R.id.et_time, "10:30");
                    type(form, R.id.editText_bpondialysis, "120/80");
                    type(form, R.id.editText_remarkondialysis, "stable");
                }, form -> type(form, R.id.editText_bpondialysis, "118/76"), reading -> {
                    // Only the BP was edited, so O_Time must still hold the time typed when the
                    // reading was added.
                    assertEquals("118/76", reading.getString("O_Bp"));
                    assertEquals("10:30", reading.getString("O_Time"));
                });
    }

    @Test
    public void postDialysisReadingIsAddedEditedKeepingItsChoicesAndDeleted() throws Exception {
        addEditDelete("Post Dialysis", R.id.btn_postdialysis, R.id.id_savepostdialysis, R.id.idlvpostdialysis,
                "postDialysis", "11:15", form -> {
                    type(form, R.id.editText_weightpostdialysis, "58");
                    type(form, R.id.et_Treatmentended, "11:15");
                    pick((MaterialSpinner) form.findViewById(R.id.sp_catheterclamped), "Yes");
                }, form -> type(form, R.id.editText_weightpostdialysis, "57"), reading -> {
                    // The catheter choice and end time typed at add time must survive an edit of
                    // the weight alone.
                    assertEquals("57", reading.getString("DP_Weight"));
                    assertEquals("Yes", reading.getString("CatheterClamped"));
                    assertEquals("11:15", reading.getString("TratmentEnded"));
                });
    }

    @Test
    public void aCatheterChoiceIsNotCarriedIntoTheNextPostDialysisEntry() {
        View frame = dialysis("Post Dialysis");
        click(frame, R.id.btn_postdialysis);
        type(frame, R.id.editText_weightpostdialysis, "58");
        pick((MaterialSpinner) frame.findViewById(R.id.sp_catheterclamped), "Yes");
        click(frame, R.id.id_savepostdialysis);
        type(frame, R.id.editText_weightpostdialysis, "57");
        click(frame, R.id.id_savepostdialysis);
        // After a save the spinner falls back to its prompt, so the second entry has no choice;
        // optString gives "" whether the key is missing or empty.
        assertEquals("Select Catheter Clamped", ((MaterialSpinner) frame.findViewById(R.id.sp_catheterclamped)).getText().toString());
        assertEquals("Yes", service.store().table("postDialysis").get(0).optString("CatheterClamped"));
        assertEquals("", service.store().table("postDialysis").get(1).optString("CatheterClamped"));
    }

    @Test
    public void dialysisReportPageOpensItsFormAndBackReturnsToIt() {
        // The report page's button puts its form in the sub-fragment frame, and one back() returns
        // to the report page.
        click(dialysis("Dialysis Report"), R.id.btn_dialysisreport);
        assertTrue(shown() instanceof PatientDialysisreportForm);
        back();
        assertTrue(shown() instanceof PatientDilysisreport);
    }

    @Test
    public void machineChecklistIsAddedEditedAndDeleted() throws Exception {
        open("Ramesh Kumar", "Machine Checklist");
        click(page(main), R.id.btn_machinechecklist);
        View frame = form(main);
        for (int i = 0; i < MACHINE_SPINNERS.length; i++) {
            pick((MaterialSpinner) frame.findViewById(MACHINE_SPINNERS[i]), MACHINE_CHOICES[i]);
        }
        type(frame, R.id.et_machinecondition, "Clean");
        type(frame, R.id.et_temp, "37");
        click(frame, R.id.btn_savemc);
        assertEquals("FAIL", only("machineChecklist").getString("NSClamped"));
        // Two backs leave the form and the list for the main grid, so reopening the tile loads the
        // saved record afresh.
        back();
        back();
        openTile(main, "Machine Checklist");
        View list = page(main);
        assertTrue(screenText(list).contains("Clean"));
        // txt_add on the row opens the saved checklist for editing in the form view found earlier.
        click(row((RecyclerView) list.findViewById(R.id.recycler_data), 1), R.id.txt_add);
        type(frame, R.id.et_machinecondition, "Serviced");
        click(frame, R.id.btn_savemc);
        JSONObject checklist = only("machineChecklist");
        assertEquals("Serviced", checklist.getString("COND"));
        // AlarmIndicatorGreen still holds NO from the first save, so the edit kept the picks it
        // did not touch.
        assertEquals("NO", checklist.getString("AlarmIndicatorGreen"));
        backAndDelete(list, R.id.recycler_data, "machineChecklist", "Serviced");
    }

    @Test
    public void formChecksStopTheSaveWithTheirMessagesAndAnEmptyListKeepsItsPage() {
        View frame = dialysis("Dialysis Orders");
        assertTrue(shown() instanceof DialysisOrder);
        // Opening the orders page with no records leaves "[]" as the latest toast while the page
        // itself stays shown.
        assertEquals("[]", ShadowToast.getTextOfLatestToast());
        click(frame, R.id.btn_dialysisorder);
        // The checks run in a fixed order, bath, then needle number, then the bolus field's error,
        // and each refusal is cleared by the pick or entry after it.
        refused(frame, R.id.id_savebtnda, 0, "Please Select bath");
        pick((MaterialSpinner) frame.findViewById(R.id.sp_selctbath), "2K");
        refused(frame, R.id.id_savebtnda, 0, "Please Select NeedleN0");
        pick((MaterialSpinner) frame.findViewById(R.id.sp_selctavfneedlen0), "16K");
        refused(frame, R.id.id_savebtnda, R.id.editText_hepbolus, "Please Enter Hepbolus ");
        // Two backs leave the form and the Dialysis Orders page for the sub-grid.
        back();
        back();
        subTile("On Dialysis");
        click(frame, R.id.btn_ondialysis);
        refused(frame, R.id.id_saveondialysis, R.id.editText_bpondialysis, "Please Enter bp ");
        back();
        back();
        subTile("Post Dialysis");
        click(frame, R.id.btn_postdialysis);
        refused(frame, R.id.id_savepostdialysis, R.id.editText_weightpostdialysis, "Please Enter Weight ");
        back();
        back();
        // Three backs leave the form, the page and the sub-grid to reach the main grid.
        back();
        openTile(main, "Machine Checklist");
        click(page(main), R.id.btn_machinechecklist);
        String[] messages = {"Please Select Fasting autotest", "Please Select Informed alarmtest",
                "Please Select Informed lamped", "Please Select Informed pumpopen", "Please Select Informed alarmindicatorgree"};
        // Each pass is refused with message i and then picks spinner i, so the next save stops at
        // spinner i + 1; after all five only the condition field is missing.
        for (int i = 0; i < MACHINE_SPINNERS.length; i++) {
            refused(frame, R.id.btn_savemc, 0, messages[i]);
            pick((MaterialSpinner) frame.findViewById(MACHINE_SPINNERS[i]), MACHINE_CHOICES[i]);
        }
        refused(frame, R.id.btn_savemc, R.id.et_machinecondition, "Please Enter condititon ");
    }

    /**
     * Taps a form's save; the form shows message, as a toast or, unless errorId is 0, as that
     * field's error, and the service holds no record.
     */
    private void refused(View form, int save, int errorId, String message) {
        click(form, save);
        // String.valueOf turns a missing error into the text null, so the assertion fails as a
        // mismatch rather than a NullPointerException.
        assertEquals(message, errorId == 0 ? ShadowToast.getTextOfLatestToast()
                : String.valueOf(((EditText) form.findViewById(errorId)).getError()));
        for (String table : TABLES) {
            assertTrue(table, service.store().table(table).isEmpty());
        }
    }

    /** Logs in, picks Ramesh Kumar, opens the Dialysis tile and, unless null, a tile of its sub-grid. */
    private View dialysis(String tile) {
        open("Ramesh Kumar", "Dialysis");
        if (tile != null) {
            subTile(tile);
        }
        // The same view serves to find the fields of every page opened later in the sub-grid.
        return form(main);
    }

    private Fragment shown() {
        // The page fragment now placed in the sub-fragment frame, or null when there is none.
        return main.getSupportFragmentManager().findFragmentById(R.id.subFragmentFrameLAyout);
    }

    private RecyclerView subGrid() {
        return (RecyclerView) page(main).findViewById(R.id.recyclerView);
    }

    /** Taps a tile of the current page's sub-grid through its RecyclerView, as a finger does. */
    private void subTile(String label) {
        RecyclerView grid = subGrid();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            idle();
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            if (label.equals(((TextView) tile.findViewById(R.id.labelTextView)).getText().toString())) {
                // The centre is in the grid's coordinates, since getLeft and getTop are measured
                // from the tile's parent, the grid.
                float x = tile.getLeft() + tile.getWidth() / 2f;
                float y = tile.getTop() + tile.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                // A down and an up at the same point 50 ms apart make a tap, which goes through
                // the grid's touch handling rather than a click on the tile view.
                grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        // No tile carries the label, so the test fails and names it.
        throw new AssertionError("no tile " + label);
    }

    /**
     * Lets the lambdas call JSONObject.getString and other methods that throw checked exceptions,
     * which the java.util.function interfaces do not allow.
     */
    private interface Step<T> {
        void on(T t) throws Exception;
    }

    /**
     * Opens a page of the dialysis sub-grid and its form (add), fills it in and saves (save); back
     * on the list, which shows the record (shown), edits it and saves, checks the one record the
     * service then holds in table, and deletes it from the list.
     */
    private void addEditDelete(String tile, int add, int save, int listId, String table, String shown,
            Step<View> fill, Step<View> edit, Step<JSONObject> check) throws Exception {
        View frame = dialysis(tile);
        click(frame, add);
        fill.on(frame);
        click(frame, save);
        // back() after the save returns to the list page, which must show the record.
        back();
        assertTrue(screenText(frame).contains(shown));
        // Row 1 is the only record, and its txt_edit refills the form for editing.
        click(row((RecyclerView) frame.findViewById(listId), 1), R.id.txt_edit);
        edit.on(frame);
        click(frame, save);
        // The check runs on the table's record after the edit has been saved.
        check.on(only(table));
        backAndDelete(frame, listId, table, shown);
    }

    /** Back to the list page, which shows the record; its Delete then empties the table and the list. */
    private void backAndDelete(View root, int listId, String table, String shown) {
        back();
        assertTrue(screenText(root).contains(shown));
        click(row((RecyclerView) root.findViewById(listId), 1), R.id.txt_delete);
        assertTrue(service.store().table(table).isEmpty());
        assertFalse(screenText(root).contains(shown));
    }

    /** A text of a list's row as its adapter binds it, whether or not the list is on screen. */
    private static String bound(RecyclerView list, int position, int id) {
        // A fresh holder of the row's view type is created and bound, so the result does not
        // depend on which rows are laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
