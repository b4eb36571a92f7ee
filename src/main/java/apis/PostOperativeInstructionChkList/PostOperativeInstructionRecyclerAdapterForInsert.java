/*
 * Shows a post-operative checklist as a table: row 0 is a fixed column-header row, and each later
 * row binds one GetPostOperativeChkLstPojo where the user can type a remark and toggle a
 * selection. getItemViewType picks the header or item view holder by position, and item positions
 * are shifted down by one to index the list. Edits are written straight back into the list's
 * objects: the remark on each keystroke, and the checked flag plus today's date on each radio
 * click. The caller reads the results back through getGetpreoperativechecklist.
 */
package apis.PostOperativeInstructionChkList;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apis.InserPreOperativeViewHolder;
import apis.InsertPreOperativeViewHolderHeader;
import apis.PostOperativeCheckList.GetPostOperativeChkLstPojo;

import bms.nursemodule.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PostOperativeInstructionRecyclerAdapterForInsert extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; only
     * these two values are ever produced.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    private Context context;
    /**
     * Backing list whose elements the adapter changes in place, so whoever passed it in sees the
     * user's edits without a copy step.
     */
    private ArrayList<GetPostOperativeChkLstPojo> getpreoperativechecklist = new ArrayList<>();

    public PostOperativeInstructionRecyclerAdapterForInsert(Context context, ArrayList<GetPostOperativeChkLstPojo> getpreoperativechecklist) {
        this.context = context;
        this.getpreoperativechecklist = getpreoperativechecklist;
    }

    public ArrayList<GetPostOperativeChkLstPojo> getGetpreoperativechecklist() {
        return getpreoperativechecklist;
    }

    /**
     * Swaps only the list reference and does not notify the RecyclerView, so the caller must
     * trigger a refresh for the new rows to appear.
     */
    public void setGetpreoperativechecklist(ArrayList<GetPostOperativeChkLstPojo> getpreoperativechecklist) {
        this.getpreoperativechecklist = getpreoperativechecklist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.preoperative_chk_lst_form_header_insert, parent, false);
            return new InserPreOperativeViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.postoperative_chk_lst_form_header_insert, parent, false);
            return new InsertPreOperativeViewHolderHeader(view);
        }
        // Not reached in practice, because getItemViewType returns only TYPE_HEADER or TYPE_ITEM.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The header row turns the remark field into a bold, non-editable label and shows the
        // select text in place of the radio button; item rows below do the opposite.
        if (holder1 instanceof InsertPreOperativeViewHolderHeader) {
            InsertPreOperativeViewHolderHeader holder = (InsertPreOperativeViewHolderHeader) holder1;
            holder.txt_descreption.setText("Description");
            holder.txt_type.setText("Type");
            holder.txt_select.setVisibility(View.VISIBLE);
            holder.linear_select_checkbox.setVisibility(View.GONE);

            holder.txt_remark.setText("Remark");
            holder.txt_remark.setBackground(null);
            holder.txt_remark.setClickable(false);
            holder.txt_remark.setFocusable(false);
            holder.txt_remark.setCursorVisible(false);

            holder.txt_select.setVisibility(View.VISIBLE);
            holder.linear_select_checkbox.setVisibility(View.GONE);

            holder.txt_descreption.setTypeface(Typeface.DEFAULT_BOLD);
            holder.txt_select.setTypeface(Typeface.DEFAULT_BOLD);
            holder.txt_remark.setTypeface(Typeface.DEFAULT_BOLD);

            holder.txt_descreption.setTextSize(20);
            holder.txt_select.setTextSize(20);
            holder.txt_remark.setTextSize(20);

        } else if (holder1 instanceof InserPreOperativeViewHolder) {
            final InserPreOperativeViewHolder holder = (InserPreOperativeViewHolder) holder1;
            // Adapter position maps to list index position - 1 because row 0 is the header.
            final GetPostOperativeChkLstPojo details = getItem(position);

            // A recycled holder still carries the watcher from the row it showed before; removing
            // it first keeps the setText or clear below from writing this row's remark into the
            // previous row's item.
            if (holder.edt_remark.getTag() instanceof TextWatcher) {
                holder.edt_remark.removeTextChangedListener((TextWatcher) holder.edt_remark.getTag());
            }
            if (!details.getRemark2().equalsIgnoreCase("")) {
                holder.edt_remark.setText(details.getRemark2());
            } else {
                holder.edt_remark.getText().clear();
            }

            if (details.isRadioChecked()) {
                holder.radioButtonSelect.setChecked(true);
            } else {
                holder.radioButtonSelect.setChecked(false);
            }

            holder.txt_select.setVisibility(View.GONE);
            holder.linear_select_checkbox.setVisibility(View.VISIBLE);

            // An empty description or type is shown as a dash so the cell is never blank.
            if (details.getDescription().equalsIgnoreCase("")) {
                holder.txt_descreption.setText("-");
            } else {
                holder.txt_descreption.setText(details.getDescription());
            }

            if (details.getType().equalsIgnoreCase("")) {
                holder.txt_type.setText("-");
            } else {
                holder.txt_type.setText(details.getType());
            }

            // Each keystroke copies the whole remark text into both remark fields of this row's
            // item, so the data stays current without a separate save step.
            TextWatcher remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    details.setRemark1(holder.edt_remark.getText().toString());
                    details.setRemark2(holder.edt_remark.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.edt_remark.addTextChangedListener(remarkWatcher);
            // Kept in the view's tag so that the next bind of this holder can find this watcher
            // and detach it.
            holder.edt_remark.setTag(remarkWatcher);

            holder.radioButtonSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; for example, tapping row 3 edits
                    // list index 2.
                    int p = position - 1;
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    // Toggles the item's checked state and mirrors it on the button; both branches
                    // stamp the transaction date with today's date as yyyy-MM-dd, so unchecking
                    // also updates it.
                    if (getpreoperativechecklist.get(p).isRadioChecked()) {
                        getpreoperativechecklist.get(p).setTransDate(sdf.format(calendar.getTime()));
                        getpreoperativechecklist.get(p).setRadioChecked(false);
                        holder.radioButtonSelect.setChecked(false);
                    } else {
                        holder.radioButtonSelect.setChecked(true);
                        getpreoperativechecklist.get(p).setRadioChecked(true);
                        getpreoperativechecklist.get(p).setTransDate(sdf.format(calendar.getTime()));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header on its own.
        return this.getpreoperativechecklist.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    private GetPostOperativeChkLstPojo getItem(int position) {
        return this.getpreoperativechecklist.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
