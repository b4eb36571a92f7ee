/*
 * Saves a postoperative instruction checklist by packing a patient header and the given rows into
 * one JSON string. That string is sent as the EnterString parameter of the
 * InsertPostoperativeInstruction SOAP operation. In update mode the header's SrNo is the id of the
 * first row; otherwise it is an empty string. The reply text is kept in result and passed to a
 * StringCallback in onPostExecute, after a toast when the reply is empty.
 */
package apis.PostOperativeInstructionChkList;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import apis.PostOperativeCheckList.GetPostOperativeChkLstPojo;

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

public class InsertPostoperativeInstruction extends AsyncTask<Void,Void,Void>
{
    private final String SOAP_ACTION = "http://tempuri.org/InsertPostoperativeInstruction";
    private final String OPERATION_NAME = "InsertPostoperativeInstruction";
    private final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=InsertPostoperativeInstruction";

    private Context context;
    /**
     * Holds the service reply. It stays empty when the call fails, which onPostExecute treats as a
     * failed save.
     */
    private String result = "";

    private ProgressDialog progressDialog = null;
    private  ArrayList<GetPostOperativeChkLstPojo> checkdetails;
    /**
     * Selects how SrNo is filled in the header: the first row's id when true, an empty string when
     * false.
     */
    private boolean isUpdate = false;

    private StringCallback stringCallback;

    public InsertPostoperativeInstruction(Context context,
                                          boolean isUpdate,
                                          ArrayList<GetPostOperativeChkLstPojo> checkdetails,
                                          StringCallback stringCallback)
    {
        super();
        this.context = context;
        this.stringCallback = stringCallback;
        this.checkdetails = checkdetails;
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
    protected Void doInBackground(Void... params)
    {
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        // The Context must be MainActivity, because the patient id, IPD number and financial year
        // come from its details.
        PatientDetails details = ((MainActivity)context).details;
        try
        {
            // The stored user details supply the username placed in the header.
            UserDetails userDetails = Prefrences.getUserDetails(context);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonHeaderObj = new JSONObject();
            JSONObject finalObject = new JSONObject();

            // The payload takes the shape {"jsonHeader":{CompanyId, username, FinancialYearId,
            // Pepatid, IPDNo, SrNo}, "jsonData":[{Description, PreOperativeChkListId, Remark},
            // ...]}, with one jsonData entry per row in checkdetails.
            jsonHeaderObj.put("CompanyId", MainActivity.companyId);
            jsonHeaderObj.put("username", userDetails.getUserName());
            jsonHeaderObj.put("FinancialYearId", details.getFinancialYearId());
            jsonHeaderObj.put("Pepatid", details.getPepatId());
            jsonHeaderObj.put("IPDNo", details.getIpdNo());

            if(isUpdate)
                jsonHeaderObj.put("SrNo",checkdetails.get(0).getPreOperativeChkListId());

            else
                jsonHeaderObj.put("SrNo","");

            for(int i=0;i<checkdetails.size();i++)
            {
                JSONObject jsonChildObj = new JSONObject();

                jsonChildObj.put("Description",checkdetails.get(i).getDescription());
                jsonChildObj.put("PreOperativeChkListId",checkdetails.get(i).getPreOperativeChkListId());
                // Only remark1 is sent, under the key Remark.
                jsonChildObj.put("Remark",checkdetails.get(i).getRemark1());
                jsonArray.put(jsonChildObj);
            }
            finalObject.put("jsonHeader",jsonHeaderObj);
            finalObject.put("jsonData",jsonArray);
            String dataString = finalObject.toString();

            PropertyInfo pi = new PropertyInfo();
            pi.setName("EnterString");
            pi.setValue(dataString);
            pi.setType(String.class);
            request.addProperty(pi);
        }
        catch (JSONException e)
        {
            // If building the JSON fails, EnterString is never added, and the request is still
            // sent without that parameter.
            e.printStackTrace();
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

        try
        {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            String res = envelope.getResponse().toString();
            // result is assigned only after a successful call, so any exception leaves it as "".
            result = res;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values)
    {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        try
        {
            // The callback is called every time, including with "", which also says the call got
            // no reply.
            if (result.isEmpty())
                Toast.makeText(context, "Checklist could not be saved. Please try again.", Toast.LENGTH_SHORT).show();
            stringCallback.getStringCallback(result);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            progressDialog.dismiss();
        }
    }
}
