/*
 * Shows the activity_rest_sleep layout as its content and does nothing else.
 */
package bms.nursemodule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RunSleepActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_sleep);
    }
}
