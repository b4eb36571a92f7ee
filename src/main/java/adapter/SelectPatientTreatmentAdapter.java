/*
 * Empty RecyclerView adapter for SelectPatientTreatment entries: the constructor ignores its
 * arguments and getItemCount returns 0, so the RecyclerView never asks it to create or bind a row.
 */
package adapter;

import Fenrinia.SelectPatientTreatment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

class SelectPatientTreatmentAdapter extends RecyclerView.Adapter {
    public SelectPatientTreatmentAdapter(Context context, ArrayList<SelectPatientTreatment> selectPatientTreatmentArrayList) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
