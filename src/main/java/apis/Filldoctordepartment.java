/*
 * Sends a department code and the static MainActivity.companyId to the Filldoctordepartment SOAP
 * operation, reads the reply as a JSON array and turns each row into a DoctorDetailDepa holding
 * name and pno. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground
 * fills the doctorDetailDepas field, and onPostExecute passes that list to
 * GetResultObject.getResult on the UI thread. The department comes from the DepaDetails given to
 * the constructor; a DepaDetails built by Filldept carries the deptcode the service returned for
 * it.
 */
package apis;

import Fenrinia.DepaDetails;
import Fenrinia.DoctorDetailDepa;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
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
 * Fetches the doctors of one department and passes them to the callback as DoctorDetailDepa.
 */
public class Filldoctordepartment extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/Filldoctordepartment";
    public final String OPERATION_NAME = "Filldoctordepartment";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=" + OPERATION_NAME;

    private ProgressDialog progressDialog = null;
    /**
     * Filled only in doInBackground; the callback receives this list object itself.
     */
    private ArrayList<DoctorDetailDepa> doctorDetailDepas = new ArrayList<>();
    private Context context;
    private DepaDetails depaDetails;
    private GetResultObject getResultObject;

    public Filldoctordepartment(Context context, DepaDetails depaDetails, GetResultObject getResultObject) {
        this.context = context;
        this.depaDetails = depaDetails;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please " + "Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        PropertyInfo deptcode = new PropertyInfo();
        deptcode.setName("deptcode");
        // A DepaDetails with no code set passes a null value here; the property is still added to
        // the request under the name deptcode.
        deptcode.setValue(depaDetails.getDeptcode());
        deptcode.setType(String.class);
        request.addProperty(deptcode);

        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        request.addProperty(companyid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Set because the endpoint is an ASMX service, which ksoap2 handles through its .NET mode.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            httpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // A null response makes this line throw; the outer catch handles it and the list stays
            // empty.
            String mFinalResponse = response.toString();

            Log.i("#", "" + response.toString());
            try {
                JSONArray jsonArray = new JSONArray(mFinalResponse);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    DoctorDetailDepa doctorDetailDepa = new DoctorDetailDepa();
                    // A row without name or pno throws JSONException here. The loop stops at that
                    // row and earlier doctors stay in the list: with 4 rows and row 2 missing pno,
                    // the callback gets 1 doctor.
                    doctorDetailDepa.setName(jsonObject.getString("name"));
                    doctorDetailDepa.setPno(jsonObject.getString("pno"));
                    doctorDetailDepas.add(doctorDetailDepa);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the call succeeded; onPostExecute also dismisses the dialog.
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // Always called, with an empty or partial list if the call or the parse failed.
            getResultObject.getResult(doctorDetailDepas);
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
