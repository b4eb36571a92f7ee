/*
 * Loads vital parameter records for the current patient in the background and draws the first
 * record's seven readings as one bar chart. onCreateView inflates the layout, binds the chart and
 * starts the lookup. The lookup's callback copies the results into the record field and then calls
 * showGraph. showGraph only reads that field, so the chart is drawn once, after a result arrives,
 * and never from the view setup itself.
 */
package bms.nursemodule;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apis.vitalParameter.GetVitalParameterDetails;
import apis.vitalParameter.VitalParameterDetails;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import interfaces.GetResultObject;

import java.util.ArrayList;

public class Graphfragment extends Fragment {

    /**
     * Stays null until the lookup callback assigns it, which is why showGraph is only reached from
     * that callback.
     */
    private ArrayList<VitalParameterDetails> vitalParameterDetailses;

    /**
     * Only barChart is bound in the shown code. It is the view that showGraph configures and
     * fills.
     */
    private BarChart barChart, linechart1;

    public Graphfragment(){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activityvitalgraph, container, false);
        barChart = (BarChart) view.findViewById(R.id.vital_graph_id);

        // The host activity is cast to MainActivity and its details field is passed as the lookup
        // input, so this fragment can only be shown inside MainActivity.
        GetVitalParameterDetails getVitalParameterDetails = new GetVitalParameterDetails(getActivity(), ((MainActivity) getActivity()).details, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> arrayList) {
                // Each result builds a new list, so a later callback replaces the earlier records
                // instead of appending to them.
                vitalParameterDetailses = new ArrayList<>();
                ArrayList<VitalParameterDetails> vitalParameterDetailses1 = (ArrayList<VitalParameterDetails>) arrayList;
                for (VitalParameterDetails vitalParameterDetails : vitalParameterDetailses1) {
                    vitalParameterDetailses.add(vitalParameterDetails);
                }

                showGraph();
            }
        });
        // Running on the thread pool executor keeps this lookup from queuing behind other
        // AsyncTasks on the default serial executor.
        getVitalParameterDetails.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        return view;


    }

    private void showGraph() {
        // With no records the chart keeps whatever it showed before and gets no data set.
        if (vitalParameterDetailses.isEmpty())
            return;
        // Only record 0 is charted. A blank reading is skipped but every other reading keeps its
        // fixed x index, so bars stay under their own labels. For example, with a blank
        // respiratory rate the entries get x values 0, 1, 2, 3, 5 and 6, and the slot labelled
        // "Resprate" stays empty.
        ArrayList<BarEntry> entries = new ArrayList<>();
        if (!vitalParameterDetailses.get(0).getSyssupine().equalsIgnoreCase(""))
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getSyssupine()), 0));
        if (!vitalParameterDetailses.get(0).getSyssitting().equalsIgnoreCase(""))
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getSyssitting()), 1));
        if (!vitalParameterDetailses.get(0).getDiasupine().equalsIgnoreCase(""))
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getDiasupine()), 2));
        if (!vitalParameterDetailses.get(0).getDiasitting().equalsIgnoreCase(""))
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getDiasitting()), 3));
        if (!vitalParameterDetailses.get(0).getResprate().equalsIgnoreCase(""))
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getResprate()), 4));
        if (!vitalParameterDetailses.get(0).getTemp().equalsIgnoreCase(""))
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getTemp()), 5));
        if (!vitalParameterDetailses.get(0).getPulse().equalsIgnoreCase(""))
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getPulse()), 6));

        BarDataSet set = new BarDataSet(entries, "Vital Parameter");
        // These seven labels follow the x indices 0 to 6 used above; adding or reordering a
        // reading means changing both places together.
        ArrayList<String> labels = new ArrayList<String>();

        labels.add("Syssup");
        labels.add("Syssiting");
        labels.add("Diasupine");
        labels.add("Diasiting");
        labels.add("Resprate");
        labels.add("Temp");
        labels.add("Pulse");
        // This BarData form pairs each entry's x index with the label at that position in the
        // list.
        BarData data = new BarData(labels, set);
        set.setColors(ColorTemplate.COLORFUL_COLORS);
        // Sets the gap between bars to 40 percent of each bar's slot, which leaves visible space
        // between the seven bars.
        set.setBarSpacePercent(40.0f);

        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setDrawValueAboveBar(false);
        barChart.animateXY(3000, 3000);
        barChart.setHorizontalScrollBarEnabled(true); //to show scrollbar horizontally
        barChart.setDoubleTapToZoomEnabled(true); //double tap to zoom in bar
        barChart.setDescription("D\u00e9penses");
        // The data is attached after all the settings, so the chart draws with them already in
        // place.
        barChart.setData(data);

        barChart.animateY(5000);
    }

}
