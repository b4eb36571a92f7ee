/*
 * Shows pain assessment records as a table in a RecyclerView. Position 0 is a dark gray header
 * labelled from string fields, and position n shows element n-1 of the list set through
 * setPainAssesmentDetailses. Edit taps flag the record with its list index and pass it to the
 * GetFragmentData receiver. Delete taps start a DeletePainAssesment task keyed by the record's
 * Srno. When the reply reports success the record is removed from the shared list and every row is
 * rebound; a toast shows the reply either way.
 */
package adapter;

import Fenrinia.PainAssesmentDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.PainAssessment.DeletePainAssesment;

import bms.nursemodule.R;

import helper.PainAssessmentViewHolder;
import helper.PainassessmentViewHolderclass;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class PainAssesmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private Context context;
    private GetFragmentData getFragmentData;
    /**
     * Backing list, held by reference and unset until setPainAssesmentDetailses is called, which
     * must happen before the item count is requested.
     */
    private ArrayList<PainAssesmentDetails> painAssesmentDetailses;
    /**
     * Header label texts bound into the header row.
     */
    String Date="Date",Description_Site_Pain="Description Site Pain",Pain_Desc="Pain Desc",Medication_Given="Medication Given ";
    public PainAssesmentRecyclerAdapter(Context context)
    {
        this.context=context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData)
    {
        this.getFragmentData=getFragmentData;
    }
    public void setPainAssesmentDetailses(ArrayList<PainAssesmentDetails> painAssesmentDetailses)
    {
        this.painAssesmentDetailses=painAssesmentDetailses;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Both types use the same layout. Only the header holder is tinted dark gray, and
        // onBindViewHolder tells the two apart with instanceof.
        if(viewType==TYPE_ITEM)
        {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.painassessment_heder,parent,false);
            return new PainAssessmentViewHolder(view);
        }
        else if(viewType==TYPE_HEADER)
        {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.painassessment_heder,parent,false);
            view.setBackgroundColor(Color.DKGRAY);
            return new PainassessmentViewHolderclass(view);
        }
        // Reached only for view types that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        // Header cells get the label fields plus the fixed Edit and Delete words, all in white on
        // the dark gray row.
        if(holder instanceof PainassessmentViewHolderclass)
        {
            PainassessmentViewHolderclass viewHolderclass= (PainassessmentViewHolderclass) holder;
            viewHolderclass.txt_date.setText(Date);
            viewHolderclass.txt_descreption.setText(Description_Site_Pain);
            viewHolderclass.txt_pain_dedc.setText(Pain_Desc);
            viewHolderclass.txt_medication_given.setText(Medication_Given);
            viewHolderclass.txt_edit.setText("Edit");
            viewHolderclass.txt_delete.setText("Delete");

            viewHolderclass.txt_date.setTextColor(Color.WHITE);
            viewHolderclass.txt_descreption.setTextColor(Color.WHITE);
            viewHolderclass.txt_pain_dedc.setTextColor(Color.WHITE);
            viewHolderclass.txt_medication_given.setTextColor(Color.WHITE);
            viewHolderclass.txt_edit.setTextColor(Color.WHITE);
            viewHolderclass.txt_delete.setTextColor(Color.WHITE);
        }

        else if(holder instanceof PainAssessmentViewHolder)
        {

            PainAssessmentViewHolder painAssessmentViewHolder= (PainAssessmentViewHolder) holder;
            // Captured at bind time; the delete callback removes this same object.
            final PainAssesmentDetails item= getItem(position);
            // The colour follows the position. Odd positions are white, even positions light blue.
            if(position % 2 == 0)
            {
                painAssessmentViewHolder.painassessment_header.setBackgroundColor(Color.rgb(192,214,235));

            }else
            {
                painAssessmentViewHolder.painassessment_header.setBackgroundColor(Color.WHITE);
            }
            painAssessmentViewHolder.txt_date.setText(item.getPainDate());
            painAssessmentViewHolder.txt_descreption.setText(item.getDescriptionSitePain());
            painAssessmentViewHolder.txt_pain_dedc.setText(item.getPainDesc());
            painAssessmentViewHolder.txt_medication_given.setText(item.getMedicationGiven());

            painAssessmentViewHolder.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Re-reads the record at click time, flags it edited and stores list index
                    // position - 1 (position 2 gives index 1). getResult gets the one-element list
                    // before isTrueResult(true) is sent.
                    PainAssesmentDetails item= getItem(position);
                    ArrayList<PainAssesmentDetails> editedItems=new ArrayList<>();
                    item.setEdited(true);
                    item.setEditedItemPosition(position-1);
                    editedItems.add(item);
                    getFragmentData.getResult(editedItems);
                    getFragmentData.isTrueResult(true);

                }
            });
            painAssessmentViewHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // The Srno passed to the task is read from index position - 1 at click time,
                    // while the removal below uses the object captured at bind time.
                    DeletePainAssesment deletePainAssesment=new DeletePainAssesment(context, new StringCallback()
                    {
                        @Override
                        public void getStringCallback(String message)
                        {
                          // Success is this exact text, ignoring case; other replies change
                          // nothing but are still shown in the toast.
                          if (message.equalsIgnoreCase("Record Deleted Successfully"))
                          {
                              // Removes the element this row was bound to, wherever it now sits.
                              painAssesmentDetailses.remove(item);
                              // Rebinds every row so positions, stripes and listener positions
                              // match the shortened list.
                              notifyDataSetChanged();
                          }
                            Toast message1 = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                            message1.setGravity(Gravity.CENTER,0,0);
                            message1.show();

                        }
                    }, painAssesmentDetailses.get(position-1).getSrno());

                   // Runs on the shared thread pool, so it can proceed in parallel with other
                   // AsyncTasks.
                   deletePainAssesment.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            });

        }

    }

    @Override
    public int getItemCount()
    {
        // Header plus one row per record.
        return painAssesmentDetailses.size()+1;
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

    private PainAssesmentDetails getItem(int position)
    {
        // Position 1 gives element 0; position 0 is never passed because it is the header.
        return painAssesmentDetailses.get(position-1);
    }

    private boolean isPositionHeader(int position)
    {
        return position == 0;
    }
}
