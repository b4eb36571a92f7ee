/*
 * Fetches pno and NurseName pairs from the GetGivenBy SOAP operation for the company id stored in
 * default shared preferences, and hands them to a GetResultObject. onPreExecute shows a progress
 * dialog. doInBackground sends only companyid and turns the JSON array reply into
 * GivenByListDetails items, and onPostExecute passes the list to the callback. No patient data is
 * read, so any FragmentActivity can host the task.
 */
package apis.MAR;

import Fenrinia.GivenByListDetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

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

public class GetGivenBy extends AsyncTask<Void, Void, Void> {
	public final String SOAP_ACTION = "http://tempuri.org/GetGivenBy";
	public final String OPERATION_NAME = "GetGivenBy";
	public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS+"/NurseModuleWSCId.asmx?op=GetGivenBy";
	String  result = "", para = "";
	private GetResultObject getResultObject;
    private ProgressDialog progressDialog = null;
    private Activity mActivity;
    
    /**
     * Filled on the worker thread and handed over in onPostExecute, which runs after
     * doInBackground has finished.
     */
    private  ArrayList<GivenByListDetails> givenByListDetailses = new ArrayList<>();
	
	/**
	 * The activity is kept as a plain Activity and used both as the dialog's context and to open
	 * default shared preferences.
	 */
	public GetGivenBy (FragmentActivity mActivity, GetResultObject getResultObject) {
		super();
		this.mActivity =mActivity;
		this.getResultObject = getResultObject;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... voids) {
		SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAME);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
		PropertyInfo propertyInfo=new PropertyInfo();

		PropertyInfo propertyInfo22=new PropertyInfo();
		propertyInfo22.setName("companyid");
		// The company id is read from the "companyId" preference and falls back to "0" when the
		// key was never stored.
		propertyInfo22.setValue(sp.getString("companyId","0"));
		propertyInfo22.setType(String.class);
		request.addProperty(propertyInfo22);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);

		try {

			transport.call(SOAP_ACTION, envelope);

			String result = envelope.getResponse().toString();
			Object sa;
			sa = envelope.getResponse();
			result = sa.toString();
			Log.i("#", ""+sa.toString());
			try {
				// Each array element needs both "pno" and "NurseName". A missing key throws, which
				// stops the loop but keeps the entries parsed before it.
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject = jsonArray.getJSONObject(i);

					GivenByListDetails givenByListDetails = new GivenByListDetails();
					givenByListDetails.setPno(jsonObject.getString("pno"));
					givenByListDetails.setNurseName(jsonObject.getString("NurseName"));

					
					
					givenByListDetailses.add(givenByListDetails);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			progressDialog.dismiss();
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		try {
			// The callback is called even with an empty list, which is what it gets when the call
			// or the parse failed before any entry was added.
			getResultObject.getResult(givenByListDetailses);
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
