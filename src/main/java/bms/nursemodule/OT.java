/*
 * Inflates the fragment_ot layout without attaching it to the container and returns it, with no
 * fields, listeners or data loading of its own.
 */
package bms.nursemodule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OT extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_ot,container,false);
        return view;
    }
}
