/*
 * Extends SimpleAdapter to give the rows of a map-backed list alternating background colours by
 * position, leaving all data binding to SimpleAdapter.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

public class SpecialAdapter extends SimpleAdapter {

    /**
     * Two packed ARGB colour ints: position % 2 picks the index, so even positions take the first
     * and odd positions the second.
     */
    private int[] colors = new int[]{822018048, 805306623};

    public SpecialAdapter(Context context, List<HashMap<String, String>> items, int resource, String[] from, int[] to) {

        super(context, items, resource, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // SimpleAdapter creates or reuses the view and binds the map values first; only the
        // background is set here.
        View view = super.getView(position, convertView, parent);
        view.setBackgroundColor(colors[(position % colors.length)]);

        return view;
    }
}
