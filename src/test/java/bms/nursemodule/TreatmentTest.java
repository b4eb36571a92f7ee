/*
 * Tests for the treatment-related tiles: Patient Treatment, MAR, Infusion Therapy, Investigation,
 * Indent for Patient, View Indent Request, Refund Indent and Request OT. Each tile is opened for a
 * patient and its list is checked against the test service's store, and form checks must block
 * sending. Item counts include a header at position 0, so a count of 3 means two records and row 1
 * is the first record. The local helpers idle after clicks, fill the January 2025 search dates,
 * drive the date, time and autocomplete pickers, and close spinners without choosing.
 */
package bms.nursemodule;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TreatmentTest extends AppTest {

    /**
     * Clicks and then idles, so the screen the click leads to is ready for the next line.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Searches the page's list from 1 to 31 January 2025 and returns the list. */
    private static RecyclerView searchJanuary2025(View page, int search, int list) {
        // Dates are typed as dd-MM-yyyy text into the page's fields before its search button is
        // clicked.
        type(page, R.id.et_fromdate, "01-01-2025");
        type(page, R.id.et_todate, "31-01-2025");
        click(page, search);
        return (RecyclerView) page.findViewById(list);
    }

    @Test
    public void treatmentIsSearchedOpenedAndProcessed() {
        MainActivity main = open("Ramesh Kumar", "Patient Treatment");
        RecyclerView list = searchJanuary2025(page(main), R.id.btn_patienttreatment, R.id.id_lvpatienttreatment);
        // Header plus two treatments.
        assertEquals(3, list.getAdapter().getItemCount());

        // Selecting the first treatment opens a form showing its drug and the value 120.
        click(row(list, 1).findViewById(R.id.txt_select));
        assertTrue(screenText(form(main)).contains("Atorvastatin 10mg"));
        assertTrue(screenText(form(main)).contains("120"));
        // Processing sets Nflag to "True" on the stored treatment with TransactionId 701.
        click(form(main), R.id.btn_process);
        assertEquals("True", service.store().first("treatments", "TransactionId", "701").optString("Nflag"));

        click(page(main), R.id.btn_patienttreatment);
        // After a fresh search the processed treatment's select action is disabled.
        assertFalse(row(list, 1).findViewById(R.id.txt_select).isEnabled());
    }

    @Test
    public void marListsThePatientsRecordsAndTheFilterNarrowsThem() {
        MainActivity main = open("Ramesh Kumar", "MAR");
        RecyclerView list = (RecyclerView) page(main).findViewById(R.id.recyclerView_mar);
        // Header plus two MAR records; the second record names Meera Pillai.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(screenText(row(list, 2)).contains("Meera Pillai"));

        type(page(main), R.id.et_search_drugname, "asp");
        // Up to ten 20 ms waits, idling after each, give the background filter time to publish its
        // results to the adapter.
        for (int wait = 0; wait < 10; wait++) { // the filter runs on its own thread
            SystemClock.sleep(20);
            idle();
        }
        // "asp" leaves the header plus one match, Aspirin 75mg.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(screenText(row(list, 1)).contains("Aspirin 75mg"));
    }

    @Test
    public void infusionIsSavedWithThePickedDateAndTimesAndShown() {
        MainActivity main = open("Ramesh Kumar", "Infusion Therapy");
        click(page(main), R.id.btn_infusiontheropy);
        View form = form(main);
        pick((MaterialSpinner) form.findViewById(R.id.sp_ivfluidif), "Ringer Lactate 500ml");
        pick((MaterialSpinner) form.findViewById(R.id.sp_drugnameif), "Aspirin 75mg");
        click(form, R.id.img_date);
        // The date picker is found by the tag it was shown with. Its listener is then called
        // directly in place of a user's choice.
        DatePickerDialog date = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The month is zero-based, so 2025, 0, 20 is saved as "20/01/2025".
        date.getOnDateSetListener().onDateSet(date, 2025, 0, 20);
        setTime(main, form.findViewById(R.id.img_starttime), 8, 30);
        setTime(main, form.findViewById(R.id.img_stoptime), 10, 15);
        click(form, R.id.id_assignbtnif);

        JSONObject saved = service.store().table("infusions").get(0);
        // The saved fields are joined with spaces so that a single assert checks them all.
        assertEquals("20/01/2025 08:30 10:15 Aspirin 75mg Ringer Lactate 500ml", saved.optString("InfThdate") + " " + saved.optString("starttime")
                + " " + saved.optString("stoptime") + " " + saved.optString("drugname") + " " + saved.optString("ivfluidname"));
        String shown = screenText(row((RecyclerView) page(main).findViewById(R.id.recyclerView_infusiontheropy), 1));
        // The row's text lines appear in display order: date, fluid, drug, start, stop, then
        // "Anita Rao".
        assertEquals("20/01/2025\nRinger Lactate 500ml\nAspirin 75mg\n08:30\n10:15\nAnita Rao\n", shown);
    }

    /**
     * Touches the icon to open the time picker, finds it by tag and calls its listener with 0
     * seconds. Hour 8 and minute 30 are saved as "08:30".
     */
    private static void setTime(MainActivity main, View icon, int hour, int minute) {
        touch(icon);
        idle();
        TimePickerDialog time = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("TimePickerDialog");
        time.getOnTimeSetListener().onTimeSet(time, hour, minute, 0);
    }

    @Test
    public void investigationsAreSearchedAndOnesResultsViewed() {
        MainActivity main = open("Ramesh Kumar", "Investigation");
        RecyclerView list = searchJanuary2025(page(main), R.id.btn_orderinvestigation, R.id.id_recyclerorderinvestigation);
        // Header plus one investigation order.
        assertEquals(2, list.getAdapter().getItemCount());

        click(row(list, 1).findViewById(R.id.tx_view));
        String results = screenText(form(main));
        // Each result reads as reference range, value, then test name, for example "< 200 mg/dL",
        // 232, Total Cholesterol.
        assertTrue(results, results.contains("< 200 mg/dL\n232\nTotal Cholesterol\n"));
        assertTrue(results, results.contains("> 40 mg/dL\n38\nHDL Cholesterol\n"));
    }

    @Test
    public void indentLinesAreAddedDeletedAndSaved() {
        MainActivity main = open("Ramesh Kumar", "Indent for Patient");
        View page = page(main);
        // The generic-name radio comes first, so Atorvastatin can be picked in the generic field
        // before the drug itself.
        click(page, R.id.radio_generic_drug_name);
        typeAndPick((AutoCompleteTextView) page.findViewById(R.id.autoCompleteTextViewGenericName), "ator", "Atorvastatin");
        addLine(page, "Ato", "Atorvastatin 10mg", "10");
        // Picking the drug fills stock 120 and in-strip 10.
        assertEquals("120 10", ((EditText) page.findViewById(R.id.edt_stock)).getText() + " "
                + ((EditText) page.findViewById(R.id.edt_in_strip)).getText());
        click(page, R.id.btn_add);
        addLine(page, "Par", "Paracetamol 500mg", "20");
        click(page, R.id.btn_add);
        RecyclerView lines = (RecyclerView) page.findViewById(R.id.recyclerView);
        // Deleting the second line (Paracetamol) leaves the header plus the Atorvastatin line.
        click(row(lines, 2).findViewById(R.id.txt_delete));
        assertEquals(2, lines.getAdapter().getItemCount());

        click(page, R.id.btn_save);
        // Saving clears the list down to its header, and only the remaining line is stored as an
        // indent.
        assertEquals(1, lines.getAdapter().getItemCount());
        JSONObject saved = service.store().table("indents").get(0);
        assertEquals(1, service.store().table("indents").size());
        assertEquals("Atorvastatin 10mg Atorvastatin 10 120 10 10002 2502", saved.optString("DrugName") + " " + saved.optString("Generic_Name")
                + " " + saved.optString("Qty") + " " + saved.optString("Stock") + " " + saved.optString("In_Strip")
                + " " + saved.optString("PePatid") + " " + saved.optString("IPDNo"));
    }

    @Test
    public void aLineAddedBeforeTheSaveIsAnsweredStaysForTheNextSave() {
        MainActivity main = open("Ramesh Kumar", "Indent for Patient");
        View page = page(main);
        addLine(page, "Ato", "Atorvastatin 10mg", "10");
        click(page, R.id.btn_add);
        // No idle here, so the save's reply is still pending while the next line is typed and
        // added.
        page.findViewById(R.id.btn_save).performClick();
        type(page, R.id.edt_stock, "120");
        type(page, R.id.edt_qty, "5");
        click(page, R.id.btn_add);
        // Only the first line was saved; the line added before the reply was handled stays listed
        // (header plus one) for the next save.
        assertEquals(1, service.store().table("indents").size());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** Types part of a drug name, picks the drug and types the quantity. */
    private static void addLine(View page, String typed, String drug, String qty) {
        typeAndPick((AutoCompleteTextView) page.findViewById(R.id.autoCompleteTextViewedt_drug_name), typed, drug);
        type(page, R.id.edt_qty, qty);
    }

    /** Types into an autocomplete field, checks its suggestions show and picks one. */
    private static void typeAndPick(AutoCompleteTextView field, String typed, String name) {
        // AutoCompleteTextView shows suggestions only for a focused field, so focus is requested
        // before typing.
        field.requestFocus();
        field.setText(typed);
        idle();
        assertTrue(typed, field.isPopupShowing());
        // Scans the suggestions for an exact name. setListSelection followed by performCompletion
        // puts that item in the field as a tap would. If the name is missing, it throws.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (name.equals(field.getAdapter().getItem(i))) {
                field.setListSelection(i);
                field.performCompletion();
                idle();
                return;
            }
        }
        throw new AssertionError("no suggestion " + name);
    }

    @Test
    public void savedIndentShowsInTheIndentRequests() {
        MainActivity main = open("Ramesh Kumar", "Indent for Patient");
        addLine(page(main), "Ato", "Atorvastatin 10mg", "10");
        click(page(main), R.id.btn_add);
        click(page(main), R.id.btn_save);
        // After leaving the indent page, View Indent Request lists the saved indent, and its row
        // ends with the drug name and quantity 10.
        back();
        openTile(main, "View Indent Request");
        click(page(main), R.id.id_searchbtnviewindent);
        RecyclerView list = (RecyclerView) page(main).findViewById(R.id.id_lvviewindent);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(screenText(row(list, 1)).endsWith("Atorvastatin 10mg\n10\n"));
    }

    @Test
    public void refundShowsAndSavesTheLinesOfThePickedDrug() {
        MainActivity main = open("Ramesh Kumar", "Refund Indent");
        View page = page(main);
        MaterialSpinner drug = (MaterialSpinner) page.findViewById(R.id.sp_selctdrugname);
        pick(drug, "Atorvastatin 10mg");
        click(page, R.id.btn_refundindent);
        // Picking a second drug replaces the listed lines, so only Aspirin 75mg's line remains,
        // showing quantities 10 and 0.
        pick(drug, "Aspirin 75mg");
        click(page, R.id.btn_refundindent);
        RecyclerView lines = (RecyclerView) page.findViewById(R.id.id_lvreqrefundindent);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertTrue(screenText(row(lines, 1)).contains("Aspirin 75mg\n10\n0\n"));

        click(page, R.id.btn_save);
        assertEquals("Record Inserted Successfully", ShadowToast.getTextOfLatestToast());
        // Saving empties the list to its header, stores one refund for Aspirin 75mg and sets
        // ItemRefund to 10 on refundable drug 601.
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("Aspirin 75mg 10", service.store().table("refunds").get(0).optString("DrugName")
                + " " + service.store().first("refundabledrugs", "ItemId", "601").optString("ItemRefund"));
        assertEquals(1, service.store().table("refunds").size());
    }

    @Test
    public void confirmedOtRequestNoLongerShowsAsUnconfirmed() {
        MainActivity main = open("Ramesh Kumar", "Request OT");
        RecyclerView list = (RecyclerView) page(main).findViewById(R.id.lvrequstot);
        assertEquals(3, list.getAdapter().getItemCount());
        click(row(list, 1).findViewById(R.id.txt_confirm));
        // Confirming removes the row, 3 → 2, and marks OT request 1 as confirmed in the store.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("True", service.store().first("otrequests", "srno", "1").optString("IsConfirm"));

        back();
        openTile(main, "Request OT");
        list = (RecyclerView) page(main).findViewById(R.id.lvrequstot);
        // Reopening the tile shows Coronary Angiography first, with its confirm action disabled.
        assertTrue(screenText(row(list, 1)).contains("Coronary Angiography"));
        assertFalse(row(list, 1).findViewById(R.id.txt_confirm).isEnabled());
    }

    @Test
    public void aConfirmThatNeverReachedTheServiceSaysSo() {
        MainActivity main = open("Ramesh Kumar", "Request OT");
        RecyclerView list = (RecyclerView) page(main).findViewById(R.id.lvrequstot);
        // The service stops after the list has loaded, so the confirm fails, the toast explains it
        // and all three items stay.
        service.stop();
        click(row(list, 1).findViewById(R.id.txt_confirm));
        assertEquals("Could not confirm OT. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyListsSayNoRecordFound() {
        // Suresh Patil has no MAR records.
        MainActivity main = open("Suresh Patil", "MAR");
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        back();
        // Clearing the toasts makes the next assert depend only on the Refund Indent page.
        ShadowToast.reset();
        openTile(main, "Refund Indent");
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formChecksSayWhatIsMissingAndSendNothing() {
        MainActivity main = open("Ramesh Kumar", "Patient Treatment");
        // A blank from date stops the search with "Please Select Date".
        type(page(main), R.id.et_fromdate, "");
        click(page(main), R.id.btn_patienttreatment);
        assertEquals("Please Select Date", ShadowToast.getTextOfLatestToast());
        back();

        openTile(main, "Infusion Therapy");
        click(page(main), R.id.btn_infusiontheropy);
        View form = form(main);
        // Which message appears depends on the spinners opened: none gives the Iv Fluid message,
        // the fluid spinner alone gives the drug message, and both give the combined one. None of
        // them saves an infusion.
        click(form, R.id.id_assignbtnif);
        assertEquals("Please Select Iv Fluid", ShadowToast.getTextOfLatestToast());
        leaveUnpicked((MaterialSpinner) form.findViewById(R.id.sp_ivfluidif));
        click(form, R.id.id_assignbtnif);
        assertEquals("Please Select Drug", ShadowToast.getTextOfLatestToast());
        leaveUnpicked((MaterialSpinner) form.findViewById(R.id.sp_drugnameif));
        click(form, R.id.id_assignbtnif);
        assertEquals("Please Select IVFluid and Drug ", ShadowToast.getTextOfLatestToast());
        assertTrue(service.store().table("infusions").isEmpty());
        // Two backs close the infusion form and then the page.
        back();
        back();

        openTile(main, "Indent for Patient");
        // With an empty quantity, the add is refused and the list gets no adapter at all.
        addLine(page(main), "Ato", "Atorvastatin 10mg", "");
        click(page(main), R.id.btn_add);
        assertEquals("Please select All Fields", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) page(main).findViewById(R.id.recyclerView)).getAdapter());
    }

    /** Opens the spinner's list and closes it without picking, as a tap outside it does. */
    private static void leaveUnpicked(MaterialSpinner spinner) {
        // Touching opens the spinner's popup, and dismissing it closes the list with nothing
        // picked.
        touch(spinner);
        idle();
        spinner.getPopupWindow().dismiss();
        idle();
    }
}
