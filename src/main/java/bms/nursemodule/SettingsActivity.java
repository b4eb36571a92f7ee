package bms.nursemodule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import helper.Constant;
import prefrence.Prefrences;

/**
 * Edits the address of the hospital's web service, e.g. http://host:port with no trailing slash.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        final EditText address = (EditText) findViewById(R.id.server_address);
        address.setText(Prefrences.getLocalIpAddress(this));
        findViewById(R.id.save_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String serverAddress = address.getText().toString().trim();
                Prefrences.setLocalAddress(SettingsActivity.this, serverAddress, true);
                Constant.SOAP_BASE_ADDRESS = serverAddress;
                finish();
            }
        });
    }
}
