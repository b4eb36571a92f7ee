/*
 * Saves a doctor note, new or edited, and tells the caller how it went. The request combines the
 * patient ids from the host MainActivity, the note's date, time and text, the user name from the
 * default SharedPreferences and the static company id. doInBackground keeps the raw reply in
 * result and, when the reply is a JSON object, copies its SrNo and Message into fields.
 * onPostExecute picks the outcome from those fields and calls BooleanStringCallBack, passing the
 * new serial number first when one came back.
 */
package apis.Doctor;

import Fenrinia.DoctorNoteDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import bms.nursemodule.MainActivity;

import helper.Constant;
import helper.PatientDetails;

import interfaces.BooleanStringCallBack;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Sends one doctor note to the InsertDoctorNote operation, with the parameters InsertNurseNote
 * sends; a note with an srno is an update. The reply decides whether the callback is told inserted,
 * updated or failed.
 */
public class InsertDoctorNote extends AsyncTask<Object, Object, String> {

    public final String SOAP_ACTION = "http://tempuri.org/InsertDoctorNote";
    public final String OPERATION_NAME = "InsertDoctorNote";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=InsertDoctorNote";
    String result = "";
    String para = "";
    private ProgressDialog progressDialog = null;
    private Context context;
    private DoctorNoteDetails doctorNoteDetails;
    private BooleanStringCallBack booleanCallBack;
    /**
     * Both default to "" and keep that value unless the reply is a JSON object that carries the
     * key, so a failed call leaves them empty.
     */
    private String SrNo = "";
    private String message = "";

    public InsertDoctorNote(Context context, DoctorNoteDetails doctorNoteDetails, BooleanStringCallBack booleanCallBack) {
        this.context = context;
        this.doctorNoteDetails = doctorNoteDetails;
        this.booleanCallBack = booleanCallBack;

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
    protected String doInBackground(Object... params) {

        //Create request
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);
        // The context must be the host MainActivity; the cast runs outside the try, so another
        // context throws.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        PatientDetails details = ((MainActivity) context).details;


        //Property which holds input parameters
        PropertyInfo param = new PropertyInfo();
        param.setName("pepatid");
        param.setValue(details.getPepatId());
        param.setType(String.class);
        request.addProperty(param);

        PropertyInfo param1 = new PropertyInfo();
        param1.setName("Ipdno");
        param1.setValue(details.getIpdNo());
        param1.setType(String.class);
        request.addProperty(param1);

        PropertyInfo param2 = new PropertyInfo();
        param2.setName("NoteDate");
        param2.setValue(doctorNoteDetails.getNoteDate());
        param2.setType(String.class);
        request.addProperty(param2);

        PropertyInfo param3 = new PropertyInfo();
        param3.setName("NoteTime");
        param3.setValue(doctorNoteDetails.getNoteTime());
        param3.setType(String.class);
        request.addProperty(param3);

        PropertyInfo param4 = new PropertyInfo();
        param4.setName("NoteDescription");
        param4.setValue(doctorNoteDetails.getDescription_Note());
        param4.setType(String.class);
        request.addProperty(param4);

        PropertyInfo param5 = new PropertyInfo();
        param5.setName("Financialyearid");
        param5.setValue(details.getFinancialYearId());
        param5.setType(String.class);
        request.addProperty(param5);

        PropertyInfo param6 = new PropertyInfo();
        param6.setName("username");
        // A missing "userName" preference sends an empty username.
        param6.setValue(sharedPreferences.getString("userName", ""));
        param6.setType(String.class);
        request.addProperty(param6);

        PropertyInfo param7 = new PropertyInfo();
        param7.setName("companyid");
        param7.setValue(MainActivity.companyId);
        param7.setType(String.class);
        request.addProperty(param7);

        PropertyInfo param8 = new PropertyInfo();
        param8.setName("srno");
        // A null srno is replaced by "" so the parameter is always present; a stored srno makes
        // the operation change that note.
        param8.setValue(doctorNoteDetails.getSrno() != null ? doctorNoteDetails.getSrno() : "");
        param8.setType(String.class);
        request.addProperty(param8);

        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        //Set output SOAP object
        envelope.setOutputSoapObject(request);
        //Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            //Invoke web service
            androidHttpTransport.call(SOAP_ACTION, envelope);
            //Get the response
            Object response = envelope.getResponse();
            result = response.toString();
            // A reply that is not JSON throws here after result has been set, so result keeps the
            // text while SrNo and Message stay "".
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("SrNo")) {
                SrNo = jsonObject.getString("SrNo");
            }
            if (jsonObject.has("Message")) {
                message = jsonObject.getString("Message");
            }

            Log.i("#", response.toString());
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The returned string reaches onPostExecute as s, but the branches there read the fields
        // instead.
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // An insert is recognised by the parsed Message: a reply {"SrNo":"15","Message":"Record
        // Inserted successfully"} shows the toast, passes "15" to getString and then true to
        // isTrueResult.
        if (message.equals("Record Inserted successfully")) {
            Toast toast = Toast.makeText(context, "Record Saved Succeessfully", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if (!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        } else if (result.equals("Record Updated successfully")) {
            Toast toast = Toast.makeText(context, "Record Updated successfully.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if (!SrNo.equals("")) {
                booleanCallBack.getString(SrNo);
            }
            booleanCallBack.isTrueResult(true);
        } else {
            // Any other reply, including the empty result after a failed call, reports false, and
            // getString is not called.
            booleanCallBack.isTrueResult(false);
        }
        // The dialog closes after the callback has run, whichever branch was taken.
        progressDialog.dismiss();

    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }


}
