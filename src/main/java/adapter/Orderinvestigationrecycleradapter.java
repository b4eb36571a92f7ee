/*
 * Lists ordered investigations in a RecyclerView, with a dark gray header row at position 0 and
 * one row per record after it, where position n shows list element n-1. The list comes in through
 * the constructor and is read directly by getItemCount and getItem. Each row's View cell wraps
 * that row's record in a one-element list and passes it to the GetResultObject receiver set
 * through setGetResultObject.
 */
package adapter;

import Fenrinia.OrderinvestigationDetails;
import Fenrinia.OrderinvestigationViewDetails;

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

public class Orderinvestigationrecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private GetResultObject getResultObject;
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Header label texts; Refredby holds the Department label.
     */
    String Testname="Testname",Viewbutton="View",Refredby="Department",Date="Date";
    private Context context;
    private ArrayList<OrderinvestigationViewDetails> orderinvestigationviewdetails=new ArrayList<>();
    /**
     * Backing list given to the constructor, where index i shows at adapter position i+1.
     */
    ArrayList<OrderinvestigationDetails> orderinvestigationDetailses;
    private OrderinvestigationDetails details;
    public Orderinvestigationrecycleradapter(FragmentActivity context, ArrayList<OrderinvestigationDetails> orderinvestigationDetailses)
    {
        this.orderinvestigationDetailses=orderinvestigationDetailses;
        this.context=context;
    }

    public void setGetResultObject(GetResultObject getResultObject)
    {
        this.getResultObject=getResultObject;
    }
    public void setMainViewPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter)
    {
        this.mainViewPagerAdapter=mainViewPagerAdapter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Both view types inflate the same layout. The header holder is tinted dark gray and is
        // told apart in onBindViewHolder with instanceof.
        if(viewType==TYPE_ITEM)
        {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.investigation_header,parent,false);
            return new Investigationholder(view);
        }
        else if(viewType==TYPE_HEADER)
        {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.investigation_header,parent,false);
            view.setBackgroundColor(Color.DKGRAY);
            return new Investigationviewholder(view);
        }
        // Reached only for a view type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        if(holder instanceof Investigationviewholder)
        {
            Investigationviewholder viewHolder= (Investigationviewholder) holder;
            viewHolder.txt_testname.setText(Testname);
            viewHolder.txt_view.setText(Viewbutton);
            viewHolder.txt_referdBy.setText(Refredby);
            viewHolder.txt_date.setText(Date);

            viewHolder.txt_testname.setTextColor(Color.WHITE);
            viewHolder.txt_view.setTextColor(Color.WHITE);
            viewHolder.txt_date.setTextColor(Color.WHITE);
            viewHolder.txt_referdBy.setTextColor(Color.WHITE);

        }
        else if(holder instanceof Investigationholder)
        {
            Investigationholder holder1= (Investigationholder) holder;
            // Captured once at bind time, so the View click below hands over this object rather
            // than a fresh read from the list.
            final OrderinvestigationDetails details= getItem(position);
            // The colour follows the position. The first item, at position 1, is white, the next
            // light blue.
            if(position%2==0)
            {
                holder1.linear.setBackgroundColor(Color.rgb(192,214,235));
            }else
            {
                holder1.linear.setBackgroundColor(Color.WHITE);
            }

            holder1.txt_testname.setText(details.getTest());
            holder1.txt_referdBy.setText(details.getDepartment());
            holder1.txt_date.setText(details.getDate());

            holder1.txt_view.setText("View");
            holder1.txt_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new one-element list is built on every click, so the receiver gets a
                    // separate list rather than the backing list.
                    ArrayList<OrderinvestigationDetails> orderinvestigationDetailses=new ArrayList<>();
                    orderinvestigationDetailses.add(details);
                    // setGetResultObject must have been called before any tap, because that setter
                    // is the only place this field is assigned.
                    getResultObject.getResult(orderinvestigationDetailses);
                }
            });
        }

    }

    @Override
    public int getItemCount()
    {
        // Adds the header slot, so an empty list still shows the header.
        return orderinvestigationDetailses.size()+1;
    }
    @Override
    public int getItemViewType(int position)
    {
        if (isPositionHeader(position))
        {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Position 1 gives element 0; only item positions reach here.
     */
    private OrderinvestigationDetails getItem(int position)
    {
        return orderinvestigationDetailses.get(position-1);
    }

    private boolean isPositionHeader(int position)
    {
        return position == 0;
    }


}
