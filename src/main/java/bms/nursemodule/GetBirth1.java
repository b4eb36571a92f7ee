/*
 * Background task that fetches the current patient's birth register rows from the GetBirth1 SOAP
 * operation and hands them to a GetFragmentData. onPreExecute shows a progress dialog that cannot
 * be cancelled. doInBackground sends the patient's PepatId, parses the reply's JSON array into
 * Birthregisterdetails objects and saves the last one through Prefrences. onPostExecute then
 * reports the list and a success flag, using the result string as the shared signal: empty means
 * the call went through.
 */
package bms.nursemodule;

import Fenrinia.Birthregisterdetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import helper.Constant;
import helper.PatientDetails;

import interfaces.GetFragmentData;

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

public class GetBirth1 extends AsyncTask<Void,Void,Void> {
    public final String SOAP_ACTION = "http://tempuri.org/GetBirth1";
    public final String OPERATION_NAME = "GetBirth1";
    public  final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetBirth1";

    /**
     * Stays empty unless the SOAP call itself throws, and onPostExecute uses it to choose between
     * success and failure.
     */
    String result = "";
    String para = "";
    private Birthregisterdetails birthregisterdetails = new Birthregisterdetails();
    private ProgressDialog progressDialog = null;
    private ArrayList<Birthregisterdetails> birthregisterdetailses=new ArrayList<>();
    private Context mActivity;
    private GetFragmentData getResultObject;


    /**
     * The context must be a MainActivity, because doInBackground reads its details field, and it
     * must be able to host a ProgressDialog.
     */
    public GetBirth1(Context context,GetFragmentData getResultObject)
    {
        this.mActivity=context;
        this.getResultObject=getResultObject;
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
    protected Void doInBackground(Void... strings) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PreferenceManager.getDefaultSharedPreferences(mActivity);
        // The cast needs a MainActivity context; any other context throws ClassCastException here,
        // outside the try.
        PatientDetails details = ((MainActivity) mActivity).details;
        PropertyInfo pepatidInfo = new PropertyInfo();
        pepatidInfo.setName("Pepatid");
        pepatidInfo.setValue(details.getPepatId());
        pepatidInfo.setType(String.class);
        request.addProperty(pepatidInfo);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The dotNet flag makes ksoap write the envelope in the form an ASP.NET service expects.
        envelope.dotNet = true;
        /*Set output SOAP object*/
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            /*Invoke web service*/
            httpTransport.call(SOAP_ACTION, envelope);
            envelope.getResponse().toString();
            /*Get the response*/
            Object resultingObject = envelope.getResponse();
            final String response = resultingObject.toString();
            Log.i("#", resultingObject.toString());
            try {
                // This local shadows the field. After the loop it holds the last row parsed, or
                // null when the array is empty, and that value is passed to Prefrences.
                Birthregisterdetails birthregisterdetails=null;
                // The reply must be a JSON array of objects with these keys; a missing key throws
                // JSONException.
                JSONArray array = new JSONArray(response);

                for (int i = 0; i < array.length(); i++) {
                    birthregisterdetails = new Birthregisterdetails();
                    JSONObject jsonObject = array.getJSONObject(i);
                     birthregisterdetails.setRegno(jsonObject.getString("pepatidold"));
                    birthregisterdetails.setBirthdate(jsonObject.getString("BDate"));
                     birthregisterdetails.setBirthtime(jsonObject.getString("BTime"));
                     birthregisterdetails.setChildname(jsonObject.getString("childName"));
                    birthregisterdetails.setFathername(jsonObject.getString("FatherName"));
                    birthregisterdetails.setMothername(jsonObject.getString("motherName").toString());
                    birthregisterdetails.setWeight(jsonObject.getString("Weight").toString());
                    birthregisterdetails.setDeliverymode(jsonObject.getString("deliveryMode"));

                     birthregisterdetailses.add(birthregisterdetails);

                }
                Prefrences.setmaternityleave(mActivity,birthregisterdetails);


            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            result = "Unable to fetch birth details";
        }
        finally {
                progressDialog.dismiss();


        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }

    @Override
    protected void onPostExecute(Void integer) {
        super.onPostExecute(integer);
        try {
            // A fetch that did not fail hands on its rows, even none; a failed fetch shows a toast
            // and calls isTrueResult(false).
            if(result.isEmpty()) {
                // The list may be empty, and it is still passed on with a true flag.
                getResultObject.getResult(birthregisterdetailses);
                getResultObject.isTrueResult(true);
            }
            else {
                Toast.makeText(mActivity, ""+result, Toast.LENGTH_SHORT).show();
                getResultObject.isTrueResult(false);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {

            progressDialog.dismiss();
        }


        System.out.println("onPostExecute");

    }
}
