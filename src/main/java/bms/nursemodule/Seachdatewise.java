/*
 * Inflates the fragment_search_investigation layout and keeps a reference to its seachdate list
 * view. This class gives that list no layout manager and no adapter.
 */
package bms.nursemodule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Seachdatewise extends Fragment {
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_search_investigation, container, false);

        recyclerView=(RecyclerView) view.findViewById(R.id.seachdate) ;
        return view;
    }
}
