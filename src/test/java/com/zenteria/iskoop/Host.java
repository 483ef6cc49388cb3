package com.zenteria.iskoop;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import device.AndroidKeyStoreProvider;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, shared by the start and the tests: it
 * starts the launcher activity the way Android does, starts each activity that the app asks for,
 * drops those that finish, runs the main looper while the app waits for the network, and reads
 * the screen as text.
 */
public class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<String> opened = new ArrayList<>();
    private Toast lastToast;
    private int openedShown;
    /** Whether the server holds its answers back, so that a progress dialog is no reason to wait. */
    public boolean answersHeld;

    public Host() {
        // The device's key store, which Robolectric lacks.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
        // The device's back camera.
        Camera.CameraInfo camera = new Camera.CameraInfo();
        camera.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, camera);
    }

    /** Answers the screen's permission request as the user does; the activity then resumes. */
    public void answerPermission(boolean allow) {
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        if (!activity.isFinishing()) {
            stack.get(stack.size() - 1).pause().resume();
        }
        settle();
    }

    /**
     * The camera's part of a scan: hands a code to the result handler that the screen's scanner
     * view holds, as the view does once it has decoded a frame.
     */
    public void scan(String code) {
        ZXingScannerView scanner = first(top().getWindow().getDecorView(), ZXingScannerView.class);
        try {
            Field handlerField = ZXingScannerView.class.getDeclaredField("mResultHandler");
            handlerField.setAccessible(true);
            ZXingScannerView.ResultHandler handler = (ZXingScannerView.ResultHandler) handlerField.get(scanner);
            if (handler == null) {
                throw new IllegalStateException("the scanner is not running");
            }
            handlerField.set(scanner, null);
            handler.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    public Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        start(launch);
        settle();
        return top();
    }

    /** Has Android destroy the top activity and make it again, as on a rotation. */
    public void recreate() {
        stack.get(stack.size() - 1).recreate();
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The addresses of the intents that no activity of the app handles, e.g. a banner link. */
    public List<String> opened() {
        return opened;
    }

    public View find(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    /** The first list on the screen. */
    public ListView list() {
        return first(top().getWindow().getDecorView(), ListView.class);
    }

    /** Taps row N of the first list on the screen, counting from its first row below any header. */
    public void tapRow(int position) {
        ListView list = list();
        int at = position + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        settle();
    }

    /** Taps the drawer entry with that text, as the navigation view does. */
    public void tapMenu(String text) {
        Menu menu = ((NavigationView) find("nav_view")).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            Menu subMenu = menu.getItem(i).getSubMenu();
            for (int j = 0; subMenu != null && j < subMenu.size(); j++) {
                if (subMenu.getItem(j).getTitle().toString().equals(text)) {
                    ((MenuBuilder) menu).performItemAction(subMenu.getItem(j), 0);
                    settle();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no drawer entry " + text);
    }

    /** Pulls the first list on the screen down, as a finger does, so that it reloads. */
    public void pullToRefresh() {
        SwipeRefreshLayout layout = first(top().getWindow().getDecorView(), SwipeRefreshLayout.class);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Android takes the windows of a destroyed activity away with it.
            Activity owner = owner(dialog);
            if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The activity that a dialog was made for, or null. */
    private static Activity owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The text of the last dialog on the screen, or null. */
    public String dialogText() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : text(shown.get(shown.size() - 1).getWindow().getDecorView());
    }

    /**
     * Runs the main looper, starting and dropping activities as the app asks, until the screen has
     * kept still for a while and no progress dialog shows, or for ten seconds at most.
     */
    public void settle() {
        String last = null;
        int still = 0;
        // Robolectric's clock stands still while the looper idles: count the 50 ms rounds instead.
        for (int round = 0; round < 200 && still < 6; round++) {
            shadowOf(getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(next);
                shadowOf(getMainLooper()).idle();
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i).pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                }
            }
            String now = screen();
            boolean waiting = false;
            for (Dialog dialog : dialogs()) {
                waiting |= dialog instanceof ProgressDialog && !answersHeld;
            }
            still = now.equals(last) && !waiting ? still + 1 : 0;
            last = now;
            sleep(50);
        }
    }

    /** What the screen shows: the top activity's texts, its dialogs and a new toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = top();
        if (activity == null) {
            return "(no activity)\n";
        }
        out.append("== ").append(activity.getClass().getSimpleName()).append(" ==\n");
        out.append(text(activity.getWindow().getDecorView()));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && activity.checkSelfPermission(request.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            out.append("-- asks for permission: ").append(String.join(", ", request.requestedPermissions)).append('\n');
        }
        for (Dialog dialog : dialogs()) {
            out.append("-- dialog --\n").append(text(dialog.getWindow().getDecorView()));
        }
        for (String address : opened.subList(openedShown, opened.size())) {
            out.append("-- opens: ").append(address).append('\n');
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    /** Marks the current toast and opened addresses as read, so screen() shows only newer ones. */
    public void markShown() {
        lastToast = ShadowToast.getLatestToast();
        openedShown = opened.size();
    }

    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        walk(view, out, "");
        return out.toString();
    }

    private static void walk(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE || view.getParent() instanceof DrawerLayout
                && ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity != 0
                && !((DrawerLayout) view.getParent()).isDrawerOpen(view)) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                    ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
            CharSequence error = textView.getError();
            if (view instanceof EditText || !name.isEmpty() || textView.getText().length() > 0) {
                out.append(indent).append(view instanceof CheckBox ? (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") : "")
                        .append(name).append(view instanceof EditText ? "[" + textView.getText() + "]" : textView.getText())
                        .append(error == null ? "" : "  (" + error + ")").append('\n');
            }
        } else if (view instanceof NavigationView) {
            // The drawer's entries, all of them, whether or not they fit on the screen.
            walk(((NavigationView) view).getHeaderView(0), out, indent);
            Menu menu = ((NavigationView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                out.append(indent).append(menu.getItem(i).getTitle()).append('\n');
                for (int j = 0; menu.getItem(i).hasSubMenu() && j < menu.getItem(i).getSubMenu().size(); j++) {
                    out.append(indent).append("  > ").append(menu.getItem(i).getSubMenu().getItem(j).getTitle()).append('\n');
                }
            }
        } else if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            // Every row of the list, whether or not it fits on the screen.
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                boolean header = i < list.getHeaderViewsCount();
                out.append(indent).append(header ? "header" : "row " + (i - list.getHeaderViewsCount())).append(":\n");
                walk(list.getAdapter().getView(i, null, list), out, indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), out, indent);
            }
        }
    }

    public void start(Intent intent) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the system's permission dialog: answerPermission answers it
        }
        if (intent.getComponent() == null) {
            opened.add(String.valueOf(intent.getData()));
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (previous != null) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
            // As on Android, an activity that finishes in onCreate is neither started nor resumed.
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            stack.add(controller);
            if (previous != null) {
                previous.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
