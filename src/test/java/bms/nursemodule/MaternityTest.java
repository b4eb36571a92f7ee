/*
 * Robolectric tests of the maternity tiles: the labour register form, OBST search, the birth
 * register, newborn admission from a birth row, maternity leave, and the maintenance work orders.
 * Each test opens a patient's tile on the shared main activity and fills a form whose spinners are
 * picked by label. It saves and then checks a toast, the stored rows of the service or the rows a
 * page lists. Several tests check how the chosen labels become stored values, and what survives a
 * failed save or a second pick. The private helpers at the end tap a tile of the maintenance
 * sub-grid with real touch events and set a date through the date picker's listener.
 */
package bms.nursemodule;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MaternityTest extends AppTest {

    @Test
    public void labourEntryIsSavedShownAndListedAgain() throws Exception {
        // Opening the tile shows the register page; its add button brings up the entry form used
        // for the rest of the test.
        click(page(open("Priya Sharma", "Labour Register")), R.id.btn_labourregister);
        View form = form(main);
        type(form, R.id.editText_gravida, "G2");
        type(form, R.id.editText_husbandname, "Vikram Sharma");
        type(form, R.id.editText_weightofbaby, "2.9");
        click(form, R.id.rd_female);
        pick((MaterialSpinner) form.findViewById(R.id.sp_deliveryconductedby), "Dr. Neha Kulkarni");
        pick((MaterialSpinner) form.findViewById(R.id.sp_deliverymode), "Normal");
        pick((MaterialSpinner) form.findViewById(R.id.sp_MaternalDeathDeathreason), "Eclampsia");
        // Saving writes one labour row. The string below checks several fields at once: the picked
        // labels are stored as text for sex, mode and doctor, while the death reason is stored as
        // "2" and the death flag as "true".
        click(form, R.id.id_assignbtnioc);
        JSONObject entry = only("labour");
        assertEquals("Vikram Sharma Female Normal Dr. Neha Kulkarni 2 true 2025-01-14 09:30:00", entry.getString("HusbandName")
                + " " + entry.getString("BabySex") + " " + entry.getString("DelMode") + " " + entry.getString("Doctor")
                + " " + entry.getString("maternaldeath_reason") + " " + entry.getString("maternaldeath")
                + " " + entry.getString("DoA"));
        // The first back closes the form, and the page then lists the saved weight. The second
        // back closes the page; reopening the tile lists the mother's name and gravida, and
        // tapping row 1 opens the form again.
        back();
        assertTrue(screenText(page(main)).contains("2.9"));
        back();
        openTile(main, "Labour Register");
        assertTrue(screenText(page(main)).contains("Priya Sharma\nG2\n"));
        row((RecyclerView) page(main).findViewById(R.id.id_labourrecycler), 1).performClick();
        idle();
        assertEquals(View.VISIBLE, form(main).getVisibility());
    }

    @Test
    public void labourEntryWithoutADeathReasonIsNoMaternalDeathAndAFailedSaveKeepsTheEntry() throws Exception {
        click(page(open("Priya Sharma", "Labour Register")), R.id.btn_labourregister);
        View form = form(main);
        MaterialSpinner doctor = (MaterialSpinner) form.findViewById(R.id.sp_deliveryconductedby);
        pick(doctor, "Dr. Neha Kulkarni");
        click(form, R.id.id_assignbtnioc);
        JSONObject entry = only("labour");
        // With no death reason picked, maternaldeath is "false" and the reason is empty, which
        // leaves a trailing space in the joined string.
        assertEquals("false ", entry.getString("maternaldeath") + " " + entry.getString("maternaldeath_reason"));

        type(form, R.id.editText_gravida, "G3");
        click(form, R.id.id_assignbtnioc);
        // After the first save the doctor spinner no longer holds a choice, so a second save is
        // refused with "Select Doctor" until the doctor is picked again.
        assertEquals("Select Doctor", ShadowToast.getTextOfLatestToast());
        pick(doctor, "Dr. Neha Kulkarni");
        // With the service stopped the save cannot succeed: the typed gravida must stay in the
        // form, and the store must still hold just the first entry.
        service.stop();
        click(form, R.id.id_assignbtnioc);
        assertEquals("G3", ((EditText) form.findViewById(R.id.editText_gravida)).getText().toString());
        only("labour");
    }

    @Test
    public void obstSearchListsTheBirthsBetweenThePickedDates() {
        View page = page(open("Priya Sharma", "OBST Search"));
        // Days 1 and 31 of January are set as the range; the search must list three births, and
        // row 1 holds the full details, including an empty field shown as a blank line.
        pickDate(page, R.id.et_fromdate, 1);
        pickDate(page, R.id.et_todate, 31);
        click(page, R.id.btn_search);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.id_recyclerobstsearch);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("20011\nAsha Sharma\nVikram Sharma\nPriya Sharma\n20-01-2025\nFemale\nLSCS\n\nDelete\n", screenText(row(list, 1)));
    }

    @Test
    public void obstSearchWithABlankDateAsksForIt() {
        View page = page(open("Priya Sharma", "OBST Search"));
        // A from-date of one space counts as blank, so the search is stopped with "Please Select
        // Date" before any adapter is set on the list.
        type(page, R.id.et_fromdate, " ");
        click(page, R.id.btn_search);
        assertEquals("Please Select Date", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) page.findViewById(R.id.id_recyclerobstsearch)).getAdapter());
    }

    @Test
    public void birthRegisterRowsShowTheirOwnBirthDetails() {
        RecyclerView list = (RecyclerView) page(open("Priya Sharma", "Birth Register")).findViewById(R.id.id_birthregisterrecycler);
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 2 is expected to show its own registration number, names, date and time, so rows do
        // not share one record's details.
        assertEquals("20011\nAsha Sharma\nVikram Sharma\nPriya Sharma\n20-01-2025\n10:05\nAdmit\n", screenText(row(list, 2)));
    }

    @Test
    public void newbornIsAdmittedFromItsBirthRegisterRow() throws Exception {
        // The admit link of birth row 3 opens the admission form with that newborn's registration
        // number "20012" already filled in.
        click(row((RecyclerView) page(open("Priya Sharma", "Birth Register")).findViewById(R.id.id_birthregisterrecycler), 3), R.id.txt_admit);
        View form = form(main);
        assertEquals("20012", ((EditText) form.findViewById(R.id.editText_regn0)).getText().toString());
        // The two arrays run in parallel and are picked in order, floor before room and bed,
        // department before doctor, as each later list follows the earlier choice. Floor and room
        // are stored as their labels, while bed, department and doctors are stored as numbers.
        int[] spinners = {R.id.sp_selctfloor, R.id.sp_selctroon0, R.id.sp_selctbedno, R.id.sp_deparment, R.id.sp_doctor, R.id.sp_refdoctor};
        String[] choices = {"First Floor", "NICU-1", "NICU-1B", "Paediatrics", "Dr. Sunil Joshi", "Dr. Farah Khan"};
        for (int i = 0; i < spinners.length; i++) {
            pick((MaterialSpinner) form.findViewById(spinners[i]), choices[i]);
        }
        click(form, R.id.btn_save);
        assertEquals("Record inserted successfully", ShadowToast.getTextOfLatestToast());
        JSONObject admission = only("birthAdmissions");
        assertEquals("20012 10001 First Floor NICU-1 112 7 31 41", admission.getString("regno") + " " + admission.getString("PePatID")
                + " " + admission.getString("floorno") + " " + admission.getString("RoomNo") + " " + admission.getString("BedNo")
                + " " + admission.getString("Deptcode") + " " + admission.getString("Pno") + " " + admission.getString("RefDocId"));
    }

    @Test
    public void admissionTakesTheRoomAndDoctorOfTheFloorAndDepartmentPickedLast() throws Exception {
        click(row((RecyclerView) page(open("Priya Sharma", "Birth Register")).findViewById(R.id.id_birthregisterrecycler), 3), R.id.txt_admit);
        View form = form(main);
        // Floor and department are each picked twice. The saved room, bed, department code and
        // doctor must follow the second picks, so the lists reloaded on each change replace the
        // first choice's items.
        int[] spinners = {R.id.sp_selctfloor, R.id.sp_selctfloor, R.id.sp_selctroon0, R.id.sp_selctbedno, R.id.sp_deparment,
            R.id.sp_deparment, R.id.sp_doctor, R.id.sp_refdoctor};
        String[] choices = {"First Floor", "Second Floor", "201", "201-A", "Obstetrics and Gynaecology", "Paediatrics",
            "Dr. Sunil Joshi", "Dr. Farah Khan"};
        for (int i = 0; i < spinners.length; i++) {
            pick((MaterialSpinner) form.findViewById(spinners[i]), choices[i]);
        }
        click(form, R.id.btn_save);
        JSONObject admission = only("birthAdmissions");
        assertEquals("Second Floor 201 211 7 31", admission.getString("floorno") + " " + admission.getString("RoomNo") + " "
                + admission.getString("BedNo") + " " + admission.getString("Deptcode") + " " + admission.getString("Pno"));
    }

    @Test
    public void maternityLeaveShowsTheBirthTheBirthRegisterLoadedLast() {
        // The birth register is opened first; the maternity leave page then shows that birth's
        // details, one per line, with an empty field as a blank line.
        open("Priya Sharma", "Birth Register");
        back();
        openTile(main, "Maternity Leave");
        assertEquals("Priya Sharma\nVikram Sharma\n\n2.6\n20-01-2025\n10:12\nLSCS\n", screenText(page(main)));
    }

    @Test
    public void workOrderIsAddedChangedAndListedWithItsDetails() throws Exception {
        // The tile is named "Maintanance" as spelled in the app. Its sub-grid has three tiles: 0
        // is the new work-order form, 1 the change form and 2 the list.
        open("Priya Sharma", "Maintanance");
        View form = workorderPage(0);
        type(form, R.id.et_problemsubject, "Fan not working");
        type(form, R.id.et_locationno, "Bed 4");
        click(form, R.id.btn_save);
        assertEquals("Record Saved Successfully", ShadowToast.getTextOfLatestToast());
        back();
        form = workorderPage(1);
        // Picking an existing order in the change form fills its fields from the saved order, here
        // the location.
        pick((MaterialSpinner) form.findViewById(R.id.sp_workorder), "1 - Fan not working");
        assertEquals("Bed 4", ((EditText) form.findViewById(R.id.et_locationno)).getText().toString());
        type(form, R.id.et_priority, "High");
        click(form, R.id.btn_save);
        back();
        RecyclerView list = (RecyclerView) workorderPage(2).findViewById(R.id.id_workorderrecycler);
        // The list row is expected to carry the order's date as today's date in dd/MM/yyyy form,
        // computed when the test runs.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals("1\n" + today + "\nFan not working\n\n\nBed 4\nHigh\n", screenText(row(list, 1)));
        JSONObject order = only("workorders");
        // After the change the single stored order holds the new priority and still keeps its
        // location.
        assertEquals("High Bed 4", order.getString("Complaintpriority") + " " + order.getString("LocationNo"));
    }

    @Test
    public void workOrderFormsStopASaveWithTheirOwnCheck() {
        open("Priya Sharma", "Maintanance");
        // An empty new-order form is refused with "Enter Problem Subject"; the change form with a
        // subject but no order picked is refused with "Select Work Order", and no order is written
        // by either.
        click(workorderPage(0), R.id.btn_save);
        assertEquals("Enter Problem Subject", ShadowToast.getTextOfLatestToast());
        back();
        View form = workorderPage(1);
        type(form, R.id.et_problemsubject, "Leaking tap");
        click(form, R.id.btn_save);
        assertEquals("Select Work Order", ShadowToast.getTextOfLatestToast());
        assertEquals(0, service.store().table("workorders").size());
    }

    /** Taps the tile at this position of the shown Maintanance sub-grid; returns the page it opens. */
    private View workorderPage(int position) {
        // The page's own sub-grid is looked up inside the page, because the main screen's grid
        // carries the same id.
        RecyclerView grid = (RecyclerView) page(main).findViewById(R.id.recyclerView);
        grid.scrollToPosition(position);
        idle();
        View tile = grid.findViewHolderForAdapterPosition(position).itemView;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same time, 1 px inside the tile's top-left corner, make a tap at that
        // position.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, tile.getX() + 1, tile.getY() + 1, 0));
        }
        idle();
        return form(main);
    }

    /** Touches a date field, which opens the picker, and picks that day of January 2025. */
    private void pickDate(View page, int field, int day) {
        // The field reacts to a touch event rather than a click; the picker is then found by its
        // tag in the activity's fragment manager.
        touch(page.findViewById(field));
        idle();
        DatePickerDialog picker = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The month is zero-based, so 0 is January. Calling the listener sets the date as the OK
        // button would, and the dialog is then dismissed by hand.
        picker.getOnDateSetListener().onDateSet(picker, 2025, 0, day);
        picker.dismiss();
        idle();
    }
}
