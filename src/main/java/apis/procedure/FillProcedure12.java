/*
 * Retrieves the procedures recorded for the patient currently open in MainActivity through a SOAP
 * call and returns them to a callback. doInBackground reads the patient id and IPD number from
 * MainActivity's details, the company id from MainActivity, and the user name from the default
 * shared preferences. It then parses the JSON array reply into ApplayProceDetails objects.
 * onPostExecute sends the list to getResultObject when it is non-empty and otherwise shows result
 * as a toast. The progress dialog shown in onPreExecute is dismissed in both doInBackground and
 * onPostExecute.
 */
package apis.procedure;

import Fenrinia.ApplayProceDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

public class FillProcedure12 extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/FillProcedure12";
    public final String OPERATION_NAME = "FillProcedure12";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillProcedure12";

    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private ArrayList<ApplayProceDetails> applayProceDetailses = new ArrayList<ApplayProceDetails>();


    private GetResultObject getResultObject;
    private Context mActivity;

    /**
     * Although the parameter is a Context, doInBackground casts it to MainActivity, so only a
     * MainActivity whose details are set can be passed.
     */
    public FillProcedure12(Context mActivity, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject = getResultObject;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog= new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected Void doInBackground(Void... params) {


        SoapObject request = new SoapObject("http://tempuri.org/",
                OPERATION_NAME);


        PropertyInfo patientid = new PropertyInfo();
        // This runs outside the try block below, so an exception here is not handled by that
        // catch. The caller must make sure the cast holds and that details is not null.
        PatientDetails details=((MainActivity)mActivity).details;

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mActivity);
        patientid.setName("PePatid");
        patientid.setValue(details.getPepatId());
        patientid.setType(String.class);
        request.addProperty(patientid);

        PropertyInfo companyidInfo = new PropertyInfo();
        // This service takes the company parameter as companyid in lower case, unlike the
        // Companyid name used by FillGroup and FillProcedure.
        companyidInfo.setName("companyid");
        companyidInfo.setValue(MainActivity.companyId);
        companyidInfo.setType(String.class);
        request.addProperty(companyidInfo);




        PropertyInfo ipdNoInfo = new PropertyInfo();
        ipdNoInfo.setName("IpdNo");
        ipdNoInfo.setValue(details.getIpdNo());
        ipdNoInfo.setType(String.class);
        request.addProperty(ipdNoInfo);


        PropertyInfo userNameInfo = new PropertyInfo();
        userNameInfo.setName("UserName");
        // The user name comes from the userName key in the default shared preferences; when that
        // key is absent, the default given here is sent instead.
        userNameInfo.setValue(prefs.getString("userName", ""));
        userNameInfo.setType(String.class);
        request.addProperty(userNameInfo);


        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);


        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {




            transport.call(SOAP_ACTION, soapEnvelope);
            Object result1 = soapEnvelope.getResponse();
            result=result1.toString();
            Log.i("#", "" + result1.toString());
            try {
                // Each element must supply all ten keys read below. A missing key throws
                // JSONException, which ends the loop while the entries parsed before it stay in
                // the list.
                JSONArray jsonMainNode = new JSONArray(result);
                for (int i = 0; i < jsonMainNode.length(); i++) {

                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                    ApplayProceDetails applayProceDetails = new ApplayProceDetails();

                    applayProceDetails.setType(jsonChildNode.getString("Type"));
                    applayProceDetails.setProId(jsonChildNode.getString("ProId"));
                    applayProceDetails.setBpId(jsonChildNode.getString("BpId"));
                    applayProceDetails.setAssignDateTime(jsonChildNode.getString("AssignDateTime"));
                    applayProceDetails.setAssignBy(jsonChildNode.getString("AssignBy"));
                    applayProceDetails.setApplyDateTime(jsonChildNode.getString("ApplyDateTime"));
                    applayProceDetails.setApplyBy(jsonChildNode.getString("ApplyBy"));
                    applayProceDetails.setStatus(jsonChildNode.getString("Status"));
                    applayProceDetails.setIsNurse(jsonChildNode.getString("IsNurse"));
                    applayProceDetails.setParticular(jsonChildNode.getString("Particular"));

                    applayProceDetailses.add(applayProceDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {

            // Unlike FillProcedure, this catch does not replace result, so after a failed call
            // result keeps its initial value and the toast shows that value.
            e.printStackTrace();
        }
        finally {
            progressDialog.dismiss();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {

            // A non-empty list goes to the callback, even a partial one left by an interrupted
            // parse; only an empty list leads to the toast.
            if(applayProceDetailses.size()>0) {

                getResultObject.getResult(applayProceDetailses);
            }
            else {
                Toast.makeText(mActivity,
                        ""+result, Toast.LENGTH_SHORT).show();

            }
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
