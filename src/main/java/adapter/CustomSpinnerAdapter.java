/*
 * Feeds workstation names to a spinner, one row per entry in the list given to the constructor.
 * getCount reports the list size, and getView inflates custom_spinner_items for position i and
 * writes that entry's workstation name into its text view. BaseAdapter's default getDropDownView
 * calls getView, so the open dropdown shows the same rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bms.nursemodule.R;

import helper.WorkStationDeatil;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter {
    private ArrayList<WorkStationDeatil> workstationList;
    Context context;
    LayoutInflater inflter;

    public CustomSpinnerAdapter(Context context, ArrayList<WorkStationDeatil> workstationList) {
        this.context = context;
        this.workstationList = workstationList;

        inflter = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return workstationList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.custom_spinner_items, null);
        TextView names = view.findViewById(R.id.textView);
        names.setText(workstationList.get(i).getWorkstationName());
        return view;
    }
}
