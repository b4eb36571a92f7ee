/*
 * Inflates the investigations layout as this fragment's view and stores a pager adapter passed in
 * through setPagerAdapter.
 */
package bms.nursemodule;

import adapter.MainViewPagerAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class ViewInvestigation extends Fragment {
    Button id_addbtn_viewinvetigation;
    private MainViewPagerAdapter mainViewPagerAdapter;
    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }
    public ViewInvestigation() {
        // Required empty public constructor
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container only supplies layout parameters here. Passing false leaves attaching the
        // view to the fragment manager, which avoids adding it twice.
        final View view = inflater.inflate(R.layout.fragment_view_investigation, container, false);

        return view;
    }
}
