/*
 * Walks the three levels of the fair order report: a company list, a tap into that company's
 * products, and a tap into one product's detail. The level-one quantities are joined with " + ",
 * and amounts are in TRY at level one and ₺ below it. eczaci1 sees no points, while eczaci2 sees
 * points on every level. Other tests hold answers behind a proxy until screens are made again, and
 * stop the proxy to break the network.
 */
package com.zenteria.iskoop;

import android.view.View;

import com.zenteria.iskoop.activities.secondary.DetailActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FairReportTest extends BackendTest {

    @Test
    public void levelOneToThreeByTaps() {
        login("eczaci1", "parola1");
        host.tapMenu("Fuar Sipariş Raporu");
        String level1 = Host.text(host.list());
        assertTrue(level1, level1.contains("row 0:\n  list_fair_order_detail_firma: Anadolu İlaç\n"
                + "  fair_purchase_level1_count: 1.260 + 125 + 2\n  fair_purchase_level1_total: 15.850,75 TRY\n"));
        // A zero first quantity is left out of the joined text.
        assertTrue(level1, level1.contains("fair_purchase_level1_count: 0 + 6\n"));
        // For eczaci1 the points view is not shown, so Host.text leaves it out of the rows.
        assertTrue(level1, !level1.contains("fair_purchase_level1_puan"));

        host.tapRow(0);
        assertEquals("Anadolu İlaç", ((DetailActivity) host.top()).getSupportActionBar().getTitle().toString());
        assertEquals("1.260 + 125 + 2", text("list_fair_order_detail_level2_adet_header"));
        assertEquals("15.850,75 ₺", text("list_fair_order_detail_level2_tutar_header"));
        // INVISIBLE keeps the header's space in the layout but shows no points.
        assertEquals(View.INVISIBLE, host.find("list_fair_purchase_level2_puan_header").getVisibility());
        String level2 = Host.text(host.list());
        assertTrue(level2, level2.contains("İbuprofen 400 mg 30 Tablet\n  list_fair_order_detail_level2_adet: 10\n"
                + "  list_fair_order_detail_level2_tutar: 850,75 ₺\n"));

        host.tapRow(0);
        assertEquals("Parasetamol 500 mg 20 Tablet", text("fair_order_report_level3_malzeme"));
        assertEquals("1.250", text("fair_order_report_level3_adet"));
        assertEquals("1.377", text("fair_order_report_level3_toplam"));
        assertEquals("15.000,00 ₺", text("fair_order_report_level3_fatura_alti"));
        assertEquals("%5", text("fair_order_report_level3_ticari_isk"));
        assertEquals("30 gün", text("fair_order_report_level3_ek_vade"));
        assertEquals(View.INVISIBLE, host.find("fair_order_report_level3_puan").getVisibility());
    }

    @Test
    public void screensMadeAgainBeforeTheirAnswerAskAgain() throws Exception {
        // The proxy is set before login, so every request, the login's too, goes through it.
        useProxy();
        login("eczaci1", "parola1");
        recreateBeforeTheAnswer(() -> host.tapMenu("Fuar Sipariş Raporu"));
        // Checks that a reload still works on the screen made again.
        host.pullToRefresh();

        recreateBeforeTheAnswer(() -> host.tapRow(0));
        assertTrue(Host.text(host.list()).contains("İbuprofen 400 mg 30 Tablet"));

        recreateBeforeTheAnswer(() -> host.tapRow(0));
        assertEquals("Parasetamol 500 mg 20 Tablet", text("fair_order_report_level3_malzeme"));
    }

    @Test
    public void aNetworkFailureOnTheDetailIsReported() throws Exception {
        HttpServer proxy = useProxy();
        login("eczaci1", "parola1");
        host.tapMenu("Fuar Sipariş Raporu");
        host.tapRow(0);
        // stop(0) closes the proxy at once, so the next detail request fails to connect instead of
        // getting an HTTP error code.
        proxy.stop(0);
        host.tapRow(0);
        assertTrue(host.dialogText().contains("Bir hata oluştu. Lütfen daha sonra deneyiniz."));
    }

    @Test
    public void pointsShowOnEveryLevelWhenPuangosIsX() {
        login("eczaci2", "parola2");
        host.tapMenu("Fuar Sipariş Raporu");
        assertTrue(Host.text(host.list()).contains("fair_purchase_level1_puan: 32,00\n"));
        host.tapRow(0);
        assertEquals("32,00", text("list_fair_purchase_level2_puan_header"));
        assertEquals(View.VISIBLE, host.find("list_fair_purchase_level2_puan_header").getVisibility());
        host.tapRow(0);
        // Level three writes points with a decimal point, while levels one and two use a comma.
        assertEquals("32.00", text("fair_order_report_level3_puan"));
        assertEquals(View.VISIBLE, host.find("fair_order_report_level3_puan").getVisibility());
    }
}
