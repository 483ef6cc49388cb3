/*
 * Checks the four endorsement reports against the backend server that BackendTest starts. Each
 * test logs in, taps a drawer entry through Host and reads texts, list rows, text colours and
 * visibility off the screen. eczaci1 gets money figures and eczaci2 gets points, so some tests run
 * as each user. Failure cases point the app at a server that answers every request with one HTTP
 * code, or at a proxy that holds each answer until the screen has been made again.
 */
package com.zenteria.iskoop;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenteria.iskoop.activities.secondary.DetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EndorsementTest extends BackendTest {

    /**
     * Matches the text colour exactly against R.color.red as resolved by the top activity, so any
     * other shade counts as not red.
     */
    private boolean red(String idName) {
        return ((TextView) host.find(idName)).getCurrentTextColor() == ContextCompat.getColor(host.top(), R.color.red);
    }

    @Test
    public void generalReportShowsPuanRowsAsPlainNumbersAndReloadsOnPull() throws Exception {
        login("eczaci2", "parola2");
        host.tapMenu("Genel Ciro");
        // Host.text walks every adapter row, including rows off the screen, and writes each named
        // view as "id: text" indented under its row, which the contains checks below rely on.
        String screen = Host.text(host.list());
        assertTrue(screen, screen.contains("general_endorsement_label: İLAÇ TOPLAM\n  general_endorsement_value: 38.000,00 ₺"));
        // The trailing newline stops 455 from matching the start of a longer number and shows that
        // the points row has no currency suffix.
        assertTrue(screen, screen.contains("general_endorsement_label: TOPLAM PUAN\n  general_endorsement_value: 455\n"));

        // Moves iskoop.service.url to a server that answers 500 with no body, so the pull-down
        // reload fails and the error message dialog appears.
        useFailingServer(500);
        host.pullToRefresh();
        assertTrue(host.dialogText().contains("Bir hata oluştu. Lütfen daha sonra deneyiniz."));
    }

    @Test
    public void pharmacySearchMatchesStaffOrPharmacyAndOpensTheDetail() {
        login("eczaci1", "parola1");
        host.tapMenu("Eczane Cirosu");
        assertEquals(3, host.list().getAdapter().getCount());
        ((TextView) host.find("searchText")).setText("ipek");
        host.settle();
        assertEquals(1, host.list().getAdapter().getCount());
        assertTrue(Host.text(host.list()).contains("İskele Eczanesi"));
        ((TextView) host.find("searchText")).setText("İSKELE");
        host.settle();
        assertEquals(1, host.list().getAdapter().getCount());
        ((TextView) host.find("searchText")).setText("MODA");
        host.settle();
        assertEquals(1, host.list().getAdapter().getCount());

        // Row 0 of the filtered list is the one MODA match, so the detail opens for Moda Eczanesi.
        host.tapRow(0);
        assertTrue(host.top() instanceof DetailActivity);
        assertEquals("Moda Eczanesi", text("pharmacy_endorsement_detail_eczane_adi"));
        assertEquals("15.000,00 ₺", text("pharmacy_endorsement_detail_toplam"));
        assertTrue(red("pharmacy_endorsement_detail_ilac"));
        assertFalse(red("pharmacy_endorsement_detail_ilac_disi"));
        assertTrue(red("pharmacy_endorsement_detail_toplam"));
        // In money mode the total-quota row stays hidden.
        assertFalse(host.find("pharmacy_endorsement_detail_toplam_kota_rl").isShown());
    }

    @Test
    public void pharmacyDetailInPointsModeShowsPointsAgainstTheTotalQuota() {
        login("eczaci2", "parola2");
        host.tapMenu("Eczane Cirosu");
        host.tapRow(0);
        // In points mode the total and quota show as plain integers, the quota row shows and the
        // drug row is hidden.
        assertEquals("250", text("pharmacy_endorsement_detail_toplam"));
        assertEquals("290", text("pharmacy_endorsement_detail_toplam_kota"));
        assertTrue(red("pharmacy_endorsement_detail_toplam"));
        assertTrue(host.find("pharmacy_endorsement_detail_toplam_kota_rl").isShown());
        assertFalse(host.find("pharmacy_endorsement_detail_ilac_rl").isShown());
    }

    @Test
    public void branchReportSumsBranchesAndTapShowsOnlyThatBranchsPharmacies() {
        login("eczaci1", "parola1");
        host.tapMenu("Şube Cirosu");
        assertEquals("87.500,50 ₺", text("branch_endorsement_summary_drug_value"));
        assertEquals("17.200,25 ₺", text("branch_endorsement_summary_nondrug_value"));
        // The total is the sum of the two summary values: 87.500,50 + 17.200,25 = 104.700,75.
        assertEquals("104.700,75 ₺", text("branch_endorsement_summary_value"));
        assertEquals(2, host.list().getAdapter().getCount());

        // tapRow counts below any header, so 1 is the second branch, and the detail's title names
        // that branch.
        host.tapRow(1);
        assertEquals("Üsküdar Şubesi Eczaneleri", ((DetailActivity) host.top()).getSupportActionBar().getTitle().toString());
        String screen = Host.text(host.list());
        assertEquals(1, host.list().getAdapter().getCount());
        assertTrue(screen, screen.contains("İskele Eczanesi"));
    }

    @Test
    public void supplierReportShowsQuotaAndTotalAndOpensTheDetail() {
        login("eczaci1", "parola1");
        host.tapMenu("Tedarikçi Cirosu");
        // The supplier summary shows the same total as the branch summary.
        assertEquals("104.700,75 ₺", text("summary_text"));
        String screen = Host.text(host.list());
        assertTrue(screen, screen.contains("Anadolu İlaç\n  supplier_endorsement_list_kota: %112\n  supplier_endorsement_list_ciro: 56.000,00 ₺"));

        host.tapRow(1);
        assertEquals("Boğaziçi Sağlık", text("supplier_endorsement_tedarikci"));
        assertEquals("%75", text("supplier_endorsement_kota"));
        assertTrue(red("supplier_endorsement_ciro"));
    }

    @Test
    public void reportIsFetchedOnceAndSharedByTheFourScreens() throws Exception {
        login("eczaci1", "parola1");
        host.tapMenu("Genel Ciro");
        // Every later request would fail, so a missing dialog and a two-row branch list show that
        // these screens reuse the report fetched for Genel Ciro.
        useFailingServer(500);
        host.tapMenu("Eczane Cirosu");
        host.tapMenu("Tedarikçi Cirosu");
        host.tapMenu("Şube Cirosu");
        assertNull(host.dialogText());
        assertEquals(2, host.list().getAdapter().getCount());
    }

    @Test
    public void aReportAnsweredAfterItsScreenWasMadeAgainLeavesTheNewScreenWorking() throws Exception {
        login("eczaci1", "parola1");
        useProxy();
        for (String report : new String[]{"Eczane Cirosu", "Şube Cirosu", "Tedarikçi Cirosu", "Genel Ciro"}) {
            // The proxy holds each report's answer until the screen has been made again.
            recreateBeforeTheAnswer(() -> host.tapMenu(report));
        }
        // The general report asks again once it is made again before its first answer.
        assertTrue(Host.text(host.list()).contains("general_endorsement_label: İLAÇ TOPLAM"));
    }

    @Test
    public void serverErrorShowsTheErrorMessage() throws Exception {
        login("eczaci1", "parola1");
        useFailingServer(500);
        host.tapMenu("Şube Cirosu");
        assertTrue(host.dialogText().contains("Bir hata oluştu. Lütfen daha sonra deneyiniz."));

        // A 404 also shows a dialog; the 500 dialog is still showing, so two are counted.
        useFailingServer(404);
        host.tapMenu("Eczane Cirosu");
        assertEquals(2, host.dialogs().size());
        ((TextView) host.find("searchText")).setText("ipek");
        host.settle();
        // When the report failed, searching leaves the list without an adapter.
        assertNull(host.list().getAdapter());
    }
}
