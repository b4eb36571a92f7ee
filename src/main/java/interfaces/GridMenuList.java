package interfaces;

import java.util.ArrayList;

import helper.GridItemDetails;

/**
 * Hands the tile list, as the grid now holds it, to the grid's owner.
 */
public interface GridMenuList {
    ArrayList<GridItemDetails> getMenuList(ArrayList<GridItemDetails> list);
}
