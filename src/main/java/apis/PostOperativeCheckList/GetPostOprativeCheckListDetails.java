/*
 * Loads one patient's saved post-operative checklist. It sends the company, financial year,
 * patient id and IPD number, all taken from the hosting MainActivity. Each element of the JSON
 * reply is mapped onto a GetPostOperativeChkLstPojo, using this service's own key names.
 * onPostExecute calls GetResultObject only when at least one row was parsed. Otherwise it shows a
 * toast with the failure text and does not call back.
 */
package apis.PostOperativeCheckList;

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

public class GetPostOprativeCheckListDetails extends AsyncTask<Void,Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/Getpatientpostoperativechklist";
    public final String OPERATION_NAME = "Getpatientpostoperativechklist";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=Getpatientpostoperativechklist";
    /**
     * Holds only a failure message. It is set for transport errors but not for JSON errors, so a
     * parse failure leaves it as "".
     */
    String result="";
    String para="";

    private ProgressDialog progressDialog = null;
    Context context;
    private GetResultObject getResultObject;
    private ArrayList<GetPostOperativeChkLstPojo> postOerativechkLst=new ArrayList<>();
    public GetPostOprativeCheckListDetails(Context context, GetResultObject getResultObject){
        this.context = context;
        this.getResultObject = getResultObject;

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
        // The cast requires a MainActivity context. The details supply three of the four request
        // parameters.
        PatientDetails details = ((MainActivity) context).details;
        PropertyInfo propertyno = new PropertyInfo();
        propertyno.setName("companyid");
        propertyno.setValue(MainActivity.companyId);
        propertyno.setType(String.class);
        request.addProperty(propertyno);

        PropertyInfo fi_id = new PropertyInfo();
        fi_id.setName("financialyearid");
        fi_id.setValue(details.getFinancialYearId());
        fi_id.setType(String.class);
        request.addProperty(fi_id);

        PropertyInfo pepatid = new PropertyInfo();
        pepatid.setName("Pepatid");
        pepatid.setValue(details.getPepatId());
        pepatid.setType(String.class);
        request.addProperty(pepatid);

        PropertyInfo ipdno = new PropertyInfo();
        ipdno.setName("ipdno");
        ipdno.setValue(details.getIpdNo());
        ipdno.setType(String.class);
        request.addProperty(ipdno);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {

            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            String responseText = response.toString();
            Log.i("#",response.toString());
            GetPostOperativeChkLstPojo postoperativePojo;
            try {
                JSONArray rootArray = new JSONArray(responseText);
                for (int i=0;i<rootArray.length();i++) {
                    JSONObject object = rootArray.getJSONObject(i);
                    postoperativePojo=new GetPostOperativeChkLstPojo();
                    if(object.has("Description")) {
                        postoperativePojo.setDescription(object.getString("Description"));
                    }
                    // The reply's "PreOperativeId" is stored in the same field as the master
                    // item's id. This lets InsertPostoperative read it back as the SrNo for an
                    // update.
                    if(object.has("PreOperativeId")) {
                        postoperativePojo.setPreOperativeChkListId(object.getString("PreOperativeId"));
                    }
                    // One "Remark" value fills both remark fields, so the two start equal after
                    // loading.
                    if(object.has("Remark")) {
                        postoperativePojo.setRemark1(object.getString("Remark"));
                        postoperativePojo.setRemark2(object.getString("Remark"));

                    }

                    if(object.has("Type")) {
                        postoperativePojo.setType(object.getString("Type"));
                    }

                    // Only this reply provides a transaction date. Master checklist rows never set
                    // it.
                    if(object.has("TransDate")) {
                        postoperativePojo.setTransDate(object.getString("TransDate"));
                    }

                    postOerativechkLst.add(postoperativePojo);
                }
            } catch (JSONException e) {
                // A malformed reply is only logged here. The list holds whatever was parsed before
                // the error, and result stays "".
                e.printStackTrace();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            result = "Unable to load postoperative checklist";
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
            // Example: a reply of "[]" gives size 0, so the callback is skipped and the toast
            // shows empty text. A network failure instead shows "Unable to load postoperative
            // checklist".
            if(postOerativechkLst.size()>0) {

                getResultObject.getResult(postOerativechkLst);
            }
            else
                Toast.makeText(context,""+result,Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            progressDialog.dismiss();
        }
    }
}
