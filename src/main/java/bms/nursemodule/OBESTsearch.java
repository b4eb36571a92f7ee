/*
 * Searches records between two dates and lists the results in a RecyclerView. Both date fields
 * start at today, and touching either one opens a date picker. bool_fromdate records which field
 * should receive the chosen date, and onDateSet writes it there. The search button passes both
 * strings to GetOBST1, whose getResult stores the list in obestbeens. Its isTrueResult then wraps
 * that list in a new adapter, so getResult has to arrive before a successful isTrueResult.
 * onResume attaches this fragment again as the listener of any picker dialog the activity's
 * FragmentManager still holds under the tags used here.
 */
package bms.nursemodule;

import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import apis.GetOBST1;
import apis.Obestrecycleradapter;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Both picker interfaces are implemented, but only the date picker is opened here; onTimeSet runs
 * only for a time picker found under its tag in onResume.
 */
public class OBESTsearch extends Fragment  implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    Button button;
    TextView select;
    private Button btnsearch;
    private Context context;
    private RecyclerView recyclerView;
    private EditText etfromdate,ettodate;
    ImageView img_fromdate,imgtodate;
    /**
     * Written by GetOBST1's getResult and read when isTrueResult builds the adapter.
     */
    ArrayList<Obestbeen> obestbeens;
    /**
     * True while the next picked date belongs to the from-date field.
     */
    private boolean bool_fromdate;
    private MainViewPagerAdapter mainViewPagerAdapter;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_obestsearch,container,false);
        btnsearch=(Button)view.findViewById(R.id.btn_search);
        etfromdate=(EditText)view.findViewById(R.id.et_fromdate);
        ettodate=(EditText)view.findViewById(R.id.et_todate);
        img_fromdate=(ImageView)view.findViewById(R.id.img_fromdate);
        imgtodate=(ImageView)view.findViewById(R.id.img_todate);
        recyclerView=(RecyclerView)view.findViewById(R.id.id_recyclerobstsearch);
        // A RecyclerView needs a layout manager before it can show an adapter's rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Calendar calendar = Calendar.getInstance();
        // The defaults are zero-padded, and so are dates from onDateSet. Day 5 of month 3 becomes
        // "05-03-" plus the year.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String todayDate =dateFormat.format(calendar.getTime());
        // Both fields start filled, so a search works without any date being picked.
        ettodate.setText(todayDate);
        etfromdate.setText(todayDate);
        etfromdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                  // The picker opens only on ACTION_UP, so one tap opens it once. Returning false
                  // lets the EditText handle the touch as usual.
                  if(MotionEvent.ACTION_UP==event.getAction())
                {
                    // The flag is set before the picker opens because onDateSet reads it when a
                    // date is chosen.
                    bool_fromdate=true;
                    showDatePicker();

                }
                return false;
            }
        });

        ettodate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Clears bool_fromdate. The pick goes to the to-date field only while
                // that flag is false.
                if(MotionEvent.ACTION_UP==event.getAction())
                {
                    bool_fromdate=false;
                    showDatePicker();

                }
                return false;
            }
        });
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fromdate=etfromdate.getText().toString();
                String todate=ettodate.getText().toString();
                // Only blank fields are rejected; the text is not checked against the dd-MM-yyyy
                // format.
                if (!fromdate.trim().equalsIgnoreCase("")&&!todate.trim().equalsIgnoreCase(""))
                {
                    new GetOBST1(getContext(),fromdate,todate,new GetFragmentData() {
                        @Override
                        public void getResult(ArrayList<?> result) {
                            // The list is cast without a check, so its elements are assumed to be
                            // Obestbeen.
                            obestbeens=(ArrayList<Obestbeen>)result;

                        }

                        @Override
                        public void isTrueResult(boolean result) {

                            // The list is replaced whenever the call succeeded, so a search with
                            // no rows shows an empty list.
                            if(result)
                            {
                               // A new adapter is built for each successful search, replacing the
                               // previous results instead of adding to them.
                               final Obestrecycleradapter obestrecycleradapter=new Obestrecycleradapter(context,obestbeens);
                                // The adapter's result callback is given a listener that ignores
                                // what it receives.
                                obestrecycleradapter.setGetResultObject(new GetResultObject() {
                                    @Override
                                    public void getResult(ArrayList<?> result) {


                                    }
                                });


                                recyclerView.setAdapter(obestrecycleradapter);


                            }

                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else
                {
                    // The toast is centred on the screen instead of appearing at its default
                    // bottom position.
                    Toast toast = Toast.makeText(context,"Please Select Date",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL, 0,0);
                    toast.show();

                }
            }
        });
        return view;
    }

    /**
     * Opens the picker at today's date whatever the field holds. It is shown under the same tag
     * that onResume uses to find it again.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based and is passed as is; onDateSet adds one back before
        // formatting.
        DatePickerDialog datePickerDialog=DatePickerDialog.newInstance(this,calendar.get(Calendar.YEAR)
                ,calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
        datePickerDialog.vibrate(true);

        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A picker dialog that the FragmentManager restores after the activity is recreated has
        // lost its listener, so this fragment is attached to it again here.
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("TimepickerDialog");

        if(tpd != null) tpd.setOnTimeSetListener(this);

        if(dpd != null) dpd.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {

        // The picker reports months from zero. For example, 31 December arrives as month 11 and is
        // written as "31-12-" plus the year.
        monthOfYear=monthOfYear+1;
        if (bool_fromdate)
        {
            // Resetting the flag makes any later pick that was not started from the from-date
            // field go to the to-date field.
            bool_fromdate=false;
            etfromdate.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear, year));

        }
        else
        {
            ettodate.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear, year));
        }



    }

    @Override
    public void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
        // The three numbers are joined with no separator. For example, 9:05:00 shows as "950".
        Toast.makeText(getActivity(),""+ hourOfDay+minute+second,Toast.LENGTH_SHORT).show();
    }
}
