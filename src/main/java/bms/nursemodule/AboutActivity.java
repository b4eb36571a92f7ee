package bms.nursemodule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Static about screen showing the app's name (activity_about layout).
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
