/*
 * Builds an editable checklist form: a bold title row at position 0, then one row per entry with
 * its description, type, a remark field and a select radio button. Typing and toggling write
 * straight into the entry objects of the list passed in, so the host reads the results back
 * through getGetPostOperativeChkLstPojos rather than from the views. Each row's text watcher is
 * kept in the remark field's tag, so a recycled row can detach it before it is bound again.
 * Selecting or clearing an entry also stamps it with today's date.
 */
package apis.PostOperativeCheckList;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bms.nursemodule.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PostOperativeRecyclerAdapterForInsert extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private final int TYPE_ITEM = 1;
    /**
     * Shared with the host: row edits change these same objects, and the getter returns this same
     * list.
     */
    private ArrayList<GetPostOperativeChkLstPojo> getPostOperativeChkLstPojos;
    private Context context;
    public PostOperativeRecyclerAdapterForInsert(Context context, ArrayList<GetPostOperativeChkLstPojo> getPostOperativeChkLstPojos) {
        this.context = context;
        this.getPostOperativeChkLstPojos = getPostOperativeChkLstPojos;
    }
    public ArrayList<GetPostOperativeChkLstPojo> getGetPostOperativeChkLstPojos() {
        return getPostOperativeChkLstPojos;
    }

    public void setGetPostOperativeChkLstPojos(ArrayList<GetPostOperativeChkLstPojo> getPostOperativeChkLstPojos) {
        this.getPostOperativeChkLstPojos = getPostOperativeChkLstPojos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same form layout; onBindViewHolder turns the header into a
        // label row by locking the remark field and swapping the select views.
        if (viewType == TYPE_ITEM) {
            //Inflating Post Operative CheckList ROW LAYOUT
            View layoutView = LayoutInflater.from(context).inflate(R.layout.postoperative_chk_lst_form_header_insert, parent, false);
            return new InserPostOperativeViewHolder(layoutView);
        } else if (viewType == TYPE_HEADER) {
            //Inflating Post Operative CheckList HEADER LAYOUT
            View layoutView = LayoutInflater.from(context).inflate(R.layout.postoperative_chk_lst_form_header_insert, parent, false);
            return new InserPostOperativeViewHolderHeader(layoutView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof InserPostOperativeViewHolderHeader) {
            InserPostOperativeViewHolderHeader postOperativeViewHolderHeader = (InserPostOperativeViewHolderHeader) holder;

            //Setting VALUES
            postOperativeViewHolderHeader.txt_descreption.setText("Description");
            postOperativeViewHolderHeader.txt_type.setText("Type");
            postOperativeViewHolderHeader.edt_remark.setText("Remark");
            // The remark EditText doubles as a column title here, so it loses its input background
            // and can neither take focus nor show a cursor.
            postOperativeViewHolderHeader.edt_remark.setBackground(null);
            postOperativeViewHolderHeader.edt_remark.setClickable(false);
            postOperativeViewHolderHeader.edt_remark.setFocusable(false);
            postOperativeViewHolderHeader.edt_remark.setCursorVisible(false);
            // The header shows the select label in place of the checkbox container; data rows set
            // the opposite visibilities.
            postOperativeViewHolderHeader.txt_select.setVisibility(View.VISIBLE);
            postOperativeViewHolderHeader.linear_select_checkbox.setVisibility(View.GONE);

            //Setting FONTS
            postOperativeViewHolderHeader.txt_descreption.setTypeface(Typeface.DEFAULT_BOLD);
            postOperativeViewHolderHeader.txt_select.setTypeface(Typeface.DEFAULT_BOLD);
            postOperativeViewHolderHeader.edt_remark.setTypeface(Typeface.DEFAULT_BOLD);

            //Setting FONT SIZE
            postOperativeViewHolderHeader.txt_descreption.setTextSize(20);
            postOperativeViewHolderHeader.txt_select.setTextSize(20);
            postOperativeViewHolderHeader.edt_remark.setTextSize(20);


        }

        else if (holder instanceof InserPostOperativeViewHolder) {
            final InserPostOperativeViewHolder finalHolder = (InserPostOperativeViewHolder) holder;
            GetPostOperativeChkLstPojo details = getItem(position);
            // A recycled holder still carries the watcher of its previous entry in the tag;
            // removing it first stops the setText below from writing this text into that older
            // entry.
            if (finalHolder.edt_remark.getTag() instanceof TextWatcher) {
                finalHolder.edt_remark.removeTextChangedListener((TextWatcher) finalHolder.edt_remark.getTag());
            }

            //Setting VALUES from the ArrayList
            if(!details.getRemark2().equalsIgnoreCase("")) {
                // The field is filled from remark2, so a rebound row shows what was typed before.
                finalHolder.edt_remark.setText(details.getRemark2());
            }
            else {
                // Clearing is needed for recycled views, which would otherwise still show the
                // previous entry's remark.
                finalHolder.edt_remark.getText().clear();
            }
            if(details.isRadioChecked())
            {
                finalHolder.radioButtonSelect.setChecked(true);
            }
            else
            {
                finalHolder.radioButtonSelect.setChecked(false);
            }

            if(details.getDescription().equalsIgnoreCase("")){
                finalHolder.txt_descreption.setText("-");
            }
            else{
                finalHolder.txt_descreption.setText(details.getDescription());
            }

            if(details.getType().equalsIgnoreCase("")){
                finalHolder.txt_type.setText("-");
            }
            else{
                finalHolder.txt_type.setText(details.getType());
            }

            // Rows reverse the header's layout: checkbox container visible, select label hidden.
            finalHolder.txt_select.setVisibility(View.GONE);
            finalHolder.linear_select_checkbox.setVisibility(View.VISIBLE);

            //Setting LISTENER on EditText
            TextWatcher remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Both remark fields get the full current text on every change; the index
                        // comes from the position captured at bind time, one less for the header.
                        getPostOperativeChkLstPojos.get(position - 1).setRemark1(finalHolder.edt_remark.getText().toString());
                        getPostOperativeChkLstPojos.get(position - 1).setRemark2(finalHolder.edt_remark.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // Attached only after the text is set, so filling the field above does not fire it;
            // the tag lets the next bind find and remove it.
            finalHolder.edt_remark.addTextChangedListener(remarkWatcher);
            finalHolder.edt_remark.setTag(remarkWatcher);


            //Setting LISTENER on RadioButton
            finalHolder.radioButtonSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored flag, not the button's own state, decides the toggle, and the
                    // button is then set to match, so a second tap clears the selection.
                    int pos = position - 1;
                    Calendar calendar = Calendar.getInstance();
                    // The date is written as two-digit day, two-digit month and four-digit year
                    // joined by hyphens, and both branches stamp it, so clearing a selection also
                    // updates the date.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    if (getPostOperativeChkLstPojos.get(pos).isRadioChecked()) {
                        getPostOperativeChkLstPojos.get(pos).setRadioChecked(false);
                        finalHolder.radioButtonSelect.setChecked(false);
                        getPostOperativeChkLstPojos.get(pos).setTransDate(simpleDateFormat.format(calendar.getTime()));

                    } else {
                        finalHolder.radioButtonSelect.setChecked(true);
                        getPostOperativeChkLstPojos.get(pos).setRadioChecked(true);
                        getPostOperativeChkLstPojos.get(pos).setTransDate(simpleDateFormat.format(calendar.getTime()));
                    }


                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the header row; an empty list shows only the header.
        return getPostOperativeChkLstPojos.size() + 1;
    }
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private GetPostOperativeChkLstPojo getItem(int position) {
        // Same one-position shift as the other adapter, so position 1 reads index 0.
        return getPostOperativeChkLstPojos.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

}
