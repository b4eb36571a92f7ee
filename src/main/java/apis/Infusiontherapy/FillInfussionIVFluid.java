/*
 * Runs one FillInfussionIVFluid SOAP call for the company in MainActivity.companyId, turns the
 * JSON reply into IVFluidDetails and hands the list to the callback. onPreExecute shows a modal
 * progress dialog on the UI thread. doInBackground sends the request and fills the list field, and
 * onPostExecute passes that same list to getResultObject. AsyncTask runs these steps in this
 * order, so the list is written only on the worker thread and read only after the worker finishes.
 * As with any AsyncTask, an instance can be executed only once.
 */
package apis.Infusiontherapy;

import Fenrinia.IVFluidDetails;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import bms.nursemodule.MainActivity;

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
 * Fetches the IV fluids of the company from FillInfussionIVFluid and passes them to the callback as
 * IVFluidDetails, whose IVDrugName is the name shown in the form's IV fluid picker.
 */
public class FillInfussionIVFluid extends AsyncTask<Void, Void, Void> {
    /**
     * The SOAPAction header value is the tempuri.org namespace plus the operation name, and it
     * must match what the service declares for this operation.
     */
    public final String SOAP_ACTION = "http://tempuri.org/FillInfussionIVFluid";
    public final String OPERATION_NAME = "FillInfussionIVFluid";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=" + OPERATION_NAME;

    private ProgressDialog progressDialog = null;
    /**
     * Starts empty, so a failed call still hands the callback an empty list rather than null.
     */
    private ArrayList<IVFluidDetails> ivFluidDetailses = new ArrayList<>();
    private FragmentActivity mActivity;
    private GetResultObject getResultObject;

    public FillInfussionIVFluid(FragmentActivity mActivity, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread before doInBackground starts, so both later dismiss calls find
        // a dialog.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        // Not cancelable, so the user cannot close it with back and it stays up until a dismiss
        // call runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        // The only parameter is the company id, read from MainActivity's static field when the
        // task runs, not when it was created.
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 serialize the parameters the way an ASP.NET .asmx service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            transport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // If getResponse returns null, this toString throws and the outer catch leaves the
            // list empty.
            Log.i("#", "" + response.toString());
            try {
                // The reply must be a JSON array of objects, each with IVDrugName. A missing key
                // ends the parse, and the fluids already read are kept.
                JSONArray jsonArray = new JSONArray(response.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    IVFluidDetails ivFluidDetails = new IVFluidDetails();
                    ivFluidDetails.setIVDrugName(jsonObject.getString("IVDrugName"));
                    ivFluidDetailses.add(ivFluidDetails);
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
            // Always called, with an empty or partial list if the call or the parse failed.
            getResultObject.getResult(ivFluidDetailses);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }
}
