/*
 * Supplies a ViewPager with one fragment per entry of a GridItemDetails list, choosing the
 * fragment class by matching the entry's item name against fixed labels. Most of the fragments it
 * creates are given this adapter through setPagerAdapter, so they can reach the ViewPager and
 * FrameLayout held here through the getters. The list must be set before the pager asks for the
 * count or for a page. Because getItemPosition returns POSITION_NONE, every page is rebuilt when
 * notifyDataSetChanged is called, so a new list can be swapped in and shown.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import apis.PreDialysis.PreDialysis;

import bms.AddNewWorkorder;
import bms.EditWorkorder;
import bms.ViewWorkorderstatus;
import bms.nursemodule.Birthregister;
import bms.nursemodule.DialysisOrder;
import bms.nursemodule.DoctorNote;
import bms.nursemodule.IndentForPatient;
import bms.nursemodule.Injection;
import bms.nursemodule.IntakeOutputChart;
import bms.nursemodule.Investigation;
import bms.nursemodule.LabourRegister;
import bms.nursemodule.MachineChecklist;
import bms.nursemodule.Maintanance;
import bms.nursemodule.MaternityLeave;
import bms.nursemodule.NonDrugAdvice;
import bms.nursemodule.NurseNote;
import bms.nursemodule.NursingAssessment;
import bms.nursemodule.OBESTsearch;
import bms.nursemodule.OnDialysis;
import bms.nursemodule.PainAssesment;
import bms.nursemodule.PatientDibeticchart;
import bms.nursemodule.PatientDilysisreport;
import bms.nursemodule.PatientInfusionTheropy;
import bms.nursemodule.PatientMar;
import bms.nursemodule.PatientPagefive;
import bms.nursemodule.PatientPagefour;
import bms.nursemodule.PatientPagethree;
import bms.nursemodule.PatientPagetwo;
import bms.nursemodule.Patientassesment;
import bms.nursemodule.Patientpageone;
import bms.nursemodule.Patienttreatment;
import bms.nursemodule.PostDialysis;
import bms.nursemodule.PostOperativeChecklist;
import bms.nursemodule.PostOperativeIntractionCheckList;
import bms.nursemodule.PreOperativeChecklist;
import bms.nursemodule.RefundIndent;
import bms.nursemodule.RequestOt;
import bms.nursemodule.ViewIndentReq;
import bms.nursemodule.VitalParameter;
import bms.nursemodule.fragment.MainDialysisFragment;

import helper.GridItemDetails;
import helper.PatientDetails;

import java.util.ArrayList;

/**
 * Page order and page count come straight from the list, so position n shows the fragment for the
 * nth grid item.
 */
public class MainViewPagerAdapter extends FragmentStatePagerAdapter {
    private boolean ismenushow = true;
    /**
     * Source of both the page count and the label that picks each page's fragment; it stays null
     * until setGridItemDetailses is called.
     */
    private ArrayList<GridItemDetails> gridItemDetailses;
    /**
     * The container and the pager are stored only to be handed out through the getters below;
     * nothing in this class reads them.
     */
    private FrameLayout subFragmentFrameLAyout;
    private ViewPager viewPager;
    PatientDetails patientDetails;

    /**
     * The FragmentManager goes to FragmentStatePagerAdapter, which saves and restores a page's
     * state as the page leaves and re-enters the pager's range.
     */
    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Stores the reference as given. If the size changes and the pager is not told through
     * notifyDataSetChanged, ViewPager throws on its next layout.
     */
    public void setGridItemDetailses(ArrayList<GridItemDetails> gridItemDetailses) {
        this.gridItemDetailses = gridItemDetailses;
    }

    public FrameLayout getSubFragmentFrameLAyout() {
        return subFragmentFrameLAyout;
    }

    public void setSubFragmentFrameLAyout(FrameLayout subFragmentFrameLAyout) {
        this.subFragmentFrameLAyout = subFragmentFrameLAyout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Called by the pager when it needs a page that has no saved fragment. For example, an entry
     * named "MAR" yields a PatientMar that is given this adapter.
     */
    @Override
    public Fragment getItem(int position) {
        // Stays null when the name matches no case, so an unknown label produces a null page.
        Fragment fragment = null;
        // Any exception here is printed and turns into a null page instead of a crash. Examples
        // are an out-of-range position, a list that was never set, or a null item name reaching
        // the string switch.
        try {
            // Matching is exact and case-sensitive, so labels in the grid list must be spelled as
            // in these cases, including "Nursing Assessment4" and "ViewWorkOrderStatus", both
            // without a space.
            switch (gridItemDetailses.get(position).getItemName()) {
                case "Patient Assessment":
                    fragment = new Patientassesment();
                    ((Patientassesment) fragment).setPagerAdapter(this);
                    break;
                case "Patient Treatment":
                    fragment = new Patienttreatment();
                    ((Patienttreatment) fragment).setPagerAdapter(this);
                    break;
                case "MAR":
                    fragment = new PatientMar();
                    ((PatientMar) fragment).setPagerAdapter(this);
                    break;
                case "Infusion Therapy":
                    fragment = new PatientInfusionTheropy();
                    ((PatientInfusionTheropy) fragment).setPagerAdapter(this);
                    break;
                case "Vital Parameter":
                    fragment = new VitalParameter();
                    ((VitalParameter) fragment).setPagerAdapter(this);
                    break;
                case "Intake Outputchart":
                    fragment = new IntakeOutputChart();
                    ((IntakeOutputChart) fragment).setPagerAdapter(this);
                    break;
                case "Nondrug Advice":
                    fragment = new NonDrugAdvice();
                    ((NonDrugAdvice) fragment).setPagerAdapter(this);
                    break;
                case "Diabetic Chart":
                    fragment = new PatientDibeticchart();
                    ((PatientDibeticchart) fragment).setPagerAdapter(this);
                    break;
                case "Preoperative Checklist":
                    fragment = new PreOperativeChecklist();
                    ((PreOperativeChecklist) fragment).setPagerAdapter(this);
                    break;
                case "Postoperative Checklist":
                    fragment = new PostOperativeChecklist();
                    ((PostOperativeChecklist) fragment).setPagerAdapter(this);
                    break;
                case "Postoperative Instructions Checklist":
                    fragment = new PostOperativeIntractionCheckList();
                    ((PostOperativeIntractionCheckList) fragment).setPagerAdapter(this);
                    break;
                case "Dialysis":
                    fragment = new MainDialysisFragment();
                    ((MainDialysisFragment) fragment).setPagerAdapter(this);
                    break;
                case "Dialysis Orders":
                    fragment = new DialysisOrder();
                    ((DialysisOrder) fragment).setPagerAdapter(this);
                    break;
                case "Machine Checklist":
                    fragment = new MachineChecklist();
                    ((MachineChecklist) fragment).setPagerAdapter(this);
                    break;
                case "Nurse Assessment":
                    fragment = new NursingAssessment();
                    ((NursingAssessment) fragment).setPagerAdapter(this);
                    break;
                case "Pre Dialysis":
                    fragment = new PreDialysis();
                    ((PreDialysis) fragment).setPagerAdapter(this);
                    break;
                case "On Dialysis":
                    fragment = new OnDialysis();
                    ((OnDialysis)fragment).setPagerAdapter(this);
                    break;
                case "Post Dialysis":
                    fragment = new PostDialysis();
                    ((PostDialysis)fragment).setPagerAdapter(this);
                    break;
                case "Injection":
                    fragment = new Injection();
                    ((Injection) fragment).setPagerAdapter(this);
                    break;
                case "Dialysis Report":
                    fragment = new PatientDilysisreport();
                    ((PatientDilysisreport) fragment).setPagerAdapter(this);
                    break;
                case "Nursing Assessment 1":
                    // Unlike most cases, this fragment and the one for "Nursing Assessment4" are
                    // created without being given this adapter.
                    fragment = new Patientpageone();
                    Patientpageone patientpageone = (Patientpageone) fragment;
                    break;
                case "Nursing Assessment 2":
                    fragment = new PatientPagetwo();
                    ((PatientPagetwo) fragment).setPagerAdapter(this);
                    break;
                case "Nursing Assessment 3":
                    fragment = new PatientPagethree();
                    ((PatientPagethree) fragment).setPagerAdapter(this);
                    break;
                case "Nursing Assessment4":
                    fragment = new PatientPagefour();
                    PatientPagefour pagefour = (PatientPagefour) fragment;
                    break;
                case "Nursing Assessment 5":
                    fragment = new PatientPagefive();
                    ((PatientPagefive) fragment).setPagerAdapter(this);
                    break;
                case "Nurse Note":
                    fragment = new NurseNote();
                    ((NurseNote)fragment).setPagerAdapter(this);
                    break;

                case "Doctor Note":
                    fragment = new DoctorNote();
                    ((DoctorNote) fragment).setPagerAdapter(this);
                    break;

                case "Indent for Patient":
                    fragment = new IndentForPatient();
                 ((IndentForPatient) fragment).setPagerAdapter(this);
                    break;

                case "View Indent Request":
                    fragment = new ViewIndentReq();
                    ((ViewIndentReq)fragment).setPagerAdapter(this);
                    break;
                case "Refund Indent":
                    fragment = new RefundIndent();
                    ((RefundIndent) fragment).setPagerAdapter(this);
                    break;

                case "Request OT":
                    fragment = new RequestOt();
                    ((RequestOt) fragment).setPagerAdapter(this);
                    break;

                case "Investigation":
                    fragment = new Investigation();
                    ((Investigation) fragment).setPagerAdapter(this);
                    break;

                case "Pain Assessment":
                    fragment = new PainAssesment();
                    ((PainAssesment) fragment).setPagerAdapter(this);
                    break;
                case "Maintanance":
                    fragment = new Maintanance();
                    ((Maintanance) fragment).setPagerAdapter(this);
                    break;
                case "Add New Workorder":
                    fragment = new AddNewWorkorder();
                    ((AddNewWorkorder) fragment).setPagerAdapter(this);
                    break;
                case "Edit WorkOrder":
                    fragment = new EditWorkorder();
                    ((EditWorkorder) fragment).setPagerAdapter(this);
                    break;
                case "ViewWorkOrderStatus":
                    fragment = new ViewWorkorderstatus();
                    ((ViewWorkorderstatus) fragment).setPagerAdapter(this);
                    break;
                case "Labour Register":
                    fragment = new LabourRegister();
                    ((LabourRegister) fragment).setPagerAdapter(this);
                    break;
                case "OBST Search":
                    fragment = new OBESTsearch();
                    ((OBESTsearch) fragment).setPagerAdapter(this);
                    break;
                case "Birth Register":
                    fragment = new Birthregister();
                    ((Birthregister) fragment).setPagerAdapter(this);
                    break;
                case "Maternity Leave":
                    fragment = new MaternityLeave();
                    ((MaternityLeave) fragment).setPagerAdapter(this);
                    break;

            }
            // The fragment is returned as configured; FragmentStatePagerAdapter then attaches it
            // and saves its state when it leaves the pager's range.
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Needs the list to be set first; with an empty list the pager shows no pages.
     */
    @Override
    public int getCount() {
        return gridItemDetailses.size();
    }

    /**
     * POSITION_NONE marks every existing page as gone. After notifyDataSetChanged each page is
     * therefore destroyed and getItem is called again for its position, so no page survives a data
     * change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
