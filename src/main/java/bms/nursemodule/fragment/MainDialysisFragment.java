/*
 * Shows a single-column grid menu of five dialysis screens, built from index-paired icon and title
 * arrays, with item drag support through ItemTouchHelper. Tapping an item maps its displayed title
 * to an index and then to a fragment. That fragment replaces the content of
 * subFragmentFrameLAyout, and the ViewPager held by mainViewPagerAdapter is hidden.
 * setPagerAdapter must be called before any tap, because the click handler uses that adapter.
 */
package bms.nursemodule.fragment;

import adapter.GridRecyclerAdapter;
import adapter.MainViewPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apis.PreDialysis.PreDialysis;

import bms.nursemodule.DialysisOrder;
import bms.nursemodule.OnDialysis;
import bms.nursemodule.PatientDilysisreport;
import bms.nursemodule.PostDialysis;
import bms.nursemodule.R;

import helper.Drag_N_Drop.SimpleItemTouchHelperCallback;
import helper.GridItemDetails;
import helper.RecyclerItemClickListener;

import interfaces.BooleanCallBack;
import interfaces.GridMenuList;

import java.util.ArrayList;

public class MainDialysisFragment extends Fragment {

    private Context context;
    public GridRecyclerAdapter gridRecyclerAdapter;
    private BooleanCallBack booleanCallBack;

    private ItemTouchHelper mItemTouchHelper;
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Five icons, paired by index with the five titles in resourceName.
     */
    private int[] resourceID = new int[]{R.drawable.dialysisorder, R.drawable.predialysis, R.drawable.ondialysis,R.drawable.postdialysis,R.drawable.dialysisreport};
    private int[] resourceName = new int[]{R.string.Dialysis_Orders,R.string.Pre_Dialysis,R.string.On_Dialysis,R.string.Post_Dialysis,R.string.dialysis_report};
    private ArrayList<GridItemDetails> dialysis_list = new ArrayList<>();
    /**
     * Used as the GridLayoutManager span count; a value of 1 lays the grid out as one column.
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
        View view = inflater.inflate(R.layout.main_dialysis_fragment, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // dialysis_list is a field that outlives the view, so it is cleared before refilling;
        // otherwise each rebuilt view would duplicate the five entries.
        dialysis_list.clear();
        for (int i = 0; i < resourceID.length; i++) {
            GridItemDetails item = new GridItemDetails();
            item.setResourceId(resourceID[i]);
            item.setItemName(getString(resourceName[i]));
            item.setItemNameId(resourceName[i]);
            dialysis_list.add(item);

        }

        // The five fixed entries always pass this check. The GridMenuList callback hands back the
        // list it is given unchanged.
        if (dialysis_list.size() > 1) {
            gridRecyclerAdapter = new GridRecyclerAdapter(context, dialysis_list, new GridMenuList() {
                @Override
                public ArrayList<GridItemDetails> getMenuList(final ArrayList<GridItemDetails> existArrList) {

                    return existArrList;

                }
            });
            gridRecyclerAdapter.saveOrder = false;
        }

        RecyclerView.LayoutManager mLayoutManager;

        mLayoutManager = new GridLayoutManager(context, noOfRows);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(gridRecyclerAdapter);

        // The touch-helper callback wraps the same adapter, which is what enables dragging grid
        // items.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(gridRecyclerAdapter);

        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

       recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The match is on the resolved title text. For example, if R.string.Pre_Dialysis
                // resolves to "Pre Dialysis", i becomes 1 and PreDialysis opens. A title that
                // matches no case leaves i at -1 and mFragment null.
                String name = dialysis_list.get(position).getItemName();
                int i=-1;

                Fragment mFragment = null;
                switch (name) {

                    case "Dialysis Orders": {
                        i = 0;
                        break;
                    }
                    case "Pre Dialysis": {
                        i = 1;
                        break;

                    }

                    case "On Dialysis": {
                        i = 2;
                        break;
                    }
                    case "Post Dialysis": {
                        i = 3;
                        break;
                    }
                    case "Dialysis Report": {
                        i = 4;
                        break;
                    }
                  }

                switch (i) {
                    case 0:
                        mFragment = new DialysisOrder();
                        break;
                    case 1:
                        mFragment = new PreDialysis();
                        break;
                    case 2:
                        mFragment = new OnDialysis();
                        break;
                    case 3:
                        mFragment = new PostDialysis();
                        break;
                    case 4:
                        mFragment = new PatientDilysisreport();
                        break;
                    default:
                        break;

                }
                // The chosen screen replaces the frame's content, and the transaction is not added
                // to the back stack.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.subFragmentFrameLAyout, mFragment);
                transaction.commit();

                isDetached();
                // The pager is hidden and the sub-fragment frame shown, so the opened screen takes
                // the visible area.
                mainViewPagerAdapter.getViewPager().setVisibility(View.GONE);
                mainViewPagerAdapter.getSubFragmentFrameLAyout().setVisibility(View.VISIBLE);

            }

            @Override
            public void onLongItemClick(View view, int position) {

                // A long press only shows a toast with the item's position.
                Toast.makeText(context, "On item long Click" + position, Toast.LENGTH_SHORT).show();
            }
        }));

        return view;
    }

}
