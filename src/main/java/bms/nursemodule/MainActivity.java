/*
 * Runs the nurse module's main screen: a workstation spinner, a patient picker, a header with the
 * picked patient's doctor, ward, bed and IPD number, and a tile grid that opens a full-screen
 * pager or a sub-form. Workstations and the saved tile order are read from preferences on worker
 * threads. Patients come from PatientDetailsAsync for the stored workstation and refill
 * selectedPatient and patientNameList in matching order. The same tile objects go into
 * gridItemDetailsMain and gridItemDetailsDrawer, which feed the main grid, the drawer grid and the
 * pager. Search, header collapse, profile picture crop and upload, and a layered back-button
 * cascade work on that shared state.
 */
package bms.nursemodule;

import adapter.MainViewPagerAdapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import apis.PreDialysis.PreDialysis;

import asynctask.PatientDetailsAsync;

import bms.nursemodule.activity.ProcedureActivity;
import bms.nursemodule.fragment.RecyclerFragment;
import bms.nursemodule.fragment.ReferFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import helper.Constant;
import helper.GridItemDetails;
import helper.InitiateSearch;
import helper.PatientDetails;
import helper.UploadProfilePic;
import helper.UserDetails;
import helper.Utility;
import helper.WorkStationDeatil;
import helper.connection_manager.NetWorkChangeListener;
import helper.connection_manager.NetWorkManager;
import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.PatientDetailsCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import prefrence.Prefrences;

public class
MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, NetWorkChangeListener {

    /**
     * Static, so every instance shares it. The tile callbacks in loadGridList pass it to
     * setupViewPager and setCurrentItem as the page to open. It is not assigned anywhere in this
     * class.
     */
    public static int position;
    private Toolbar toolbar;
    public DrawerLayout drawer;
    /**
     * The patient last picked in the dropdown. It fills the header, is passed to the grid and is
     * sent with a profile picture upload. It stays set after a workstation change, while
     * isPatientSelected goes back to false.
     */
    public PatientDetails details;
    /**
     * Gates the More, Summary and profile picture actions. A dropdown pick sets it true and
     * clearPatientDetails sets it false.
     */
    public boolean isPatientSelected = false;
    public boolean isSearchMenuEnable = false;
    /**
     * Tiles for the main grid and the pager. gridItemDetailsDrawer receives the very same
     * GridItemDetails objects in the same order, and every add or remove in this class is applied
     * to both lists together.
     */
    public ArrayList<GridItemDetails> gridItemDetailsMain = new ArrayList<>();
    public ArrayList<GridItemDetails> gridItemDetailsDrawer = new ArrayList<>();
    public FrameLayout recyclerViewFragment, subFragmentFrameLAyout;
    public ViewPager viewpagerfullscreen;
    public ActionBarDrawerToggle toggle;
    /**
     * Holds names in the same order as selectedPatient, so an index in one fits the other. It is
     * also the backing list of each dropdown adapter built here.
     */
    public ArrayList<String> patientNameList = new ArrayList<>();
    /**
     * Filled on the worker thread in onCreate, index for index with workstationDetail, so a
     * spinner position picks the matching workstation number.
     */
    public ArrayList<String> workstationNameList = new ArrayList<>();
    public ArrayList<WorkStationDeatil> workstationDetail = new ArrayList<>();
    File file;
    /**
     * Each PatientDetailsAsync result replaces this list; its items are not copied into the old
     * list.
     */
    ArrayList<PatientDetails> selectedPatient = new ArrayList<>();
    private ProgressBar progress_bar;
    private TextView textDrIncharge, textOpd, textPatientName, bedNumber, bedWard;
    private ActionBar actionBar;
    private RecyclerFragment recyclerFragment, recyclerFragmentDrawer;
    private EditText edit_text_search;
    private ImageView image_search_back, clearSearch, imageview, profile_image;
    private LinearLayout linear;
    private CardView card_search;
    private AutoCompleteTextView autoCompleteTextViewPatient;
    private MaterialSpinner spinner_workstation;
    private View toolbar_shadow;
    /**
     * Flips on each tile opened from the main grid, to choose between expanding and collapsing the
     * header.
     */
    private boolean isLinearclick;
    private InputMethodManager imm;
    private Button button_more, button_summary;
    private MainViewPagerAdapter pagerAdapter;
    /**
     * Set in onPause when the keyboard was taking text. onResume reads and clears it to decide
     * whether the window shows the keyboard again.
     */
    private boolean isKeyboardOpen = false;
    private AlertDialog alertDialog;
    private MaterialDialog mMaterialDialog;
    /**
     * Static copy of the companyId preference, read on the onCreate worker thread with "0" when
     * the preference is absent.
     */
    public static String companyId;

    /**
     * True while the header is expanded; the dropdown menu action flips it.
     */
    private Boolean isHeaderShow = true;

    /**
     * Icons for the extra register tiles. Entry i goes with entry i of resourceNameFemale, so both
     * arrays must keep the same length and order.
     */
    private
    @DrawableRes
    int resourceIDFemale[] = {R.drawable.labourcerificate, R.drawable.obstsearch, R.drawable.birthregister, R.drawable.maternityleave};
    /**
     * Names of those tiles. removeFemaleTiles recognises a tile by its item name id matching one
     * of these, not by its icon.
     */
    private
    @StringRes
    int resourceNameFemale[] = {R.string.Labour_Register, R.string.OBST_Search, R.string.Birth_Register, R.string.Maternity_Leave};

    /**
     * Builds the screen in a fixed order. Workstations and grid tiles load on worker threads, then
     * views are bound, search and the action bar are wired, and patients are fetched for the
     * stored workstation. recyclerFragment is assigned inside loadGridList's thread, not on the
     * main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Reads the saved workstation lists off the main thread: list 0 holds numbers and list 1
        // holds names, paired by index. The loop runs over the names' size, so the numbers list
        // must be at least as long.
        new Thread(new Runnable() {
            public void run() {
                List<ArrayList<String>> workstationList = Prefrences.loadWorkStationList(MainActivity.this, "WorkStationList");
                companyId = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("companyId", "0");

                ArrayList<String> workinstationNo = workstationList.get(0);
                ArrayList<String> workstationName = workstationList.get(1);
                for (int k = 0; k < workstationName.size(); k++) {
                    WorkStationDeatil detail = new WorkStationDeatil();
                    detail.setWorkstationName(workstationName.get(k));
                    detail.setWorkStatioNo(workinstationNo.get(k));
                    // add(k, …) on lists that start empty appends, so order follows the saved
                    // lists.
                    workstationNameList.add(k, workstationName.get(k));
                    workstationDetail.add(k, detail);
                }
            }
        }).start();
        loadGridList();
        profile_image = (ImageView) findViewById(R.id.profile_image);
        profile_image.setOnClickListener(this);
        // From API 23 on, a missing draw-over-other-apps permission brings up a prompt. Its Yes
        // button opens the system settings through checkPermission, and the outcome returns to
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle("Permission Required");
                builder.setMessage("Please Grant This Permission");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermission();
                    }
                });
                // display dialog
                builder.create().show();
            }
        }

        recyclerViewFragment = (FrameLayout) findViewById(R.id.recyclerViewFragment);
        subFragmentFrameLAyout = (FrameLayout) findViewById(R.id.subFragmentFrameLAyout);
        textDrIncharge = (TextView) findViewById(R.id.textDrIncharge);
        linear = (LinearLayout) findViewById(R.id.linear_details);
        textOpd = (TextView) findViewById(R.id.textOpd);
        textPatientName = (TextView) findViewById(R.id.textPatientName);
        bedNumber = (TextView) findViewById(R.id.bedNumber);
        bedWard = (TextView) findViewById(R.id.bedWard);
        button_more = (Button) findViewById(R.id.buttom_more);
        button_summary = (Button) findViewById(R.id.button_summary);
        button_more.setVisibility(View.VISIBLE);
        button_more.setOnClickListener(this);
        button_summary.setOnClickListener(this);
        // The application-level input service, which closeSearchView and onPause use to ask
        // whether the keyboard is taking text.
        imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        edit_text_search = (EditText) findViewById(R.id.edit_text_search);
        card_search = (CardView) findViewById(R.id.card_search);
        image_search_back = (ImageView) findViewById(R.id.image_search_back);
        clearSearch = (ImageView) findViewById(R.id.clearSearch);
        toolbar_shadow = findViewById(R.id.toolbar_shadow);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        autoCompleteTextViewPatient = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextViewPatient);
        autoCompleteTextViewPatient.setHint("Select Patient");
        autoCompleteTextViewPatient.setTextColor(Color.WHITE);
        autoCompleteTextViewPatient.setHintTextColor(Color.WHITE);
        // Threshold 1 makes suggestions appear after a single typed character.
        autoCompleteTextViewPatient.setThreshold(1);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_items, patientNameList);
        autoCompleteTextViewPatient.setAdapter(adapter);
        // On finger-up the full list drops down without any typing, or a centred toast says no
        // patients are loaded. Returning false lets the view still handle the touch itself.
        autoCompleteTextViewPatient.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == event.ACTION_UP) {
                    if (patientNameList.size() > 0) {
                        autoCompleteTextViewPatient.showDropDown();
                    } else {
                        Toast toast = Toast.makeText(MainActivity.this, "Patients Not Available", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                return false;
            }
        });

        // Shows a toast for a drag event. Returning false to the drag start means no further
        // events of that drag arrive here.
        toolbar.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                Toast.makeText(MainActivity.this, "Drag Event", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        autoCompleteTextViewPatient.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                isPatientSelected = true;
                // The dropdown shows the filtered names, so the picked name is looked up in
                // patientNameList, which is built from selectedPatient in the same order.
                details = selectedPatient.get(patientNameList.indexOf((String) parent.getItemAtPosition(position)));
                // With two patients of the same name, indexOf above returns the first one, so that
                // patient's details fill the header.
                textDrIncharge.setText(details.getDoctorIncharge());
                textPatientName.setText(details.getPatientName());
                bedWard.setText(details.getBedName());
                bedNumber.setText(details.getBedNo());
                // The extra register tiles are added only for a patient whose sex is "female" in
                // any letter case and whose age is a whole number of 18 or more; an empty or
                // non-numeric age adds none. Those of an earlier pick go first, so they come
                // once.
                removeFemaleTiles(gridItemDetailsMain);
                removeFemaleTiles(gridItemDetailsDrawer);
                // The grid is refreshed after the old register tiles are removed, whether or not
                // new ones follow.
                if (recyclerFragment.getGridRecyclerAdapter() != null) {
                    recyclerFragment.getGridRecyclerAdapter().notifyDataSetChanged();
                }
                // Example: sex "Female" and age "25" adds four tiles to each list. Age "17" or
                // "25y" adds none, because matches() fails before parseInt can throw.
                if (details.getSex().equalsIgnoreCase("female") && details.getAge().matches("\\d+") && Integer.parseInt(details.getAge()) >= 18) {
                    for (int i = 0; i < resourceIDFemale.length; i++) {
                        // This local details shadows the patient field only inside the loop. After
                        // the loop, details again means the selected patient.
                        GridItemDetails details = new GridItemDetails();
                        details.setResourceId(resourceIDFemale[i]);
                        details.setItemName(getString(resourceNameFemale[i]));
                        details.setItemNameId(resourceNameFemale[i]);
                        // One tile object goes into both lists.
                        gridItemDetailsMain.add(details);
                        gridItemDetailsDrawer.add(details);

                    }
                    recyclerFragment.setGridItemDetailses(gridItemDetailsMain);
                    if (recyclerFragment.getGridRecyclerAdapter() != null) {
                        recyclerFragment.getGridRecyclerAdapter().notifyDataSetChanged();
                    }

                }
                // The fragment receives the patient only after the tile list is settled.
                recyclerFragment.setPatientDetails(details);


                textOpd.setText(details.getIpdNo());
                // Drops focus and hides the keyboard once a pick is made, so the dropdown does not
                // stay in edit mode.
                View vieww = getCurrentFocus();
                if (vieww != null) {
                    autoCompleteTextViewPatient.clearFocus();
                    autoCompleteTextViewPatient.setCursorVisible(false);
                    vieww.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vieww.getWindowToken(), 0);

                }
                // If the full-screen pager is open, its pages are redrawn for the new patient.
                if (viewpagerfullscreen != null && viewpagerfullscreen.getVisibility() == View.VISIBLE) {
                    viewpagerfullscreen.getAdapter().notifyDataSetChanged();
                }

            }
        });
        autoCompleteTextViewPatient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The search wiring reads the search views, so it must follow their binding above.
        InitiateSearch();
        HandleSearch();

        // The toolbar must become the action bar before getSupportActionBar is read, or that call
        // returns null.
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.app_name));
        actionBar.setDisplayShowTitleEnabled(true);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer stays locked closed on the grid. The main-grid tile callback unlocks it when
        // the pager opens, and Back from the pager locks it again.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Both overrides only call through; the toggle keeps the drawer icon in step with the
        // drawer.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // The indicator stays hidden until a tile opens the pager.
        toggle.setDrawerIndicatorEnabled(false);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        spinner_workstation = (MaterialSpinner) findViewById(R.id.select_workstation);
        // Shows the stored workstation name before any list is loaded.
        spinner_workstation.setText(Prefrences.getWorkStationName(this));
        // Fetches patients for the stored workstation; the result fills the dropdown later, when
        // the request completes.
        getPatientDetailas();
        // On finger-up the spinner is loaded with whatever the onCreate worker has put into
        // workstationNameList by then. An empty list gives a toast instead.
        spinner_workstation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == event.ACTION_UP) {
                    if (workstationNameList.size() > 0) {
                        spinner_workstation.setItems(workstationNameList);
                    } else {
                        Toast.makeText(MainActivity.this, "No Workstation Available", Toast.LENGTH_SHORT).show();
                    }

                }
                return false;
            }
        });
        spinner_workstation.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                // The header and the patient list are reset first so the previous workstation's
                // patients are not shown while the new list loads, nor kept if it has none.
                clearPatientDetails();
                patientNameList.clear();
                autoCompleteTextViewPatient.setAdapter(new ArrayAdapter<String>(MainActivity.this, R.layout.custom_spinner_items, patientNameList));
                // Stores the chosen workstation's number and name. getPatientDetailas then reads
                // the stored workstation number for its request.
                Prefrences.setWorkStationDetails(MainActivity.this, workstationDetail.get(position).getWorkStatioNo(),
                        workstationDetail.get(position).getWorkstationName());
                getPatientDetailas();
            }
        });

        spinner_workstation.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {

                // Closing the spinner without a pick while the first item is selected fetches
                // patients again.
                if (spinner.getSelectedIndex() == 0) {
                    getPatientDetailas();
                }

            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu, menu);
        return true;
    }

    /**
     * Each handled menu item returns true; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        switch (id) {
            // Home is consumed with no action here.
            case android.R.id.home:
                return true;

            case R.id.action_search:
                // Marks search as open, focuses the field and shows the clear icon before
                // InitiateSearch swaps the toolbar for the search card.
                isSearchMenuEnable = true;
                edit_text_search.requestFocus();
                clearSearch.setVisibility(View.VISIBLE);
                InitiateSearch.handleToolBar(MainActivity.this, card_search, toolbar, progress_bar, edit_text_search);
                return true;

            case R.id.action_dropdown:
                // Collapsing shows the arrow rotated by 180 degrees, and expanding restores the
                // plain arrow. Example: while the header shows, a tap sets isHeaderShow to false,
                // animates the header to GONE and flips the icon.
                if (isHeaderShow) {
                    isHeaderShow = false;
                    collapse(linear);
                    item.setIcon(getRotateDrawable(getResources().getDrawable(R.drawable.ic_arrow_up), 180f));
                } else {
                    isHeaderShow = true;
                    item.setIcon(getResources().getDrawable(R.drawable.ic_arrow_up));
                    expand(linear);
                }
                return true;


            case R.id.action_settings:
                Intent intnet = new Intent(this, SettingsActivity.class);
                intnet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intnet);

                return true;

            case R.id.action_about:
                Intent intnet1 = new Intent(this, AboutActivity.class);
                intnet1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intnet1);

                return true;

            case R.id.action_help:
                Intent intnet2 = new Intent(this, HelpActivity.class);
                intnet2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intnet2);

                return true;

            case R.id.logout:
                // commit() writes synchronously, so the cleared registration flag is stored before
                // Tabbar starts with isLogout. finish() then removes this screen.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("is_registred", false);
                editor.commit();
                Intent intnet3 = new Intent(this, Tabbar.class);
                intnet3.putExtra("isLogout", true);
                intnet3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intnet3);
                finish();


                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * One click handler serves the More and Summary buttons, the profile image, and the two rows
     * of the chooser dialog, which register this same listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttom_more:
                // More and Summary each replace the grid container's fragment and push that change
                // on the back stack. Without a selected patient, a centred toast asks for one
                // instead.
                if (isPatientSelected) {
                    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                    ReferFragment referFragment = new ReferFragment();
                    recyclerFragment.setNoOfRows(4);
                    fm.addToBackStack(null);

                    fm.replace(R.id.recyclerViewFragment, referFragment, MainActivity.class.getSimpleName());

                    fm.commit();
                } else {
                    Toast toast = Toast.makeText(this, R.string.patient_select, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case R.id.button_summary:
                if (isPatientSelected) {
                    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                    SummaryFragment referFragment = new SummaryFragment();
                    recyclerFragment.setNoOfRows(4);
                    fm.addToBackStack(null);

                    fm.replace(R.id.recyclerViewFragment, referFragment, MainActivity.class.getSimpleName());

                    fm.commit();
                } else {
                    Toast toast = Toast.makeText(this, R.string.patient_select, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case R.id.linear_camera:


                // Utility.checkPermission decides whether to go on. The open chooser dialog is
                // dismissed before the picker starts.
                if (Utility.checkPermission(MainActivity.this)) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    cameraIntent();
                }


                break;

            case R.id.linear_gallery:
                if (Utility.checkPermission(MainActivity.this)) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    galleryIntent();
                }

                break;
            case R.id.profile_image:
                if (isPatientSelected) {
                    // The chooser dialog is kept in alertDialog so the camera and gallery rows can
                    // dismiss it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view1 = View.inflate(MainActivity.this, R.layout.profile_image_dialog, null);
                    view1.findViewById(R.id.linear_camera).setOnClickListener(this);
                    view1.findViewById(R.id.linear_gallery).setOnClickListener(this);
                    builder.setView(view1);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog = builder.create();

                    alertDialog.show();
                } else {
                    Toast toast = Toast.makeText(this, R.string.patient_select, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
        }
    }


    /**
     * Wires the toolbar search action, live filtering and the clear icon. It reads the search
     * views, so onCreate calls it after binding them.
     */
    private void InitiateSearch() {

        // Opens search when the toolbar reports the search item. Unlike onOptionsItemSelected, it
        // neither sets isSearchMenuEnable nor requests focus. Returning false leaves the click
        // unhandled here.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_search) {
                    clearSearch.setVisibility(View.VISIBLE);
                    InitiateSearch.handleToolBar(MainActivity.this, card_search, toolbar, progress_bar, edit_text_search);
                }
                return false;
            }
        });
        edit_text_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // Each keystroke refilters the grid with the whole current text. The null check
                // covers text changes that happen before loadGridList's thread has created the
                // fragment.
                if (recyclerFragment != null) {
                    recyclerFragment.fileterList(edit_text_search.getText().toString());

                }
                // The clear icon hides on empty text and reappears, with its close image, on the
                // first character.
                if (edit_text_search.getText().toString().length() == 0) {

                    clearSearch.setVisibility(View.GONE);
                } else {
                    if (clearSearch.getVisibility() != View.VISIBLE) {

                        clearSearch.setVisibility(View.VISIBLE);
                        clearSearch.setImageResource(R.mipmap.ic_close);
                    }

                }


            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        clearSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearSearchOnClick();

            }
        });
    }

    /**
     * A two-step clear. A tap while there is text empties the field, and the watcher then shows an
     * unfiltered grid. A tap on an empty field closes search. Example: "ab", tap, gives "", and a
     * second tap closes the card and shows the toolbar shadow.
     */
    private void clearSearchOnClick() {

        if (edit_text_search.getText().toString().length() == 0) {
            isSearchMenuEnable = false;
            InitiateSearch.handleToolBar(MainActivity.this, card_search, toolbar, progress_bar, edit_text_search);
            toolbar_shadow.setVisibility(View.VISIBLE);

        } else {
            edit_text_search.setText("");

        }
    }

    /**
     * Closes search only while the keyboard is taking text; otherwise the search card is left as
     * it is.
     */
    public void closeSearchView() {
        if (imm.isAcceptingText()) {
            isSearchMenuEnable = false;
            InitiateSearch.handleToolBar(MainActivity.this, card_search, toolbar, progress_bar, edit_text_search);
            toolbar_shadow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * There is no super call, so nothing is written into outState for this activity, its views or
     * its fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Fetches the patients of the stored user and workstation on the thread-pool executor, so
     * several calls can be in flight at once. The callback replaces selectedPatient, rebuilds
     * patientNameList index for index and sets a fresh adapter. When the old list had names, the
     * typed text is cleared too.
     */
    public void getPatientDetailas() {
        UserDetails userDetails = Prefrences.getUserDetails(this);
        new PatientDetailsAsync(MainActivity.this, userDetails.getCompanyId(), userDetails.getUserId(), Prefrences.getWorkStationNo(this),
                new PatientDetailsCallback() {
                    @Override
                    public void getPatientDetails(final ArrayList<PatientDetails> selectedPatient) {
                        MainActivity.this.selectedPatient = selectedPatient;
                        if (patientNameList != null && patientNameList.size() > 0) {
                            patientNameList.clear();
                            autoCompleteTextViewPatient.getText().clear();
                        }
                        for (int k = 0; k < selectedPatient.size(); k++) {
                            patientNameList.add(k, selectedPatient.get(k).getPatientName());
                        }

                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity.this,
                                R.layout.custom_spinner_items, patientNameList);

                        autoCompleteTextViewPatient.setAdapter(adapter);


                    }


                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }


    /**
     * Wires the search card's back arrow, the field's focus and the keyboard's Search key.
     */
    private void HandleSearch() {

        image_search_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isSearchMenuEnable = false;
                InitiateSearch.handleToolBar(MainActivity.this, card_search, toolbar, progress_bar, edit_text_search);
                toolbar_shadow.setVisibility(View.VISIBLE);
            }
        });

        edit_text_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus on the search field forces the soft keyboard to stay visible.
                if (hasFocus) {
                    MainActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }

            }
        });
        edit_text_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // The Search key is consumed even when the text is blank. Only a query with
                // non-space characters hides the keyboard and the toolbar shadow. Example: "  "
                // leaves the keyboard up, while " x" hides it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edit_text_search.getText().toString().trim().length() > 0) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit_text_search.getWindowToken(), 0);
                        toolbar_shadow.setVisibility(View.GONE);
                    }


                    flag = true;
                }
                return flag;
            }
        });


    }

    /**
     * When the activity receives a configuration change, the main grid fragment is removed from
     * its container.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getSupportFragmentManager().beginTransaction().remove(recyclerFragment).commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Pairs with onPause. The network listener is registered only while the activity is in front,
     * and the keyboard state saved in onPause decides whether the window shows or hides the
     * keyboard now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NetWorkManager.getInstance().registerNetworkChangeListener(this);
        if (isKeyboardOpen) {
            isKeyboardOpen = false;
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetWorkManager.getInstance().unregisterNetworkChangeListener(this);

        // If the keyboard was taking text, this remembers that and hides it, so onResume can bring
        // it back.
        if (imm.isAcceptingText()) {
            isKeyboardOpen = true;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit_text_search.getWindowToken(), 0);
        }


    }

    /**
     * Walks from the end so a removal does not shift tiles still to be checked, and the inner
     * break stops at the first name match. Example: [A, Labour Register, B] checks B, removes
     * index 1, then checks A, leaving [A, B].
     */
    private void removeFemaleTiles(ArrayList<GridItemDetails> tiles) {
        for (int k = tiles.size() - 1; k >= 0; k--) {
            for (int name : resourceNameFemale) {
                if (tiles.get(k).getItemNameId() == name) {
                    tiles.remove(k);
                    break;
                }
            }
        }
    }

    /**
     * Back runs a cascade in which the first matching state wins. An open drawer is closed first,
     * and handling continues. Then comes a visible sub-form container, then the open pager, then a
     * Refer or Procedure fragment in the grid container. Only otherwise does the exit dialog
     * appear.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        // A form fragment is swapped for its list counterpart, for example DialysisOrderForm for
        // DialysisOrder. Any other sub-fragment is removed and the pager is shown again.
        if (subFragmentFrameLAyout.getVisibility() == View.VISIBLE) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.subFragmentFrameLAyout);
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            if (fragment != null) {
                FragmentTransaction ftTransaction = getSupportFragmentManager().beginTransaction();
                if (fragment instanceof DialysisOrderForm) {
                    ftTransaction.replace(R.id.subFragmentFrameLAyout, new DialysisOrder(), MainActivity.class.getSimpleName());
                    ftTransaction.commit();
                } else if (fragment instanceof PreDialysisForm) {
                    ftTransaction.replace(R.id.subFragmentFrameLAyout, new PreDialysis(), MainActivity.class.getSimpleName());
                    ftTransaction.commit();
                } else if (fragment instanceof OnDialysisForm) {
                    ftTransaction.replace(R.id.subFragmentFrameLAyout, new OnDialysis(), MainActivity.class.getSimpleName());
                    ftTransaction.commit();
                } else if (fragment instanceof PostDialysisForm) {
                    ftTransaction.replace(R.id.subFragmentFrameLAyout, new PostDialysis(), MainActivity.class.getSimpleName());
                    ftTransaction.commit();
                } else if (fragment instanceof PatientDialysisreportForm) {
                    ftTransaction.replace(R.id.subFragmentFrameLAyout, new PatientDilysisreport(), MainActivity.class.getSimpleName());
                    ftTransaction.commit();
                } else {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    viewpagerfullscreen.setVisibility(View.VISIBLE);
                    subFragmentFrameLAyout.setVisibility(View.GONE);
                }
            }

        } else if (viewpagerfullscreen != null && viewpagerfullscreen.getVisibility() == View.VISIBLE) {
            expand(linear);
            toolbar.getMenu().findItem(R.id.action_search).setVisible(true);

            viewpagerfullscreen.setVisibility(View.GONE);
            recyclerViewFragment.setVisibility(View.VISIBLE);

            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            toggle.setDrawerIndicatorEnabled(false);

        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.recyclerViewFragment);
            // Refer or Procedure content in the grid container is replaced by the same
            // recyclerFragment instance, so the grid keeps its tiles and patient.
            if (fragment != null && fragment instanceof ReferFragment) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                recyclerFragment.setNoOfRows(4);
                fm.replace(R.id.recyclerViewFragment, recyclerFragment, MainActivity.class.getSimpleName());
                fm.commit();

            } else {
                Fragment fragment1 = getSupportFragmentManager().findFragmentById(R.id.recyclerViewFragment);
                if (fragment1 != null && fragment1 instanceof ProcedureActivity) {
                    getSupportFragmentManager().beginTransaction().remove(fragment1).commit();
                    FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                    recyclerFragment.setNoOfRows(4);
                    fm.replace(R.id.recyclerViewFragment, recyclerFragment, MainActivity.class.getSimpleName());
                    fm.commit();

                } else {
                    // Both buttons dismiss the exit dialog and clear the field, and Yes also
                    // finishes the activity. Touching outside cancels it.
                    mMaterialDialog = new MaterialDialog(this)
                            .setTitle("Exit Alert !!! ")
                            .setMessage("Do you want to Exit? ").setCanceledOnTouchOutside(true)
                            .setPositiveButton("Yes", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                    mMaterialDialog = null;
                                    finish();
                                }
                            })
                            .setNegativeButton("No", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                    mMaterialDialog = null;
                                }
                            });
                    mMaterialDialog.show();
                }

            }
        }
    }


    /**
     * Any drawer menu item only closes the drawer and is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds a new MainViewPagerAdapter on each call and gives it the main tile list, the pager
     * and the sub-form container. It then opens the page at currentItem. Callers may set a
     * different tile list afterwards, as the drawer callback does.
     */
    public void setupViewPager(int currentItem) {
        viewpagerfullscreen = (ViewPager) findViewById(R.id.viewpagerfullscreen);
        pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());

        pagerAdapter.setGridItemDetailses(gridItemDetailsMain);
        pagerAdapter.setViewPager(viewpagerfullscreen);
        pagerAdapter.setSubFragmentFrameLAyout(subFragmentFrameLAyout);
        viewpagerfullscreen.setAdapter(pagerAdapter);
        viewpagerfullscreen.setCurrentItem(currentItem);
    }

    /**
     * On a worker thread, rebuilds the tiles from the saved order and creates two
     * RecyclerFragments. One is the main grid in recyclerViewFragment and the other is the drawer
     * grid in recyclerViewFragmentDrawer, and each gets a callback that opens the full-screen
     * pager.
     */
    private void loadGridList() {
        new Thread(new Runnable() {
            public void run() {
                // The order is saved as two lists paired by index: list 0 holds icon resource ids
                // and list 1 holds name string ids. Example: entry k with name id N becomes a tile
                // named getString(N) whose item name id is N.
                List<ArrayList<Integer>> listoflist = Prefrences.loadArray(getString(R.string.array_key), MainActivity.this);
                ArrayList<Integer> resourceID = listoflist.get(0);
                ArrayList<Integer> resourceName = listoflist.get(1);

                for (int k = 0; k < resourceID.size(); k++) {
                    GridItemDetails details = new GridItemDetails();
                    details.setResourceId(resourceID.get(k));
                    details.setItemName(getString(resourceName.get(k)));
                    details.setItemNameId(resourceName.get(k));
                    gridItemDetailsMain.add(details);
                    gridItemDetailsDrawer.add(details);
                }
                // A reorder saved while a woman was selected holds her register tiles too; they
                // come back only when such a patient is selected.
                removeFemaleTiles(gridItemDetailsMain);
                removeFemaleTiles(gridItemDetailsDrawer);

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();

                recyclerFragment = new RecyclerFragment();
                // The main grid gets setNoOfRows(4) and the drawer grid gets 2.
                recyclerFragment.setNoOfRows(4);
                recyclerFragment.setBooleanCallBack(new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean isTrueSummary) {
                        // A tile opened from the main grid closes search if its card is visible
                        // and hides the search action. It also toggles the header, opens the pager
                        // on position with the main list, unlocks the drawer and shows its
                        // indicator.
                        if (isTrueSummary) {
                            if (card_search.getVisibility() == View.VISIBLE) {
                                closeSearchView();
                                toolbar.getMenu().findItem(R.id.action_search).setVisible(false);
                            } else {
                                toolbar.getMenu().findItem(R.id.action_search).setVisible(false);
                            }

                            if (isLinearclick) {
                                isLinearclick = false;
                                expand(linear);

                            } else {
                                isLinearclick = true;
                                collapse(linear);
                            }

                            setupViewPager(position);
                            viewpagerfullscreen.setVisibility(View.VISIBLE);
                            recyclerViewFragment.setVisibility(View.GONE);
                            pagerAdapter.setGridItemDetailses(gridItemDetailsMain);

                            pagerAdapter.notifyDataSetChanged();
                            viewpagerfullscreen.setCurrentItem(position);

                            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                            toggle.setDrawerIndicatorEnabled(true);


                        }
                    }
                });
                fragmentTransaction.add(R.id.recyclerViewFragment, recyclerFragment, MainActivity.class.getSimpleName());

                fragmentTransaction.commit();


                FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                recyclerFragmentDrawer = new RecyclerFragment();
                recyclerFragmentDrawer.setNoOfRows(2);
                recyclerFragmentDrawer.setBooleanCallBack(new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean isTrueSummary) {
                        if (isTrueSummary) {
                            // The drawer grid reuses the pager but loads the drawer's tile list,
                            // then closes the drawer.
                            setupViewPager(position);

                            pagerAdapter.setGridItemDetailses(gridItemDetailsDrawer);

                            pagerAdapter.notifyDataSetChanged();
                            viewpagerfullscreen.setCurrentItem(position);

                            drawer.closeDrawers();
                        }
                    }
                });

                fm.beginTransaction();
                fragmentTransaction1.add(R.id.recyclerViewFragmentDrawer, recyclerFragmentDrawer, MainActivity.class.getSimpleName() + "Drawer");
                fragmentTransaction1.commit();


                // Each fragment is handed its tile list after the transactions are committed.
                if (recyclerFragment != null) {
                    recyclerFragment.setGridItemDetailses(gridItemDetailsMain);
                }

                if (recyclerFragmentDrawer != null) {
                    recyclerFragmentDrawer.setGridItemDetailses(gridItemDetailsDrawer);
                }
            }

        }).start();
    }

    /**
     * Asks for any content of an image type through a chooser. The chosen image returns to
     * onActivityResult under PICK_IMAGE_GALLERY_REQUEST_CODE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), Constant.PICK_IMAGE_GALLERY_REQUEST_CODE);
    }

    /**
     * Starts the cropper with no source URI and guidelines off. Its result returns under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void cameraIntent() {

        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .start(this);
    }

    /**
     * Opens the system overlay-permission screen for this package. onActivityResult reopens it
     * until the permission is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void checkPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, Constant.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request returns from the overlay settings screen. The settings screen is reopened
        // until the permission is granted, and only then is storage read access checked.
        if (requestCode == Constant.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                checkPermission();
            } else {
                // With the overlay permission granted, the stored picture loads at once if read
                // access is held. Otherwise access is requested under code 125, and that result
                // loads the picture too.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    loadProfilePicture();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 125);
                }
            }
        }

        // Gallery and camera results feed the cropper, and the crop result's URI goes to
        // onSelectFromGalleryResult. A result other than RESULT_OK, such as a cancel, does nothing
        // here.
        if (resultCode == RESULT_OK) {
            // The gallery chooser's image is sent to the cropper with guidelines on.
            if (requestCode == Constant.PICK_IMAGE_GALLERY_REQUEST_CODE) {
                CropImage.activity(data.getData())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            } else if (requestCode == Constant.CAPTURE_CAMERA_REQUESTE_CODE) {
                // A camera result is cropped without guidelines.
                CropImage.activity(data.getData())
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .start(this);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The cropper's result carries the URI of the cropped image.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                onSelectFromGalleryResult(resultUri);
            }
        }
    }


    /**
     * A null URI does nothing. Otherwise Glide decodes the image with memory and disk caching off,
     * so a new image at the same URI is not shown from a cache. It centre-crops the image and
     * shows it as a circle, then the bitmap is written to a file and uploaded for the selected
     * patient. On success the circle is set again; on failure a toast says so.
     */
    private void onSelectFromGalleryResult(final Uri uri) {
        if (uri != null) {

            try {
                Glide.with(this).load(uri)
                        .asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).
                        centerCrop().
                        into(new BitmapImageViewTarget(profile_image) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                final RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                MainActivity.this.profile_image.setImageDrawable(circularBitmapDrawable);

                                // The file path comes from the source URI's path.
                                // createExternalStoragePrivateFile decides whether profile_pic is
                                // used instead.
                                String absoulutePath = createExternalStoragePrivateFile(resource, new File(uri.getPath()));
                                new UploadProfilePic(MainActivity.this, absoulutePath, details, new BooleanCallBack() {
                                    @Override
                                    public void isTrueResult(boolean isTrueResult) {
                                        if (isTrueResult) {
                                            Toast.makeText(MainActivity.this, "Profile Updated Successfuly", Toast.LENGTH_SHORT).show();
                                            profile_image.setImageDrawable(circularBitmapDrawable);
                                        } else {
                                            Toast.makeText(MainActivity.this, "Profile Update Failed", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Codes 123 and 124 act only when the first result is a grant, and then compare requestCode
     * with the camera and gallery request constants to pick a flow. Code 125, requested after the
     * overlay check, loads the stored picture whether or not read access was granted. If that load
     * throws, loadProfilePicture shows the default image.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], @NonNull int[] grantResults) {


        switch (requestCode) {
            case 123: {


                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (requestCode == Constant.CAPTURE_CAMERA_REQUESTE_CODE) {
                        cameraIntent();

                    } else if (requestCode == Constant.PICK_IMAGE_GALLERY_REQUEST_CODE) {
                        galleryIntent();

                    }


                }
                break;
            }
            case 124: {


                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == Constant.CAPTURE_CAMERA_REQUESTE_CODE) {
                        cameraIntent();

                    } else if (requestCode == Constant.PICK_IMAGE_GALLERY_REQUEST_CODE) {
                        galleryIntent();

                    }


                }
                break;
            }

            case 125: {
                loadProfilePicture();
                break;
            }


        }
    }

    /**
     * Writes the bitmap as JPEG at quality 90 and returns the absolute path, or null if any step
     * throws. When the given file already exists, it is deleted and the write goes to profile_pic
     * in the app's external files directory, which is the file loadProfilePicture reads. Otherwise
     * the given path is written.
     */
    String createExternalStoragePrivateFile(final Bitmap bitmap, File file) {

        try {
            if (file.exists()) {
                file.delete();
                file = new File(getExternalFilesDir(null), "profile_pic");
            }

            FileOutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
            os.close();

            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows profile_pic from the app's external files directory as a circle, skipping both caches
     * so a rewritten file is read fresh. If the file is absent, the image is left unchanged. If
     * loading throws, the default drawable is shown.
     */
    private void loadProfilePicture() {
        try {
            file = new File(getExternalFilesDir(null), "profile_pic");

            if (file.exists()) {


                Uri path = Uri.fromFile(file);
                Glide.with(this).load(path).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().
                        into(new BitmapImageViewTarget(profile_image) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                MainActivity.this.profile_image.setImageDrawable(circularBitmapDrawable);

                            }
                        });


            }

        } catch (Exception e) {
            profile_image.setImageResource(R.drawable.profile_picture);
            e.printStackTrace();
        }

    }

    /**
     * Wraps d in a LayerDrawable that rotates the canvas by degs about the centre of d's bounds
     * while drawing. Example: bounds of 48×48 and degs 180 rotate about (24, 24), turning the up
     * arrow downward. save and restore keep the rotation out of later drawing.
     */
    private Drawable getRotateDrawable(final Drawable d, final float degs) {
        final Drawable[] arD = {d};
        return new LayerDrawable(arD) {
            @Override
            public void draw(final Canvas canvas) {
                canvas.save();
                canvas.rotate(degs, d.getBounds().width() / 2, d.getBounds().height() / 2);
                super.draw(canvas);
                canvas.restore();
            }
        };
    }

    private void clearPatientDetails() {
        // No patient counts as selected until one of the new list is picked.
        isPatientSelected = false;
        autoCompleteTextViewPatient.setText("Select Patient");
        textDrIncharge.setText("Dr.Incharge");
        textPatientName.setText("Patient Name");
        bedWard.setText("Ward No.");
        bedNumber.setText("Bed No.");
        textOpd.setText("IPD No.");
    }

    /**
     * On reconnect a centred toast appears. Patients are fetched again only if the list is still
     * empty, so a loaded list is kept.
     */
    @Override
    public void onNetWorkConnected() {
        Toast toast = Toast.makeText(this, R.string.net_avilable, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        if (patientNameList.size() == 0) {
            getPatientDetailas();
        }
    }

    @Override
    public void onNetWorkDissconnected() {

    }

    /**
     * An empty override of the persistable variant, so nothing is saved through this path either.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }


    /**
     * Measures the view's full height, sets its height to 1 px and makes it visible, then grows it
     * to the measured height. On the last frame the height becomes WRAP_CONTENT, so later content
     * changes still fit. The duration is the height in px divided by density: 300 px at density 2
     * gives 150 ms.
     */
    public void expand(final View v) {
        v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks the view from its current measured height toward 0 and sets it GONE on the last
     * frame. The layout height keeps its last small value, and expand overwrites it. Example: 240
     * px at density 3 runs for 80 ms. A view not yet measured has height 0, which gives a
     * zero-length animation.
     */
    public void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }
}
