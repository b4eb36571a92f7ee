/*
 * Robolectric tests that drive MainActivity as a user would and check what it shows, stores and
 * starts. Each test picks a workstation or a patient and then taps tiles, floating buttons, menu
 * items or dialogs. It checks the result in toasts, views, preferences, started intents and the
 * tables of the test service's store. Several tests build a second MainActivity to check what
 * outlives one instance, such as the tile order. The private helpers at the end work on the tile
 * grid: labels reads every adapter position without relying on layout, while tapTile and drag send
 * real MotionEvents and drain the main looper between steps.
 */
package bms.nursemodule;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bms.nursemodule.activity.CameraFullscreenActivity;
import bms.nursemodule.gallery.GalleryActivity;
import drawing.activity.DrawingFullScreenActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import prefrence.Prefrences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void switchingWorkstationReloadsItsPatients() {
        MainActivity main = mainScreen();
        selectPatient(main, "Ram", "Ramesh Kumar");
        // Picking the second workstation writes "2" to the preferences and drops the patient
        // chosen before it, so the more button answers with the patient_select toast until a
        // patient from the new list is chosen.
        pick((MaterialSpinner) main.findViewById(R.id.select_workstation), "Medical Ward");
        assertEquals("2", Prefrences.getWorkStationNo(main));
        main.findViewById(R.id.buttom_more).performClick();
        assertEquals(main.getString(R.string.patient_select), ShadowToast.getTextOfLatestToast());
        selectPatient(main, "Lak", "Lakshmi Nair");
        // The bed-ward label is filled from the newly chosen patient's record, which shows the
        // list was reloaded for the new workstation.
        assertEquals("PW-205", ((TextView) main.findViewById(R.id.bedWard)).getText().toString());
    }

    @Test
    public void aWomanWithNoAgeOnRecordGetsNoRegisterTiles() throws Exception {
        // The age is blanked in the store before the activity is built, so the patient list is
        // loaded with the blank value from the start; with it the grid is expected to hold 29
        // tiles.
        service.store().table("patients").get(0).put("age", "");
        MainActivity main = mainScreen();
        selectPatient(main, "Pri", "Priya Sharma");
        assertEquals(29, grid(main, R.id.recyclerViewFragment).getAdapter().getItemCount());
    }

    @Test
    public void tilesSearchSortDragDrawerAndHeader() {
        MainActivity main = mainScreen();
        selectPatient(main, "Pri", "Priya Sharma");
        RecyclerView grid = grid(main, R.id.recyclerViewFragment);

        // The search menu item reveals the search field; the query "reg" is expected to leave
        // exactly two tiles, and clearing the field brings the full set back before sorting.
        shadowOf(main).clickMenuItem(R.id.action_search);
        type((EditText) main.findViewById(R.id.edit_text_search), "reg");
        assertEquals(labels(grid).toString(), 2, labels(grid).size());
        type((EditText) main.findViewById(R.id.edit_text_search), "");

        // The sort button reorders the tiles so that "Birth Register" comes first; idle lets the
        // reorder post its adapter update.
        main.findViewById(R.id.fab_sort).performClick();
        idle();
        List<String> sorted = labels(grid);
        assertEquals("Birth Register", sorted.get(0));
        // Dragging tile 0 onto tile 1 swaps them, so the label that sorted first now sits at index
        // 1.
        drag(grid, 0, 1);
        List<String> dragged = labels(grid);
        assertEquals(sorted.get(0), dragged.get(1));

        // A fresh activity with no patient chosen still shows 29 tiles. For the other patient,
        // four labels of the dragged order go missing: gone starts as the dragged list, and every
        // label the new grid shows is removed from it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(29, grid(again, R.id.recyclerViewFragment).getAdapter().getItemCount());
        selectPatient(again, "Ram", "Ramesh Kumar");
        List<String> gone = new ArrayList<>(dragged);
        gone.removeAll(labels(grid(again, R.id.recyclerViewFragment)));
        assertEquals(4, gone.size());

        View header = again.findViewById(R.id.linear_details);
        // action_dropdown toggles the patient header; idling two seconds of main-looper time lets
        // the hide or show run to its end before the visibility is read.
        shadowOf(again).clickMenuItem(R.id.action_dropdown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, header.getVisibility());
        shadowOf(again).clickMenuItem(R.id.action_dropdown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, header.getVisibility());

        // A tile is opened first so that the drawer's grid exists. The drawer grid lacks "Birth
        // Register" for this patient, and tapping its Vital Parameter tile leaves the full-screen
        // pager on a VitalParameter page.
        openTile(again, dragged.get(0));
        ((DrawerLayout) again.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        idle();
        RecyclerView drawer = grid(again, R.id.recyclerViewFragmentDrawer);
        assertFalse(labels(drawer).contains("Birth Register"));
        tapTile(drawer, labels(drawer).indexOf("Vital Parameter"));
        ViewPager pager = (ViewPager) again.findViewById(R.id.viewpagerfullscreen);
        // instantiateItem at the current index returns the page object the pager's adapter holds
        // there, so its type tells which screen is shown.
        assertTrue(pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()) instanceof VitalParameter);
    }

    @Test
    public void aDragInAFilteredGridKeepsEveryTileInTheSavedOrder() {
        MainActivity main = mainScreen();
        selectPatient(main, "Pri", "Priya Sharma");
        // This snapshot of the saved tile order is the baseline; after a drag inside the filtered
        // grid the stored order must still equal it, even though the visible order changed.
        Object saved = Prefrences.loadArray(main.getString(R.string.array_key), main);
        shadowOf(main).clickMenuItem(R.id.action_search);
        type((EditText) main.findViewById(R.id.edit_text_search), "reg");
        RecyclerView grid = grid(main, R.id.recyclerViewFragment);
        String first = labels(grid).get(0);
        drag(grid, 0, 1);
        // Only the filtered view changes: its first label moves to index 1.
        assertEquals(first, labels(grid).get(1));
        assertEquals(saved, Prefrences.loadArray(main.getString(R.string.array_key), main));
    }

    @Test
    public void referralFormSavesThePatientsFrontDataAndShowsItAgain() throws Exception {
        MainActivity main = mainScreen();
        selectPatient(main, "Ram", "Ramesh Kumar");
        main.findViewById(R.id.buttom_more).performClick();
        idle();
        MaterialSpinner diet = (MaterialSpinner) main.findViewById(R.id.sp_recommendeddiet);
        pick(diet, "Soft Diet");
        // Picking a diet does not change the choices; the recommended-diet spinner keeps exactly
        // three items.
        assertEquals(3, diet.getItems().size());
        ((EditText) main.findViewById(R.id.edt_reffer_doctor)).setText("Dr. Sunil Joshi");
        ((EditText) main.findViewById(R.id.edt_dignosis)).setText("Angina");
        ((EditText) main.findViewById(R.id.edt_date)).setText("20-1-2025");
        ((EditText) main.findViewById(R.id.edt_time)).setText("10-30 AM");
        main.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Record save successfully", ShadowToast.getTextOfLatestToast());
        // The saved front-data row is keyed by the selected patient's id "10002". It keeps the
        // time exactly as typed, and it stores emergencyflag as the string "false" rather than a
        // boolean.
        JSONObject saved = service.store().table("frontdata").get(0);
        assertEquals("10002", saved.getString("Pepatid"));
        assertEquals("10-30 AM", saved.getString("time"));
        assertEquals("false", saved.getString("emergencyflag"));

        // Going back and reopening the form must refill it from the saved row. Choosing the other
        // patient must then show an empty diagnosis, so the form is not carried from one patient
        // to the next.
        main.onBackPressed();
        idle();
        main.findViewById(R.id.buttom_more).performClick();
        idle();
        assertEquals("Angina", ((EditText) main.findViewById(R.id.edt_dignosis)).getText().toString());
        assertEquals("10-30 AM", ((EditText) main.findViewById(R.id.edt_time)).getText().toString());

        selectPatient(main, "Pri", "Priya Sharma");
        main.findViewById(R.id.buttom_more).performClick();
        idle();
        assertEquals("", ((EditText) main.findViewById(R.id.edt_dignosis)).getText().toString());
    }

    @Test
    public void summaryShowsWhatTheServiceHoldsForThePatient() throws Exception {
        MainActivity main = mainScreen();
        // With no patient chosen, the summary button only shows the patient_select toast.
        main.findViewById(R.id.button_summary).performClick();
        assertEquals(main.getString(R.string.patient_select), ShadowToast.getTextOfLatestToast());
        // A front-data row is inserted for patient id "10002" before that patient is chosen. The
        // summary then prints each field as a "key: value" line and includes both the patient's
        // own fields and this row.
        service.store().insert("frontdata", new JSONObject().put("Pepatid", "10002").put("ProvDiagnosis", "Angina"));
        selectPatient(main, "Ram", "Ramesh Kumar");
        main.findViewById(R.id.button_summary).performClick();
        idle();
        String shown = ((TextView) main.findViewById(R.id.summary_text)).getText().toString();
        assertTrue(shown, shown.contains("patientname: Ramesh Kumar\nIpdNo: 2502\n") && shown.contains("ProvDiagnosis: Angina\n"));
        selectPatient(main, "Pri", "Priya Sharma");
        main.findViewById(R.id.button_summary).performClick();
        idle();
        shown = ((TextView) main.findViewById(R.id.summary_text)).getText().toString();
        // The second summary must contain nothing of the first patient, so the text is rebuilt
        // rather than appended to.
        assertTrue(shown, shown.contains("patientname: Priya Sharma\nIpdNo: 2501\n") && !shown.contains("Ramesh"));
    }

    @Test
    public void profilePhotoFromTheGalleryIsShownAndUploaded() throws Exception {
        MainActivity main = mainScreen();
        selectPatient(main, "Ram", "Ramesh Kumar");
        // The read permission is granted before the gallery option is tapped, so the pick is
        // started with permission already held.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40 by 40 bitmap compressed to JPEG bytes is what the content resolver hands back for
        // the picture URI, so the image decoder reads a real image.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(main.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        main.findViewById(R.id.profile_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_gallery).performClick();
        // The gallery pick goes out as a start-for-result; answering it with the picture URI makes
        // the activity start the crop screen next.
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop activity is actually run with the intent it was sent, and its own result code
        // and intent are passed back to MainActivity.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The wait is bounded at 100 rounds of 50 ms, about five seconds, and it stops as soon as
        // the profilepics table gets a row.
        for (int wait = 0; wait < 100 && service.store().table("profilepics").isEmpty(); wait++) { // Glide decodes on its own thread
            Thread.sleep(50);
            idle();
        }
        idle();
        assertEquals("Profile Updated Successfuly", ShadowToast.getTextOfLatestToast());
        assertEquals("10002", service.store().table("profilepics").get(0).getString("pepatid"));
        // After a successful upload the profile image holds a RoundedBitmapDrawable, and the
        // uploaded row is keyed by the patient id.
        assertTrue(((ImageView) main.findViewById(R.id.profile_image)).getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void fabScreensOpenAndTilesNeedANetwork() {
        MainActivity main = mainScreen();
        // The gallery button is tapped before the permission and the image provider exist; only
        // the started intent is kept, and the gallery activity is built from it afterwards.
        main.findViewById(R.id.fab_gallery).performClick();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registering DeviceImages under the MediaStore authority makes the gallery's image query
        // return its two rows, hence the count of 2 in the grid.
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(2, ((GridView) gallery.findViewById(R.id.gallery_grid)).getAdapter().getCount());
        main.findViewById(R.id.fab_sketch).performClick();
        assertEquals(DrawingFullScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.fab_camera).performClick();
        // The intent from the camera button is kept and used to build CameraFullscreenActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        // A resolve entry for ACTION_IMAGE_CAPTURE is added so that a package-manager lookup for
        // that intent finds one handler; the camera screen is then expected to start a capture for
        // result.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.applicationInfo = new ApplicationInfo();
        cameraApp.activityInfo.packageName = "camera";
        cameraApp.activityInfo.name = "camera.Capture";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        CameraFullscreenActivity camera = Robolectric.buildActivity(CameraFullscreenActivity.class, next).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The capture result carries the bitmap in the "data" extra, and the camera screen is
        // expected to show that same bitmap.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(photo, ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.camera_image)).getDrawable()).getBitmap());

        selectPatient(main, "Ram", "Ramesh Kumar");
        // A null active network counts as offline, so opening a tile must give the net_unavilable
        // toast and leave the full-screen pager hidden.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openTile(main, "Vital Parameter");
        assertEquals(main.getString(R.string.net_unavilable), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.viewpagerfullscreen).getVisibility());
    }

    @Test
    public void patientListReloadsWhenTheNetworkComesBack() throws Exception {
        MainActivity main = mainScreen();
        pick((MaterialSpinner) main.findViewById(R.id.select_workstation), "Day Care");
        // The copy of the second stored patient, moved to WorkStationNo "3" and renamed, is added
        // only after the list for this workstation was loaded, so only a reload can make it
        // selectable.
        service.store().insert("patients", new JSONObject(service.store().table("patients").get(1).toString())
                .put("WorkStationNo", "3").put("patientname", "Kiran Rao"));
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that the same connection can be restored after the
        // outage.
        NetworkInfo up = network.getActiveNetworkInfo();
        // Broadcasting CONNECTIVITY_ACTION once with no network and once with it restored is
        // expected to produce the net_avilable toast and a reload, after which the added patient
        // can be chosen.
        shadowOf(network).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        shadowOf(network).setActiveNetworkInfo(up);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(main.getString(R.string.net_avilable), ShadowToast.getTextOfLatestToast());
        selectPatient(main, "Kir", "Kiran Rao");
    }

    @Test
    public void menuSettingsAboutHelpLogoutAndExit() {
        MainActivity main = mainScreen();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Each of the settings, about and help items must start exactly the named activity class.
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The back press opens a confirm dialog. Its buttons are found by their text in the
        // dialog's view tree: "No" keeps the activity open, "Yes" finishes it.
        main.onBackPressed();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        assertTrue(main.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logout finishes the activity and starts Tabbar; building Tabbar from that intent must
        // show the nurse login field.
        shadowOf(again).clickMenuItem(R.id.logout);
        assertTrue(again.isFinishing());
        Tabbar login = Robolectric.buildActivity(Tabbar.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue(login.findViewById(R.id.nurse_login_id) != null);
        // A Tabbar started with no intent from logout must not finish at once.
        Tabbar restart = Robolectric.buildActivity(Tabbar.class).setup().get();
        assertFalse(restart.isFinishing());
    }

    /** The device's images as MediaStore lists them: two. */
    public static class DeviceImages extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns the same two rows, image ids 7 and 9 in a single _ID column,
            // whatever URI, projection, selection or order is passed.
            MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            images.addRow(new Object[]{7L});
            images.addRow(new Object[]{9L});
            return images;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, which Robolectric needs before it
            // hands out queries.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes, deletes, updates and type lookups do nothing; the tests only read.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Clicks the view under root whose text is the given one. */
    private static void click(View root, String text) {
        // Buttons are TextViews too, so a dialog button matches on its label.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            idle();
        } else if (root instanceof ViewGroup) {
            // The walk is depth first and does not stop at the first match, so every view with
            // that text is clicked, each followed by an idle.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static RecyclerView grid(MainActivity main, int frame) {
        // The frame id scopes the lookup, because both the main grid and the drawer grid carry a
        // list with the same R.id.recyclerView.
        return (RecyclerView) main.findViewById(frame).findViewById(R.id.recyclerView);
    }

    /** The grid's labels as its adapter binds them. */
    @SuppressWarnings("unchecked")
    private static List<String> labels(RecyclerView grid) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder of view type 0, so off-screen positions are
            // read as well and nothing depends on layout; the result is only right while the
            // adapter has a single view type whose item holds labelTextView.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            labels.add(((TextView) holder.itemView.findViewById(R.id.labelTextView)).getText().toString());
        }
        return labels;
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        // Ten rounds of 20 ms real sleep with the looper drained after each give about 200 ms for
        // a background filter to finish and post its result.
        for (int wait = 0; wait < 10; wait++) { // filters run on their own thread
            SystemClock.sleep(20);
            idle();
        }
    }

    /** Taps the tile at i, as a finger does. */
    private static void tapTile(RecyclerView grid, int i) {
        // Scrolling first and idling lays the position out; findViewHolderForAdapterPosition gives
        // null for a position that has no holder.
        grid.scrollToPosition(i);
        idle();
        View tile = grid.findViewHolderForAdapterPosition(i).itemView;
        // getX and getY are relative to the grid, which is also the frame that dispatchTouchEvent
        // on the grid uses, so this is the tile's centre.
        float x = tile.getX() + tile.getWidth() / 2f, y = tile.getY() + tile.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP 50 ms apart and at the same point make a tap; the UP's event time is later
        // but no looper time passes between them.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Long-presses the tile at from and drags it onto the tile at to. */
    private static void drag(RecyclerView grid, int from, int to) {
        // Both positions must already be laid out, since their holders are read without scrolling.
        View a = grid.findViewHolderForAdapterPosition(from).itemView;
        View b = grid.findViewHolderForAdapterPosition(to).itemView;
        float x = a.getX() + a.getWidth() / 2f, y = a.getY() + a.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a long press
        // The move goes 1.2 times the distance between the two tiles so that the dragged centre
        // ends well inside the target. For tiles 100 px apart, dx is 120 and each of the ten MOVE
        // events advances 12 px.
        float dx = (b.getX() - a.getX()) * 1.2f, dy = (b.getY() - a.getY()) * 1.2f;
        for (int step = 1; step <= 10; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * step / 10, y + dy * step / 10, 0));
            idle();
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // After the UP, a second of looper time lets the drop and any settle animation finish
        // before the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
