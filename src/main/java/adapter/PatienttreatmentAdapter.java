/*
 * Holds a context and a treatment list but reports zero rows, so RecyclerView never asks it to
 * create or bind a view.
 */
package adapter;

import Fenrinia.Patienttreatmentbeen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PatienttreatmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    private ArrayList<Patienttreatmentbeen> patienttratment;
    String Name = "Name";
    String Pepatid = "Pepatid";
    String opd = "Opd";
    String ipd = "IPd";
    String componyid = "Componyid";
    String drugflag = "drugflag";
    String finincialyearid = "finincialyearid";
    String hiv = "hivno";
    String clinicno = "Clinicno";
    String nflag = "Nflag";

    public PatienttreatmentAdapter(Context context, ArrayList<Patienttreatmentbeen> patienttratment) {
        this.context = context;
        this.patienttratment = patienttratment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView needs a non-null holder here; this null is never reached only because
        // getItemCount returns 0.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always zero, so the list shows empty whatever patienttratment holds.
        return 0;
    }
}
