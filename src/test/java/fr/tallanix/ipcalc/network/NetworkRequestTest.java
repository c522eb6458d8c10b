/*
 * Tests how NetworkRequest tells its listeners about a lookup. A listener added twice is told
 * once, a removed one is not told, and an HTTP error whose body is not JSON reaches onError with
 * its status code and an empty JSON object. Both tests point the app at a local server through the
 * ipcalc.api.url property. They then wait with TestSupport.await, which idles the main looper
 * while the reply arrives from another thread.
 */
package fr.tallanix.ipcalc.network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import fr.tallanix.ipcalc.TestSupport;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {
    /**
     * Counts calls of both kinds and keeps the last error's code and body.
     */
    static class Counter implements NetworkRequest.NetworkCallback {
        int calls;
        int erroCode;
        JSONObject response;

        @Override
        public void onSuccess(JSONObject response) {
            // A success only counts; its body is not checked.
            calls++;
        }

        @Override
        public void onError(int erroCode, JSONObject response) {
            calls++;
            this.erroCode = erroCode;
            this.response = response;
        }
    }

    @Test
    public void listenerAddedTwiceIsToldOnceAndRemovedOneIsNotTold() throws Exception {
        Process server = TestSupport.geoServer();
        try {
            NetworkRequest request = new NetworkRequest(RuntimeEnvironment.getApplication());
            Counter twice = new Counter();
            Counter removed = new Counter();
            request.addNetworkCallbackListener(twice);
            // The same object added twice is expected to be registered only once.
            request.addNetworkCallbackListener(twice);
            request.addNetworkCallbackListener(removed);
            request.delNetworkCallbackListener(removed);
            request.addRequest("8.8.8.8");
            // Waits for the first call, then checks the count is still 1; a duplicate notification
            // would show as 2.
            TestSupport.await(() -> twice.calls > 0);
            assertEquals(1, twice.calls);
            assertEquals(0, removed.calls);
        } finally {
            server.destroy();
        }
    }

    @Test
    public void errorBodyThatIsNotJsonReachesOnErrorAsAnEmptyObject() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 502 with an HTML page, so the body cannot parse as JSON.
        server.createContext("/", exchange -> {
            byte[] page = "<html>Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            // The length passed is the byte count of the UTF-8 body, which sendResponseHeaders
            // needs for a fixed-length reply.
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty("ipcalc.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/ipgeo?ip=");
            NetworkRequest request = new NetworkRequest(RuntimeEnvironment.getApplication());
            Counter listener = new Counter();
            request.addNetworkCallbackListener(listener);
            request.addRequest("8.8.8.8");
            TestSupport.await(() -> listener.calls > 0);
            assertEquals(502, listener.erroCode);
            // An empty JSONObject has length 0, so any key taken from the HTML page would fail
            // here.
            assertEquals(0, listener.response.length());
        } finally {
            // stop(0) closes at once without waiting for open exchanges.
            server.stop(0);
        }
    }
}
