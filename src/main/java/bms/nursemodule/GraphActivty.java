/*
 * Activity that fetches a patient's vital parameters and draws the first record as a bar chart.
 * onCreate starts GetVitalParameterDetails on the thread pool. Its callback copies the result into
 * vitalParameterDetailses, shows the first record's date and then calls showGraph. showGraph reads
 * that list without checks, so it must run only after the callback has filled it with at least one
 * record. The up button and the home menu item leave the screen.
 */
package bms.nursemodule;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import apis.vitalParameter.GetVitalParameterDetails;
import apis.vitalParameter.VitalParameterDetails;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import helper.PatientDetails;

import interfaces.GetResultObject;

import java.util.ArrayList;

public class GraphActivty extends AppCompatActivity {
    private PatientDetails patientDetails;
    private BarChart barChart;
    private ArrayList<VitalParameterDetails> vitalParameterDetailses;
    private BarChart linechart1;
    String vital_date="";
    String cdate="";
    private String TestName="";
    TextView showvitalgraph;
    private TextView tvdate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityvitalgraph);
        showvitalgraph=(TextView)findViewById(R.id.btn_showvitalgraph);
        barChart=(BarChart)findViewById(R.id.vital_graph_id);

        new GetVitalParameterDetails(GraphActivty.this, patientDetails, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> result) {
                // Every later read uses index 0 only, so an empty result shows nothing.
                vitalParameterDetailses = new ArrayList<VitalParameterDetails>();

                // This is an unchecked cast, so each element must be a VitalParameterDetails or
                // the loop throws ClassCastException.
                for (VitalParameterDetails detailse : (ArrayList<VitalParameterDetails>) result) {
                    vitalParameterDetailses.add(detailse);

                }

                if (vitalParameterDetailses.isEmpty()) {
                    return;
                }

                // The date can only be shown once the vitals have arrived
                String vitaldate=vitalParameterDetailses.get(0).getDate();
                showvitalgraph.setText(vitaldate);
                showGraph();
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Each of the first record's seven readings that is not empty is parsed as a float and placed
     * at a fixed x index matching the label order. For example, Syssupine "120" with an empty Temp
     * gives the entry (120, 0) and no bar at index 5, while Pulse keeps index 6. Every non-empty
     * value must parse as a float.
     */
    public void showGraph(){
        ArrayList<BarEntry> entries=new ArrayList<>();
        if(!vitalParameterDetailses.get(0).getSyssupine().equalsIgnoreCase("")){
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getSyssupine()),0));
        }
        if(!vitalParameterDetailses.get(0).getSyssitting().equalsIgnoreCase("")){
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getSyssitting()),1));
        }
        if(!vitalParameterDetailses.get(0).getDiasupine().equalsIgnoreCase("")){
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getDiasupine()),2));
        }
        if(!vitalParameterDetailses.get(0).getDiasitting().equalsIgnoreCase("")){
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getDiasitting()),3));
        }
        if(!vitalParameterDetailses.get(0).getResprate().equalsIgnoreCase("")){
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getResprate()),4));
        }
        if(!vitalParameterDetailses.get(0).getTemp().equalsIgnoreCase("")){
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getTemp()),5));
        }
        if(!vitalParameterDetailses.get(0).getPulse().equalsIgnoreCase("")){
            entries.add(new BarEntry(Float.parseFloat(vitalParameterDetailses.get(0).getPulse()),6));
        }

        // Labels pair with x indexes 0 to 6 by position, so their order must match the indexes
        // used above.
        BarDataSet dataset = new BarDataSet(entries, "Vital Parameter");
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Syssup");
        labels.add("Syssiting");
        labels.add("Diasupine");
        labels.add("Diasiting");
        labels.add("Resprate");
        labels.add("Temp");
        labels.add("Pulse");


        // This BarData constructor takes the x labels first and then the data set.
        BarData data = new BarData(labels, dataset);
        dataset.setColors(ColorTemplate.COLORFUL_COLORS);
        dataset.setBarSpacePercent(40.0f);

        // Touch, drag and pinch scaling let the user inspect the bars, and double tap also zooms.
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setDrawValueAboveBar(false);

        barChart.animateXY(3000, 3000);
        barChart.setHorizontalScrollBarEnabled(true);
        barChart.setDoubleTapToZoomEnabled(true);
        barChart.setDescription("Dépenses");
        barChart.setData(data);
        barChart.animateY(5000);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home item starts a new MainActivity rather than finishing this one.
            case R.id.home:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
