/*
 * Reads the company id from default shared preferences rather than from MainActivity, sends it to
 * the GetDiet1 service in the background, and parses the JSON array it returns into DietDetals
 * entries. The entries are held in an instance list that onPostExecute passes to the
 * GetResultObject callback on the UI thread. A non-cancelable progress dialog covers the call.
 */
package apis.procedure;

import Fenrinia.DietDetals;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import helper.Constant;

import interfaces.GetResultObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Loads the diet types of the company (Diet_Id, Type_Name) for the referral form's recommended
 * diet. The callback always gets the list, empty if the call or the parsing failed.
 */
public class GetDiet1 extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/GetDiet1";
    public final String OPERATION_NAME = "GetDiet1";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetDiet1";

    String result = "";
    private ArrayList<DietDetals> dietDetalses = new ArrayList<DietDetals>();
    private GetResultObject getResultObject;
    private ProgressDialog progressDialog = null;
    /**
     * Used only as the Context for the dialog and for reading preferences.
     */
    private Context mActivity;

    public GetDiet1(FragmentActivity mActivity, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        // The "companyId" key defaults to "0", so if nothing was saved the request carries company
        // 0 rather than an empty value.
        companyid.setValue(prefs.getString("companyId", "0"));
        companyid.setType(String.class);
        request.addProperty(companyid);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transport.call(SOAP_ACTION, soapEnvelope);
            // getResponse returns the single result value, whose text is the JSON array.
            result = soapEnvelope.getResponse().toString();
            Log.i("#", "" + result);
            try {
                // A JSON array of objects with "Diet_Id" and "Type_Name". A missing key ends the
                // loop; the diets read before it are kept.
                JSONArray jsonMainNode = new JSONArray(result);
                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                    DietDetals dietDetals = new DietDetals();
                    dietDetals.setDiet_Id(jsonChildNode.getString("Diet_Id"));
                    dietDetals.setType_Name(jsonChildNode.getString("Type_Name"));
                    dietDetalses.add(dietDetals);
                }
            } catch (JSONException e) {
                // A reply that is not an array is only logged, and the list stays empty.
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Transport failures and SOAP faults also end here. result is not changed, and it is
            // only logged.
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // Inside the try block, so an exception thrown by the receiver is printed instead of
            // passed on.
            getResultObject.getResult(dietDetalses);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }
}
