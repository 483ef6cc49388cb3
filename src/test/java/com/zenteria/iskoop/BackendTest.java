package com.zenteria.iskoop;

import android.app.Activity;
import android.widget.TextView;

import com.zenteria.iskoop.activities.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import sap.BackendServer;

/**
 * Runs the app in its host against the SAP backend stand-in, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer backend;
    protected Host host;
    private volatile CountDownLatch answers = new CountDownLatch(0);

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

    /** Points the app at a server on this machine that answers every request with that HTTP code. */
    protected void useFailingServer(int code) throws IOException {
        useServer(exchange -> {
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
    }

    /**
     * Points the app at a server on this machine that hands each request on to the stand-in and
     * its answer back, once recreateBeforeTheAnswer lets it. Stopping it cuts the app off the
     * network.
     */
    protected HttpServer useProxy() throws IOException {
        String target = System.getProperty("iskoop.service.url");
        return useServer(exchange -> {
            HttpURLConnection forward = (HttpURLConnection) new URL(target + exchange.getRequestURI().toString().substring(1)).openConnection();
            forward.setRequestMethod(exchange.getRequestMethod());
            forward.setRequestProperty("Authorization", exchange.getRequestHeaders().getFirst("Authorization"));
            if (exchange.getRequestMethod().equals("POST")) {
                forward.setDoOutput(true);
                forward.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                exchange.getRequestBody().transferTo(forward.getOutputStream());
            }
            byte[] answer = forward.getInputStream().readAllBytes();
            CountDownLatch held = answers;
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(forward.getResponseCode(), answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
    }

    /** Starts a server on this machine that answers every request with that handler, and points the app at it. */
    private HttpServer useServer(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty("iskoop.service.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /**
     * Takes a step that asks the network through the proxy, and has Android destroy the screen and
     * make it again before the answer arrives, as a rotation on a slow network does.
     */
    protected void recreateBeforeTheAnswer(Runnable step) {
        CountDownLatch held = new CountDownLatch(1);
        answers = held;
        host.answersHeld = true;
        step.run();
        host.recreate();
        host.answersHeld = false;
        held.countDown();
        host.settle();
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
