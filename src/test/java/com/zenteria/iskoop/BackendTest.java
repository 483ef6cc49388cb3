package com.zenteria.iskoop;

import android.app.Activity;
import android.widget.TextView;

import com.zenteria.iskoop.activities.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import sap.BackendServer;

/**
 * Runs the app in its host against the SAP backend stand-in, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer backend;
    protected Host host;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.start(0, "stubs/sap/backend-data.json");
        System.setProperty("iskoop.service.url", "http://127.0.0.1:" + backend.port() + "/");
        host = new Host();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The text of the view with that id on the screen. */
    protected String text(String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }

    /** Points the app at a server on this machine that answers every request with HTTP 500. */
    protected void useFailingServer() throws IOException {
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("iskoop.service.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
    }

    /** Logs in as a user does, launching the app first unless the login screen shows. */
    protected Activity login(String username, String password) {
        if (!(host.top() instanceof LoginActivity)) {
            host.launch();
        }
        ((TextView) host.find("input_username")).setText(username);
        ((TextView) host.find("input_password")).setText(password);
        host.find("login_button").performClick();
        host.settle();
        return host.top();
    }
}
