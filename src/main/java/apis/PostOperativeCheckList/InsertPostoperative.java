/*
 * Saves the patient's post-operative checklist with a single SOAP call. The request's one
 * "EnterString" parameter carries JSON text. That JSON holds a header object with company, user,
 * financial year, patient, IPD number and SrNo, plus one data object per checklist row. isUpdate
 * decides whether SrNo is the first row's id or "". onPostExecute shows a toast when the reply is
 * empty and then always passes the raw reply to the StringCallback.
 */
package apis.PostOperativeCheckList;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;
import helper.UserDetails;

import interfaces.StringCallback;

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

public class InsertPostoperative extends AsyncTask<Void,Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/InsertPostoperative";
    public final String OPERATION_NAME = "InsertPostoperative";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=InsertPostoperative";
    String result="";

    private ProgressDialog progressDialog = null;
    Context context;
    private StringCallback stringCallback;
    /**
     * The field holds the caller's list itself, since the constructor only assigns the reference,
     * not a copy. With isUpdate true the list must be non-empty, because doInBackground reads
     * element 0.
     */
    private ArrayList<GetPostOperativeChkLstPojo> chkLstPojos,postOerativechkLst=new ArrayList<>();
    private boolean isUpdate=false;
    public InsertPostoperative(Context context, boolean isUpdate, ArrayList<GetPostOperativeChkLstPojo> chkLstPojos, StringCallback stringCallback){
        this.context = context;
        this.stringCallback = stringCallback;
        this.chkLstPojos = chkLstPojos;
        this.isUpdate = isUpdate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The cast needs a MainActivity context. It happens before the try block, so any other
        // context stops the task at this point.
        PatientDetails details = ((MainActivity) context).details;
        try {
            // The username in the header comes from stored preferences, not from the patient
            // details.
            UserDetails userDetails = Prefrences.getUserDetails(context);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            JSONObject obj = new JSONObject();
            jsonObject.put("CompanyId", MainActivity.companyId);
            jsonObject.put("username", userDetails.getUserName());
            jsonObject.put("financialyearid", details.getFinancialYearId());
            jsonObject.put("Pepatid", details.getPepatId());
            jsonObject.put("IPDNo", details.getIpdNo());
            // Example: with isUpdate true and a first row whose id is "12", SrNo becomes "12". A
            // new insert sends SrNo as "".
            if (isUpdate){
                jsonObject.put("SrNo", chkLstPojos.get(0).getPreOperativeChkListId());
            }
            else {
                jsonObject.put("SrNo", "");
            }
            // Each row sends Remark1 as "Remark". Remark2 is never sent.
            for (int i = 0; i < chkLstPojos.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("Description", chkLstPojos.get(i).getDescription());
                jsonObject1.put("PreOperativeChkListId", chkLstPojos.get(i).getPreOperativeChkListId());
                jsonObject1.put("Remark", chkLstPojos.get(i).getRemark1());
                jsonArray.put(jsonObject1);
            }


            // Final shape: {"jsonHeader":{...},"jsonData":[{...},...]}. The whole shape is
            // converted to one string below.
            obj.put("jsonHeader",jsonObject);
            obj.put("jsonData",jsonArray);

            PropertyInfo propertyno = new PropertyInfo();
            propertyno.setName("EnterString");
            propertyno.setValue(obj.toString());
            propertyno.setType(String.class);
            request.addProperty(propertyno);
        }
        catch (JSONException e){
            e.printStackTrace();
        }



        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {

            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // result keeps "" when the call throws or the reply is null. onPostExecute relies on
            // this.
            result = response.toString();
        }
        catch (Exception exception) {
            exception.printStackTrace();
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
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try
        {
            // result stays "" when the call got no reply; that is said before the callback runs.
            if (result.isEmpty())
                Toast.makeText(context, "Checklist could not be saved. Please try again.", Toast.LENGTH_SHORT).show();
            stringCallback.getStringCallback(result);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            progressDialog.dismiss();
        }
    }
}
