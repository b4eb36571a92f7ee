/*
 * Loads the procedure and billing entries for the current patient admission from the nurse-module
 * SOAP service and turns them into BillDetails objects. The request carries the PePatid and IPD
 * number from MainActivity, the company id, and the user name stored in default shared
 * preferences. doInBackground parses the JSON array reply into billDetailses. onPostExecute passes
 * that list to GetResultObject when it has entries, and otherwise shows the raw reply text in a
 * toast. A progress dialog is shown from onPreExecute onward.
 */
package apis;

import Fenrinia.BillDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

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

public class FillProcedure11 extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/FillProcedure11";
    public final String OPERATION_NAME = "FillProcedure11";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillProcedure11";
    /**
     * Raw reply text. It stays empty if the call fails, and it is what the toast shows when no
     * entries were parsed.
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context mActivity;
    private GetResultObject getResultObject;
    /**
     * Filled on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns.
     */
    private ArrayList<BillDetails> billDetailses = new ArrayList<>();

    /**
     * The activity must be a MainActivity, because doInBackground casts it to read the patient
     * details.
     */
    public FillProcedure11(FragmentActivity mActivity, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please " + "Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PropertyInfo uhid = new PropertyInfo();
        PatientDetails patientDetails = ((MainActivity) mActivity).details;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        uhid.setName("PePatid");
        uhid.setValue(patientDetails.getPepatId());
        uhid.setType(String.class);
        request.addProperty(uhid);
        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        PropertyInfo ipdNo = new PropertyInfo();
        ipdNo.setName("IpdNo");
        ipdNo.setValue(patientDetails.getIpdNo());
        ipdNo.setType(String.class);
        request.addProperty(ipdNo);
        PropertyInfo userName = new PropertyInfo();
        userName.setName("UserName");
        // Falls back to an empty user name when nothing has been saved under the userName key.
        userName.setValue(sharedPreferences.getString("userName", ""));
        userName.setType(String.class);
        request.addProperty(userName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            httpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();

            Log.i("#", "" + response.toString());
            try {
                // The reply is expected to be a JSON array of objects. Text that is not an array
                // raises JSONException, leaves the list empty, and so leads to the toast in
                // onPostExecute.
                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    BillDetails billDetails = new BillDetails();
                    // getString throws when a key is missing, which ends parsing at that element
                    // while entries already added stay in the list. For example, if the third
                    // object lacks Award, the first two entries are still delivered.
                    String Srno = jsonObject.getString("srno");
                    billDetails.setSrno(Srno);
                    String billnumber = jsonObject.getString("billpartid");
                    billDetails.setBillpartid(billnumber);
                    String procedurename = jsonObject.getString("procedurename");
                    billDetails.setProcedurename(procedurename);
                    String qty = jsonObject.getString("Qty");
                    billDetails.setQty(qty);
                    String date = jsonObject.getString("date");
                    billDetails.setDate(date);
                    String time = jsonObject.getString("time");
                    billDetails.setTime(time);
                    String charges = jsonObject.getString("charges");
                    billDetails.setCharges(charges);
                    String award = jsonObject.getString("Award");
                    billDetails.setAward(award);
                    String shortfall = jsonObject.getString("ShortFall");
                    billDetails.setShortFall(shortfall);
                    billDetails.setNurse(jsonObject.getString("IsNurse"));
                    billDetails.setUsername(jsonObject.getString("username"));
                    billDetails.setDoctor(jsonObject.getString("Doctor"));
                    billDetails.setType(jsonObject.getString("Type"));
                    billDetailses.add(billDetails);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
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
            // A reply that yields zero entries, such as an empty array, a non-array message or a
            // failed call, reaches the user only as a toast of the reply text. That text is empty
            // when the call itself failed.
            if (billDetailses.size() > 0)
                getResultObject.getResult(billDetailses);
            else
                Toast.makeText(mActivity, "" + result, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
