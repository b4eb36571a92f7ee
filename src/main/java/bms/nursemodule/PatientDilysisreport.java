package bms.nursemodule;

import adapter.MainViewPagerAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * The "Dialysis Report" page of the dialysis sub-grid: its button opens PatientDialysisreportForm in
 * the sub-frame, and Back from that form comes back here (MainActivity.onBackPressed).
 */
public class PatientDilysisreport extends Fragment implements View.OnClickListener {

    private MainViewPagerAdapter mainViewPagerAdapter;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_dilysisreport, container, false);
        Button btn_dialysisreport = (Button) view.findViewById(R.id.btn_dialysisreport);
        btn_dialysisreport.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_dialysisreport) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.subFragmentFrameLAyout, new PatientDialysisreportForm());
            fragmentTransaction.commit();
            // Only a page of the pager has the adapter; from the sub-grid the frame is already shown.
            if (mainViewPagerAdapter != null) {
                mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
            }
        }
    }
}
