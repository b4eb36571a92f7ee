/*
 * Feeds a spinner with one row per PatientDetails entry, inflating custom_spinner_items and
 * showing the patient name in its textView.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bms.nursemodule.R;

import helper.PatientDetails;

import java.util.ArrayList;

public class SpinnerPatientListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    /**
     * Held by reference from the constructor; the count and every row read this list directly.
     */
    private ArrayList<PatientDetails> patientDetails;
    public SpinnerPatientListAdapter(Context applicationContext, ArrayList<PatientDetails> patientDetails) {
        this.context=applicationContext;
        this.patientDetails=patientDetails;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return patientDetails.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so a caller has to read the
     * chosen patient from its own list by index.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, ignoring the recycled view passed in, and with no
        // parent, so the root's layout params are not applied.
        view = inflter.inflate(R.layout.custom_spinner_items, null);
        TextView names = (TextView) view.findViewById(R.id.textView);
        names.setText(patientDetails.get(i).getPatientName());
        return view;
    }
}
