/*
 * Fetches the nursing assessment rows for the patient held by MainActivity from a SOAP service and
 * hands them to a GetResultObject callback. onPreExecute shows a non-cancelable progress dialog on
 * the UI thread. doInBackground builds the request from the patient's Pepatid and the static
 * MainActivity.companyId, calls the service and parses the JSON array reply into
 * NursingaccessmentPojo objects kept in a field. onPostExecute then passes that list on or shows a
 * toast. The list and result fields carry state from the background step to the UI step, and since
 * AsyncTask runs an instance only once and the list is never cleared, each lookup needs a new
 * instance.
 */
package apis.nursingassesment;

import Fenrinia.NursingaccessmentPojo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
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

public class GetNursingAssesment extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/GetDialysisNurse";
    public final String OPERATION_NAME = "GetDialysisNurse";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?p=GetDialysisNurse";
    /**
     * Stays empty unless the SOAP call throws, when it takes the error text that onPostExecute
     * shows.
     */
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    /**
     * Filled in doInBackground and read in onPostExecute; it starts empty, so a failed call, an
     * empty array or an unparsable reply leaves size 0 and sends onPostExecute to the toast.
     */
    private ArrayList<NursingaccessmentPojo> nursingassesmentpojos = new ArrayList<>();
    private GetResultObject getResultObject;
    Context context;

    public GetNursingAssesment(Context context, GetResultObject getResultObject) {
        this.context = context;
        this.getResultObject = getResultObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("Please Wait");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        SoapObject Request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // The cast requires the constructor's Context to be a MainActivity; any other Context
        // throws ClassCastException here, before the try block and before any request is sent.
        MainActivity mainActivity = (MainActivity) context;
        PatientDetails patientDetails = mainActivity.details;

        // Each PropertyInfo becomes a child element of the SOAP body, named exactly as set here.
        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("Pepatid");
        pepatid.setValue(patientDetails.getPepatId());
        pepatid.setType(String.class);
        Request.addProperty(pepatid);


        PropertyInfo companyid = new PropertyInfo();
        companyid.setName("companyid");
        companyid.setValue(MainActivity.companyId);
        companyid.setType(String.class);
        Request.addProperty(companyid);

        // SOAP 1.1 with dotNet set, which makes ksoap2 qualify the parameters with the request
        // namespace in the form ASP.NET services read.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidhttp = new HttpTransportSE(SOAP_ADDRESS);

        try {
            androidhttp.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // A null response makes toString throw, which the outer catch turns into the error
            // message.
            String jsonstr = response.toString();
            Log.i("#", response.toString());

            try {

                // A reply that is not a JSON array, or a non-object element, throws JSONException
                // into the inner catch; rows added before that point are kept and result stays
                // empty.
                JSONArray jsonArray = new JSONArray(jsonstr);


                for (int i = 0; i < jsonArray.length(); i++) {

                    NursingaccessmentPojo nursingaccessment = new NursingaccessmentPojo();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Every key is optional: a missing key leaves that pojo field unset and the
                    // row is still added. For example [{"Edema":"Mild"}] yields one pojo with only
                    // edema set.
                    if (jsonObject.has("Cardiovascular")) {
                        nursingaccessment.setCardovascular(jsonObject.getString("Cardiovascular"));
                    }

                    if (jsonObject.has("Pulmonary")) {
                        nursingaccessment.setPulmonary(jsonObject.getString("Pulmonary"));
                    }

                    if (jsonObject.has("Edema")) {
                        nursingaccessment.setEdema(jsonObject.getString("Edema"));
                    }

                    if (jsonObject.has("AccessType_Condition")) {
                        nursingaccessment.setAccessmentconditiontype(jsonObject.getString("AccessType_Condition"));
                    }

                    if (jsonObject.has("NA_Id")) {
                        nursingaccessment.setNA_Id( jsonObject.getString("NA_Id"));
                    }


                    nursingassesmentpojos.add(nursingaccessment);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = "Unable to load nursing assessment";
        } finally {
            this.progressDialog.dismiss();
        }
        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        try {

            // Rows go to the callback; otherwise the toast shows result, which is the error text
            // after a failed call or an empty string after an empty or unparsable reply.
            if (nursingassesmentpojos.size() > 0) {
                getResultObject.getResult(nursingassesmentpojos);
            } else {
                Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Only delegates to the superclass; doInBackground never calls publishProgress.
     */
    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
