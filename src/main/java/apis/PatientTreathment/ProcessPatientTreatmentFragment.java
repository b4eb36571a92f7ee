/*
 * Shows the current patient's treatments and lets the nurse submit them for processing.
 * onCreateView starts GetPatientTreatment at once, and its callback stores the returned list and
 * installs the adapter. The Process button builds a ProceedPatientTreatment from the stored
 * Patienttreatmentbeen, the first treatment row and the saved user name, then runs
 * GetProceedPatientTreatment. setPatienttreatmentbeens has to be called before the view is
 * created, because both tasks read that object.
 */
package apis.PatientTreathment;

import Fenrinia.Patienttreatmentbeen;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import bms.nursemodule.R;

import interfaces.BooleanCallBack;

import interfaces.GetResultObject;

import java.util.ArrayList;

public class ProcessPatientTreatmentFragment extends Fragment {

    private Button btn_process;
    private RecyclerView recyclerView;
    private Context context;
    Patienttreatmentbeen patienttreatmentbeens;
    ArrayList<PatientTreatmentDetails> patientTreatmentDetailses;

    public void setPatienttreatmentbeens(Patienttreatmentbeen patienttreatmentbeens) {
        this.patienttreatmentbeens = patienttreatmentbeens;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the tasks, the adapter and the preferences; onAttach runs before
        // onCreateView, so the field is set by the time they use it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.process_patient_treatment_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        btn_process = (Button) view.findViewById(R.id.btn_process);

        // Run on the thread pool so the load does not wait behind other AsyncTasks on the default
        // serial executor.
        new GetPatientTreatment(context, patienttreatmentbeens, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> patientTreatmentDetails) {

                // The cast holds because GetPatientTreatment only adds PatientTreatmentDetails
                // objects to the list it delivers.
                patientTreatmentDetailses = (ArrayList<PatientTreatmentDetails>) patientTreatmentDetails;

                // The adapter is installed only inside the callback, so the list area stays empty
                // until the load finishes.
                ProcessPatientRecyclerAdapter adapter = new ProcessPatientRecyclerAdapter(context, patientTreatmentDetailses);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        btn_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // nothing to process until treatments have been loaded
                if (patientTreatmentDetailses == null || patientTreatmentDetailses.isEmpty()) {
                    return;
                }

                ProceedPatientTreatment proceedPatientTreatment = new ProceedPatientTreatment();
                proceedPatientTreatment.setCompanyid(patienttreatmentbeens.getComponyid());
                proceedPatientTreatment.setPepatid(patienttreatmentbeens.getPepatid());
                proceedPatientTreatment.setIpdno(patienttreatmentbeens.getIpd());
                // Only the first row's treatment id and quantity are sent: with three drugs
                // listed, the request carries the Treatmentid and Qty of row 0.
                proceedPatientTreatment.setTratmentno(patientTreatmentDetailses.get(0).getTreatmentid());
                proceedPatientTreatment.setQty(patientTreatmentDetailses.get(0).getQty());
                proceedPatientTreatment.setTransactionid(patienttreatmentbeens.getTransactionid());
                // The nurse name comes from the userName preference and is empty when none is
                // stored.
                proceedPatientTreatment.setNurseName(PreferenceManager.getDefaultSharedPreferences(context).getString("userName",""));

                new GetProceedPatientTreatment(context, proceedPatientTreatment, new BooleanCallBack() {
                    @Override
                    public void isTrueResult(boolean result) {
                        // The callback fires for both true and false, so the button stops taking
                        // clicks after any reply.
                        btn_process.setClickable(false);
                    }

                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });


        return view;
    }
}
