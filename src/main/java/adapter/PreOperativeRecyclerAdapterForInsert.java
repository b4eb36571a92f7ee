/*
 * Shows a preoperative checklist as editable rows under a bold header, with position p mapped to
 * list index p - 1, and writes every user change back into the list's PreorerativeChecklistDetails
 * objects. Each row restores its remark and selection from its record. It then attaches a
 * TextWatcher that copies typed text into Remark1 and Remark2, and a radio button whose taps
 * toggle RadioChecked and stamp Transdate. The watcher is kept in the EditText's tag so the next
 * bind of a recycled view can detach it. getGetpreoperativechecklist returns that same list, so
 * callers read the entered values from it.
 */
package adapter;

import Fenrinia.PreorerativeChecklistDetails;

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

import bms.nursemodule.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PreOperativeRecyclerAdapterForInsert extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private ArrayList<PreorerativeChecklistDetails> getpreoperativechecklist = new ArrayList<>();
    private Context context;


    public PreOperativeRecyclerAdapterForInsert(Context context, ArrayList<PreorerativeChecklistDetails> getpreoperativechecklist) {
        this.context = context;
        this.getpreoperativechecklist = getpreoperativechecklist;

    }


    /**
     * Returns the same list the row listeners write to, so it carries the remarks, selections and
     * dates entered so far.
     */
    public ArrayList<PreorerativeChecklistDetails> getGetpreoperativechecklist() {
        return getpreoperativechecklist;
    }

    /**
     * Replaces the list without notifying the adapter, so the caller must trigger a notify call
     * for the rows to redraw.
     */
    public void setGetpreoperativechecklist(ArrayList<PreorerativeChecklistDetails> getpreoperativechecklist) {
        this.getpreoperativechecklist = getpreoperativechecklist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            // The header uses a different layout from the rows; both are inflated with the
            // adapter's context rather than the parent's.
            View itemslayoutView = LayoutInflater.from(context).inflate(R.layout.preoperative_chk_lst_form_header_insert, viewGroup, false);
            return new InserPreOperativeViewHolder(itemslayoutView);
        } else if (viewType == TYPE_HEADER) {
            View itemslayoutView = LayoutInflater.from(context).inflate(R.layout.postoperative_chk_lst_form_header_insert, viewGroup, false);
            return new InsertPreOperativeViewHolderHeader(itemslayoutView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InsertPreOperativeViewHolderHeader) {
            InsertPreOperativeViewHolderHeader postValHeader = (InsertPreOperativeViewHolderHeader) holder;
            postValHeader.txt_descreption.setText("Description");
            postValHeader.txt_type.setText("Type");
            // The header shows a plain Select caption and hides the checkbox area, the reverse of
            // a data row.
            postValHeader.txt_select.setVisibility(View.VISIBLE);
            postValHeader.linear_select_checkbox.setVisibility(View.GONE);
            postValHeader.txt_remark.setText("Remark");
            // Turns the remark field into a static caption: no background, not clickable or
            // focusable, and no cursor.
            postValHeader.txt_remark.setBackground(null);
            postValHeader.txt_remark.setClickable(false);
            postValHeader.txt_remark.setFocusable(false);
            postValHeader.txt_remark.setCursorVisible(false);
            postValHeader.txt_select.setVisibility(View.VISIBLE);
            postValHeader.linear_select_checkbox.setVisibility(View.GONE);
            postValHeader.txt_descreption.setTypeface(Typeface.DEFAULT_BOLD);
            postValHeader.txt_select.setTypeface(Typeface.DEFAULT_BOLD);
            postValHeader.txt_remark.setTypeface(Typeface.DEFAULT_BOLD);
            // TextView.setTextSize(float) takes scaled pixels, so these headings follow the user's
            // font scale.
            postValHeader.txt_descreption.setTextSize(20);
            postValHeader.txt_select.setTextSize(20);
            postValHeader.txt_remark.setTextSize(20);
        } else if (holder instanceof InserPreOperativeViewHolder) {
            final InserPreOperativeViewHolder viewHolder = (InserPreOperativeViewHolder) holder;
            final PreorerativeChecklistDetails getpreoperativechecklistDetails = getItem(position);

            // The watcher from the previous binding of this view is removed first, so it does not
            // write into another row.
            Object oldRemarkWatcher = viewHolder.edt_remark.getTag();
            if (oldRemarkWatcher instanceof TextWatcher) {
                viewHolder.edt_remark.removeTextChangedListener((TextWatcher) oldRemarkWatcher);
            }

            // A remark is restored whenever Remark2 is non-empty. Otherwise the
            // field is cleared, so a recycled view does not show another row's text. getRemark2()
            // must not be null.
            if (!getpreoperativechecklistDetails.getRemark2().equalsIgnoreCase("")) {
                viewHolder.edt_remark.setText(getpreoperativechecklistDetails.getRemark2());
            } else {
                viewHolder.edt_remark.getText().clear();
            }


            // Both states are set explicitly so a recycled button never keeps another row's check.
            if (getpreoperativechecklistDetails.isRadioChecked()) {
                viewHolder.radioButtonSelect.setChecked(true);
            } else {
                viewHolder.radioButtonSelect.setChecked(false);
            }

            viewHolder.txt_select.setVisibility(View.GONE);
            viewHolder.linear_select_checkbox.setVisibility(View.VISIBLE);

            // getDescription() must not be null; an empty description is shown as a dash.
            if (getpreoperativechecklistDetails.getDescription().equalsIgnoreCase("")) {
                viewHolder.txt_descreption.setText("-");
            } else {
                viewHolder.txt_descreption.setText(getpreoperativechecklistDetails.getDescription());
            }
            // A null Type falls back to TypeFlag, which must then be non-null; an empty value of
            // either is shown as a dash.
            if (getpreoperativechecklistDetails.getType() != null) {
                if (getpreoperativechecklistDetails.getType().equalsIgnoreCase("")) {
                    viewHolder.txt_type.setText("-");
                } else {
                    viewHolder.txt_type.setText(getpreoperativechecklistDetails.getType());
                }
            } else {
                if (getpreoperativechecklistDetails.getTypeFlag().equalsIgnoreCase("")) {
                    viewHolder.txt_type.setText("-");
                } else {
                    viewHolder.txt_type.setText(getpreoperativechecklistDetails.getTypeFlag());
                }
            }
            // Built and attached only after the remark text is restored, so that setText call does
            // not reach this watcher and write back into the record.
            TextWatcher remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Writes to index position - 1 from the bound position; both Remark2, which is
                    // read back on the next bind, and Remark1 get the field's full current text on
                    // every change.
                    getpreoperativechecklist.get(position - 1).setRemark2(viewHolder.edt_remark.getText().toString());
                    getpreoperativechecklist.get(position - 1).setRemark1(viewHolder.edt_remark.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            viewHolder.edt_remark.addTextChangedListener(remarkWatcher);
            // Kept as the tag so the next bind of this view can remove it before the view shows
            // another row.
            viewHolder.edt_remark.setTag(remarkWatcher);
            viewHolder.radioButtonSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 4, for example, toggles the record at index 3.
                    int positionres = position - 1;
                    Calendar c = Calendar.getInstance();
                    // Formats as two-digit day, two-digit month and four-digit year joined by
                    // hyphens, in the default locale.
                    SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy");

                    // Toggle the selection and stamp the current date
                    if (getpreoperativechecklist.get(positionres).isRadioChecked()) {
                        // Unchecking also re-stamps Transdate, so the date reflects the latest
                        // change in either direction.
                        getpreoperativechecklist.get(positionres).setTransdate(curFormater.format(c.getTime()));
                        getpreoperativechecklist.get(positionres).setRadioChecked(false);
                        viewHolder.radioButtonSelect.setChecked(false);
                    } else {
                        viewHolder.radioButtonSelect.setChecked(true);
                        getpreoperativechecklist.get(positionres).setRadioChecked(true);
                        getpreoperativechecklist.get(positionres).setTransdate(curFormater.format(c.getTime()));
                    }
                }


            });


        }

    }


    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty checklist still shows the header row.
        return getpreoperativechecklist.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    // Position 0 is the header row, so list items are offset by one
    private PreorerativeChecklistDetails getItem(int position) {
        return getpreoperativechecklist.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


}
