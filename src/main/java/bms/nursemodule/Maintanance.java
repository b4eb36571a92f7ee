/*
 * Shows a one-column grid of three maintenance tiles and, on a tap, opens the work order screen
 * that the tile names. The tiles come from two parallel arrays of drawables and string resources,
 * rebuilt into a field list and handed to a GridRecyclerAdapter with an ItemTouchHelper attached.
 * A tap looks the tile up by its shown text and replaces the sub-fragment frame with the chosen
 * fragment. It then uses the pager adapter given through setPagerAdapter to hide the ViewPager and
 * show that frame, so setPagerAdapter must be called before any tap.
 */
package bms.nursemodule;

import adapter.GridRecyclerAdapter;
import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bms.AddNewWorkorder;
import bms.EditWorkorder;
import bms.ViewWorkorderstatus;

import helper.Drag_N_Drop.SimpleItemTouchHelperCallback;
import helper.GridItemDetails;
import helper.RecyclerItemClickListener;

import interfaces.BooleanCallBack;
import interfaces.GridMenuList;

import java.util.ArrayList;

public class Maintanance extends Fragment {
    public GridRecyclerAdapter gridRecyclerAdapter;
    private Context context;
    private BooleanCallBack booleanCallBack;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Drawables for the tiles, paired by index with resourceName; the loop runs over this array's
     * length, so resourceName needs at least as many entries.
     */
    private int[] resourceID = {
            R.drawable.predialysis, R.drawable.ondialysis
            , R.drawable.postdialysis};

    private int[] resourceName = {
            R.string.add_new_complaint,
            R.string.edit_workorder,
            R.string.view_workorder_status
    };
    /**
     * The list is a field and is cleared at the start of each onCreateView call before the
     * three items are added.
     */
    private ArrayList<GridItemDetails> maintanance_list = new ArrayList<>();
    /**
     * Passed as the GridLayoutManager span count, so with 1 each tile fills its own row.
     */
    private int noOfRows = 1;

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_maintanance_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        maintanance_list.clear();
        for (int i = 0; i < resourceID.length; i++) {
            GridItemDetails gridItemDetails = new GridItemDetails();
            gridItemDetails.setResourceId(resourceID[i]);
            // Both the resolved text and the resource id are stored; the click handler matches on
            // the text.
            gridItemDetails.setItemName(getString(resourceName[i]));
            gridItemDetails.setItemNameId(resourceName[i]);
            maintanance_list.add(gridItemDetails);
        }

        // With the three tiles built above, this condition holds and the adapter is always
        // created.
        if (maintanance_list.size() > 1) {
            gridRecyclerAdapter = new GridRecyclerAdapter(getActivity(), maintanance_list, new GridMenuList() {
                @Override
                public ArrayList<GridItemDetails> getMenuList(ArrayList<GridItemDetails> list) {
                    return list;
                }
            });
            gridRecyclerAdapter.saveOrder = false;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(context, noOfRows));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //inflate adapter into this fragment
        recyclerView.setAdapter(gridRecyclerAdapter);
        // The touch helper is built around the same adapter that the list shows, so its callbacks
        // act on that adapter's items.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(gridRecyclerAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Fragment fragment = new Fragment();

                // Matching is on the resolved string, so a case is hit only when a resource
                // resolves to exactly that text; any other text leaves the blank Fragment created
                // above, which is still shown.
                switch (maintanance_list.get(position).getItemName()) {
                    case "Add New Workorder":
                        fragment = new AddNewWorkorder();
                        break;
                    case "Edit WorkOrder":
                        fragment = new EditWorkorder();
                        break;
                    case "ViewWorkOrderStatus":
                        fragment = new ViewWorkorderstatus();
                        break;

                }

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replace keeps one fragment in the sub frame, and the transaction is not added to
                // the back stack.
                transaction.replace(R.id.subFragmentFrameLAyout, fragment);
                transaction.commit();
                Maintanance.this.isDetached();

                // mainViewPagerAdapter must already be set here, because it supplies both the
                // pager to hide and the frame to show.
                mainViewPagerAdapter.getViewPager().setVisibility(View.GONE);
                mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onLongItemClick(View view, int position) {
                // Long presses only show the tapped position.
                Toast.makeText(context, "On item long Click" + position, Toast.LENGTH_SHORT).show();
            }
        }));
        return view;
    }
}
