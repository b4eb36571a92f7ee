/*
 * For Priya Sharma, checks that the tile grid holds 33 tiles, and still 33 after she is selected
 * again. It then opens each tile by its label, expecting the full-screen pager to become visible
 * with a page it can instantiate. Back is pressed until the pager hides again before the next tile
 * is opened.
 */
package bms.nursemodule;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class TilesTest extends AppTest {

    @Test
    public void everyTileOpensItsPageForAnAdultWoman() {
        MainActivity main = mainScreen();
        selectPatient(main, "Pri", "Priya Sharma");
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerViewFragment).findViewById(R.id.recyclerView);
        assertEquals(33, grid.getAdapter().getItemCount());
        // Selecting the same patient a second time must not add tiles to the grid.
        selectPatient(main, "Pri", "Priya Sharma");
        assertEquals(33, grid.getAdapter().getItemCount());

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so each position is scrolled to and idled before its label is read.
            grid.scrollToPosition(i);
            idle();
            labels.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.labelTextView)).getText().toString());
        }
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpagerfullscreen);
        for (String label : labels) {
            openTile(main, label);
            assertEquals(label, View.VISIBLE, pager.getVisibility());
            // instantiateItem on the current item confirms that the pager's adapter can build the
            // page for this tile.
            assertNotNull(label, pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()));
            // Pressing back repeats until the pager hides, so a page that takes more than one back
            // still returns to the grid before the next tile.
            while (pager.getVisibility() == View.VISIBLE) {
                main.onBackPressed();
                idle();
            }
        }
    }
}
