/*
 * Drives the login screen through the host and helpers of BackendTest and checks each outcome of a
 * login attempt. A good login must replace LoginActivity with MainActivity and leave the user,
 * username and banners on the Iskoop application. Empty fields, a sub-user, a wrong password or a
 * failing server must instead keep LoginActivity on top with a field error or a dialog. Tests that
 * change JVM-wide or stored state restore it themselves: the Turkish test resets the default
 * locale in finally, and the remember-me test ends with the box unchecked.
 */
package com.zenteria.iskoop;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenteria.iskoop.activities.login.LoginActivity;
import com.zenteria.iskoop.activities.main.MainActivity;
import com.zenteria.iskoop.model.Iskoop;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends BackendTest {

    @Test
    public void rightCredentialsOpenTheMainScreenWithTheBanner() {
        // The first screen is kept so the test can check that login finishes it rather than
        // leaving it under MainActivity.
        Activity loginScreen = host.launch();
        Activity main = login("eczaci1", "parola1");

        assertTrue(main instanceof MainActivity);
        assertTrue(loginScreen.isFinishing());
        Iskoop app = (Iskoop) main.getApplication();
        // Expected values come from the backend fixture for eczaci1: its pharmacy name and its two
        // banners.
        assertEquals("AYŞE YILMAZ ECZANESİ", app.get_ruser().getExport().getNAME());
        assertEquals("eczaci1", app.getUsername());
        assertEquals(2, app.getBanner().getBanners().size());
    }

    @Test
    public void aBannerErrorStillOpensTheMainScreen() throws Exception {
        host.launch();
        ((TextView) host.find("input_username")).setText("eczaci1");
        ((TextView) host.find("input_password")).setText("parola1");
        host.find("login_button").performClick();
        // The user is asked for at once, the banner afterwards, from a server that lacks it.
        useFailingServer(404);
        // settle lets the banner request run against the 404 server; the main screen must still
        // open, with the application's banner left null.
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        assertNull(((Iskoop) host.top().getApplication()).getBanner());
    }

    @Test
    public void aTurkishDeviceAsksForTheUsersParamsByTheirNames() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            Activity main = login("eczaci1", "parola1");
            assertNotNull(((Iskoop) main.getApplication()).get_ruser().getParams().getPermissons());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void fieldsAreCheckedBeforeAnyRequest() {
        host.launch();
        // Both fields are empty here, so each gets its own error text.
        host.find("login_button").performClick();
        assertEquals("Lütfen kullanıcı adınızı giriniz.", ((TextView) host.find("input_username")).getError().toString());
        assertEquals("Lütfen parolanızı giriniz.", ((TextView) host.find("input_password")).getError().toString());
        // No dialog means no request went out for the empty form.
        assertNull(host.dialogText());

        ((TextView) host.find("input_username")).setText("eczaci1-2");
        ((TextView) host.find("input_password")).setText("1234");
        // The sub-user name and the short password together must give both the sub-user refusal
        // dialog and the incomplete-password error, with LoginActivity still on top.
        host.find("login_button").performClick();
        host.settle();
        assertTrue(host.dialogText().contains("Alt kullanıcı ile giriş yapılamamaktadır."));
        assertEquals("Lütfen parolanızı eksiksiz bir biçimde giriniz.", ((TextView) host.find("input_password")).getError().toString());
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void wrongPasswordIsReported() {
        Activity screen = login("eczaci1", "parola9");
        assertTrue(screen instanceof LoginActivity);
        assertTrue(host.dialogText().contains("Kullanıcı Adı yada Parola hatalı!"));
    }

    @Test
    public void serverErrorIsReported() throws Exception {
        useFailingServer(500);
        Activity screen = login("eczaci1", "parola1");
        assertTrue(screen instanceof LoginActivity);
        assertTrue(host.dialogText().contains("Bir Hata Oluştu!"));

        // The first dialog is dismissed so that the single dialog expected after the 403 reply is
        // that reply's own.
        host.dialogs().get(0).dismiss();
        useFailingServer(403);
        login("eczaci1", "parola1");
        assertEquals(1, host.dialogs().size());
        assertTrue(host.dialogText().contains("Bir Hata Oluştu!"));
    }

    @Test
    public void rememberedCredentialsFillTheNextLaunch() {
        host.launch();
        ((CheckBox) host.find("remember_me")).setChecked(true);
        login("eczaci1", "parola1");
        String stored = host.top().getSharedPreferences(host.top().getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getString("password", "");
        // The saved password must exist yet differ from the typed one, so it is not kept as plain
        // text.
        assertFalse(stored.isEmpty());
        assertNotEquals("parola1", stored);

        // A second launch must read the saved credentials back into the form and recheck the box;
        // host.screen() is printed if the assertion fails.
        host.launch();
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals(host.screen(), "eczaci1", text("input_username"));
        assertEquals("parola1", text("input_password"));
        assertTrue(host.screen(), ((CheckBox) host.find("remember_me")).isChecked());

        ((CheckBox) host.find("remember_me")).setChecked(false);
        // Logging in with the box unchecked must clear what was saved, so the next launch shows
        // empty fields.
        login("eczaci1", "parola1");
        host.launch();
        assertEquals("", text("input_username"));
        assertEquals("", text("input_password"));
        assertFalse(((CheckBox) host.find("remember_me")).isChecked());
    }
}
