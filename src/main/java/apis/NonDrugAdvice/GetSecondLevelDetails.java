/*
 * Fetches the second-level options under one chosen non-drug advice item and stamps each option
 * with the current patient and user, so the caller receives rows ready to record. The constructor
 * takes the parent NonDrugId. doInBackground sends the company id and that id, then parses the
 * JSON array reply. It copies the patient id and IPD number from MainActivity's details and the
 * user name from Prefrences into every row. onPostExecute passes the list to the callback whatever
 * happened, and shows no message.
 */
package apis.NonDrugAdvice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;
import helper.SecondNonDrugAdviceDetails;
import helper.UserDetails;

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

import prefrence.Prefrences;

public class GetSecondLevelDetails extends AsyncTask<Void, Void, Void> {


    public final String SOAP_ACTION = "http://tempuri.org/GetNonDrugListSecondLevel";
    public final String OPERATION_NAME = "GetNonDrugListSecondLevel";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetNonDrugListSecondLevel";
    String result = "";
    String para = "";
    /**
     * The parent advice id chosen by the caller; it is sent unchanged as NonDrugId.
     */
    String nonDrugId;
    private ProgressDialog progressDialog = null;
    private Context context;
    private GetResultObject getResultObject;
    private ArrayList<SecondNonDrugAdviceDetails> secondNonDrugAdviceDetailses = new ArrayList<>();

    /**
     * The context must be a MainActivity, because doInBackground casts it to read the current
     * patient.
     */
    public GetSecondLevelDetails(Activity context, GetResultObject getResultObject, String nonDrugId) {
        this.context = context;
        this.getResultObject = getResultObject;
        this.nonDrugId = nonDrugId;

    }

    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected Void doInBackground(Void... params) {

        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        PropertyInfo compantid = new PropertyInfo();
        compantid.setName("companyid");
        compantid.setValue(MainActivity.companyId);
        compantid.setType(String.class);
        request.addProperty(compantid);

        PropertyInfo nonDrugIdPro = new PropertyInfo();
        nonDrugIdPro.setName("NonDrugId");
        nonDrugIdPro.setValue(nonDrugId);
        nonDrugIdPro.setType(String.class);
        request.addProperty(nonDrugIdPro);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transportSE = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transportSE.call(SOAP_ACTION, envelope);
            Object sa = envelope.getResponse();
            result = sa.toString();
            Log.i("#", sa.toString());
            try {
                JSONArray jsonArray = new JSONArray(result);  // JSONArray for Json String
                // Patient and user details are read once, after the reply has parsed as an array.
                // The cast sits inside the try, so a context of the wrong type is caught by the
                // outer handler and the caller gets an empty list.
                PatientDetails patientDetails = ((MainActivity)context).details;
                UserDetails userDetails = Prefrences.getUserDetails(context);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i); // JSONObject for each value
                    SecondNonDrugAdviceDetails secondNonDrugAdviceDetails = new SecondNonDrugAdviceDetails();
                    // A missing key throws, which ends the loop but keeps the rows already built.
                    secondNonDrugAdviceDetails.setNDASLid(jsonObject.getString("NDASLid"));
                    secondNonDrugAdviceDetails.setNDAid(jsonObject.getString("NDAid"));
                    secondNonDrugAdviceDetails.setNDAsecondLevelName(jsonObject.getString("NDAsecondLevelName"));

                    secondNonDrugAdviceDetails.setPepatId(patientDetails.getPepatId());
                    secondNonDrugAdviceDetails.setUserName(userDetails.getUserName());
                    secondNonDrugAdviceDetails.setIpdNo(patientDetails.getIpdNo());
                    secondNonDrugAdviceDetailses.add(secondNonDrugAdviceDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            // Errors are only logged, so the caller cannot tell a failed call from an empty reply.
            ex.printStackTrace();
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
            // An empty or partial list is passed on the same way as a full one.
            getResultObject.getResult(secondNonDrugAdviceDetailses);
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
