/*
 * Shows the comingsoon placeholder layout and nothing else; the view is inflated without attaching
 * it to the container, since the fragment manager attaches it itself.
 */
package bms.nursemodule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

public class OTFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comingsoon,container,false) ;
    }
}
