/*
 * Shows a grid of menu items in a RecyclerView that the user can drag to reorder, tap, sort,
 * filter and shuffle, with a floating menu that opens the gallery, camera and sketch screens. The
 * host passes in the item list, the grid span (noOfRows), the patient details and a
 * BooleanCallBack through the setters before the view is built, because onCreateView reads them
 * only once. Both onAttach overloads store the host, and later code casts it to MainActivity and
 * to View.OnClickListener. A tap on an item checks the network first, then
 * MainActivity.isPatientSelected, and only then records the position and fires the callback.
 */
package bms.nursemodule.fragment;

import adapter.GridRecyclerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bms.nursemodule.MainActivity;
import bms.nursemodule.R;
import bms.nursemodule.activity.CameraFullscreenActivity;
import bms.nursemodule.gallery.GalleryActivity;
import bms.nursemodule.gallery.UtilFunction;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import drawing.activity.DrawingFullScreenActivity;

import helper.Drag_N_Drop.OnStartDragListener;
import helper.Drag_N_Drop.SimpleItemTouchHelperCallback;
import helper.GridItemDetails;
import helper.PatientDetails;
import helper.RecyclerItemClickListener;

import interfaces.BooleanCallBack;
import interfaces.GridMenuList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import prefrence.Prefrences;

public class RecyclerFragment extends Fragment implements OnStartDragListener {
    private Context context;
    private Activity activity;
    /**
     * Null until onCreateView runs. getGridRecyclerAdapter, sortList, fileterList and
     * notifyDatasetChanged all depend on it.
     */
    public GridRecyclerAdapter gridRecyclerAdapter;
    /**
     * Created in onCreateView and attached to the same RecyclerView. onStartDrag relies on it
     * being set.
     */
    private ItemTouchHelper mItemTouchHelper;
    private BooleanCallBack booleanCallBack;
    /**
     * Used only as the GridLayoutManager span count when the view is created. A later setNoOfRows
     * call does not change a grid that has already been built.
     */
    private int noOfRows = 3;
    /**
     * The same list the adapter was given. sortList and notifyDatasetChanged reorder it in place,
     * and the GridMenuList callback replaces the reference.
     */
    private ArrayList<GridItemDetails> gridItemDetailses;
    private PatientDetails patientDetails;
    private FloatingActionMenu menu_labels_right;
    private FloatingActionButton fab_gallery,fab_camera,fab_sort,fab_sketch;

    public GridRecyclerAdapter getGridRecyclerAdapter() {
        return gridRecyclerAdapter;
    }

    public void setBooleanCallBack(BooleanCallBack booleanCallBack) {
        this.booleanCallBack = booleanCallBack;
    }

    /**
     * Must be called before onCreateView, because the adapter is built from this reference at that
     * point.
     */
    public void setGridItemDetailses(ArrayList<GridItemDetails> gridItemDetailses) {
        this.gridItemDetailses = gridItemDetailses;
    }

    public void setNoOfRows(int noOfRows) {

        this.noOfRows = noOfRows;
    }

    public PatientDetails getPatientDetails() {
        return patientDetails;
    }

    public void setPatientDetails(PatientDetails patientDetails) {
        this.patientDetails = patientDetails;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_fragment, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The adapter hands its list back through GridMenuList, and this stores it here, for
        // sortList, and on MainActivity. The host must therefore be a MainActivity, or the cast
        // throws.
        gridRecyclerAdapter = new GridRecyclerAdapter(activity, gridItemDetailses, new GridMenuList() {
            @Override
            public ArrayList<GridItemDetails> getMenuList(ArrayList<GridItemDetails> gridItemDetailsMain) {
                gridItemDetailses = gridItemDetailsMain;
                ((MainActivity) activity).gridItemDetailsMain = gridItemDetailsMain;
                return gridItemDetailsMain;
            }
        });
        setupFloatingButton(view);
        // With a vertical GridLayoutManager, noOfRows is the number of columns in each row: the
        // default 3 lays out 7 items as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, noOfRows));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(gridRecyclerAdapter);

        /**Include for Drag And Drop**/
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(gridRecyclerAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        /**Include for Drag And Drop**/

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // When there is no network, the patient check and the callback are skipped and
                // only the unavailable toast is shown.
                if(UtilFunction.getInstance().isNetWorkAvailable(context)) {
                    if (((MainActivity) activity).isPatientSelected) {
                        if (booleanCallBack != null) {
                            // The position is stored statically on MainActivity before the
                            // callback fires, so the receiver can read which item was tapped. If
                            // no callback is set, the tap does nothing and the position is left
                            // unchanged.
                            MainActivity.position = position;
                            booleanCallBack.isTrueResult(true);
                        }
                    } else {
                        Toast toast = Toast.makeText(context, R.string.patient_select, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }
                }else{
                    Toast toast=Toast.makeText(context,R.string.net_unavilable,Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL,0,0);
                    toast.show();
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
                // A long press only shows a hint. The reordering itself is done by the
                // ItemTouchHelper attached above.
                Toast.makeText(activity,R.string.move_msg,Toast.LENGTH_SHORT).show();

            }
        }));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the network check, the toasts, the intents and the cast to View.OnClickListener
        // in setupFloatingButton.
        this.context=context;
    }

    @Override
    @SuppressWarnings("Deprecated")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for building the adapter and for the MainActivity casts. Both attach overloads must
        // run before onCreateView.
        this.activity = activity;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Throws if called before onCreateView has created the helper.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Sorts the shared list in place by item name, ignoring case. For example "bed", "Alarm",
     * "chart" become "Alarm", "bed", "chart", and then the grid is redrawn.
     */
    public void sortList() {

        Collections.sort(gridItemDetailses, new Comparator<GridItemDetails>() {
            @Override
            public int compare(GridItemDetails lhs, GridItemDetails rhs) {

                return lhs.getItemName().compareToIgnoreCase(rhs.getItemName());
            }
        });

        gridRecyclerAdapter.notifyDataSetChanged();
        // Only the sorted order of the unfiltered grid is written to preferences under array_key.
        // A shuffle from notifyDatasetChanged is not saved.
        if (!gridRecyclerAdapter.isFiltered())
            Prefrences.swapArray(gridItemDetailses, getString(R.string.array_key), activity);
    }

    /**
     * Passes the query to the adapter's android Filter. The Filter does its filtering off the main
     * thread and publishes the result later.
     */
    public void fileterList(String query) {
        gridRecyclerAdapter.getFilter().filter(query);
    }

    /**
     * Shuffles the shared list in place, seeding from System.nanoTime so each call gives a
     * different order, and redraws the grid.
     */
    public void notifyDatasetChanged() {
        long seed = System.nanoTime();
        Collections.shuffle(gridItemDetailses, new Random(seed));
        gridRecyclerAdapter.notifyDataSetChanged();
    }

    private void setupFloatingButton(View view) {
        menu_labels_right = (FloatingActionMenu) view.findViewById(R.id.menu_labels_right);
        // The menu's click listener is the host context itself, so a host that does not implement
        // View.OnClickListener makes this cast throw.
        menu_labels_right.setOnClickListener((View.OnClickListener) context);
        menu_labels_right.setClosedOnTouchOutside(true);
        fab_sort = (FloatingActionButton) view.findViewById(R.id.fab_sort);
        fab_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortList();
            }
        });
        fab_gallery = (FloatingActionButton) view.findViewById(R.id.fab_gallery);
        fab_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, GalleryActivity.class);
                // Each of the three buttons starts its screen with FLAG_ACTIVITY_NEW_TASK added.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        fab_camera = (FloatingActionButton) view.findViewById(R.id.fab_camera);
        fab_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CameraFullscreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        fab_sketch= (FloatingActionButton) view.findViewById(R.id.fab_sketch);
        fab_sketch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, DrawingFullScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }
}
