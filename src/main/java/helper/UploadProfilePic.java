/*
 * Uploads a picture file for a patient as Base64 text through a SOAP call on a background thread.
 * onPreExecute shows a non-cancelable progress dialog. doInBackground encodes the file, sends it
 * with the patient's pepatId and reads the JSON Response_Header into message and request_type.
 * onPostExecute shows the message as a toast, passes true to the BooleanCallBack only when
 * request_type equals "success" ignoring case, and then dismisses the dialog. Those two fields
 * carry the outcome from the worker thread to the UI thread.
 */
package helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import interfaces.BooleanCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;
import org.kobjects.base64.Base64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class UploadProfilePic extends AsyncTask<Object, Object, String> {
	private Activity context = null;
	private ProgressDialog progressDialog = null;
	String result="";
	String para="";
	/**
	 * Both start empty, so if the call throws or the header lacks either key, onPostExecute shows
	 * an empty toast and reports false.
	 */
	private String request_type="";
	private String message = "";
	private PatientDetails patientDetails;


	private BooleanCallBack booleanCallBack;
	private String profile_pic_path;
	public final String SOAP_ACTION ="http://tempuri.org/uploadfile";
	public final String OPERATION_NAME = "uploadfile";
	public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS + "/NurseModuleWSCId.asmx?op=uploadfile";


	public UploadProfilePic(Activity context, String path,PatientDetails patientDetails, BooleanCallBack booleanCallBack) {
		this.context = context;
		this.booleanCallBack = booleanCallBack;
		this.profile_pic_path = path;
		this.patientDetails = patientDetails;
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

		SoapObject request=new SoapObject("http://tempuri.org/",OPERATION_NAME);
		PropertyInfo property1 = new PropertyInfo();

		property1.setName("pepatid");
		property1.setValue(patientDetails.getPepatId());
		property1.setType(String.class);
		request.addProperty(property1);

		PropertyInfo property2 = new PropertyInfo();
		property2.setName("f");
		try{
			// The path field is overwritten with the encoded file content; if reading fails, no
			// request is sent, and onPostExecute still runs with request_type empty, so the
			// callback gets false.
			profile_pic_path =fileToBase64(profile_pic_path);
		} catch (IOException e) {
			e.printStackTrace();
			return para;
		}
		property2.setValue(profile_pic_path);
		property2.setType(String.class);
		request.addProperty(property2);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		// This turns on ksoap2's .NET-compatible serialisation, which the ASMX endpoint expects.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttp = new HttpTransportSE(SOAP_ADDRESS);

		try {
			androidHttp.call(SOAP_ACTION, envelope);
			Object response= envelope.getResponse();
			result=response.toString();
			// The SOAP result is itself a JSON string; a reply that is not JSON, or one without
			// Response_Header, throws and is caught below, which leaves request_type empty.
			JSONObject jsonObject=new JSONObject(result);
			JSONObject obj_header=jsonObject.getJSONObject("Response_Header");

			if (obj_header.has("request_type")&&obj_header.has("request_msg"))
			{
				// Only non-empty values replace the defaults, so a blank request_msg leaves
				// message as an empty string.
				if (!obj_header.getString("request_msg").equalsIgnoreCase("")) {
					message = obj_header.getString("request_msg");
				}
				if (!obj_header.getString("request_type").equalsIgnoreCase("")) {
					request_type = obj_header.getString("request_type");
				}
				if (request_type.equalsIgnoreCase("success")) {
					if (jsonObject.has("Response_Detail")) {
						JSONObject obj_resp = jsonObject.getJSONObject("Response_Detail");

					}
				}
				}


			Log.i("#", response.toString());

		} catch (Exception ex) {
			ex.printStackTrace();
		}





		return para;
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);

		Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
		// For example, a request_type of "SUCCESS" gives true, while "failure", an empty value or
		// an exception in doInBackground gives false.
		if (request_type.equalsIgnoreCase("success")) {
			booleanCallBack.isTrueResult(true);
		}else {
			booleanCallBack.isTrueResult(false);
		}
		progressDialog.dismiss();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}



	public String fileToBase64(String path) throws IOException {
		return Base64.encode(fileToByteArray(path));
	}

	/**
	 * The buffer is sized from File.length() cast to int, and the whole file is read into memory
	 * at once; a missing file throws FileNotFoundException, which doInBackground catches as an
	 * IOException.
	 */
	public static byte[] fileToByteArray(String path) throws IOException {
		File file = new File(path);
		byte[] bytes = new byte[(int) file.length()];
		FileInputStream fileInputStream = new FileInputStream(file);
		fileInputStream.read(bytes);
		fileInputStream.close();
		return bytes;
	}

}
