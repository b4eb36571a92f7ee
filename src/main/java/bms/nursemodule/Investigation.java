/*
 * Lets a user pick a from and a to date, both filled in with today's date as dd-MM-yyyy, and
 * search for investigation orders in that range. The two date fields and the calendar icon open a
 * shared date picker. bool_fromdate records which field the picked date goes to, and onDateSet
 * reads it and resets it. The search button starts GetResult with both dates and the host
 * MainActivity's details, keeps the returned rows, and binds them to the list through
 * Orderinvestigationrecycleradapter. When the adapter reports a row through its callback, an
 * OrderInvestigationForm replaces the sub-frame's content and receives that row.
 */
package bms.nursemodule;

import Fenrinia.DatewiseseachDetails;
import Fenrinia.OrderinvestigationDetails;
import Fenrinia.OrderinvestigationViewDetails;

import adapter.Datewiserecycleradapter;
import adapter.MainViewPagerAdapter;
import adapter.Orderinvestigationrecycleradapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import apis.GetResult;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import interfaces.GetFragmentData;
import interfaces.GetResultObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Investigation extends Fragment implements DatePickerDialog.OnDateSetListener {
    private MainViewPagerAdapter mainViewPagerAdapter;
    private RecyclerView recyclerView;
    private Orderinvestigationrecycleradapter orderinvestigationrecycleradapter;
    private Datewiserecycleradapter datewiserecycleradapter;

    private Context context;
    private EditText etfromdate, ettodate;
    private Button btnsearch, id_addneworderbtn_orderinvetigation;
    private ImageView imgfromdate, imgtodate;
    /**
     * True while the pending picker result belongs to the from field; it is set before the picker
     * opens and read in onDateSet.
     */
    private boolean bool_fromdate;

    /**
     * Rows from the last search; getResult replaces the whole list rather than appending to it.
     */
    private ArrayList<OrderinvestigationDetails> orderinvestigationdetails;
    private ArrayList<DatewiseseachDetails> datewiseseachDetailses;
    private ArrayList<OrderinvestigationViewDetails> orderinvestigationViewDetailses;
    private Seachdatewise seachdatewise;

    public Investigation() {
        orderinvestigationdetails = new ArrayList<>();
        datewiseseachDetailses = new ArrayList<>();
    }

    /**
     * Must be called before a row is opened, because loadInvestigationForm uses
     * mainViewPagerAdapter to show the sub-frame.
     */
    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View investigationtview = inflater.inflate(R.layout.fragment_order_investigation, container, false);

        etfromdate = (EditText) investigationtview.findViewById(R.id.et_fromdate);
        ettodate = (EditText) investigationtview.findViewById(R.id.et_todate);
        imgfromdate = (ImageView) investigationtview.findViewById(R.id.img_fromdate);
        imgtodate = (ImageView) investigationtview.findViewById(R.id.img_todate);
        btnsearch = (Button) investigationtview.findViewById(R.id.btn_orderinvestigation);

        // Both fields start at today, so a search run without picking any dates covers a single
        // day.
        Calendar currentdate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        ettodate.setText(formatter.format(currentdate.getTime()));
        etfromdate.setText(formatter.format(currentdate.getTime()));

        etfromdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting only to ACTION_UP opens one picker per tap instead of one per touch
                // event; returning false still lets the EditText handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    bool_fromdate = true;
                    showDatePicker();
                }
                return false;
            }
        });

        ettodate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    bool_fromdate = false;
                    showDatePicker();
                }
                return false;
            }
        });

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fdate = etfromdate.getText().toString();
                String todate = ettodate.getText().toString();

                // The search runs only when both fields hold non-blank text; the text is passed on
                // as it is, with no check of its format or that from comes before to.
                if (!fdate.trim().equalsIgnoreCase("") && !todate.trim().equalsIgnoreCase("")) {
                    new GetResult(getActivity(), fdate, todate, ((MainActivity) getActivity()).details, new GetFragmentData() {
                        @Override
                        public void getResult(ArrayList<?> arrayList) {
                            // The unchecked cast relies on GetResult delivering
                            // OrderinvestigationDetails items. isTrueResult reads this field, so
                            // it depends on getResult having stored the rows first.
                            orderinvestigationdetails = (ArrayList<OrderinvestigationDetails>) arrayList;
                        }

                        @Override
                        public void isTrueResult(boolean b) {
                            if (b) {
                                // A successful result with zero rows sets no adapter, so the list
                                // shown before stays on screen.
                                if (orderinvestigationdetails.size() > 0) {
                                    orderinvestigationrecycleradapter = new Orderinvestigationrecycleradapter(getActivity(), orderinvestigationdetails);
                                    orderinvestigationrecycleradapter.setGetResultObject(new GetResultObject() {
                                        @Override
                                        public void getResult(ArrayList<?> arrayList) {
                                            // The callback's first element is the chosen row; the
                                            // new form receives it.
                                            loadInvestigationForm().setOrderinvestigationDetails((OrderinvestigationDetails) arrayList.get(0));
                                        }
                                    });
                                    recyclerView.setAdapter(orderinvestigationrecycleradapter);

                                }
                            } else {
                                // A search with no rows leaves the list empty.
                                recyclerView.setAdapter(null);
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // Runs on every click, whether or not the search was started, and gives the same
                // RecyclerView a fresh layout manager and animator each time.
                recyclerView = (RecyclerView) investigationtview.findViewById(R.id.id_recyclerorderinvestigation);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        });

        // Writes today's date into the to field again, the same value set above.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        String todaydate = format.format(new Date());
        ettodate.setText(todaydate);

        imgtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The icon always targets the to field, so it clears bool_fromdate before opening
                // the picker.
                bool_fromdate = false;
                DatePickerDialog dpd = DatePickerDialog.newInstance(Investigation.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.vibrate(true);
                dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        });

        return investigationtview;
    }

    /**
     * Opens the picker at today's date; callers set bool_fromdate first so that onDateSet knows
     * which field to fill.
     */
    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.vibrate(true);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker month is zero-based, as in Calendar, so index 2 becomes 3; day 5 is then
        // written "05-03-" plus the year, like the initial "dd-MM-yyyy".
        monthOfYear = monthOfYear + 1;
        if (bool_fromdate) {
            // Reset here so a later picker opened without setting the flag writes into the to
            // field.
            bool_fromdate = false;
            etfromdate.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear, year));
        } else {
            ettodate.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear, year));
        }

    }

    /**
     * Replaces whatever is in the sub-frame with a new, empty OrderInvestigationForm and makes the
     * frame visible. commit only schedules the transaction, so the caller sets the form's data
     * before the form is attached.
     */
    private OrderInvestigationForm loadInvestigationForm() {
        android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        OrderInvestigationForm orderInvestigationForm = new OrderInvestigationForm();
        fragmentTransaction.replace(R.id.subFragmentFrameLAyout, orderInvestigationForm);
        fragmentTransaction.commit();
        isDetached();
        mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
        return orderInvestigationForm;
    }
}
