package bms.nursemodule;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import adapter.Labourrecycleradapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MaternityTest extends AppTest {

    private MainActivity main;

    @Test
    public void labourEntryIsSavedShownAndListedAgain() throws Exception {
        click(open("Labour Register"), R.id.btn_labourregister);
        View form = frame();
        type(form, R.id.editText_gravida, "G2");
        type(form, R.id.editText_husbandname, "Vikram Sharma");
        type(form, R.id.editText_weightofbaby, "2.9");
        click(form, R.id.rd_female);
        pick((MaterialSpinner) form.findViewById(R.id.sp_deliveryconductedby), "Dr. Neha Kulkarni");
        pick((MaterialSpinner) form.findViewById(R.id.sp_deliverymode), "Normal");
        pick((MaterialSpinner) form.findViewById(R.id.sp_MaternalDeathDeathreason), "Eclampsia");
        click(form, R.id.id_assignbtnioc);
        JSONObject entry = only("labour");
        assertEquals("Vikram Sharma Female Normal Dr. Neha Kulkarni 2", entry.getString("HusbandName") + " "
                + entry.getString("BabySex") + " " + entry.getString("DelMode") + " " + entry.getString("Doctor")
                + " " + entry.getString("maternaldeath_reason"));
        back();
        assertTrue(screenText(page()).contains("2.9"));
        back();
        openTile(main, "Labour Register");
        assertTrue(screenText(page()).contains("Priya Sharma\nG2\n"));
        // the list's adapter is the one that carries the page's row callback
        Field callback = Labourrecycleradapter.class.getDeclaredField("getFragmentData");
        callback.setAccessible(true);
        assertNotNull(callback.get(((RecyclerView) page().findViewById(R.id.id_labourrecycler)).getAdapter()));
    }

    @Test
    public void obstSearchListsTheBirthsBetweenThePickedDates() {
        View page = open("OBST Search");
        pickDate(page, R.id.et_fromdate, 1);
        pickDate(page, R.id.et_todate, 31);
        click(page, R.id.btn_search);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.id_recyclerobstsearch);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("20011\nAsha Sharma\nVikram Sharma\nPriya Sharma\n20-01-2025\nFemale\nLSCS\n\nDelete\n", screenText(row(list, 1)));
    }

    @Test
    public void obstSearchWithABlankDateAsksForIt() {
        View page = open("OBST Search");
        type(page, R.id.et_fromdate, " ");
        click(page, R.id.btn_search);
        assertEquals("Please Select Date", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) page.findViewById(R.id.id_recyclerobstsearch)).getAdapter());
    }

    @Test
    public void birthRegisterRowsShowTheirOwnBirthDetails() {
        RecyclerView list = (RecyclerView) open("Birth Register").findViewById(R.id.id_birthregisterrecycler);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("20011\nAsha Sharma\nVikram Sharma\nPriya Sharma\n20-01-2025\n10:05\nAdmit\n", screenText(row(list, 2)));
    }

    @Test
    public void newbornIsAdmittedFromItsBirthRegisterRow() throws Exception {
        click(row((RecyclerView) open("Birth Register").findViewById(R.id.id_birthregisterrecycler), 3), R.id.txt_admit);
        View form = frame();
        assertEquals("20012", ((EditText) form.findViewById(R.id.editText_regn0)).getText().toString());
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
    public void maternityLeaveShowsTheBirthTheBirthRegisterLoadedLast() {
        open("Birth Register");
        back();
        openTile(main, "Maternity Leave");
        assertEquals("Priya Sharma\nVikram Sharma\n\n2.6\n20-01-2025\n10:12\nLSCS\n", screenText(page()));
    }

    @Test
    public void workOrderIsAddedChangedAndListedWithItsDetails() throws Exception {
        open("Maintanance");
        View form = workorderPage(0);
        type(form, R.id.et_problemsubject, "Fan not working");
        type(form, R.id.et_locationno, "Bed 4");
        click(form, R.id.btn_save);
        assertEquals("Record Saved Successfully", ShadowToast.getTextOfLatestToast());
        back();
        form = workorderPage(1);
        pick((MaterialSpinner) form.findViewById(R.id.sp_workorder), "1 - Fan not working");
        assertEquals("Bed 4", ((EditText) form.findViewById(R.id.et_locationno)).getText().toString());
        type(form, R.id.et_priority, "High");
        click(form, R.id.btn_save);
        back();
        RecyclerView list = (RecyclerView) workorderPage(2).findViewById(R.id.id_workorderrecycler);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals("1\n" + today + "\nFan not working\n\n\nBed 4\nHigh\n", screenText(row(list, 1)));
        JSONObject order = only("workorders");
        assertEquals("High Bed 4", order.getString("Complaintpriority") + " " + order.getString("LocationNo"));
    }

    @Test
    public void workOrderFormsStopASaveWithTheirOwnCheck() {
        open("Maintanance");
        click(workorderPage(0), R.id.btn_save);
        assertEquals("Enter Problem Subject", ShadowToast.getTextOfLatestToast());
        back();
        View form = workorderPage(1);
        type(form, R.id.et_problemsubject, "Leaking tap");
        click(form, R.id.btn_save);
        assertEquals("Select Work Order", ShadowToast.getTextOfLatestToast());
        assertEquals(0, service.store().table("workorders").size());
    }

    /** Logs in, picks Priya Sharma (an adult woman), opens a tile and returns its page. */
    private View open(String tile) {
        main = mainScreen();
        selectPatient(main, "Pri", "Priya Sharma");
        openTile(main, tile);
        return page();
    }

    private View page() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpagerfullscreen);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Taps the tile at this position of the shown Maintanance sub-grid; returns the page it opens. */
    private View workorderPage(int position) {
        RecyclerView grid = (RecyclerView) page().findViewById(R.id.recyclerView);
        grid.scrollToPosition(position);
        idle();
        View tile = grid.findViewHolderForAdapterPosition(position).itemView;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, tile.getX() + 1, tile.getY() + 1, 0));
        }
        idle();
        return frame();
    }

    private View frame() {
        return main.findViewById(R.id.subFragmentFrameLAyout);
    }

    private void back() {
        main.onBackPressed();
        idle();
    }

    /** Touches a date field, which opens the picker, and picks that day of January 2025. */
    private void pickDate(View page, int field, int day) {
        touch(page.findViewById(field));
        idle();
        DatePickerDialog picker = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.getOnDateSetListener().onDateSet(picker, 2025, 0, day);
        picker.dismiss();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private JSONObject only(String table) {
        assertEquals(1, service.store().table(table).size());
        return service.store().table(table).get(0);
    }
}
