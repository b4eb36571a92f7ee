/*
 * Shows a mother's birth register details in a form of text boxes. When the view is built, it
 * loads one Birthregisterdetails object through Prefrences.getmaternityleave, using the host
 * activity, and copies its mother name, father name, weight, birth date, birth time and delivery
 * mode into the string fields. It then writes each of those values into its box. Nothing is read
 * back from the boxes or saved here.
 */
package bms.nursemodule;

import Fenrinia.Birthregisterdetails;

import adapter.MainViewPagerAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.prefs.Preferences;

import prefrence.Prefrences;

public class MaternityLeave extends Fragment {

    private MainViewPagerAdapter mainViewPagerAdapter;
    Preferences preferences;
    private EditText etpatientname, etdate, ethusbandname, etpatientage, etweight, ettime, etdeliverymode;

    /**
     * Each starts as an empty string and is overwritten from the stored details every time
     * onCreateView runs, so the boxes show the stored values each time the view is rebuilt.
     */
    String Patientname = "", Fathername = "", Age = "", Weight = "", Birthdate = "", Birthtime = "", Deliverymode = "";

    public void setPagerAdapter(MainViewPagerAdapter mainViewPagerAdapter) {
        this.mainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maternityleave, container, false);

        etpatientname = (EditText) view.findViewById(R.id.edittext_patientname);
        ethusbandname = (EditText) view.findViewById(R.id.editText_husbandname);
        etpatientage = (EditText) view.findViewById(R.id.editText_age);
        etweight = (EditText) view.findViewById(R.id.editText_weight);
        etdate = (EditText) view.findViewById(R.id.editText_date);
        ettime = (EditText) view.findViewById(R.id.editText_time);
        etdeliverymode = (EditText) view.findViewById(R.id.editText_deliverymode);

        // getActivity() is passed as the context for the lookup, so this runs only while the
        // fragment is attached.
        Birthregisterdetails birthregisterdetails = Prefrences.getmaternityleave(getActivity());
        Patientname = birthregisterdetails.getMothername();
        Fathername = birthregisterdetails.getFathername();
        Weight = birthregisterdetails.getWeight();
        Birthdate = birthregisterdetails.getBirthdate();
        Birthtime = birthregisterdetails.getBirthtime();
        Deliverymode = birthregisterdetails.getDeliverymode();

        etpatientname.setText(Patientname);
        etweight.setText(Weight);
        ethusbandname.setText(Fathername);
        etdeliverymode.setText(Deliverymode);
        etdate.setText(Birthdate);
        ettime.setText(Birthtime);

        return view;
    }
}
