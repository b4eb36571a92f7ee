/*
 * Drives one page of a nursing assessment form: entry date and time, admission source, orientation
 * checkboxes, history fields, LMP and pregnancy dates, and a list of recorded habits. onCreateView
 * binds every widget, fills the date, time, LMP and pregnancy fields with the current moment,
 * starts a background load of existing habits into the RecyclerView, and wires the buttons. The
 * three date fields share one DatePickerDialog: each trigger first stores its field in dateTarget,
 * and onDateSet writes the pick into whatever dateTarget holds, so that assignment must come
 * before the dialog is shown. dateTarget survives recreation as a view ID in the saved state, and
 * onResume points any dialog still open under the known tags back at this fragment. The habit save
 * button and the main save button each build a model object from the widgets and send it through
 * an async insert whose success callback clears the related inputs.
 */
package bms.nursemodule;

import Fenrinia.HabitDetails;

import adapter.HabitRecyclerAdapter;
import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import apis.InsertNursingAssesment1;
import apis.nursingassesment.NursingAssessmentone.GetHabitNursingAssessment;
import apis.nursingassesment.NursingAssessmentone.InsertHabbit;
import apis.nursingassesment.NursingAssessmentone.NSAssesmentOne;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import interfaces.BooleanCallBack;
import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the click, date-set and time-set listener itself, so the dialogs and most buttons report
 * back to this instance, and onClick tells the buttons apart by view ID.
 */
public class Patientpageone extends Fragment implements View.OnClickListener,DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
private ImageView img_date,img_time,img_lmpdate,img_pregdate;
private EditText et_timepageone,et_datpageone,et_lmpdate,et_pregdate,id_habitname,id_howmuch,id_howlong,id_remarks,
        id_anyallegies, id_previoussurgeryprocedure, id_cardiacillnesshowlong, id_hopanyotherillness, id_n0ofchildren;
/**
 * Set in onAttach and passed to every async task and adapter built here, so those need the
 * fragment attached first.
 */
private  Context context;
private RadioGroup radio_group,radio_group_admittedform;

private CheckBox ckbx_correctidband,ckbx_roomequoment,ckbx_nursecallsystem,ckbx_visitors,ckbx_tvphoneextension
                 ,ckbx_regulationofhospital,ckbx_headnurse,ckbx_patint,ckbx_physical,ckbx_familymember,ckbx_friend
        ,ckbx_medicalrecord,ckbx_anyother;

        private RadioButton emergency_rbtn,opd_rbtn,rd_yes,rd_no;
/**
 * Holds one of et_datpageone, et_lmpdate or et_pregdate; it is null until a date picker is opened
 * or restored, and onDateSet writes into it.
 */
private EditText dateTarget; private Button id_savebtnna1;

    private Button id_savebtnhabit, id_reportbtnhabit, id_closebtnhabit;
    private RecyclerView recyclerView;
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Rows shown by the recycler. The load callback replaces both this list and the adapter, and
     * the habit save callback adds to whichever list and adapter these fields hold at that moment,
     * so the two stay paired.
     */
    ArrayList<HabitDetails> habitDetailses=new ArrayList<>();
    private HabitRecyclerAdapter habitRecyclerAdapter;
public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter){
    this.mainViewPagerAdapter=mainViewPagerAdapter;
}
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.fragment_patientpageone,container,false);
         img_date = (ImageView) view.findViewById(R.id.img_date);
        img_time = (ImageView) view.findViewById(R.id.img_time);
        et_timepageone=view.findViewById(R.id.et_timepageone);
        et_datpageone=view.findViewById(R.id.et_datpageone);
        radio_group_admittedform=view.findViewById(R.id.radio_group_admittedform);
        radio_group=view.findViewById(R.id.radio_group);
        emergency_rbtn=view.findViewById(R.id.emergency_rbtn);
        opd_rbtn=view.findViewById(R.id.opd_rbtn);
        ckbx_correctidband=view.findViewById(R.id.ckbx_correctidband);
        ckbx_roomequoment=view.findViewById(R.id.ckbx_roomequoment);
        ckbx_nursecallsystem=view.findViewById(R.id.ckbx_nursecallsystem);
        ckbx_visitors=view.findViewById(R.id.ckbx_visitors);
        ckbx_tvphoneextension=view.findViewById(R.id.ckbx_tvphoneextension);
        ckbx_regulationofhospital=view.findViewById(R.id.ckbx_regulationofhospital);
        ckbx_headnurse=view.findViewById(R.id.ckbx_headnurse);
        ckbx_patint=view.findViewById(R.id.ckbx_patint);
        ckbx_physical=view.findViewById(R.id.ckbx_physical);
        ckbx_familymember=view.findViewById(R.id.ckbx_familymember);
        ckbx_friend=view.findViewById(R.id.ckbx_friend);
        ckbx_medicalrecord=view.findViewById(R.id.ckbx_medicalrecord);
        ckbx_anyother=view.findViewById(R.id.ckbx_anyother);
        et_lmpdate=view.findViewById(R.id.et_lmpdate);
        et_pregdate=view.findViewById(R.id.et_pregdate);

        img_lmpdate=view.findViewById(R.id.img_lmpdate);
        img_pregdate=view.findViewById(R.id.img_pregdate);

        id_hopanyotherillness=view.findViewById(R.id.id_hopanyotherillness);
        id_n0ofchildren= view.findViewById(R.id.id_n0ofchildren);
        id_cardiacillnesshowlong=view.findViewById(R.id.id_cardiacillnesshowlong);
        id_previoussurgeryprocedure=view.findViewById(R.id.id_previoussurgeryprocedure);
        id_anyallegies=view.findViewById(R.id.id_anyallegies);
        rd_yes=view.findViewById(R.id.rd_yes);
        rd_no=view.findViewById(R.id.rd_no);
        // Restores the field that had opened the picker before recreation; the saved ID is looked
        // up in the new view, so a pick that lands after a rotation still reaches the same field.
        if (savedInstanceState != null && savedInstanceState.containsKey("dateTarget")) {
            dateTarget = view.findViewById(savedInstanceState.getInt("dateTarget"));
        }
        // Defaults to today as dd/MM/yyyy. A later pick rewrites it in the same form in onDateSet.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        et_datpageone.setText(sdf.format(new Date()));

        img_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before the dialog opens, or onDateSet would write into whichever
                // field was picked last.
                dateTarget=et_datpageone;
                Calendar now = Calendar.getInstance();
                // Opens on today and is shown on the activity's framework FragmentManager under
                // the tag "Datepickerdialog", the same tag that showDatePicker and onResume use.
                DatePickerDialog dpd = DatePickerDialog.newInstance(Patientpageone.this,
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.vibrate(true);
                dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        });

        // Defaults to the current time with seconds. onTimeSet writes the same form.
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        String cc = sdf2.format(new Date());
        et_timepageone.setText(cc);
        img_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar now = Calendar.getInstance();
                // The false argument asks for a 12-hour dial, while onTimeSet still receives
                // hourOfDay in 0-23, so the field stays in 24-hour form. The time picker writes
                // straight to et_timepageone, so no dateTarget is set here.
                TimePickerDialog tpd = TimePickerDialog.newInstance(Patientpageone.this,
                            now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        now.get(Calendar.SECOND),
                        false
                );
                tpd.vibrate(true);
                // Cancelling only logs; the field keeps its previous text.
                tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        Log.d("TimePicker", "Dialog was cancelled");
                    }
                });
                tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
            }
        });

        super.onResume();

        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");

        // In the normal case no dialog is open yet and both lookups return null, hence the checks.
        if(tpd != null) tpd.setOnTimeSetListener(this);
        if(dpd != null) dpd.setOnDateSetListener(this);

        Calendar mcalendar=Calendar.getInstance();

        // Both fields start as today in zero-padded dd-MM-yyyy, and a pick writes the same form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String date= simpleDateFormat.format(mcalendar.getTime());
        et_lmpdate.setText(date);
        et_pregdate.setText(date);

        // Tapping the LMP field opens the picker for it. Acting only on ACTION_UP gives one dialog
        // per tap instead of one per down or move event, and returning false leaves the touch
        // unconsumed so the EditText still handles it as usual.
        et_lmpdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP==motionEvent.getAction()) {
                    dateTarget=et_lmpdate;
                    showDatePicker();
                }
                return false;
            }
        });

        // Same pattern as the LMP field, but it aims dateTarget at the pregnancy date.
        et_pregdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP==motionEvent.getAction()) {
                    dateTarget=et_pregdate;
                    showDatePicker();
                }
                return false;
            }
        });

        id_habitname=view.findViewById(R.id.id_habitname);
        id_howmuch=view.findViewById(R.id.id_howmuch);
        id_howlong=view.findViewById(R.id.id_howlong);
        id_remarks=view.findViewById(R.id.id_remarks);
        id_savebtnhabit=view.findViewById(R.id.id_savebtnhabit);
        id_reportbtnhabit=view.findViewById(R.id.id_reportbtnhabit);
        id_closebtnhabit=view.findViewById(R.id.id_closebtnhabit);

        id_savebtnna1=view.findViewById(R.id.id_savebtnna1);

        // Each of the four habit watchers removes its field's error as soon as the text changes,
        // and that includes when cleardata empties the field.
        id_habitname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                id_habitname.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        id_howmuch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                id_howmuch.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        id_howlong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                id_howlong.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        id_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                id_remarks.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Checks run in field order and stop at the first empty field, so only one error shows at
        // a time: with a name typed and "how much" empty, only "how much" gets the error and
        // focus. Length is tested on the raw text, so a field holding only spaces passes.
        id_savebtnhabit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (id_habitname.getText().toString().length()==0){
                    id_habitname.setError("Please Enter HabitName ");
                    id_habitname.requestFocus();
                }
                else  if (id_howmuch.getText().toString().length()==0){
                    id_howmuch.setError("Please Enter Howmuch ");
                    id_howmuch.requestFocus();
                }
                else  if (id_howlong.getText().toString().length()==0){
                    id_howlong.setError("Please Enter Howlong");
                    id_howlong.requestFocus();
                }

                else  if (id_remarks.getText().toString().length()==0){
                    id_remarks.setError("Please Enter Remarks");
                    id_remarks.requestFocus();
                }else {
                    // Declared final so the success callback can add this same object to the list.
                    final HabitDetails details=new HabitDetails();
                    details.setHabitName(id_habitname.getText().toString());
                    details.setHowMuch(id_howmuch.getText().toString());
                    details.setHowLong(id_howlong.getText().toString());
                    details.setRemarks(id_remarks.getText().toString());
                    InsertHabbit insertHabbit=new InsertHabbit(context,details, new BooleanCallBack() {
                        @Override
                        public void isTrueResult(boolean isSuccess) {
                            // On failure nothing changes, so the typed values stay for another
                            // try, and a row enters the list only after the insert reports
                            // success.
                            if (isSuccess){
                                habitDetailses.add(details);
                                habitRecyclerAdapter.notifyDataSetChanged();
                                cleardata();

                            }
                        }
                    });
                    // THREAD_POOL_EXECUTOR lets this insert run alongside other tasks instead of
                    // queueing behind them.
                    insertHabbit.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
        });

        id_savebtnna1.setOnClickListener(this);
        img_lmpdate.setOnClickListener(this);
        img_pregdate.setOnClickListener(this);
        id_reportbtnhabit.setOnClickListener(this);
        id_closebtnhabit.setOnClickListener(this);



        // The loaded rows are copied into a fresh list with a new adapter, which replaces the
        // empty list set up below. The unchecked cast means a non-HabitDetails element would fail
        // with ClassCastException inside the loop.
        GetHabitNursingAssessment getHabitNursingAssessment=new GetHabitNursingAssessment(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> results) {
                habitDetailses=new ArrayList<HabitDetails>();
                for (HabitDetails details:(ArrayList<HabitDetails>)results){
                    habitDetailses.add(details);
                }

                habitRecyclerAdapter=new HabitRecyclerAdapter(context);

                habitRecyclerAdapter.setHabitDetailses(habitDetailses);

                recyclerView.setAdapter(habitRecyclerAdapter);


            }
        });
        getHabitNursingAssessment.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The recycler starts out showing the current list, which stays empty until the load
        // callback swaps in a filled one.
        recyclerView=view.findViewById(R.id.id_habitrcviw);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        habitRecyclerAdapter=new HabitRecyclerAdapter(context);
        habitRecyclerAdapter.setHabitDetailses(habitDetailses);
        recyclerView.setAdapter(habitRecyclerAdapter);

        return view;
    }

    /**
     * Shared by the LMP and pregnancy triggers, whose callers set dateTarget before calling. It
     * opens on today whatever date the field currently shows, and uses the same tag as the
     * entry-date icon, so onResume can find any of them.
     */
    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(Patientpageone.this,
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.vibrate(true);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onResume() {
        super.onResume();

        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimePickerDialog");

        if(tpd != null) tpd.setOnTimeSetListener(this);
        if(dpd != null) dpd.setOnDateSetListener(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the view ID is saved, so the restore in onCreateView works because every date
        // target is a view found by ID in the layout.
        if (dateTarget != null) {
            outState.putInt("dateTarget", dateTarget.getId());
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker passes a zero-based month, as Calendar.MONTH does. Day 5 with month index 2
        // and year Y becomes "05-03-Y", or "05/03/Y" in et_datpageone: each field's default form.
        monthOfYear=monthOfYear +1;
        // The pick goes to the field whose icon or field opened the picker.
        dateTarget.setText(String.format(dateTarget==et_datpageone?"%02d/%02d/%d":"%02d-%02d-%d",dayOfMonth,monthOfYear,year));
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Zero-padded with seconds like the "HH:mm:ss" default: 14, 5 and 0 give "14:05:00".
        et_timepageone.setText(String.format("%02d:%02d:%02d", hourOfDay, minute, second));
    }

    @Override
    public void onClick(View view) {
        // The habit save button and the entry date and time icons have their own anonymous
        // listeners and never reach this switch.
        switch (view.getId()){
            case R.id.id_savebtnna1:
                // Only checked boxes call their setter with true. Unchecked boxes leave the setter
                // uncalled, so those flags keep whatever the new object starts with. Emergency and
                // OPD are tested separately, and each sets its own flag.
                NSAssesmentOne nsAssesmentOne=new NSAssesmentOne();
                if (ckbx_patint.isChecked()){
                    nsAssesmentOne.setPatient(true);
                }
                if (ckbx_familymember.isChecked()){
                    nsAssesmentOne.setFamilymember(true);
                }
                if (ckbx_friend.isChecked()){
                    nsAssesmentOne.setFreind(true);
                }
                if (ckbx_physical.isChecked()){
                    nsAssesmentOne.setPhysical(true);
                }
                if (ckbx_medicalrecord.isChecked()){
                    nsAssesmentOne.setMedicalrecord(true);
                }
                if (ckbx_anyother.isChecked()){
                    nsAssesmentOne.setAnyother(true);
                }
                if (ckbx_correctidband.isChecked()){
                    nsAssesmentOne.setCorrectid(true);
                }
                if (ckbx_roomequoment.isChecked()){
                    nsAssesmentOne.setRoomequipment(true);
                }
                if (ckbx_nursecallsystem.isChecked()){
                    nsAssesmentOne.setNursecallsystem(true);
                }
                if (ckbx_visitors.isChecked()){
                    nsAssesmentOne.setVisitors(true);
                }
                if (ckbx_headnurse.isChecked()){
                    nsAssesmentOne.setHeadNurse(true);
                }
                if (ckbx_regulationofhospital.isChecked()){
                    nsAssesmentOne.setRules(true);
                }
                if (ckbx_tvphoneextension.isChecked()){
                    nsAssesmentOne.setCkbx_tvphoneextension(true);
                }

                if(emergency_rbtn.isChecked()){
                    nsAssesmentOne.setEmergency(true);
                }
                if(opd_rbtn.isChecked()){
                    nsAssesmentOne.setOpd_rbtn(true);
                }
                // Dates and free text go out exactly as shown, each in its own display form:
                // dd-MM-yyyy for LMP and pregnancy, dd/MM/yyyy for the entry date and HH:mm:ss for
                // the time.
                nsAssesmentOne.setLampdate(et_lmpdate.getText().toString());
                nsAssesmentOne.setPregdddate( et_pregdate.getText().toString());

                nsAssesmentOne.setCardiacHowLong(id_cardiacillnesshowlong.getText().toString());
                nsAssesmentOne.setPreviousSurgery(id_previoussurgeryprocedure.getText().toString());
                nsAssesmentOne.setAnyAllergies(id_anyallegies.getText().toString());
                 nsAssesmentOne.setN0ofchildren(id_n0ofchildren.getText().toString());
                 nsAssesmentOne.setHopanyotherillness(id_hopanyotherillness.getText().toString());
                 nsAssesmentOne.setDate(et_datpageone.getText().toString());
                 nsAssesmentOne.setTiem1(et_timepageone.getText().toString());
                // Yes sets two flags, while rd_no is never read, so No and an unanswered question
                // send the same values.
                if (rd_yes.isChecked()){
                    nsAssesmentOne.setRd_yes(true);
                    nsAssesmentOne.setPacemaker(true);
                }

                InsertNursingAssesment1 insertNursingAssesment1 = new InsertNursingAssesment1(context, nsAssesmentOne, new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean isSuccess) {
                        // The form is reset only when the insert succeeded.
                        if (isSuccess) {
                            cleardataas1();
                        }
                    }

                    // Empties the five history fields and unticks all thirteen checkboxes. The
                    // dates, time and radio choices keep their values for the next entry.
                    private void cleardataas1() {
                        id_cardiacillnesshowlong.getText().clear();
                        id_hopanyotherillness.getText().clear();
                        id_n0ofchildren.getText().clear();
                        id_previoussurgeryprocedure.getText().clear();
                        id_anyallegies.getText().clear();
                       if (ckbx_correctidband.isChecked()){
                           ckbx_correctidband.setChecked(false);
                       }
                        if (ckbx_roomequoment.isChecked()){
                            ckbx_roomequoment.setChecked(false);
                        }
                        if (ckbx_nursecallsystem.isChecked()){
                            ckbx_nursecallsystem.setChecked(false);
                        }
                        if (ckbx_visitors.isChecked()){
                            ckbx_visitors.setChecked(false);
                        }
                        if (ckbx_tvphoneextension.isChecked()){
                            ckbx_tvphoneextension.setChecked(false);
                        }
                        if (ckbx_regulationofhospital.isChecked()){
                            ckbx_regulationofhospital.setChecked(false);
                        }
                        if (ckbx_headnurse.isChecked()){
                            ckbx_headnurse.setChecked(false);
                        }
                        if (ckbx_patint.isChecked()){
                            ckbx_patint.setChecked(false);
                        }
                        if (ckbx_physical.isChecked()){
                            ckbx_physical.setChecked(false);
                        }
                        if (ckbx_familymember.isChecked()){
                            ckbx_familymember.setChecked(false);
                        }
                        if (ckbx_friend.isChecked()){
                            ckbx_friend.setChecked(false);
                        }
                        if (ckbx_medicalrecord.isChecked()){
                            ckbx_medicalrecord.setChecked(false);
                        }
                        if (ckbx_anyother.isChecked()){
                            ckbx_anyother.setChecked(false);
                        }
                    }
                });
                // SERIAL_EXECUTOR runs tasks one at a time in submission order, so repeated taps
                // queue their inserts rather than running them together.
                insertNursingAssesment1.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;

            case R.id.img_lmpdate:
                // The icon aims the shared picker at the LMP field before opening it, as the
                // field's own touch listener does.
                dateTarget=et_lmpdate;
                showDatePicker();
                break;

            case R.id.img_pregdate:
                // The icon aims the shared picker at the pregnancy date field before opening it.
                dateTarget=et_pregdate;
                showDatePicker();
                break;

            case R.id.id_closebtnhabit:
                // Close hands control to the activity's back handling.
                getActivity().onBackPressed();
                break;

            case R.id.id_reportbtnhabit:
                break;
        }
    }

    /**
     * Empties the four habit inputs. It runs after a successful habit insert and again in
     * onDetach, and each clear also fires that field's watcher, which drops any error shown.
     */
    private void cleardata() {
        id_habitname.getText().clear();
        id_howlong.getText().clear();
        id_howmuch.getText().clear();
        id_remarks.getText().clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cleardata();
    }
}
