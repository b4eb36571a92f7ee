/*
 * Shows a splash screen with an animated welcome text, then after a fixed delay opens Tabbar and
 * closes itself.
 */
package bms.nursemodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class Splashscreen extends AppCompatActivity {
    /**
     * Delay in milliseconds; 3000 gives three seconds before the Tabbar screen opens.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);


        textView = (TextView) findViewById(R.id.wlc_to_quanta_id);

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_left);

        textView.startAnimation(myAnim);

        getSupportActionBar().hide();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splashscreen.this, Tabbar.class);
                startActivity(intent);
                // Finishing takes the splash off the back stack, so Back from Tabbar does not
                // return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
