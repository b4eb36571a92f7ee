/*
 * Lets the user pick a from and to date, fetches patient treatment rows for that range in the
 * background and lists them. Tapping a row opens a detail fragment in the shared sub-frame. Both
 * date fields start with today's date and reopen one date picker, and bool_fromdate records which
 * field the chosen date goes to. The search hands the background task a callback that first
 * receives the list and then a success flag, and only the flag fills the RecyclerView.
 * setPagerAdapter has to be called before a row is picked, because opening the detail fragment
 * shows the sub-frame held by that adapter.
 */
package bms.nursemodule;

import Fenrinia.Patienttreatmentbeen;

import adapter.MainViewPagerAdapter;
import adapter.PatientTreatmentRecyclerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apis.PatientTreathment.ProcessPatientTreatmentFragment;

import asynctask.Patienttreatmentasync;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Patienttreatment  extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Set in onAttach and used for the layout manager, the toast and the row adapter.
     */
    private Context context;
    private EditText etfromdate;
    private EditText ettodate;
    private Button btnsearch;
    private RecyclerView recyclerView;
    ImageView img_fromdate, imgtodate;
    Button button;
    /**
     * Holds the list from the most recent search; isTrueResult reads it after getResult has stored
     * it.
     */
    ArrayList<Patienttreatmentbeen> patienttreatmentbeens;
    /**
     * Supplied through setPagerAdapter; loadProcessPatientTreatmentFragment needs it to make the
     * sub-frame visible.
     */
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Shared by both date touch listeners and onDateSet: true sends the next picked date to the
     * from field, false sends it to the to field.
     */
    private boolean bool_fromdate;

    TextView select;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapterArray) {
        this.mainViewPagerAdapter = mainViewPagerAdapterArray;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_patienttreatment, container, false);

        btnsearch = (Button)view.findViewById(R.id.btn_patienttreatment);
        etfromdate = (EditText) view.findViewById(R.id.et_fromdate);
        ettodate = (EditText)view.findViewById(R.id.et_todate);
        img_fromdate  = (ImageView)view.findViewById(R.id.img_fromdate);
        imgtodate = (ImageView)view.findViewById(R.id.img_todate);
        recyclerView = (RecyclerView)view.findViewById(R.id.id_lvpatienttreatment);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Both fields start as today's date in the same dd-MM-yyyy form that onDateSet writes, so
        // a search works without opening the picker.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        ettodate.setText(sdf.format(calendar.getTime()));
        etfromdate.setText(sdf.format(calendar.getTime()));

        etfromdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the finger lifting opens the picker, so one tap opens one dialog. Returning
                // false leaves the touch unconsumed, so the EditText still handles it as usual.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        bool_fromdate = true;
                        showDatePicker();
                    }
                }
                return false;
            }
        });
        ettodate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        bool_fromdate = false;
                        showDatePicker();
                    }
                }
                return false;
            }
        });


        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // start a background thread for getting  data from server

                String fromdate = etfromdate.getText().toString();
                String todate = ettodate.getText().toString();


                // The fields start filled, so this branch is reached only when a field has been
                // emptied or holds only spaces.
                if (fromdate.trim().equalsIgnoreCase("") || todate.trim().equalsIgnoreCase("")) {
                    Toast toast = Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else {

                    // The task is expected to call getResult with the rows and then isTrueResult.
                    // If isTrueResult(true) came first, it would read the previous search's list,
                    // or null before any search.
                    GetFragmentData getFragmentData = new GetFragmentData() {
                        @Override
                        public void getResult(ArrayList<?> list) {
                            patienttreatmentbeens = (ArrayList<Patienttreatmentbeen>) list;

                        }

                        @Override
                        public void isTrueResult(boolean bool) {
                            if (bool) {
                                // With an empty result no new adapter is set, so the rows of the
                                // previous search stay on screen.
                                if (patienttreatmentbeens.size() > 0) {
                                    PatientTreatmentRecyclerAdapter treatmentRecyclerAdapter = new PatientTreatmentRecyclerAdapter(context, patienttreatmentbeens);

                                    // The row adapter calls this with a list whose first element
                                    // is the chosen row. That row is handed to a newly created
                                    // detail fragment.
                                    GetResultObject getResultObject = new GetResultObject() {
                                        @Override
                                        public void getResult(ArrayList<?> list) {
                                            Patienttreatmentbeen patienttreatmentbeen = (Patienttreatmentbeen) list.get(0);
                                            // commit() schedules the replace instead of running it
                                            // at once, so the row reaches the new fragment before
                                            // its view is built.
                                            loadProcessPatientTreatmentFragment().setPatienttreatmentbeens(patienttreatmentbeen);
                                        }
                                    };
                                    treatmentRecyclerAdapter.setGetResultObject(getResultObject);
                                    recyclerView.setAdapter(treatmentRecyclerAdapter);
                                }
                            }
                        }
                    };

                    // The dates are sent exactly as typed, in dd-MM-yyyy form. The thread pool
                    // executor lets this task run alongside other AsyncTasks instead of queuing
                    // behind them.
                    Patienttreatmentasync patienttreatmentasync=new Patienttreatmentasync(getContext(),fromdate,todate,getFragmentData);
                    patienttreatmentasync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
        });


        return view;

    }

    /**
     * Always opens on today's date, not on the date already in the field. The result arrives in
     * onDateSet through this fragment as listener.
     */
    private void showDatePicker() {

        final Calendar c = Calendar.getInstance();

        DatePickerDialog dpd = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        dpd.vibrate(true);
        // The tag is the one onResume looks up to reattach the listener to a dialog that survived
        // recreation.
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        //obtain a reference to the already created dialog
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimepickerDialog");
        //if the dialog has been created  (i.e, the user has opened it at least once)
        //set the new callback
        if (tpd != null) {
            tpd.setOnTimeSetListener(this);
        }
        if (dpd != null) {
            dpd.setOnDateSetListener(this);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker month is zero-based like Calendar, so adding 1 gives 1-12. Output is
        // zero-padded: day 5, month 3 gives "05-03-" plus the year, like the initial text.
        monthOfYear += 1;
        // The flag is reset after a from-date is set, so a later date goes to the to field unless
        // the from field is tapped again.
        if (bool_fromdate) {
            bool_fromdate = false;
            etfromdate.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear, year));
        } else {
            ettodate.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear, year));
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute,int second) {
        // The numbers are joined with no separator: 9:05:00 shows as "950".
        Toast.makeText(getActivity(), "" + hourOfDay + minute+second, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces whatever is in subFragmentFrameLAyout with a new detail fragment, shows that frame
     * and returns the fragment so the caller can pass it the chosen row.
     */
    private ProcessPatientTreatmentFragment loadProcessPatientTreatmentFragment() {
        ProcessPatientTreatmentFragment processPatientTreatmentFragment = new ProcessPatientTreatmentFragment();

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, processPatientTreatmentFragment);
        fragmentTransaction.commit();
        isDetached();
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);

        return processPatientTreatmentFragment;
    }
}
