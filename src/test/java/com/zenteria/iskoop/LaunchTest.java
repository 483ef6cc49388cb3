package com.zenteria.iskoop;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenteria.iskoop.model.Iskoop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherActivityShowsTheLoginForm() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Iskoop);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        assertNotNull(activity.findViewById(R.id.input_username));
        assertTrue(activity.findViewById(R.id.input_password) instanceof TextView);
        assertTrue(activity.findViewById(R.id.remember_me) instanceof CheckBox);
        assertEquals("Giriş", ((Button) activity.findViewById(R.id.login_button)).getText().toString());
    }
}
