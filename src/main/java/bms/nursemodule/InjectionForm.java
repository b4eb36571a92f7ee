/*
 * Edits or creates an injection entry with erythropoietin, iron and other text fields. When an
 * existing entry is passed in with setInjectionPojo, its values fill the fields, and for an edited
 * entry its id is copied onto the object sent. A save sends a new InjectionPojo through
 * InsertInjectionDialysis. On success the edit callback runs first, if the entry was edited, then
 * the host's GetFragmentData receives the saved entry and the fields are cleared.
 * setGetFragmentData must be called before saving, since both outcomes call it.
 */
package bms.nursemodule;

import Fenrinia.InjectionPojo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import apis.InjectionDialysis.InsertInjectionDialysis;

import interfaces.BooleanCallBack;
import interfaces.BooleanStringCallBack;
import interfaces.GetFragmentData;

import java.util.ArrayList;

public class InjectionForm extends Fragment {
    private Button btnsave;
    private EditText eterothopoietin, etiron, etother;
    ArrayList<InjectionPojo> injectionPojos = new ArrayList<>();
    String Erythopoietin, Iron, Other;
    private InjectionPojo injectionPojoItem;
    private GetFragmentData getFragmentData;
    /**
     * This is set only by the two-argument setInjectionPojo. The success path calls it only when
     * an edited item is present.
     */
    private BooleanCallBack booleanCallBack;

    public InjectionForm() {
        // Required empty public constructor
    }

    public void setInjectionPojo(InjectionPojo _injectionPojo) {
        injectionPojoItem = _injectionPojo;
    }

    public void setGetFragmentData(GetFragmentData _getFragmentData) {
        getFragmentData = _getFragmentData;
    }

    public void setInjectionPojo(InjectionPojo _injectionPojo, BooleanCallBack _booleanCallBack) {
        injectionPojoItem = _injectionPojo;
        booleanCallBack = _booleanCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_injection_form, container, false);
        eterothopoietin = view.findViewById(R.id.editText_erythropoietin);
        etiron = view.findViewById(R.id.editText_iron);
        etother = view.findViewById(R.id.editText_othr);
        btnsave = view.findViewById(R.id.id_savebtninjection);
        // The item can be filled in here because the host stores it before the transaction runs,
        // and the fields exist by this point.
        if (injectionPojoItem != null) {
            setFormData(injectionPojoItem);
        }
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final InjectionPojo injectionPojo = new InjectionPojo();
                Erythopoietin = eterothopoietin.getText().toString();
                injectionPojo.setErythropoietin(Erythopoietin);
                Iron = etiron.getText().toString();
                injectionPojo.setIron(Iron);
                Other = etother.getText().toString();
                injectionPojo.setOther(Other);
                // Only an edited item passes its id on. Otherwise the new object keeps whatever id
                // it starts with.
                if (injectionPojoItem != null && injectionPojoItem.isEdited()) {
                    injectionPojo.setInjuction_Id(injectionPojoItem.getInjuction_Id());
                }
                // Only erythropoietin is required; iron and other may be empty.
                if (eterothopoietin.getText().toString().length() == 0) {
                    eterothopoietin.setError("Please Enter Note ");
                    eterothopoietin.requestFocus();
                } else {
                    new InsertInjectionDialysis(getContext(), injectionPojo, new BooleanStringCallBack() {
                        String srNo;

                        @Override
                        public void getString(String string) {
                            // The string is kept for isTrueResult. If none arrives, the object
                            // keeps the id it was sent with.
                            srNo = string;
                        }

                        @Override
                        public void isTrueResult(boolean trueResult) {
                            if (trueResult) {
                                if (injectionPojoItem != null && injectionPojoItem.isEdited()) {
                                    booleanCallBack.isTrueResult(true);
                                    // Clearing the item makes the next save from this form go out
                                    // as a new entry, and the edit callback is not called again.
                                    injectionPojoItem = null;
                                }
                                ArrayList<Object> arrayList = new ArrayList<>();
                                injectionPojos.add(injectionPojo);
                                // The fields are read again here, after the request, so the entry
                                // given to the host shows what they hold when the save succeeds.
                                injectionPojo.setErythropoietin(eterothopoietin.getText().toString());
                                injectionPojo.setIron(etiron.getText().toString());
                                injectionPojo.setOther(etother.getText().toString());
                                if (srNo != null) {
                                    injectionPojo.setInjuction_Id(srNo);
                                }
                                arrayList.add(injectionPojo);
                                getFragmentData.getResult(arrayList);
                                getFragmentData.isTrueResult(true);
                                cleardata();
                            } else {
                                // On failure the host gets only the flag, and the fields keep
                                // their text for another try.
                                getFragmentData.isTrueResult(false);
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This also empties the fields when the fragment leaves its host.
        cleardata();
    }

    private void setFormData(InjectionPojo _injectionPojo) {
        eterothopoietin.setText(_injectionPojo.getErythropoietin());
        etiron.setText(_injectionPojo.getIron());
        etother.setText(_injectionPojo.getOther());
    }

    /**
     * Clearing each Editable in place empties the field without replacing its text object.
     */
    private void cleardata() {
        eterothopoietin.getText().clear();
        etiron.getText().clear();
        etother.getText().clear();
    }
}
