/*
 * Checks a nurse's user id and password against the UserIdPasswordValidation SOAP operation on a
 * background thread, also sending the given Firebase token. doInBackground parses the reply as a
 * JSON array, reads the Status of its first object, stores the user's details through Prefrences
 * on success, and returns a status code string: "200" for success, "201" for a password mismatch,
 * or empty otherwise. onPostExecute passes a non-empty code to sendresponse, which posts the
 * matching Constant message to the caller's Handler; an empty result instead shows toasts with the
 * captured errors and the raw reply.
 */
package asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import helper.Constant;
import helper.UserDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prefrence.Prefrences;

public class PostLogin extends AsyncTask<String, Void, String> {

    /**
     * Credentials and push token from the constructor, sent as the three SOAP parameters.
     */
    String UserId, Password,refreshedToken;
    private Handler handler;

    /**
     * Filled from the reply and saved only when the server reports Success.
     */
    private UserDetails userDetails = new UserDetails();
    private Activity mActivity;

    String result = "";
    String para = "";
    public final String SOAP_ACTION = "http://tempuri.org/UserIdPasswordValidation";
    public final String OPERATION_NAME = "UserIdPasswordValidation";
    public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=UserIdPasswordValidation";
    String Status;
    // Progress dialog shown while the login is validated by the server
    private ProgressDialog dialog = null;
    /**
     * Outcome codes kept as strings; doInBackground returns one of them and sendresponse matches
     * on them.
     */
    private String RESPONSE_STATUS_SUCESS = "200";
    private String RESPONSE_RECORD_NOT_FOUND = "201";
    private String RESPONSE_UNKNOWN_ERROE = "202";
    /**
     * Text of the JSON parsing failure and of the transport failure respectively, shown in toasts
     * when no status code was produced.
     */
    private String error = "",error1="";

    /**
     * The activity is used for the progress dialog, the saved preferences and the toasts; the
     * handler receives the outcome message.
     */
    public PostLogin(FragmentActivity mActivity, String s, String s1, String refreshedToken, Handler handler) {

        this.mActivity = mActivity;
        this.UserId = s;
        this.Password = s1;
        this.handler = handler;
        this.refreshedToken =refreshedToken;
    }


    @Override
    protected String doInBackground(String... params) {


        // The task must be executed with at least one argument, otherwise this throws; the value
        // is only a placeholder until the reply replaces it.
        result = params[0];
        SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

        PropertyInfo UserIdv = new PropertyInfo();
        UserIdv.setName("UserId");
        UserIdv.setValue(UserId);
        UserIdv.setType(String.class);
        request.addProperty(UserIdv);
        Log.i("UserId  ", "v = " + UserIdv.getValue());


        PropertyInfo pass = new PropertyInfo();
        pass.setName("Password");
        pass.setValue(Password);
        pass.setType(String.class);
        request.addProperty(pass);


        // The Firebase token goes out as FirebaseId alongside the credentials in the same request.
        PropertyInfo firebaseid = new PropertyInfo();
        firebaseid.setName("FirebaseId");
        firebaseid.setValue(refreshedToken);
        firebaseid.setType(String.class);
        request.addProperty(firebaseid);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object response = envelope.getResponse();
            result = response.toString();
            Log.i("#", response.toString());

            JSONArray jsonArray;
            JSONObject jsonObject;

            try {


                // The reply is expected to be a JSON array whose first object carries Status; an
                // empty array or a missing key throws JSONException and leaves para empty.
                jsonArray = new JSONArray(result);
                jsonObject = jsonArray.getJSONObject(0);
                Status = jsonObject.getString("Status").toString();

                // On Success the NurseID, UserType, companyid and UserName fields are copied into
                // userDetails and stored before the status code is chosen.
                if(Status.equals("Success")){
                    String userId = jsonObject
                            .getString("NurseID").toString();
                    userDetails.setUserId(userId);

                    String userType = jsonObject
                            .getString("UserType").toString();
                    userDetails.setUserType(userType);

                    String compnayId = jsonObject
                            .getString("companyid").toString();
                    userDetails.setCompanyId(compnayId);

                    String userName = jsonObject
                            .getString("UserName").toString();
                    userDetails.setUserName(userName);

                    Prefrences.setUserDetails(mActivity,userDetails);
                }


                // Any Status other than these two texts leaves para empty, which onPostExecute
                // treats as an error.
                if(Status.equals("Success")){
                    para =RESPONSE_STATUS_SUCESS ;
                }else if ( Status.equals("Username and Password not match")){
                    para =RESPONSE_RECORD_NOT_FOUND ;
                }



            } catch (JSONException e) {
                // Keeps the parse error message so onPostExecute can show it when para is still
                // empty.
                e.printStackTrace();
                error = e.toString();
                dialog.dismiss();
            }




        } catch (Exception e) {
            // Catches transport failures and a null response, recording the message for display.
            e.printStackTrace();
            error1 = e.toString();
            dialog.dismiss();
        }
        // Returns "200", "201" or an empty string, depending on how far the reply was understood.
        return para;
    }



    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog(mActivity);
        dialog.setMessage("Please Wait");
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // A non-empty code is routed to the handler; an empty one means either a failure or an
        // unrecognised Status, and the diagnostics below are shown.
        if (!s.isEmpty()) {
            sendresponse(s);
        } else {
            dialog.dismiss();
            // Four toasts report the JSON error, the transport error, the raw reply and the
            // service address with the user id, each centred on screen.
            Toast toast = Toast.makeText(mActivity, "error" + error, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            Toast toast1 = Toast.makeText(mActivity, "error1" + error1, Toast.LENGTH_LONG);
            toast1.setGravity(Gravity.CENTER, 0, 0);
            toast1.show();


            Toast toast2 = Toast.makeText(mActivity, "result" + result, Toast.LENGTH_LONG);
            toast2.setGravity(Gravity.CENTER, 0, 0);
            toast2.show();

            Toast toast3 = Toast.makeText(mActivity, "SOAP_ADDRESS" +SOAP_ADDRESS+UserId, Toast.LENGTH_LONG);
            toast3.setGravity(Gravity.CENTER, 0, 0);
            toast3.show();



        }
    }


    private void sendresponse(String s) {
        // Maps the code to a handler message: "200" posts SERVER_SUSESS after closing the dialog,
        // "201" posts SERVER_RECORD_NOT_FOUND, and "202" posts UNKNOWNEWERROR.
        if (s.equals(RESPONSE_STATUS_SUCESS)) {
            dialog.dismiss();
            Log.i("ContentValues", "Data inserted in server database");
            handler.obtainMessage(Constant.SERVER_SUSESS).sendToTarget();
        } else if (s.equals(RESPONSE_RECORD_NOT_FOUND)) {
            Log.i("ContentValues", "Record Not fount at server database");
            handler.obtainMessage(Constant.SERVER_RECORD_NOT_FOUND).sendToTarget();
            dialog.dismiss();
        } else if (s.equals(RESPONSE_UNKNOWN_ERROE)) {
            handler.obtainMessage(Constant.UNKNOWNEWERROR).sendToTarget();
        }
    }


    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }


}
