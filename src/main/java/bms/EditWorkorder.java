package bms;

import Fenrinia.Complaint;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import apis.Workorder.GetWorkorder;
import apis.Workorder.SaveWorkorder;

import bms.nursemodule.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

import interfaces.BooleanCallBack;
import interfaces.GetResultObject;

import java.util.ArrayList;

/**
 * The "Edit WorkOrder" page of the Maintanance sub-grid: the work order form with a list of the
 * stored work orders (ViewWorkorderstatus); a picked one fills the form and Save sends it, with its
 * Complaintno, to the EditWorkorder operation.
 */
public class EditWorkorder extends AddNewWorkorder {

    private MaterialSpinner sp_workorder;
    private ArrayList<Complaint> complaints = new ArrayList<>();
    private Complaint workorder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) view.findViewById(R.id.txt_workorder_title)).setText(R.string.edit_workorder);
        sp_workorder = (MaterialSpinner) view.findViewById(R.id.sp_workorder);
        sp_workorder.setVisibility(View.VISIBLE);
        sp_workorder.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                workorder = complaints.get(position);
                show(workorder);
            }
        });
        loadWorkorders();
        return view;
    }

    /** Lists the stored work orders as "Complaintno - problem subject". */
    private void loadWorkorders() {
        new GetWorkorder((FragmentActivity) context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> arrayList) {
                complaints = (ArrayList<Complaint>) arrayList;
                ArrayList<String> names = new ArrayList<>();
                for (Complaint complaint : complaints) {
                    names.add(complaint.getComplaintno() + " - " + complaint.getProblemsubject());
                }
                sp_workorder.setItems(names);
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /** Changes the picked work order; a saved one clears the form and the list is loaded again. */
    @Override
    protected void save(Complaint complaint) {
        if (workorder == null) {
            Toast.makeText(context, "Select Work Order", Toast.LENGTH_SHORT).show();
            return;
        }
        complaint.setComplaintno(workorder.getComplaintno());
        complaint.setRequestedDate(workorder.getRequestedDate());
        new SaveWorkorder(context, "EditWorkorder", complaint, new BooleanCallBack() {
            @Override
            public void isTrueResult(boolean data) {
                if (data) {
                    workorder = null;
                    show(new Complaint());
                    loadWorkorders();
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
