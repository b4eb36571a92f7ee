/*
 * Robolectric tests of the login screen: the right password reaches the main screen, where picking
 * a patient fills the header, while a wrong password or an empty field keeps the login screen and
 * starts no activity.
 */
package bms.nursemodule;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void rightPasswordOpensMainScreenWithTheWorkstationsPatients() {
        MainActivity main = mainScreen();
        // A successful login stores the is_registred flag in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("is_registred", false));
        // Searches with part of the name, then picks the matching patient.
        selectPatient(main, "Ram", "Ramesh Kumar");
        assertEquals("Ramesh Kumar", ((TextView) main.findViewById(R.id.textPatientName)).getText().toString());
        assertEquals("Dr. Arvind Menon", ((TextView) main.findViewById(R.id.textDrIncharge)).getText().toString());
        assertEquals("2502", ((TextView) main.findViewById(R.id.textOpd)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        Tabbar tabbar = login("nurse1", "wrong", "General Ward");
        assertEquals("Userid and password not match", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the login screen stays up.
        assertNull(shadowOf(tabbar).getNextStartedActivity());
    }

    @Test
    public void emptyFieldAsksForAllDetails() {
        Tabbar tabbar = login("nurse1", "", "General Ward");
        // This message is looked for in the screen's text, not in a toast.
        assertTrue(screenText(tabbar).contains("Please Select All Details!"));
        assertNull(shadowOf(tabbar).getNextStartedActivity());
    }
}
