/*
 * Inflates the fragment_indent_from_patient_form layout and returns it as it is. It binds no
 * views, sets no listeners and keeps no state, so the layout alone decides what is shown.
 */
package bms.nursemodule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IndentFromPatientForm extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indent_from_patient_form, container, false);
        return view;
    }
}
