/*
 * Covers the stand QR flow and the screens around it. openScanner logs in eczaci1, opens
 * QrCodeScannerActivity from the QR button and grants the camera permission; host.scan then feeds
 * a code and the test checks the toast and the screen that follow. The Ziyaretlerim list starts in
 * the fixture with one of four stands visited, shown as 1/4 in the title, and a successful scan
 * raises it to 2/4. The remaining tests cover a refused permission, a failing server, a screen
 * recreated mid-request and the bonus balance dialog.
 */
package com.zenteria.iskoop;

import android.hardware.Camera;
import android.view.ViewGroup;

import com.zenteria.iskoop.activities.main.MainActivity;
import com.zenteria.iskoop.activities.secondary.QrCodeScannerActivity;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QrTest extends BackendTest {

    private void openScanner() {
        login("eczaci1", "parola1");
        host.find("qr_button").performClick();
        host.settle();
        assertTrue(host.top() instanceof QrCodeScannerActivity);
        // The permission is answered only once the scanner is on top, after settle.
        host.answerPermission(true);
    }

    @Test
    public void scannedStandIsRecordedAndShowsInMyVisits() {
        openScanner();
        // 3000000103 is a stand not yet visited in the fixture.
        host.scan("3000000103");
        assertEquals("Çınar Kozmetik standı ziyaretiniz kaydedildi.", ShadowToast.getTextOfLatestToast());
        // After a recorded scan the scanner closes back to the main screen.
        assertTrue(host.top() instanceof MainActivity);

        host.tapMenu("Ziyaretlerim");
        assertEquals("Ziyaretlerim 2/4", text("toolbar_title"));
        String visits = Host.text(host.list());
        // Once a visit is recorded the list gains a header row granting one raffle entry, which
        // the untouched fixture list lacks.
        assertTrue(visits, visits.contains("header:\n  subheader_title: 1 adet çekiliş hakkı kazandınız\n"));
        // The new visit's time starts with today's date.
        assertTrue(visits, visits.contains("Çınar Kozmetik\n  list_qr_saat: " + LocalDate.now()));
    }

    /** The camera that the scanner on the screen holds. */
    private Camera camera() throws ReflectiveOperationException {
        // BarcodeScannerView keeps its camera in the private field mCameraWrapper, read here by
        // reflection from the first child of the content view, which is the scanner view.
        Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        wrapper.setAccessible(true);
        return ((CameraWrapper) wrapper.get(((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0))).mCamera;
    }

    @Test
    public void theScannerFreesTheCameraInTheBackgroundAndTakesItBack() throws Exception {
        openScanner();
        Camera camera = camera();
        // Launching the login screen again puts the scanner into the background, where it must
        // release the camera.
        host.launch();
        assertTrue(shadowOf(camera).isReleased());

        host.top().onBackPressed();
        host.settle();
        assertTrue(host.top() instanceof QrCodeScannerActivity);
        // camera() is read again so the check falls on whatever camera the scanner holds after
        // coming back, not on the released one.
        assertFalse(shadowOf(camera()).isReleased());
        host.scan("3000000103");
        assertEquals("Çınar Kozmetik standı ziyaretiniz kaydedildi.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myVisitsOutliveTheirScreenBeingMadeAgainBeforeTheAnswer() throws Exception {
        // The Ziyaretlerim screen is recreated while its first request is still pending; a pull to
        // refresh on the new instance must still show the title and all four stands.
        useProxy();
        login("eczaci1", "parola1");
        recreateBeforeTheAnswer(() -> host.tapMenu("Ziyaretlerim"));
        host.pullToRefresh();
        assertEquals("Ziyaretlerim 1/4", text("toolbar_title"));
        assertEquals(4, host.list().getAdapter().getCount());
    }

    @Test
    public void myVisitsListEveryStandWithItsVisitTime() {
        login("eczaci1", "parola1");
        host.tapMenu("Ziyaretlerim");
        assertEquals("Ziyaretlerim 1/4", text("toolbar_title"));
        String visits = Host.text(host.list());
        assertEquals(4, host.list().getAdapter().getCount());
        assertTrue(visits, visits.contains("Stand No: B-03\n  list_qr_standmet: Boğaziçi Sağlık\n  list_qr_saat: 2026-12-16 14:35:10\n"));
        // A stand without a visit prints a blank time, so only B-03 of the four counts toward 1/4.
        assertTrue(visits, visits.contains("Stand No: A-12\n  list_qr_standmet: Anadolu İlaç\n  list_qr_saat:  \n"));
        // No header row before any scan in this run.
        assertFalse(visits, visits.contains("header:"));
    }

    @Test
    public void alreadyVisitedAndUnknownCodesGetTheBackendsMessage() {
        openScanner();
        // 3000000102 is Boğaziçi Sağlık, already visited in the fixture.
        host.scan("3000000102");
        assertEquals("Boğaziçi Sağlık standını daha önce ziyaret ettiniz.", ShadowToast.getTextOfLatestToast());
        // The scanner closed after the first code, so it is opened again for the second.
        host.find("qr_button").performClick();
        host.settle();
        // A code that belongs to no stand gets the backend's own message as a toast.
        host.scan("ABC-1");
        assertEquals("Okutulan karekod bir standa ait değil.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedCameraPermissionToastsAndCloses() {
        login("eczaci1", "parola1");
        host.tapMenu("Stand Karekod Okut");
        assertTrue(host.top() instanceof QrCodeScannerActivity);
        host.answerPermission(false);
        assertEquals("Karekod okutma işlemi için izin vermelisiniz!", ShadowToast.getTextOfLatestToast());
        // A refusal must toast and close the scanner, returning to MainActivity.
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void serverErrorShowsTheErrorDialog() throws Exception {
        openScanner();
        // The failing server is set only after the scanner opens, so login succeeds and only the
        // scan's request fails.
        useFailingServer(500);
        host.scan("3000000103");
        // On a server error the scanner stays open and a dialog is shown instead of a toast.
        assertTrue(host.top() instanceof QrCodeScannerActivity);
        assertTrue(host.dialogText().contains("Bir hata oluştu. Lütfen daha sonra deneyiniz."));
    }

    @Test
    public void bonusBalanceShowsTheMembersAvailableAmount() {
        login("eczaci1", "parola1");
        host.tapMenu("Bonus Bakiyem");
        // The amount is written with the Turkish decimal comma.
        assertTrue(host.dialogText().contains("Kullanılabilir bakiyeniz 125,50 TL'dir."));
    }
}
