package fr.tallanix.ipcalc.network;

import static org.junit.Assert.assertEquals;

import fr.tallanix.ipcalc.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {
    static class Counter implements NetworkRequest.NetworkCallback {
        int calls;

        @Override
        public void onSuccess(JSONObject response) {
            calls++;
        }

        @Override
        public void onError(int erroCode, JSONObject response) {
            calls++;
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
            request.addNetworkCallbackListener(twice);
            request.addNetworkCallbackListener(removed);
            request.delNetworkCallbackListener(removed);
            request.addRequest("8.8.8.8");
            TestSupport.await(() -> twice.calls > 0);
            assertEquals(1, twice.calls);
            assertEquals(0, removed.calls);
        } finally {
            server.destroy();
        }
    }
}
