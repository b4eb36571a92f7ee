package bms;

import adapter.MainViewPagerAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bms.nursemodule.R;

/**
 * The "Edit WorkOrder" page of the Maintanance sub-grid. Nothing in the app specifies
 * a work order yet, so it only shows its title.
 */
public class EditWorkorder extends Fragment {

    private MainViewPagerAdapter mainViewPagerAdapter;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workorder, container, false);
        ((TextView) view.findViewById(R.id.txt_workorder_title)).setText(R.string.edit_workorder);
        return view;
    }
}
