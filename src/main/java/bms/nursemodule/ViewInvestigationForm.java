/*
 * Inflates the investigation form layout as this fragment's view; the empty public constructor
 * lets the system recreate the fragment.
 */
package bms.nursemodule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewInvestigationForm extends Fragment {
    public ViewInvestigationForm(){
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is returned as is, with no views looked up and no listeners set.
        final View view = inflater.inflate(R.layout.fragment_view_investigation_form, container, false);
        return view;
    }
}
