/*
 * Loads the company's list of non-drug advice items and delivers them to a callback.
 * doInBackground sends only the company id from preferences, then parses the JSON array reply into
 * NonDrugAdviceDetails with id, name and status. The result field keeps the raw reply, or an error
 * text if the call fails, and onPostExecute uses it when no rows were parsed. This task needs only
 * an Activity, not a MainActivity.
 */
package apis.NonDrugAdvice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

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

public class GetNonDruAdviceDetails extends AsyncTask<Void, Void, Void> {


    public final String SOAP_ACTION = "http://tempuri.org/GetNonDrugList";
    public final String OPERATION_NAME = "GetNonDrugList";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetNonDrugList";
    /**
     * Raw reply text, or an error message if the call itself fails; it is shown as a toast when no
     * rows were parsed.
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Activity mActivity;
    private GetResultObject getResultObject;
    private ArrayList<NonDrugAdviceDetails> nonDrugAdviceDetailses = new ArrayList<>();

    public GetNonDruAdviceDetails(Activity home, GetResultObject getResultObject) {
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

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        PropertyInfo compantid = new PropertyInfo();
        compantid.setName("companyid");
        // Falls back to "0" when no company id has been saved.
        compantid.setValue(sharedPreferences.getString("companyId","0"));
        compantid.setType(String.class);
        request.addProperty(compantid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transportSE = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transportSE.call(SOAP_ACTION, envelope);
            Object sa = envelope.getResponse();
            result = sa.toString();
            Object sa1 = envelope.getResponse();
            result = sa1.toString();
            Log.i("#", sa.toString());
            try {
                // Worked case: a reply of "[]" parses to no rows, so the toast shows "[]". A
                // malformed element is only logged; rows parsed before it are kept, and result
                // still holds the raw reply.
                JSONArray jsonArray = new JSONArray(result);  // JSONArray for Json String
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i); // JSONObject for each value
                    NonDrugAdviceDetails nonDrugAdviceDetails = new NonDrugAdviceDetails();
                    nonDrugAdviceDetails.setNDAid(jsonObject.getString("NDAid"));
                    nonDrugAdviceDetails.setNDAName(jsonObject.getString("NDAName"));
                    nonDrugAdviceDetails.setStatus(jsonObject.getString("Status"));
                    nonDrugAdviceDetailses.add(nonDrugAdviceDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // This applies only to failures outside the inner parse, such as a transport error,
            // and it replaces any raw reply already stored.
            result = "Unable to load non drug advice";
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
            // With no rows the callback is never called. The toast then shows the raw reply
            // instead, or an error message if the call failed before any reply.
            if(nonDrugAdviceDetailses.size()>0)
            {
                getResultObject.getResult(nonDrugAdviceDetailses);
            }
            else
            {
                Toast.makeText(mActivity,"" + GetNonDruAdviceDetails.this.result,Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // The dialog is dismissed even if the callback or the toast throws.
            progressDialog.dismiss();
        }

        System.out.println("onPostExecute");
    }

    @Override
    protected void onProgressUpdate(Void... progress) {
        super.onProgressUpdate(progress);
    }

}
