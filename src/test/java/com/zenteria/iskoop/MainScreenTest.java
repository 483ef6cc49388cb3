/*
 * Logs in with backend fixture users and checks what the main screen builds from them. The drawer
 * must list each menu with its sub-menus, the QR button must follow the user's Q01 entry, a banner
 * tap must open that banner's link, and an unhandled screen id must give the coming-soon dialog.
 * The logo's hidden version toast, the double back press and the redirect to login without a user
 * are also covered.
 */
package com.zenteria.iskoop;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.navigation.NavigationView;
import com.zenteria.iskoop.activities.login.LoginActivity;
import com.zenteria.iskoop.activities.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends BackendTest {

    @Test
    public void drawerListsTheUsersMenusWithSubMenusInScreenIdOrder() {
        // eczaci2 is the fixture with both a report menu and a fair menu.
        login("eczaci2", "parola2");
        Menu menu = ((NavigationView) host.find("nav_view")).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // A leading "# " marks top-level items so the two-level menu fits one flat list; every
            // top-level item is expected to have a sub-menu.
            titles.add("# " + menu.getItem(i).getTitle());
            for (int j = 0; j < menu.getItem(i).getSubMenu().size(); j++) {
                titles.add(menu.getItem(i).getSubMenu().getItem(j).getTitle().toString());
            }
        }
        assertEquals(Arrays.asList("# Raporlar", "Genel Ciro", "Eczane Cirosu", "Şube Cirosu", "Tedarikçi Cirosu",
                "Bonus Bakiyem", "Kampanyalar", "# Fuar", "Stand Karekod Okut", "Ziyaretlerim", "Fuar Sipariş Raporu"), titles);
        assertEquals("Burak Çelik", text("name_surname"));
        assertEquals(View.VISIBLE, host.find("qr_button").getVisibility());
    }

    @Test
    public void qrButtonStaysHiddenWithoutAQ01Entry() {
        login("sube1", "parola3");
        assertTrue(host.top() instanceof MainActivity);
        // INVISIBLE rather than GONE, so the button keeps its place in the layout.
        assertEquals(View.INVISIBLE, host.find("qr_button").getVisibility());
    }

    @Test
    public void bannerTapOpensThatBannersLink() {
        login("eczaci1", "parola1");
        ViewGroup slider = (ViewGroup) host.find("image_slider");
        // One child per banner; eczaci1 has two.
        assertEquals(2, slider.getChildCount());
        slider.getChildAt(1).performClick();
        host.settle();
        // The second slide, index 1, must open exactly one address, that banner's link.
        assertEquals(Arrays.asList("https://www.sample-coop.example/kampanya"), host.opened());
    }

    @Test
    public void unknownScreenIdShowsTheComingSoonMessage() {
        login("eczaci1", "parola1");
        // Duyurular is a menu entry whose screen id the app has no screen for.
        host.tapMenu("Duyurular");
        assertTrue(host.dialogText().contains("Bu özellik henüz uygulamamıza eklenmemiştir."));
    }

    @Test
    public void logoShowsTheVersionFromItsEighthTap() {
        login("eczaci1", "parola1");
        // Seven taps must give no toast; the version appears on the eighth.
        for (int tap = 1; tap <= 7; tap++) {
            host.find("imageView1").performClick();
        }
        assertNull(ShadowToast.getLatestToast());
        host.find("imageView1").performClick();
        assertEquals("Version Name: 2.4.3 Version Code: 202212", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceLeaves() {
        login("eczaci1", "parola1");
        // The first back press only shows the hint toast; only the second finishes the activity.
        host.top().onBackPressed();
        assertEquals("Çıkış yapmak için geri tuşuna bir kez daha basınız", ShadowToast.getTextOfLatestToast());
        assertFalse(host.top().isFinishing());
        host.top().onBackPressed();
        assertTrue(host.top().isFinishing());
    }

    @Test
    public void withoutAUserTheMainScreenGoesToLogin() {
        // MainActivity is started directly, skipping login, so the application holds no user and
        // must send the screen to LoginActivity.
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle();
        assertTrue(host.top() instanceof LoginActivity);
    }
}
