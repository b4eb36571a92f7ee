/*
 * Loads the dialysis orders of the current patient from the nurse-module SOAP service and delivers
 * them as a list. doInBackground sends the patient id and company id, parses the reply as a JSON
 * array into DialysisOrderDetails objects and collects them in an instance list. onPostExecute
 * passes that list to GetResultObject when it is non-empty, and otherwise shows the text in result
 * as a toast. The progress dialog opened in onPreExecute is dismissed in both later phases.
 */
package apis.DialysisOrder;

import Fenrinia.DialysisOrderDetails;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class GetDialysisOrder extends AsyncTask<Void, Void, Void> {

    private Activity mActivity;
    private GetResultObject getResultObject;

    String result = "", para = "";
    private ProgressDialog progressDialog = null;
    public final String SOAP_ACTION =
                                      "http://tempuri.org/GetDialysis";
    public final String OPERATION_NAME = "GetDialysis";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=GetDialysis";
    /**
     * Filled only on the background thread and read only afterwards in onPostExecute, an order
     * that AsyncTask itself guarantees, so no locking is used.
     */
    private ArrayList<DialysisOrderDetails> dialysisOrderDetailses = new ArrayList<>();

    public GetDialysisOrder(FragmentActivity mActivity, GetResultObject getResultObject) {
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
        // Pepatid,companyid

        SoapObject request = new SoapObject("http://tempuri.org/",
                OPERATION_NAME);
        PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Requires the activity to be a MainActivity; its details object supplies the patient id
        // sent as Pepatid.
        PatientDetails details=((MainActivity)mActivity).details;

        PropertyInfo pepatidInfo = new PropertyInfo();
        pepatidInfo.setName("Pepatid");
        pepatidInfo.setValue(details.getPepatId());
        pepatidInfo.setType(String.class);
        request.addProperty(pepatidInfo);

        PropertyInfo companyidInfo = new PropertyInfo();
        companyidInfo.setName("companyid");
        companyidInfo.setValue(MainActivity.companyId);
        // companyid is typed Integer here, so ksoap2 tags it as an integer in the request.
        companyidInfo.setType(Integer.class);
        request.addProperty(companyidInfo);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);

        try {
            httpTransport.call(SOAP_ACTION, envelope);
            envelope.getResponse().toString();
            Object response = envelope.getResponse();
            String responseString = result = response.toString();
            Log.i("#",response.toString());

            try {
                // The reply must be a JSON array of order objects, and each object must carry all
                // nine keys read below, since getString throws on a missing key.
                JSONArray jsonArray=new JSONArray(responseString);

                // A malformed element ends the loop through JSONException but keeps the orders
                // parsed before it; for example, if the third of five objects lacks Sodium, the
                // list holds two orders and those two are delivered.
                for(int i=0;i<jsonArray.length();i++){

                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    DialysisOrderDetails dialysisOrderDetails=new DialysisOrderDetails();

                    dialysisOrderDetails.setDialyzer(jsonObject.getString("Dialyzer"));
                    dialysisOrderDetails.setNeedleno(jsonObject.getString("Needleno"));
                    dialysisOrderDetails.setBath(jsonObject.getString("Bath"));
                    dialysisOrderDetails.setHepBolus(jsonObject.getString("HepBolus"));
                    dialysisOrderDetails.setHepPump(jsonObject.getString("HepPump"));
                    dialysisOrderDetails.setBicarb(jsonObject.getString("Bicarb"));
                    dialysisOrderDetails.setSodium(jsonObject.getString("Sodium"));
                    dialysisOrderDetails.setTreatmentDuration(jsonObject.getString("TreatmentDuration"));
                    dialysisOrderDetails.setD_Id(jsonObject.getString("D_Id"));

                    dialysisOrderDetailses.add(dialysisOrderDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        catch (Exception ex) {
            // A transport or SOAP failure replaces result with this message, and because the list
            // then stays empty, onPostExecute shows it as a toast.
            ex.printStackTrace();
            result = "Unable to load dialysis order";
        }finally {
            progressDialog.dismiss();
        }
        return null;
    }

   @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // An empty array from the service also reaches the toast branch, which then shows the
            // raw reply text, for example [].
            if (dialysisOrderDetailses.size() > 0) {
                getResultObject.getResult(dialysisOrderDetailses);
            } else
                Toast.makeText(mActivity, ""+result, Toast.LENGTH_SHORT).show();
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
