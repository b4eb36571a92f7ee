package bms.nursemodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.List;

import prefrence.Prefrences;
import stubservice.StubService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in service started in-process on a free port, with the app's
 * server address setting pointed at it. AsyncTasks run inline; idle() delivers their results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubService service;
    /** The main screen that open() showed. */
    protected MainActivity main;

    @Before
    public void startService() throws Exception {
        service = StubService.start(0, new File("stubs/service/data.json"));
        Prefrences.setLocalAddress(RuntimeEnvironment.getApplication(), service.getBaseAddress(), true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric");
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void stopService() {
        service.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the login screen and logs in; returns the screen the app goes to next. */
    protected Tabbar login(String user, String password, String workstation) {
        Tabbar tabbar = Robolectric.buildActivity(Tabbar.class).setup().get();
        idle();
        ((EditText) tabbar.findViewById(R.id.username)).setText(user);
        ((EditText) tabbar.findViewById(R.id.password)).setText(password);
        if (workstation != null) {
            pick((MaterialSpinner) tabbar.findViewById(R.id.select_workstation), workstation);
        }
        tabbar.findViewById(R.id.nurse_login_id).performClick();
        idle();
        return tabbar;
    }

    /** Logs in as nurse1 at the General Ward and opens the main screen as the app does. */
    protected MainActivity mainScreen() {
        Tabbar tabbar = login("nurse1", "pass1", "General Ward");
        Intent next = shadowOf(tabbar).getNextStartedActivity();
        assertNotNull("login did not open the main screen", next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** Logs in, picks the patient (typing the name's first three letters) and opens the tile. */
    protected MainActivity open(String patient, String tile) {
        main = mainScreen();
        selectPatient(main, patient.substring(0, 3), patient);
        openTile(main, tile);
        return main;
    }

    protected void back() {
        main.onBackPressed();
        idle();
    }

    /** The one row the service holds in the table. */
    protected JSONObject only(String table) {
        List<JSONObject> rows = service.store().table(table);
        assertEquals(table + ": " + rows, 1, rows.size());
        return rows.get(0);
    }

    /** Touches a MaterialSpinner as a user does and taps the item with the given text. */
    @SuppressWarnings("unchecked")
    protected static void pick(MaterialSpinner spinner, String text) {
        touch(spinner);
        idle();
        ListView list = spinner.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + text + " in the spinner");
    }

    /** Types part of a patient's name and picks that patient from the dropdown. */
    protected static void selectPatient(MainActivity main, String typed, String name) {
        AutoCompleteTextView patient = (AutoCompleteTextView) main.findViewById(R.id.autoCompleteTextViewPatient);
        patient.requestFocus();
        patient.setText(typed);
        for (int wait = 0; wait < 10; wait++) { // the filter runs on its own thread
            SystemClock.sleep(20);
            idle();
        }
        patient.showDropDown();
        idle();
        for (int i = 0; i < patient.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(patient.getAdapter().getItem(i)))) {
                patient.setListSelection(i);
                patient.performCompletion();
                idle();
                return;
            }
        }
        throw new AssertionError("no patient " + name + " in the dropdown");
    }

    /** Taps the tile with the given label in the main grid. */
    protected static void openTile(MainActivity main, String label) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerViewFragment).findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (holder != null && label.equals(((TextView) holder.itemView.findViewById(R.id.labelTextView)).getText().toString())) {
                tap(grid, holder.itemView);
                idle();
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The sub-frame that holds a page's form. */
    protected static View form(MainActivity main) {
        return main.findViewById(R.id.subFragmentFrameLAyout);
    }

    /** Lays out the list and returns the view of the row at the position (0 is the header). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the page the pager shows. */
    protected static View page(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpagerfullscreen);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    protected static void touch(View view) {
        tap(view, view);
    }

    private static void tap(View target, View child) {
        int[] at = new int[2];
        int[] base = new int[2];
        child.getLocationInWindow(at);
        target.getLocationInWindow(base);
        float x = at[0] - base[0] + child.getWidth() / 2f;
        float y = at[1] - base[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts of the visible views under the given one, in order, joined by newlines. */
    protected static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }
}
