/*
 * Fills a text view with a patient summary fetched from the server. For each field of each
 * returned JSON row, it writes one "key: value" line.
 */
package bms.nursemodule;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import interfaces.GetResultObject;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class SummaryFragment extends Fragment {
    private Context context;

    @Nullable
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so that the fetch started in onCreateView has a context.
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summary, container, false);
        final TextView summary = (TextView) view.findViewById(R.id.summary_text);


        new GetPatientSummary(context, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> result) {
                for (JSONObject row : (ArrayList<JSONObject>) result) {
                    for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // Appends instead of replacing, so lines from all rows build up in the
                        // order they are returned. For example, a row {"Ward": 3} adds "Ward: 3"
                        // and a newline, because optString turns the number into text.
                        summary.append(key + ": " + row.optString(key) + "\n");
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }
}
