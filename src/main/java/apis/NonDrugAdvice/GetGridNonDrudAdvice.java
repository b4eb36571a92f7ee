/*
 * Fetches the non-drug advice entries recorded for the current patient and hands them to a
 * callback as a list. onPreExecute shows a progress dialog. doInBackground sends the patient id,
 * company id and IPD number, then turns the JSON array reply into GridNonDrugDetails rows; any
 * error sets a failure message. onPostExecute passes the list to the callback, even when it is
 * empty or partial, and toasts the failure message if one was set. The context must be the
 * MainActivity that holds the current patient details.
 */
package apis.NonDrugAdvice;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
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

public class GetGridNonDrudAdvice extends AsyncTask<Void, Void, Void> {


    public final String SOAP_ACTION = "http://tempuri.org/FillGridNonDrugAdvice";
    public final String OPERATION_NAME = "FillGridNonDrugAdvice";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=FillGridNonDrugAdvice";

    private ProgressDialog progressDialog = null;
    private Context mActivity;
    private GetResultObject getResultObject;
    /**
     * Rows accumulate here during doInBackground and are handed over whole in onPostExecute.
     */
    private ArrayList<GridNonDrugDetails> gridNonDrugDetailses = new ArrayList<>();
    /**
     * An empty string means the fetch and parse both succeeded.
     */
    String failure = "";

    public GetGridNonDrudAdvice(Context home, GetResultObject getResultObject) {
        this.mActivity = home;
        this.getResultObject = getResultObject;

    }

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

        PreferenceManager.getDefaultSharedPreferences(mActivity);
        PatientDetails patientDetails = ((MainActivity)mActivity).details;

        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("Pepatid");
        pepatid.setValue(patientDetails.getPepatId());
        pepatid.setType(String.class);
        request.addProperty(pepatid);

        PropertyInfo compantid = new PropertyInfo();
        compantid.setName("companyid");
        // The company id comes from a static MainActivity field here, not from preferences.
        compantid.setValue(MainActivity.companyId);
        compantid.setType(String.class);
        request.addProperty(compantid);

        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("IpdNo");
        ipdno.setValue(patientDetails.getIpdNo());
        ipdno.setType(Integer.class);
        request.addProperty(ipdno);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transportSE = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transportSE.call(SOAP_ACTION, envelope);
            Object sa = envelope.getResponse();
            String result = sa.toString();
            Object sa1 = envelope.getResponse();
            result = sa1.toString();
            Log.i("#", sa.toString());
            try {
                // Every element needs all five keys. A missing key makes getString throw, which
                // ends the loop, keeps the rows already added and sets failure. For example, with
                // three elements where the second lacks "Date", the callback gets one row and a
                // toast appears.
                JSONArray jsonArray = new JSONArray(result);  // JSONArray for Json String
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i); // JSONObject for each value
                    GridNonDrugDetails gridNonDrugDetails = new GridNonDrugDetails();
                    gridNonDrugDetails.setPepatid(jsonObject.getString("Pepatid"));
                    gridNonDrugDetails.setIPDNO(jsonObject.getString("IPDNO"));
                    gridNonDrugDetails.setDate(jsonObject.getString("Date"));
                    gridNonDrugDetails.setUserName(jsonObject.getString("UserName"));
                    gridNonDrugDetails.setTransactionId(jsonObject.getString("TransactionId"));
                    gridNonDrugDetailses.add(gridNonDrugDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                failure = "Unable to load non drug advice";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            failure = "Unable to load non drug advice";
        }
        finally {
            progressDialog.dismiss();

        }


        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            // The callback runs even after a failure, so the caller always receives a list,
            // possibly empty.
            getResultObject.getResult(gridNonDrugDetailses);
            if (!failure.isEmpty())
                Toast.makeText(mActivity, failure, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            progressDialog.dismiss();
        }

        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... progress) {
        super.onProgressUpdate(progress);
    }

}
