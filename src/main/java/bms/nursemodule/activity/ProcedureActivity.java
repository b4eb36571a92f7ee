/*
 * Builds a procedure-entry screen as a Fragment: the user picks a doctor, a procedure group and a
 * procedure from spinners filled by background tasks, sees the award, rate and shortfall for a
 * chosen procedure, enters a quantity, and saves the entry through an insert task. A date range
 * plus a chosen group and procedure drive two search tasks, and their results go to the two child
 * pages of a tabbed ViewPager: bill rows and applied procedures. Each spinner's names and the
 * objects behind them are kept as parallel lists filled in the same order, so a selected position
 * indexes the matching object. A spinner offers items only after its task's callback has filled
 * the shared lists.
 */
package bms.nursemodule.activity;

import Fenrinia.ApplayProceDetails;
import Fenrinia.BillDetails;
import Fenrinia.DietDetals;
import Fenrinia.Doctorlistprocedure;
import Fenrinia.Insertprocedurepojo;
import Fenrinia.ProGroupDetails;
import Fenrinia.ProcedureDetals;
import Fenrinia.RateDetails;

import adapter.ApplayProceAdapter;
import adapter.BillDetailsAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import apis.procedure.FillGroup;
import apis.procedure.FillProcedure;
import apis.procedure.FillProcedure13;
import apis.procedure.FillProcedure14;
import apis.procedure.GetDoctorforprocedure;
import apis.procedure.getRate;
import apis.procedure.insertprocedure;

import bms.nursemodule.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProcedureActivity extends Fragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MaterialSpinner sp_doctor;
    /**
     * Doctor chosen in sp_doctor and passed to the insert task on save. It stays null until a
     * doctor is picked.
     */
    private Doctorlistprocedure doctorlistitem;
    /**
     * group1 and proce1 read the same shared lists as sp_group and sp_procedure, so both pairs
     * show the same groups and procedures.
     */
    private MaterialSpinner group1;
    private MaterialSpinner proce1;
    /**
     * Group chosen in either group spinner. The procedure fetch uses it to load that group's
     * procedures.
     */
    private ProGroupDetails proGroupDetailsitem;
    /**
     * Procedure chosen in either procedure spinner. It is sent to the rate, search and insert
     * tasks.
     */
    private ProcedureDetals procedureDetalsItem;
    private EditText editTextQty, editText_Award, editText_ShortFall,
            editText_Total, editText_rate;
    private Button btn_save;
    private EditText et_fromdate;
    private EditText et_todate;
    private ApplayProceAdapter applayProceAdapter;
    /**
     * Tells onDateSet which field receives the picked date: true for the from date, false for the
     * to date. The touch listeners set it just before the picker opens.
     */
    private boolean bool_fromdate;
    /**
     * Only sp_group and sp_procedure set these two flags, and the search button reads them. Picks
     * made in group1 or proce1 leave them unchanged.
     */
    private boolean isgroupselected;
    private boolean isprocedureselected;
    private MaterialSpinner sp_diet1;
    private DietDetals dietDetalsitem;
    private int position;
    private MaterialSpinner sp_group;
    private MaterialSpinner sp_procedure;
    private int selectedPosition;
    /**
     * Child pages created in setupViewPager, which onCreateView calls before the search button can
     * be pressed. The search callbacks hand their results to these pages.
     */
    private OneFragment oneFragment;
    private TwoFragment twoFragment;
    private TextView tv_drgivenby;
    private CheckBox checkbox_nurse;
    private Button btn_seachproc;
    ArrayList<ProGroupDetails> proGroupDetailses = new ArrayList<>();
    ArrayList<DietDetals> dietDetalses = new ArrayList<>();
    ArrayList<ApplayProceDetails> applayProceDetailses = new ArrayList<>();
    /**
     * Replaced by a new list each time the bill search reports, so rows from an earlier search are
     * not kept.
     */
    ArrayList<BillDetails> billDetailses;
    private RecyclerView recyclerView;
    private BillDetailsAdapter billDetailsAdapter;
    private LinearLayout linear_searchbill;
    /**
     * Last award, rate and shortfall strings from the rate task. The same values are also written
     * into their edit texts.
     */
    String awardamt = "";
    String rate1 = "";
    String shortfall = "";
    BillDetails details;
    private Context context;
    private GetFragmentData getFragmentData;


    /**
     * Keeps the host context for Toasts, preferences and the tasks. Because onAttach runs before
     * onCreateView, the listeners built there can use it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_procedure, container, false);
        this.et_fromdate = (EditText) v.findViewById(R.id.et_fromdate);
        this.et_todate = (EditText) v.findViewById(R.id.et_todate);

        // Both dates start as today in the same dd-MM-yyyy pattern that onDateSet writes, so the
        // search tasks get one format whether or not a date was picked.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String currentdate = simpleDateFormat.format(calendar.getTime());
        this.et_todate.setText(currentdate);
        this.et_fromdate.setText(currentdate);

        // The picker opens only on ACTION_UP, so a single tap opens it once instead of on both the
        // down and the up events. Returning false lets the EditText still handle the touch.
        this.et_fromdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    // Set before the picker is shown, so the result of this dialog lands in the
                    // from-date field.
                    bool_fromdate = true;
                    showDatePicker();
                }
                return false;
            }
        });
        this.et_todate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    bool_fromdate = false;
                    showDatePicker();
                }
                return false;
            }
        });

        this.btn_seachproc = (Button) v.findViewById(R.id.btn_seachproc);
        this.btn_seachproc.setOnClickListener(new View.OnClickListener() {
            // Searching needs a group and a procedure chosen through sp_group and sp_procedure.
            // Otherwise a Toast names the first missing choice.
            @Override
            public void onClick(View v) {
                if (isgroupselected == false) {
                    Toast.makeText(context, "Please Select group", Toast.LENGTH_SHORT).show();
                } else if(isprocedureselected == false) {
                    Toast.makeText(context, "Please Select procedure", Toast.LENGTH_SHORT).show();
                } else {
                    String fromdate = et_fromdate.getText().toString();
                    String todate = et_todate.getText().toString();
                    // The bill search runs only when both date fields hold non-blank text. The
                    // applied-procedure search below runs whenever the two flags are met.
                    if (!fromdate.trim().equalsIgnoreCase("") && !todate.trim().equalsIgnoreCase("")) {
                        // Fetches bill rows for the chosen procedure and date range. The callback
                        // copies them into a fresh list and passes it to the first page.
                        FillProcedure13 task13 = new FillProcedure13(getActivity(), procedureDetalsItem, fromdate, todate, new GetResultObject() {
                            @Override
                            public void getResult(ArrayList<?> data) {
                                billDetailses = new ArrayList<BillDetails>();
                                for (BillDetails billDetails : (ArrayList<BillDetails>) data) {
                                    billDetailses.add(billDetails);
                                }
                                oneFragment.setRecyclerView13Data(billDetailses);
                            }
                        });
                        // THREAD_POOL_EXECUTOR lets the two searches run at the same time, rather
                        // than queueing behind the tasks on the serial executor.
                        task13.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    // Fetches applied-procedure rows for the same procedure and dates and passes
                    // them to the second page.
                    FillProcedure14 task14 = new FillProcedure14(getActivity(), procedureDetalsItem, fromdate, todate, new GetResultObject() {
                        @Override
                        public void getResult(ArrayList<?> data) {
                            applayProceDetailses = new ArrayList<ApplayProceDetails>();
                            for (ApplayProceDetails applayProceDetails : (ArrayList<ApplayProceDetails>) data) {
                                applayProceDetailses.add(applayProceDetails);
                            }
                            twoFragment.setRecyclerView14Data(applayProceDetailses);
                        }
                    });

                    task14.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // setupWithViewPager must follow setAdapter. The tabs take their labels from the adapter's
        // getPageTitle.
        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Read only for the "userName" value shown in tv_drgivenby.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        this.sp_doctor = (MaterialSpinner) v.findViewById(R.id.sp_doctor);
        sp_doctor.setText(R.string.Select_Doctor);
        // Loads the doctors. Names go to doctorlist and objects to doctorlistprocedures in the
        // same order, so a spinner position picks the matching Doctorlistprocedure.
        GetDoctorforprocedure doctorforprocedure = new GetDoctorforprocedure(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> data) {
                // A new object list and a cleared name list mean a repeated result replaces the
                // entries instead of appending duplicates.
                doctorlistprocedures = new ArrayList<Doctorlistprocedure>();
                doctorlist.clear();
                for (Doctorlistprocedure doctorlistprocedure : (ArrayList<Doctorlistprocedure>) data) {
                    doctorlist.add(doctorlistprocedure.getName());
                    doctorlistprocedures.add(doctorlistprocedure);
                }
            }
        });
        // The doctor, group, procedure and insert tasks all use SERIAL_EXECUTOR, so they run one
        // at a time in the order they were started.
        doctorforprocedure.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        // Items are reset from doctorlist on each touch, so the spinner shows whatever has loaded
        // by then. With nothing loaded it shows a Toast instead. Unlike the group and procedure
        // spinners, this listener acts on every touch event, not only ACTION_UP.
        sp_doctor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (doctorlist.size() > 0) {
                    sp_doctor.setItems(doctorlist);
                } else {
                    Toast.makeText(context, "No Doctor Available", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        sp_doctor.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The position indexes doctorlistprocedures because both lists were filled in the
                // same order.
                doctorlistitem = doctorlistprocedures.get(position);
            }
        });
        sp_doctor.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // When the spinner closes without a new pick, the object at its current index is
                // kept as the choice.
                doctorlistitem = doctorlistprocedures.get(spinner.getSelectedIndex());
            }
        });
        group1 = (MaterialSpinner) v.findViewById(R.id.group1);
        group1.setText(R.string.select_group);
        // This task fills gropList and proGroupDetailses, shared by group1 and sp_group. Names and
        // objects are added in the same order, so a spinner position indexes the matching
        // ProGroupDetails. The task also sets procedureDetalsArrayList to a new list. Until that
        // happens it is null, which is why the selection handlers check it for null.
        FillGroup fillGroup = new FillGroup(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> data) {
                procedureDetalsArrayList = new ArrayList<ProcedureDetals>();
                gropList.clear();
                proGroupDetailses.clear();
                for (ProGroupDetails proGroupDetails : (ArrayList<ProGroupDetails>) data) {
                    gropList.add(proGroupDetails.getGroups());
                    proGroupDetailses.add(proGroupDetails);
                }
            }
        });
        fillGroup.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        // Works the same as the sp_group listener: it shows gropList if loaded, and otherwise a
        // Toast.
        group1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (gropList.size() > 0) {
                        group1.setItems(gropList);
                    } else {
                        Toast.makeText(context, "No group Available", Toast.LENGTH_SHORT).show();
                    }

                }
                return false;
            }
        });

        group1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Clearing proceList and procedureDetalsArrayList makes the next touch on a
                // procedure spinner fetch the procedures for the newly chosen group. Both lists
                // are shared by proce1 and sp_procedure.
                proGroupDetailsitem = proGroupDetailses.get(position);
                proceList.clear();
                procedureDetalsArrayList.clear();
            }
        });

        group1.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // Keeps the group at the spinner's current index when it closes without a new
                // pick.
                proGroupDetailsitem = proGroupDetailses.get(spinner.getSelectedIndex());
            }
        });

        proce1 = (MaterialSpinner) v.findViewById(R.id.proce1);
        proce1.setText(R.string.Select_Procedure);

        // A non-empty proceList is shown as it stands. An empty one starts a FillProcedure fetch
        // for proGroupDetailsitem, and the spinner fills as results arrive.
        proce1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (proceList.size() > 0) {
                        proce1.setItems(proceList);
                    } else {

                        FillProcedure fillproce = new FillProcedure(context, proGroupDetailsitem, new GetResultObject() {
                            @Override
                            public void getResult(ArrayList<?> data) {
                                // Each result adds its name and its object at the same index. The
                                // spinner items are reset after every addition, so the list grows
                                // while it is built.
                                for (ProcedureDetals procedureDetals : (ArrayList<ProcedureDetals>) data) {
                                    proceList.add(procedureDetals.getParticular());
                                    procedureDetalsArrayList.add(procedureDetals);
                                    proce1.setItems(proceList);
                                }
                            }
                        });
                        fillproce.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                    }
                }
                return false;
            }
        });

        // A pick in proce1 also starts the rate fetch that fills the award, rate and shortfall
        // fields. A pick in sp_procedure does not start it.
        proce1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The null and size check skips the lookup before procedures are loaded. In that
                // case the rate task uses whatever procedureDetalsItem already held.
                if (procedureDetalsArrayList != null && procedureDetalsArrayList.size() > 0) {
                    procedureDetalsItem = procedureDetalsArrayList.get(position);
                }
                getRate getRate = new getRate(getActivity(), procedureDetalsItem, new GetResultObject() {
                    @Override
                    public void getResult(ArrayList<?> data) {
                        ArrayList<RateDetails> rateDetailses = new ArrayList<RateDetails>();
                        for (RateDetails rateDetails : (ArrayList<RateDetails>) data) {
                            rateDetailses.add(rateDetails);
                        }
                        // The award, rate and shortfall fields are filled from this task's first
                        // rate.
                        RateDetails details = rateDetailses.get(0);
                        awardamt = details.getAwardamt();
                        rate1 = details.getRate1();
                        shortfall = details.getShortfall();

                        editText_Award.setText(awardamt);
                        editText_rate.setText(rate1);
                        editText_ShortFall.setText(shortfall);
                    }
                });
                // Uses the pool executor, so the rate lookup does not wait behind queued serial
                // tasks.
                getRate.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        proce1.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                if (procedureDetalsArrayList != null && procedureDetalsArrayList.size() > 0) {
                    procedureDetalsItem = procedureDetalsArrayList.get(spinner.getSelectedIndex());
                }
            }
        });

        tv_drgivenby = (TextView) v.findViewById(R.id.tv_drgivenby);
        // Shows the name stored under "userName" in the default preferences, or just "Given By-"
        // when none is stored.
        tv_drgivenby.setText("Given By-" + preferences.getString("userName", ""));

        this.sp_group = (MaterialSpinner) v.findViewById(R.id.sp_group);
        this.sp_group.setText(R.string.select_group);
        // Shares gropList with group1, so a group list loaded once serves both spinners.
        this.sp_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (gropList.size() > 0) {
                        sp_group.setItems(gropList);
                    } else {
                        Toast.makeText(context, "No group Available", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        this.sp_group.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                proGroupDetailsitem = proGroupDetailses.get(position);
                proceList.clear();
                procedureDetalsArrayList.clear();
                // The search button checks this flag, set once a group is chosen.
                isgroupselected = true;
            }
        });

        this.sp_group.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                proGroupDetailsitem = proGroupDetailses.get(spinner.getSelectedIndex());
            }
        });

        this.sp_procedure = (MaterialSpinner) v.findViewById(R.id.sp_procedure);
        this.sp_procedure.setText(R.string.Select_Procedure);

        // Uses the same lazy fetch as proce1, but fills sp_procedure. Because the two spinners
        // share proceList, whichever is touched first after a group change loads the procedures
        // for both.
        this.sp_procedure.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (proceList.size() > 0) {
                        sp_procedure.setItems(proceList);
                    } else {
                        FillProcedure fillProcedure = new FillProcedure(context, proGroupDetailsitem, new GetResultObject() {
                            @Override
                            public void getResult(ArrayList<?> data) {
                                for (ProcedureDetals procedureDetals : (ArrayList<ProcedureDetals>) data) {
                                    proceList.add(procedureDetals.getParticular());
                                    procedureDetalsArrayList.add(procedureDetals);
                                    sp_procedure.setItems(proceList);
                                }
                            }
                        });
                        fillProcedure.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    }
                }
                return false;
            }
        });

        this.sp_procedure.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Only the procedure object is set here. The award, rate and shortfall fields are
                // left as they are.
                if (procedureDetalsArrayList != null && procedureDetalsArrayList.size() > 0) {
                    procedureDetalsItem = procedureDetalsArrayList.get(position);
                }
                // As with the group flag, the search check is met once a procedure is chosen.
                isprocedureselected = true;
            }
        });

        this.sp_procedure.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                if (procedureDetalsArrayList != null && procedureDetalsArrayList.size() > 0) {
                    procedureDetalsItem = procedureDetalsArrayList.get(spinner.getSelectedIndex());
                }
            }
        });


        // The total is derived only from these rate and quantity fields. Award and shortfall are
        // filled by the rate task and sent on save unchanged.
        this.editTextQty = (EditText) v.findViewById(R.id.editTextQty);
        this.editText_Award = (EditText) v.findViewById(R.id.editText_Award);
        this.editText_ShortFall = (EditText) v.findViewById(R.id.editText_ShortFall);
        this.editText_Total = (EditText) v.findViewById(R.id.editText_Total);
        this.editText_rate = (EditText) v.findViewById(R.id.editText_rate);
        this.checkbox_nurse = (CheckBox) v.findViewById(R.id.checkbox_nurse);

        this.btn_save = (Button) v.findViewById(R.id.btn_save);


        // Only afterTextChanged does any work. The other two callbacks are required by
        // TextWatcher.
        this.editTextQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // The total is rate times quantity, both read as decimals, shown as a double. For
            // example, rate 150 and quantity 3 give "450.0", rate 150.5 and quantity 2 give
            // "301.0". An empty field counts as 0. The total is recalculated only when the
            // quantity changes, not when the rate changes.
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a field holding only spaces also counts as empty, and so as 0.
                String rate = editText_rate.getText().toString().trim();
                String Qty = editTextQty.getText().toString().trim();
                double rate1 = 0, qty1 = 0;
                if (!rate.equalsIgnoreCase("")) {
                    rate1 = Double.parseDouble(rate);
                }

                if (!Qty.equalsIgnoreCase("")) {
                    qty1 = Double.parseDouble(Qty);
                }

                String amt = editText_Total.getText().toString();
                editText_Total.setText(Double.toString(rate1 * qty1));
                String amt1 = Double.toString(rate1 * qty1);
                editText_Total.setText(amt1);
                editText_Total.setText(amt1);
            }
        });
        // Saving builds the request from the current screen state and sends it through the serial
        // insert task.
        this.btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertproce();
            }

            // Rate, quantity, award and shortfall are taken as the raw text in their fields. The
            // total field is not sent.
            private void insertproce() {
                Insertprocedurepojo insertprocedurepojo = new Insertprocedurepojo();
                insertprocedurepojo.setRate(editText_rate.getText().toString());
                insertprocedurepojo.setQty(editTextQty.getText().toString());
                insertprocedurepojo.setAward(editText_Award.getText().toString());
                insertprocedurepojo.setShortFall(editText_ShortFall.getText().toString());

                // The nurse flag is set only when the box is checked. Otherwise the object keeps
                // its own default.
                if (checkbox_nurse.isChecked()) {
                    insertprocedurepojo.setIsnurse(true);
                }


                // The insert task receives the filled object together with the chosen doctor and
                // procedure. The form is cleared only when the result is true, so after a false
                // result the entries stay on screen for another try.
                insertprocedure insertprocedure = new insertprocedure(context, insertprocedurepojo, doctorlistitem, procedureDetalsItem, new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean result) {
                        if (result) {
                            cleardata();
                        }
                    }

                    // Puts the prompts back on the three spinners and empties four fields. The
                    // stored selections and the search flags keep their values. Clearing
                    // editTextQty first fires the quantity watcher, which sets the total to "0.0"
                    // because an empty quantity counts as 0.
                    private void cleardata() {
                        sp_group.setText(R.string.select_group);
                        sp_procedure.setText(R.string.Select_Procedure);
                        sp_doctor.setText(R.string.Select_Doctor);
                        editTextQty.getText().clear();
                        editText_rate.getText().clear();
                        editText_Award.getText().clear();
                        editText_ShortFall.getText().clear();

                    }
                });
                insertprocedure.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        });
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private ArrayList<String> dietlist = new ArrayList<String>();
    private DietDetals dietDetals1 = new DietDetals();
    /**
     * Names shown by both group spinners, index-aligned with proGroupDetailses.
     */
    private ArrayList<String> gropList = new ArrayList<String>();
    /**
     * Procedure names for the current group, shared by both procedure spinners. An empty list
     * makes the next touch fetch procedures again.
     */
    private ArrayList<String> proceList = new ArrayList<String>();
    private ArrayList<Doctorlistprocedure> doctorlistprocedures = new ArrayList<Doctorlistprocedure>();
    /**
     * Doctor names, index-aligned with doctorlistprocedures.
     */
    private ArrayList<String> doctorlist = new ArrayList<String>();
    /**
     * Holds the ProcedureDetals behind proceList, index for index. It is not initialised here.
     */
    ArrayList<ProcedureDetals> procedureDetalsArrayList;

    /**
     * Uses the child fragment manager because the pages live inside this fragment. The order of
     * addFragment calls sets the tab order: bill details first, applied procedures second.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        this.oneFragment = new OneFragment();
        this.twoFragment = new TwoFragment();
        adapter.addFragment(this.oneFragment, "Bill Details\n");
        adapter.addFragment(this.twoFragment, "Apply Procedure\n");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two lists that addFragment always extends together, so a
     * position gives the fragment and the title from the same call.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override

        public Fragment getItem(int position) {
            // Returns the instance stored by addFragment, which for this screen is oneFragment or
            // twoFragment.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * The picker always opens at today's date, whatever the field currently shows. The tag used
     * here is the one onResume looks up.
     */
    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                ProcedureActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.vibrate(true);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog restored after the activity is recreated has lost its listener. Finding it by
        // the same tag and setting this fragment again lets a later pick still reach onDateSet.
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimepickerDialog");
        if (tpd != null) tpd.setOnTimeSetListener(this);
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    /**
     * The picker reports months from 0, so 1 is added before display. Picked dates are
     * zero-padded, like the initial "dd-MM-yyyy" text: day 5 with month index 2 is written as
     * "05-03-" followed by the year.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        // The flag is reset after a from-date pick, so a result that arrives without a new touch
        // goes to the to-date field.
        if (bool_fromdate) {
            bool_fromdate = false;
            et_fromdate.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear, year));
        } else {
            et_todate.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear, year));
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The three numbers are joined with no separator. For example, hour 9, minute 5 and second
        // 0 give the text "950".
        String time = "" + hourOfDay + minute + second;
        Toast.makeText(getActivity(), time, Toast.LENGTH_SHORT).show();

    }

}
