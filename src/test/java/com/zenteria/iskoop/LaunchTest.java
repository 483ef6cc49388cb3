/*
 * Checks under Robolectric that the application object is the app's Iskoop class and that the
 * first activity a fresh Host launches is the login form: a username view, a password TextView, a
 * remember-me CheckBox and a button labelled "Giriş".
 */
package com.zenteria.iskoop;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenteria.iskoop.model.Iskoop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherActivityShowsTheLoginForm() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Iskoop);
        // Host is built directly here because this class, unlike the others, does not extend
        // BackendTest.
        Activity activity = new Host().launch();

        assertNotNull(activity.findViewById(R.id.input_username));
        assertTrue(activity.findViewById(R.id.input_password) instanceof TextView);
        assertTrue(activity.findViewById(R.id.remember_me) instanceof CheckBox);
        assertEquals("Giriş", ((Button) activity.findViewById(R.id.login_button)).getText().toString());
    }
}
