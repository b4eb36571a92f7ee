/*
 * A form fragment: onCreateView binds five text fields and the save button, and onClick checks the
 * subject, builds a Complaint with today's date and passes it to save. The protected save and show
 * methods are the points a subclass overrides or reuses, and the protected context is shared with
 * it. SaveWorkorder reports success through a boolean callback, which decides whether the form is
 * cleared.
 */
package bms;

import Fenrinia.Complaint;

import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import apis.Workorder.SaveWorkorder;

import bms.nursemodule.R;

import interfaces.BooleanCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The "Add New Workorder" page of the Maintanance sub-grid: a form for one work order (Complaint's
 * fields) sent to the AddNewWorkorder operation. The problem subject is required. EditWorkorder
 * reuses this form.
 */
public class AddNewWorkorder extends Fragment implements View.OnClickListener {

    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Set in onAttach and null before it; the subclass also uses it for its toasts and tasks.
     */
    protected Context context;
    /**
     * Assigned in onCreateView, so onClick and show work only after the view exists.
     */
    private EditText et_problemsubject, et_complaint, et_productname, et_locationno, et_priority;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is shared with EditWorkorder, which changes the title and shows the spinner.
        View view = inflater.inflate(R.layout.fragment_workorder, container, false);
        ((TextView) view.findViewById(R.id.txt_workorder_title)).setText(R.string.add_new_complaint);
        et_problemsubject = (EditText) view.findViewById(R.id.et_problemsubject);
        et_complaint = (EditText) view.findViewById(R.id.et_complaint);
        et_productname = (EditText) view.findViewById(R.id.et_productname);
        et_locationno = (EditText) view.findViewById(R.id.et_locationno);
        et_priority = (EditText) view.findViewById(R.id.et_priority);
        view.findViewById(R.id.btn_save).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The trim is used only for this check. "   " is rejected, while " Leak " passes and is
        // stored with its spaces.
        if (et_problemsubject.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Enter Problem Subject", Toast.LENGTH_SHORT).show();
            return;
        }
        Complaint complaint = new Complaint();
        complaint.setProblemsubject(et_problemsubject.getText().toString());
        complaint.setComplaint(et_complaint.getText().toString());
        complaint.setProductname(et_productname.getText().toString());
        complaint.setLocationNo(et_locationno.getText().toString());
        complaint.setComplaintpriority(et_priority.getText().toString());
        // Today's date as day/month/four-digit year, in the device's time zone.
        complaint.setRequestedDate(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        // Dispatched to the override when a subclass replaces save.
        save(complaint);
    }

    /** Adds the work order; a saved one clears the form. */
    protected void save(Complaint complaint) {
        // The operation name tells SaveWorkorder what to call. The serial executor sends saves one
        // at a time, in click order.
        new SaveWorkorder(context, "AddNewWorkorder", complaint, new BooleanCallBack() {
            @Override
            public void isTrueResult(boolean data) {
                // On failure the typed text stays, so the user can correct it and save again.
                if (data) {
                    show(new Complaint());
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /** Fills the form with a work order's fields (empty ones for a new Complaint). */
    protected void show(Complaint complaint) {
        et_problemsubject.setText(complaint.getProblemsubject());
        et_complaint.setText(complaint.getComplaint());
        et_productname.setText(complaint.getProductname());
        et_locationno.setText(complaint.getLocationNo());
        et_priority.setText(complaint.getComplaintpriority());
    }
}
