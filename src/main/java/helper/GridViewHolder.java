/*
 * Binds a GridItemDetails to one grid cell: the constructor finds the image, label and coloured
 * container once, and setData copies the item's name, image resource and colour into them each
 * time the cell is reused.
 */
package helper;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bms.nursemodule.R;

public class GridViewHolder extends RecyclerView.ViewHolder
{
    public LinearLayout parentLinear;
    public ImageView pictureImageView;
    public TextView labelTextView;
    public LinearLayout linearcolor;
    GridItemDetails item;

    public GridViewHolder(View view)
    {
        super(view);

        pictureImageView = (ImageView) view.findViewById(R.id.pictureTextView);
        labelTextView = (TextView) view.findViewById(R.id.labelTextView);
        linearcolor=(LinearLayout) view.findViewById(R.id.linearlayoutgrid);
    }


    /**
     * Keeps the item and renders it; Color.parseColor throws IllegalArgumentException for an
     * unrecognised colour string, so a bad color aborts the bind.
     */
    public void setData(GridItemDetails item)
    {
        this.item = item;
        labelTextView.setText(item.itemName);
        pictureImageView.setImageResource(item.resourceId);
        linearcolor.setBackgroundColor(Color.parseColor(item.color));

    }

}
