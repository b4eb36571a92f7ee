/*
 * Lists investigation results beneath one header row and reports the result whose View cell is
 * tapped. The two-argument constructor stores the list. getItemCount adds one for the header,
 * position 0 is typed as the header, and each later position reads index position - 1. Both row
 * kinds inflate investigation_header. The header holder gets a dark grey background and white
 * captions. Data rows alternate shades and show test name, referring doctor and exam date. Tapping
 * View hands that row's entry, in a one-element list, to the GetResultObject supplied through
 * setGetResultObject.
 */
package adapter;

import Fenrinia.DatewiseseachDetails;
import Fenrinia.OrderinvestigationDetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apis.Investigationholder;
import apis.Investigationviewholder;

import bms.nursemodule.R;

import interfaces.GetResultObject;

import java.util.ArrayList;

public class Datewiserecycleradapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private ArrayList<DatewiseseachDetails> datewisesea = new ArrayList<DatewiseseachDetails>();
    ArrayList<DatewiseseachDetails> datewiseseachDetailses;
    private Context context;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private GetResultObject getResultObject;

    private OrderinvestigationDetails details;

    /**
     * Captions for the header row's four columns.
     */
    String Testname = "Testname";
    String Viewbutton = "View";
    String Refredby = "Ref Doctor";
    String Date = "Date";


    public void setMainViewPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }


    public void setGetResultObject(GetResultObject getResultObject) {
        this.getResultObject = getResultObject;
    }

    /**
     * Keeps the activity as context and the list reference that counting and binding read.
     */
    public Datewiserecycleradapter(FragmentActivity context, ArrayList<DatewiseseachDetails> datewiseseachDetailses) {
        this.context = context;
        this.datewiseseachDetailses = datewiseseachDetailses;
    }
    public Datewiserecycleradapter(FragmentActivity orderinvestigation) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Investigationholder serves data rows and Investigationviewholder the header; the view
        // type picks between them, and the header view is painted dark grey here.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.investigation_header, parent, false);
            return new Investigationholder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.investigation_header, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new Investigationviewholder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder is created for position 0 alone, so this branch writes the captions
        // and turns them white.
        if (holder instanceof Investigationviewholder) {
            Investigationviewholder investigationviewholder = (Investigationviewholder) holder;
            investigationviewholder.txt_testname.setText(Testname);
            investigationviewholder.txt_view.setText(Viewbutton);
            investigationviewholder.txt_referdBy.setText(Refredby);
            investigationviewholder.txt_date.setText(Date);
            investigationviewholder.txt_testname.setTextColor(Color.WHITE);
            investigationviewholder.txt_view.setTextColor(Color.WHITE);
            investigationviewholder.txt_date.setTextColor(Color.WHITE);
            investigationviewholder.txt_referdBy.setTextColor(Color.WHITE);
        } else if (holder instanceof Investigationholder) {
            Investigationholder investigationholder = (Investigationholder) holder;
            // Position p reads entry p - 1: with five results, position 5 shows index 4.
            final DatewiseseachDetails details = getItem(position);
            // The shade follows the adapter position, so row colours stay stable on scroll.
            if (position % 2 == 0) {
                investigationholder.linear.setBackgroundColor(Color.rgb(192, 214, 235));
            } else {
                investigationholder.linear.setBackgroundColor(Color.WHITE);
            }
            investigationholder.txt_testname.setText(details.getTestName());
            investigationholder.txt_referdBy.setText(details.getRefdr());
            investigationholder.txt_date.setText(details.getExam_date());
            investigationholder.txt_view.setText("View");
            // The listener captures this row's entry; getResultObject has to be set before a tap,
            // as the listener calls it directly.
            investigationholder.txt_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new list holding just the tapped result.
                    ArrayList<DatewiseseachDetails> list = new ArrayList<>();
                    list.add(details);
                    getResultObject.getResult(list);
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: five results give 6, and an empty list still yields 1.
        return datewiseseachDetailses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private DatewiseseachDetails getItem(int position) {
        return datewiseseachDetailses.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

}
