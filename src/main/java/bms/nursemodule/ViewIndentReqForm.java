/*
 * Inflates the indent request form layout and returns it as this fragment's view, wiring no
 * listeners or fields.
 */
package bms.nursemodule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewIndentReqForm extends Fragment {
    public ViewIndentReqForm(){}
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        final View view = inflater.inflate(R.layout.fragment_view_indent_req_form, container, false);

        return view;
    }
}
