package com.zenteria.iskoop;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Starts the app in Robolectric, its host here (start.sh runs it; no test run picks it up). The
 * screen is printed as text after each step; the user's touches and keys are typed on standard
 * input, one a line:
 * <pre>
 *   type ID TEXT   types TEXT into the field with that id       check ID   ticks or unticks a box
 *   click ID       taps the view with that id                   row N      taps row N of the list
 *   menu TEXT      taps the drawer entry with that text         slide N    taps banner N
 *   refresh        pulls the list down to reload it             scan CODE  shows the camera a QR code
 *   allow, deny    answers the permission request               launch     taps the app's icon
 *   ok             taps the button of the topmost dialog        back       presses Back
 *   show           prints the screen again                      quit       leaves
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // The VM of an Android device: Retrofit then delivers its callbacks on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        Host host = new Host();
        host.launch();
        System.out.print(host.screen());
        host.markShown();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] word = line.trim().split(" ", 3);
            try {
                act(host, word);
            } catch (RuntimeException e) {
                System.out.println("!! " + e);
            }
            host.settle();
            System.out.print(host.screen());
            host.markShown();
        }
    }

    private void act(Host host, String[] word) {
        switch (word[0]) {
            case "type":
                ((TextView) host.find(word[1])).setText(word.length > 2 ? word[2] : "");
                break;
            case "check":
                ((CheckBox) host.find(word[1])).toggle();
                break;
            case "click":
                host.find(word[1]).performClick();
                break;
            case "row":
                host.tapRow(Integer.parseInt(word[1]));
                break;
            case "menu":
                host.tapMenu(word.length > 2 ? word[1] + " " + word[2] : word[1]);
                break;
            case "slide":
                ((ViewGroup) host.find("image_slider")).getChildAt(Integer.parseInt(word[1])).performClick();
                break;
            case "refresh":
                host.pullToRefresh();
                break;
            case "scan":
                host.scan(word[1]);
                break;
            case "allow":
            case "deny":
                host.answerPermission(word[0].equals("allow"));
                break;
            case "ok":
                ((android.app.AlertDialog) host.dialogs().get(host.dialogs().size() - 1))
                        .getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
                break;
            case "back":
                host.top().onBackPressed();
                break;
            case "launch":
                host.launch();
                break;
            case "show":
            case "":
                break;
            default:
                System.out.println("?? " + word[0]);
        }
    }
}
