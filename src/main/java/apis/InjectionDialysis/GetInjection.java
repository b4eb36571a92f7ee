/*
 * Loads the injection dialysis entries for the current patient from the GetInjectionDialysis SOAP
 * operation and hands them to a GetResultObject as a list of InjectionPojo. doInBackground sends
 * the patient id and company id, then parses the reply text as a JSON array. It builds one
 * InjectionPojo per element, copying only the keys that element has. onPostExecute passes the list
 * on and, when result holds an error message, shows it as a toast.
 */
package apis.InjectionDialysis;

import Fenrinia.InjectionPojo;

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
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetInjection extends AsyncTask<Void, Void, Void> {

	public final String SOAP_ACTION = "http://tempuri.org/GetInjectionDialysis";
	public final String OPERATION_NAME = "GetInjectionDialysis";
	public final String SOAP_ADDRESS = Constant.SOAP_BASE_ADDRESS
			+ "/NurseModuleWSCId.asmx?op=" + "GetInjectionDialysis";

	/**
	 * "" means no error; either catch in doInBackground replaces it with a fixed message, which
	 * onPostExecute then shows.
	 */
	String result = "";
	String para = "";
	private ProgressDialog progressDialog = null;
	/**
	 * Filled in reply order by doInBackground; each task has its own list, so the callback sees
	 * only this call's rows.
	 */
	private ArrayList<InjectionPojo> injectionpojo = new ArrayList<>();
	Context context;
	private GetResultObject getResultObject;

	public GetInjection(Context context, GetResultObject getResultObject) {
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
	protected Void doInBackground(Void... arg) {
		SoapObject request = new SoapObject("http://tempuri.org/",
				OPERATION_NAME);

		// The context must be a MainActivity; otherwise this cast throws before any request is
		// built.
		PatientDetails details = ((MainActivity) context).details;

		PropertyInfo pepatid = new PropertyInfo();
		pepatid.setName("Pepatid");
		pepatid.setValue(details.getPepatId());
		pepatid.setType(String.class);
		request.addProperty(pepatid);

		// companyid
		PropertyInfo companyid = new PropertyInfo();
		companyid.setName("companyid");
		companyid.setValue(MainActivity.companyId);
		companyid.setType(String.class);
		request.addProperty(companyid);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
		try {
			transport.call(SOAP_ACTION, envelope);
			Object response = envelope.getResponse();
			String json = response.toString();
			Log.i("#", response.toString());
			try {
				// The reply must be a JSON array of objects. For example,
				// [{"Iron":"x","Injuction_Id":"3"}] yields one pojo with Iron and Injuction_Id
				// set, while Erythropoietin and Other keep the pojo's defaults.
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					InjectionPojo pojo = new InjectionPojo();
					if (jsonObject.has("Erythropoietin")) {
						pojo.setErythropoietin(jsonObject
								.getString("Erythropoietin"));
					}
					if (jsonObject.has("Iron")) {
						pojo.setIron(jsonObject.getString("Iron"));
					}
					if (jsonObject.has("Other")) {
						pojo.setOther(jsonObject
								.getString("Other"));
					}
					if (jsonObject.has("Injuction_Id")) {
						pojo.setInjuction_Id(jsonObject
								.getString("Injuction_Id"));
					}
					// Rows are added one at a time, so if a later element fails to parse, the rows
					// already added stay in the list.
					injectionpojo.add(pojo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				result = "Unable to load injections";
			}

		} catch (Exception exception) {
			exception.printStackTrace();
			result = "Unable to load injections";
		} finally {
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

		try {

			// Also with no rows, whether from an empty array or a failed call, the list is handed
			// on, so the page attaches its adapter and a first record shows. A failed call or
			// reply also shows why.
			getResultObject.getResult(this.injectionpojo);
			// The toast appears only when one of the catches set a message; an empty but valid
			// array shows nothing.
			if (!result.isEmpty())
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			progressDialog.dismiss();
		}

	}
}
