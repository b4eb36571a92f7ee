/*
 * Shows injection records under a fixed header row, with cells in each row to edit or delete a
 * record. Position 0 is the header, and getItem maps position p to list index p - 1. Tapping the
 * edit cell marks the record as edited, stores its list index and hands it to the GetFragmentData
 * callback in a one-item list. Tapping the delete cell runs DeleteInjuctionDialysis with the
 * record's id on the thread pool. The reply text is always shown in a centred toast, and only the
 * success message, compared without case, removes the row.
 */
package adapter;

import Fenrinia.InjectionPojo;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.InjectionDialysis.DeleteInjuctionDialysis;
import apis.InjectionViewHolder;
import apis.InjectionViewHolderHeader;

import bms.nursemodule.R;

import interfaces.GetFragmentData;
import interfaces.StringCallback;

import java.util.ArrayList;

public class InjectionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Receives edited records. It has to be set before an edit cell is tapped, because the click
     * handler calls it without a null check.
     */
    private GetFragmentData getFragmentData;
    private Context context;
    /**
     * Starts empty, so only the header row shows until setInjectionPojos is called.
     */
    private ArrayList<InjectionPojo> injectionPojos=new ArrayList<>();
    public InjectionRecyclerAdapter(Context context) {
        this.context=context;
    }

    public void setGetFragmentData(GetFragmentData getFragmentData) {
        this.getFragmentData = getFragmentData;
    }

    public void setInjectionPojos(ArrayList<InjectionPojo> injectionPojos){
        // Keeps the caller's list object, so a later delete removes entries from that same list.
        this.injectionPojos=injectionPojos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType gives TYPE_HEADER only for position 0. Both types share one layout, and
        // the header gets a dark background and its own holder class.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.injection_header, parent, false);
            return new InjectionViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.injection_header, parent, false);
            view.setBackgroundColor(Color.DKGRAY);
            return new InjectionViewHolderHeader(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InjectionViewHolderHeader) {
            InjectionViewHolderHeader injectionViewHolderHeader=(InjectionViewHolderHeader) holder;
            injectionViewHolderHeader.txt_add.setText("Add/Edit");
            injectionViewHolderHeader.txt_erythropoietin.setText("Erythopoietin");
            injectionViewHolderHeader.txt_iron.setText("Iron");
            injectionViewHolderHeader.txt_other.setText("Other");
            injectionViewHolderHeader.txt_delete.setText("Delete");
            injectionViewHolderHeader.txt_add.setTextColor(Color.WHITE);
            injectionViewHolderHeader.txt_erythropoietin.setTextColor(Color.WHITE);
            injectionViewHolderHeader.txt_iron.setTextColor(Color.WHITE);
            injectionViewHolderHeader.txt_other.setTextColor(Color.WHITE);
            injectionViewHolderHeader.txt_delete.setTextColor(Color.WHITE);
        }else if (holder instanceof InjectionViewHolder){
            InjectionViewHolder injectionViewHolder=(InjectionViewHolder)holder;
            // Read once here to fill the text cells. The click handlers look their record up again
            // when tapped.
            final InjectionPojo injectionPojo=getItem(position);
            injectionViewHolder.txt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the record up again by the position captured at bind time. Position 3
                    // gives list index 2.
                    InjectionPojo injectionPojoedit=getItem(position);
                    ArrayList<InjectionPojo> injectionPojos=new ArrayList<>();
                    injectionPojoedit.setEdited(true);
                    // Stores the list index, not the adapter position, so position 3 is saved as
                    // 2.
                    injectionPojoedit.setEditedItemPosition(position-1);
                    injectionPojos.add(injectionPojoedit);
                    // The one-item list goes to getResult before isTrueResult(true) is signalled.
                    getFragmentData.getResult(injectionPojos);
                    getFragmentData.isTrueResult(true);
                }
            });
            injectionViewHolder.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken as an object before the request starts, so the later removal targets
                    // this record even if the rows shift in the meantime.
                    final InjectionPojo injectionPojoDelete=injectionPojos.get(position-1);
                    // The request runs on AsyncTask's shared thread pool, so deletes started from
                    // different rows can run at the same time.
                    new DeleteInjuctionDialysis(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String string) {
                            if (string.equalsIgnoreCase("Record Deleted Successfully")){
                                // Removes by object, not by index, then redraws all rows so
                                // positions and stripes are worked out again.
                                injectionPojos.remove(injectionPojoDelete);
                                notifyDataSetChanged();
                            }
                            // The toast shows whatever text came back, whether or not the delete
                            // succeeded.
                            Toast toast=Toast.makeText(context,string,Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                        }
                    },injectionPojoDelete.getInjuction_Id()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });

            // The stripe is chosen from the row position, so the colour does not depend on bind order.
            if (position % 2 == 0) {
                injectionViewHolder.linearLayout.setBackgroundColor(Color.rgb(192, 214,235));
            } else {
                injectionViewHolder.linearLayout.setBackgroundColor(Color.WHITE);
            }
            // An empty value is shown as "-" so the cell is not left blank. The iron and other
            // cells below follow the same rule.
            if (injectionPojo.getErythropoietin().equalsIgnoreCase("")){
                injectionViewHolder.txt_erythropoietin.setText("-");
            }else {
                injectionViewHolder.txt_erythropoietin.setText(injectionPojo.getErythropoietin());
            }
            if (injectionPojo.getIron().equalsIgnoreCase("")){
                injectionViewHolder.txt_iron.setText("-");
            }else {
                injectionViewHolder.txt_iron.setText(injectionPojo.getIron());
            }
            if (injectionPojo.getOther().equalsIgnoreCase("")){
                injectionViewHolder.txt_other.setText("-");
            }else {
                injectionViewHolder.txt_other.setText(injectionPojo.getOther());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Records plus the header row. An empty list gives 1.
        return injectionPojos.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private  InjectionPojo getItem(int position) {
        // Only record rows call this, because position 0 would give index -1.
        return injectionPojos.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
