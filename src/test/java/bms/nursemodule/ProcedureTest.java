/*
 * Robolectric tests for the procedure screen, run against the test service from AppTest. Picking a
 * group and a procedure fills rate, award and shortfall, and the quantity multiplies into the
 * total. Saving writes a billedprocedures row, and a search fills two tabs: billed procedures and
 * assigned ones, where an assigned procedure can be applied. Every test starts from procedures().
 * The tab and rows helpers reach into the tab fragments and bind each adapter row by hand, so rows
 * can be read without relying on layout.
 */
package bms.nursemodule;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import bms.nursemodule.activity.OneFragment;
import bms.nursemodule.activity.TwoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProcedureTest extends AppTest {

    /** Opens More, then Procedure, for Ramesh Kumar. */
    private MainActivity procedures() {
        MainActivity main = mainScreen();
        selectPatient(main, "Ram", "Ramesh Kumar");
        // idle() follows each click so the next step sees the screen that the click opened.
        main.findViewById(R.id.buttom_more).performClick();
        idle();
        main.findViewById(R.id.btn_procedure).performClick();
        idle();
        return main;
    }

    /**
     * Reads an EditText's current text, so asserts compare against the field's own formatting, for
     * example "600.0" rather than "600".
     */
    private static String text(MainActivity main, int id) {
        return ((EditText) main.findViewById(id)).getText().toString();
    }

    @Test
    public void saveSearchAndApplyAProcedure() throws Exception {
        MainActivity main = procedures();
        MaterialSpinner group = (MaterialSpinner) main.findViewById(R.id.group1);
        pick(group, "Nursing");
        // After Nursing is picked, the group spinner is expected to hold two groups.
        assertEquals(2, group.getItems().size());
        pick((MaterialSpinner) main.findViewById(R.id.proce1), "Catheterisation");
        // Picking Catheterisation fills rate 300 and award 250, and the shortfall is their
        // difference: 300 - 250 = 50.
        assertEquals("300", text(main, R.id.editText_rate));
        assertEquals("250", text(main, R.id.editText_Award));
        assertEquals("50", text(main, R.id.editText_ShortFall));
        pick((MaterialSpinner) main.findViewById(R.id.sp_doctor), "Dr. Arvind Menon");
        ((EditText) main.findViewById(R.id.editTextQty)).setText("2");
        // Quantity 2 times rate 300 gives 600, shown as the double "600.0", while the saved
        // charges below read "600".
        assertEquals("600.0", text(main, R.id.editText_Total));
        main.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Record saved successfully", ShadowToast.getTextOfLatestToast());
        // The first billedprocedures row in the service's store is the one just saved.
        JSONObject billed = service.store().table("billedprocedures").get(0);
        assertEquals("Catheterisation", billed.getString("procedurename"));
        assertEquals("Dr. Arvind Menon", billed.getString("Doctor"));
        assertEquals("600", billed.getString("charges"));

        ((EditText) main.findViewById(R.id.et_fromdate)).setText("01-01-2025");
        // With the from date set, a search for Dressing / Wound Dressing is expected to find
        // nothing, because only Catheterisation was billed.
        pick((MaterialSpinner) main.findViewById(R.id.sp_group), "Dressing");
        pick((MaterialSpinner) main.findViewById(R.id.sp_procedure), "Wound Dressing");
        main.findViewById(R.id.btn_seachproc).performClick();
        idle();
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        pick((MaterialSpinner) main.findViewById(R.id.sp_group), "Nursing");
        pick((MaterialSpinner) main.findViewById(R.id.sp_procedure), "Catheterisation");
        main.findViewById(R.id.btn_seachproc).performClick();
        idle();
        // Index 0 from rows() is the first data row, because rows() skips the header. The row's
        // text starts with the procedure name and carries the charges on a line of its own.
        String billedRow = screenText(rows(tab(main, OneFragment.class)).get(0));
        assertTrue(billedRow, billedRow.startsWith("Catheterisation\n") && billedRow.contains("600\n"));
        RecyclerView assigned = tab(main, TwoFragment.class);
        View row = rows(assigned).get(0);
        // Before it is applied, the assigned procedure shows as Pending.
        assertTrue(screenText(row).contains("Pending"));
        row.findViewById(R.id.txt_apply).performClick();
        idle();
        // Tapping apply on the row sets Status to "Applied" on the stored assignedprocedures
        // record.
        assertEquals("Applied", service.store().table("assignedprocedures").get(0).getString("Status"));
        // Searching again rebinds the assigned tab, and its first row is then expected to contain
        // "Anita Rao".
        main.findViewById(R.id.btn_seachproc).performClick();
        idle();
        assertTrue(screenText(rows(assigned).get(0)).contains("Anita Rao\n"));
    }

    @Test
    public void anApplyThatNeverReachedTheServiceSaysSo() {
        MainActivity main = procedures();
        ((EditText) main.findViewById(R.id.et_fromdate)).setText("01-01-2025");
        pick((MaterialSpinner) main.findViewById(R.id.sp_group), "Nursing");
        pick((MaterialSpinner) main.findViewById(R.id.sp_procedure), "Catheterisation");
        main.findViewById(R.id.btn_seachproc).performClick();
        idle();
        // The service stops only after the search has loaded the lists, so just the apply request
        // fails and the failure toast is shown.
        service.stop();
        rows(tab(main, TwoFragment.class)).get(0).findViewById(R.id.txt_apply).performClick();
        idle();
        assertEquals("Procedure could not be applied. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    /** The list of the procedure screen's tab. */
    private static RecyclerView tab(MainActivity main, Class<?> page) {
        // Walks the child fragments of the fragment in recyclerViewFragment and returns the
        // recycler of the first one of the given class. If none matches, it throws an
        // AssertionError naming the class.
        for (Fragment tab : main.getSupportFragmentManager().findFragmentById(R.id.recyclerViewFragment)
                .getChildFragmentManager().getFragments()) {
            if (page.isInstance(tab)) {
                return (RecyclerView) tab.getView().findViewById(R.id.recycler_procedure_tab);
            }
        }
        throw new AssertionError("no tab " + page);
    }

    /** A table's rows (below its header) as its adapter binds them. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView table) {
        // The unchecked cast lets the raw adapter create and bind ViewHolders directly.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = table.getAdapter();
        List<View> rows = new ArrayList<>();
        // The loop starts at 1 to skip the header at position 0. It creates and binds a fresh
        // holder per position, so rows off screen are included as well. With no data rows it
        // returns an empty list, and get(0) then fails the test.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(table, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    @Test
    public void aDecimalRateOrQuantityGivesTheTotal() {
        MainActivity main = procedures();
        ((EditText) main.findViewById(R.id.editText_rate)).setText("150.5");
        ((EditText) main.findViewById(R.id.editTextQty)).setText("2");
        // Rate 150.5 times quantity 2 gives 301.0.
        assertEquals("301.0", text(main, R.id.editText_Total));
        ((EditText) main.findViewById(R.id.editTextQty)).setText("1.5");
        // A decimal quantity also works: 150.5 × 1.5 = 225.75.
        assertEquals("225.75", text(main, R.id.editText_Total));
    }

    @Test
    public void searchAsksForAGroupAndAProcedureFirst() {
        MainActivity main = procedures();
        // Touching the group spinner without picking leaves no group chosen, so search stops with
        // "Please Select group".
        touch(main.findViewById(R.id.sp_group));
        idle();
        main.findViewById(R.id.btn_seachproc).performClick();
        idle();
        assertEquals("Please Select group", ShadowToast.getTextOfLatestToast());
    }
}
