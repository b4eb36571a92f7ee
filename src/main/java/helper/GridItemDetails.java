/*
 * Plain data record for one grid tile: a label, an image resource, a colour string and positional
 * ids. GridViewHolder reads itemName, resourceId and color straight from the fields rather than
 * through the getters, so a field's name is part of that class's contract too.
 */
package helper;

import android.graphics.drawable.Drawable;

public class GridItemDetails
{
       int position;
    String itemName;
    Drawable deskTopPicture;
    int resourceId;
    int itemNameId;

    /**
     * Passed by GridViewHolder to Color.parseColor, so it must hold a form that method accepts,
     * such as "#RRGGBB".
     */
    public String color;

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public String getItemName()
    {
        return itemName;
    }

    public void setItemName(String itemName)
    {
        this.itemName = itemName;
    }

    public Drawable getDeskTopPicture()
    {
        return deskTopPicture;
    }

    public void setDeskTopPicture(Drawable deskTopPicture)
    {
        this.deskTopPicture = deskTopPicture;
    }

    public int getResourceId()
    {
        return resourceId;
    }

    public void setResourceId(int resourceId)
    {
        this.resourceId = resourceId;
    }

    public int getItemNameId()
    {
        return itemNameId;
    }

    public void setItemNameId(int itemNameId)
    {
        this.itemNameId = itemNameId;
    }

    public String getColor()
    {
        return color;
    }

    public void setColor(String color)
    {
        this.color = color;
    }
}
