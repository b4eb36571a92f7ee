/*
 * Runs a referral and discharge form. Two background tasks load the diet options and the patient's
 * saved form data to prefill the fields. The date and time fields open material pickers and show
 * what is picked, the save button posts the form through insertfrontdatawebservice, and the
 * procedure button swaps in ProcedureActivity. Both load tasks run on SERIAL_EXECUTOR, so they
 * queue one behind the other, while the save runs on THREAD_POOL_EXECUTOR. onResume reattaches
 * this fragment as the listener of any picker dialog that the fragment manager restored.
 */
package bms.nursemodule.fragment;

import Fenrinia.DietDetals;
import Fenrinia.FrontDataDetails;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import apis.Getfrontdata;
import apis.insertfrontdatawebservice;
import apis.procedure.GetDiet1;

import bms.nursemodule.R;
import bms.nursemodule.activity.ProcedureActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Listens for its own button clicks and for the results of the date and time pickers it opens.
 */
public class

ReferFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private EditText edt_date, edt_time, edt_reffer_doctor, edt_dignosis, edt_allergy, edt_remark;
    private GetFragmentData getResultObject;
    private Button btnProcedure, btnSave;
    private RecyclerFragment recyclerFragment, recyclerFragmentDrawer;
    private RadioGroup radioGroup;
    private RadioButton emergencycase, dischargerecommended;
    private MaterialSpinner sp_recommendeddiet;
    /**
     * Holds the DietDetals at the spinner's selected index. It is set only by the selection
     * listeners.
     */
    private DietDetals dietDetalsitem;

    /**
     * These six Strings mirror the form fields. The prefill callback fills them from the loaded
     * data, and insertfrontdata refills them from the EditTexts before saving.
     */
    String Refrencedoctor = "";
    String Hypersensitivity = "";
    String ProvisionalDiagnosis = "";
    String Remark = "";
    String ProbabletimeofDischarge = "";
    String Time = "";
    ArrayList<DietDetals> dietDetalses = new ArrayList<>();

    private ArrayList<FrontDataDetails> frontDataDetailses = new ArrayList<>();
    private ArrayList<String> dietlist = new ArrayList<>();
    private DietDetals dietDetals1=new DietDetals();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_refer_design, container, false);

        edt_allergy = (EditText) v.findViewById(R.id.edt_allergy);
        edt_dignosis = (EditText) v.findViewById(R.id.edt_dignosis);
        edt_remark = (EditText) v.findViewById(R.id.edt_remark);
        edt_time = (EditText) v.findViewById(R.id.edt_time);
        edt_date = (EditText) v.findViewById(R.id.edt_date);
        edt_reffer_doctor = (EditText) v.findViewById(R.id.edt_reffer_doctor);
        radioGroup = (RadioGroup) v.findViewById(R.id.radiogroup);
        sp_recommendeddiet = (MaterialSpinner) v.findViewById(R.id.sp_recommendeddiet);

        btnProcedure = (Button) v.findViewById(R.id.btn_procedure);
        btnSave = (Button) v.findViewById(R.id.btn_save);
        btnProcedure.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        emergencycase = (RadioButton) v.findViewById(R.id.radio_btn_emergentcy_case);
        dischargerecommended = (RadioButton) v.findViewById(R.id.radio_btn_discharge);
        // Choosing emergency case hides the discharge date and time, and any other choice shows
        // them again. INVISIBLE keeps their space in the layout, and insertfrontdata still reads
        // their text.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (emergencycase.isChecked()) {
                    edt_date.setVisibility(View.INVISIBLE);
                    edt_time.setVisibility(View.INVISIBLE);
                } else {
                    edt_date.setVisibility(View.VISIBLE);
                    edt_time.setVisibility(View.VISIBLE);
                }
            }
        });
        // The diet task appends to dietlist and dietDetalses in the same order. Spinner positions
        // therefore line up with indexes into dietDetalses.
        GetDiet1 getDiet = new GetDiet1(getActivity(), new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> object) {
                dietlist.clear();
                dietDetalses.clear();
                for (DietDetals dietDetals : (ArrayList<DietDetals>) object) {

                    dietlist.add(dietDetals.getType_Name());
                    dietDetalses.add(dietDetals);
                }
            }
        });
        // Runs on the serial executor, so the front-data task started below waits until this one
        // has finished.
        getDiet.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        sp_recommendeddiet.setText(R.string.Select_Diet);
        // The items are set on each touch release, so a diet list that arrives after the view was
        // built still appears. Returning false lets the spinner go on to open normally.
        sp_recommendeddiet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(dietlist.size()>0) {
                        sp_recommendeddiet.setItems(dietlist);
                    }else{
                        Toast.makeText(getActivity(), "No diet Available", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        sp_recommendeddiet.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Relies on the spinner items having been built from dietlist, in the same order
                // as dietDetalses.
                dietDetalsitem = dietDetalses.get(position);
            }
        });
        sp_recommendeddiet.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
                // Uses the spinner's current selected index to pick the matching entry in
                // dietDetalses.
                dietDetalsitem = dietDetalses.get(spinner.getSelectedIndex());
            }
        });

        Getfrontdata gettask = new Getfrontdata(getActivity(), frontDataDetailses, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> object) {

                // This local list hides the field of the same name, so the callback works only on
                // the results it was given.
                ArrayList<FrontDataDetails> frontDataDetailses = new ArrayList<FrontDataDetails>();
                for (FrontDataDetails frontDataDetails : (ArrayList<FrontDataDetails>) object) {
                    frontDataDetailses.add(frontDataDetails);
                }
                // The form is prefilled from the last FrontDataDetails returned for this patient.
                FrontDataDetails frontDataDetails = frontDataDetailses.get(frontDataDetailses.size() - 1);
                Refrencedoctor = frontDataDetails.getReferencedoc();
                ProvisionalDiagnosis = frontDataDetails.getProvDiagnosis();
                Hypersensitivity = frontDataDetails.getHyperSensitivity();
                Remark = frontDataDetails.getRemark();
                ProbabletimeofDischarge = frontDataDetails.getProbabletimeofDischarge();
                Time = frontDataDetails.getTime();
                edt_reffer_doctor.setText(Refrencedoctor);
                edt_dignosis.setText(ProvisionalDiagnosis);
                edt_remark.setText(Remark);
                edt_allergy.setText(Hypersensitivity);
                edt_time.setText(Time);
                edt_date.setText(ProbabletimeofDischarge);
            }
        });
        gettask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);


        edt_date.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the release of a touch opens the picker. Returning false leaves the touch
                // to the EditText as well.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    // Click handled

                    Calendar now = Calendar.getInstance();
                    // Calendar months start at 0 and are passed through unchanged, and onDateSet
                    // adds 1 back when it shows the date.
                    DatePickerDialog dpd = DatePickerDialog.newInstance(ReferFragment.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

                    dpd.vibrate(true);
                    dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
                }

                return false;

            }

        });

        edt_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    Calendar now = Calendar.getInstance();
                    // The last argument false opens the picker in 12-hour mode, which matches the
                    // AM/PM text written by onTimeSet.
                    TimePickerDialog tpd = TimePickerDialog.newInstance(ReferFragment.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), false);

                    tpd.vibrate(true);
                    tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.d("TimePicker", "Dialog was cancelled");
                        }
                    });


                    // This tag must match the one onResume looks up, or a restored dialog keeps no
                    // listener.
                    tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
                }
                return false;
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up a date or time dialog that survived recreation and points its result back at
        // this fragment instance.
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");

        if (tpd != null) tpd.setOnTimeSetListener(this);

        if (dpd != null) dpd.setOnDateSetListener(this);
    }




    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.btn_procedure:

                ProcedureActivity procedureActivity = new ProcedureActivity();

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // Replaces whatever fills the host's recyclerViewFragment container. Because of
                // the back stack entry, Back restores this form.
                fragmentTransaction.replace(R.id.recyclerViewFragment, procedureActivity);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;

            // This is the last case, so it needs no break.
            case R.id.btn_save:

                insertfrontdata();
        }

    }

    private void insertfrontdata() {

        // Takes every value from the current text of the fields, whether they are visible or not.
        // The emergency flag comes from the radio button's checked state.
        final FrontDataDetails frontDataDetails = new FrontDataDetails();
        Refrencedoctor = edt_reffer_doctor.getText().toString();
        frontDataDetails.setReferencedoc(Refrencedoctor);
        ProvisionalDiagnosis = edt_dignosis.getText().toString();
        frontDataDetails.setProvDiagnosis(ProvisionalDiagnosis);
        Remark = edt_remark.getText().toString();
        frontDataDetails.setRemark(Remark);
        Hypersensitivity = edt_allergy.getText().toString();
        frontDataDetails.setHyperSensitivity(Hypersensitivity);
        ProbabletimeofDischarge = edt_date.getText().toString();
        frontDataDetails.setProbabletimeofDischarge(ProbabletimeofDischarge);
        Time = edt_time.getText().toString();
        frontDataDetails.setTime(Time);
        frontDataDetails.setEmergencyflag(emergencycase.isChecked());

        insertfrontdatawebservice aVoidtask = new insertfrontdatawebservice(getContext(), frontDataDetails, new BooleanCallBack() {
            @Override
            public void isTrueResult(boolean result) {


                if (result) {

                    FrontDataDetails datadetails= new FrontDataDetails();

                    datadetails.setReferencedoc(frontDataDetails.getReferencedoc());
                    datadetails.setProvDiagnosis(frontDataDetails.getProvDiagnosis());
                    datadetails.setHyperSensitivity(frontDataDetails.getHyperSensitivity());
                    datadetails.setProbabletimeofDischarge(frontDataDetails.getProbabletimeofDischarge());
                    datadetails.setRemark(frontDataDetails.getRemark());
                    datadetails.setTime(frontDataDetails.getTime());

                }
            }
        });
        // Runs on the thread pool, so the save is not queued behind the serial load tasks.
        aVoidtask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override

    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // Shows day-month-year with the month moved from 0-based to 1-based and no zero padding.
        // For example dayOfMonth 5 and monthOfYear 0 give "5-1-" followed by the year.
        edt_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);


    }
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Hours from 12 to 23 are PM and hours from 0 to 11 are AM.
        int amnpm = hourOfDay >= 12 ? 1 : 0;
        String AM_PM = null;
        if (amnpm == 1) {
            AM_PM = "PM";
        } else {
            AM_PM = "AM";
        }
        // The hour is shown on the 12-hour clock: hourOfDay 21 and minute 5 give "9-5 PM", 0 gives
        // 12 AM. Minutes are not zero-padded.
        edt_time.setText((hourOfDay % 12 == 0 ? 12 : hourOfDay % 12) + "-" + minute + " " + AM_PM);
        // Joins the raw numbers with no separators: hourOfDay 9, minute 5 and second 0 give "950".
        Toast.makeText(getActivity(), "" + hourOfDay + minute + second, Toast.LENGTH_SHORT).show();
    }
}
