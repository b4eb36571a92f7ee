/*
 * Start-up tests. The splash screen shows the welcome text and, once three seconds of main-looper
 * time pass, starts Tabbar and finishes. An address saved on the settings screen is the one Tabbar
 * then loads its workstation list from.
 */
package bms.nursemodule;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import prefrence.Prefrences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashShowsWelcomeThenOpensTabbar() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        assertEquals(splash.getString(R.string.welcome),
                ((TextView) splash.findViewById(R.id.wlc_to_quanta_id)).getText().toString());
        // Before the clock advances, no activity has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the main looper by three seconds runs the splash screen's delayed start of
        // Tabbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Tabbar.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void addressSavedInSettingsIsWhereTheLoginScreenCalls() {
        // Resets the stored local address, so the address used afterwards is the one saved through
        // the settings screen.
        Prefrences.setLocalAddress(RuntimeEnvironment.getApplication(), "", true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.server_address)).setText(service.getBaseAddress());
        settings.findViewById(R.id.save_settings).performClick();
        // Saving finishes the settings activity.
        assertTrue(settings.isFinishing());

        Tabbar tabbar = Robolectric.buildActivity(Tabbar.class).setup().get();
        // Idling lets Tabbar's request to the saved address finish. "Medical Ward" can only be
        // picked if that request reached the test service.
        idle();
        MaterialSpinner workstations = (MaterialSpinner) tabbar.findViewById(R.id.select_workstation);
        pick(workstations, "Medical Ward");
        assertEquals("Medical Ward", workstations.getText().toString());
    }
}
