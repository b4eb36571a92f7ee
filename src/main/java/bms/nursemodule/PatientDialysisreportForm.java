/*
 * Inflates the dialysis report form layout and returns it; no fields, listeners or data loading
 * are attached in this class.
 */
package bms.nursemodule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PatientDialysisreportForm extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_patient_dialysisreport_form,container,false);

        return  v;
    }
}
