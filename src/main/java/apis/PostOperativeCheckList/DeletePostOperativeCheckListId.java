/*
 * Deletes one checklist record through a SOAP call and hands the server's raw reply text to a
 * StringCallback on the UI thread. onPreExecute shows a progress dialog that cannot be cancelled.
 * doInBackground sends the company id, the id given to the constructor and the current patient's
 * id, which it reads from the hosting MainActivity. onPostExecute then passes the reply to the
 * callback. The callback runs even when the call fails, and it then receives "".
 */
package apis.PostOperativeCheckList;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.StringCallback;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DeletePostOperativeCheckListId extends AsyncTask<Void,Void, Void> {
    public final String SOAP_ACTION = "http://tempuri.org/DeletePostOperativeCheckListId";
    public final String OPERATION_NAME = "DeletePostOperativeCheckListId";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=DeletePostOperativeCheckListId";
    private ProgressDialog progressDialog = null;
    Context context;
    private String result="";
    private StringCallback stringCallback;
    private String para="";

    /**
     * Record id to delete. It is sent to the server under the parameter name "PreOperativeIPDId",
     * not under this field's name.
     */
    private String PreOperativeChkListId;
    public DeletePostOperativeCheckListId(Context context, StringCallback stringCallback,String PreOperativeChkListId){
        this.context = context;
        this.stringCallback = stringCallback;
        this.PreOperativeChkListId = PreOperativeChkListId;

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
        // The cast requires the task's context to be a MainActivity. It sits outside the try
        // block, so any other context ends the task with a ClassCastException.
        PatientDetails details = ((MainActivity) context).details;
        PropertyInfo propertyno = new PropertyInfo();
        propertyno.setName("companyid");
        propertyno.setValue(MainActivity.companyId);
        propertyno.setType(String.class);
        request.addProperty(propertyno);

        PropertyInfo PreOperativeChkListIds = new PropertyInfo();
        // The server matches parameters by these exact names, so the name string must not be
        // changed to suit the field.
        PreOperativeChkListIds.setName("PreOperativeIPDId");
        PreOperativeChkListIds.setValue(PreOperativeChkListId);
        PreOperativeChkListIds.setType(String.class);
        request.addProperty(PreOperativeChkListIds);

        PropertyInfo pepatidInfo = new PropertyInfo();
        pepatidInfo.setName("Pepatid");
        pepatidInfo.setValue(details.getPepatId());
        pepatidInfo.setType(String.class);
        request.addProperty(pepatidInfo);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet = true makes ksoap2 write the parameters in the namespace-qualified form that
        // ASP.NET .asmx services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            // If getResponse returns null, the toString call throws and the catch below handles
            // it, so result keeps its initial "".
            result = response.toString();
            Log.i("#",response.toString());

        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            // The dialog is dismissed here and again in onPostExecute. Calling Dialog.dismiss on a
            // dialog that is no longer showing has no effect.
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
            // A failed call and an empty server reply both arrive here as "". The callback cannot
            // tell them apart.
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
