/*
 * Loads the procedures that belong to one procedure group for the current company through a SOAP
 * call and returns them to a callback. The constructor receives the group chosen by the caller,
 * such as one returned by FillGroup. doInBackground sends that group's id and the company id, then
 * parses the JSON array reply into ProcedureDetals entries. onPostExecute passes the list to
 * getResultObject only when it holds at least one entry; otherwise it shows result as a toast and
 * the callback is never called.
 */
package apis.procedure;

import Fenrinia.ProGroupDetails;
import Fenrinia.ProcedureDetals;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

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

public class FillProcedure extends AsyncTask<Void, Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/FillProcedure";
    public final String OPERATION_NAME = "FillProcedure";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=FillProcedure";

    String result = "";
    String para = "";
    private ArrayList<ProcedureDetals> procedureDetalsArrayList = new ArrayList<ProcedureDetals>();
    private GetResultObject getResultObject;
    private ProgressDialog progressDialog = null;
    private Context mActivity;
    /**
     * The default object is replaced by the constructor argument. If null is passed, getGroupid
     * throws inside the try block, the outer catch sets the error text, and the toast shows that
     * text.
     */
    private ProGroupDetails proGroupDetail= new ProGroupDetails();

    public FillProcedure(Context mActivity, ProGroupDetails proGroupDetail, GetResultObject getResultObject) {
        this.mActivity = mActivity;
        this.getResultObject = getResultObject;
        this.proGroupDetail =proGroupDetail;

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
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);


        HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
        try {


            // BillGroupId is taken from the group passed in, and Companyid is added after it, so
            // the request carries both parameters in that order.
            PropertyInfo billGroupIdInfo = new PropertyInfo();
            billGroupIdInfo.setName("BillGroupId");
            billGroupIdInfo.setValue(proGroupDetail.getGroupid());
            billGroupIdInfo.setType(String.class);
            request.addProperty(billGroupIdInfo);



            PropertyInfo companyidInfo = new PropertyInfo();
            companyidInfo.setName("Companyid");
            companyidInfo.setValue(MainActivity.companyId);
            companyidInfo.setType(String.class);
            request.addProperty(companyidInfo);



            transport.call(SOAP_ACTION, soapEnvelope);
            Object result1 = soapEnvelope.getResponse();
            result=result1.toString();
            Log.i("#", "" + result1.toString());
            try {
                JSONArray jsonMainNode = new JSONArray(result);
                // Each element must contain both BPid and Particular, because getString throws for
                // a missing key. That ends the loop, but earlier entries remain, and since the
                // list is then non-empty the callback receives the partial list.
                for (int i = 0; i < jsonMainNode.length(); i++) {

                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                    ProcedureDetals procedureDetals = new ProcedureDetals();


                    procedureDetals.setBPid(jsonChildNode.getString("BPid"));
                    procedureDetals.setParticular(jsonChildNode.getString("Particular"));

                    procedureDetalsArrayList.add(procedureDetals);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {

            e.printStackTrace();
            // This is set only when the call or the response read fails. It replaces the raw reply
            // text so the toast shows a readable message.
            result = "Unable to load procedures";
        }
        finally {
            // The dialog is dismissed here and again in the finally block of onPostExecute, so it
            // closes on every path.
            progressDialog.dismiss();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {

            // An empty list covers two cases. If the reply was not a JSON array, result holds the
            // server's text and the toast shows it. If the call never returned, result holds an
            // error message.
            if(procedureDetalsArrayList.size()>0) {

                getResultObject.getResult(procedureDetalsArrayList);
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
