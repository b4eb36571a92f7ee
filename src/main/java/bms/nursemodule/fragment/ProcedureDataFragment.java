/*
 * Inflates fragment_procedure_data and adds no behaviour. The public no-argument constructor is
 * what the framework calls when it re-creates the fragment, for example after a configuration
 * change.
 */
package bms.nursemodule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

public class ProcedureDataFragment extends Fragment {

    public ProcedureDataFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_procedure_data, container, false);
    }

}
