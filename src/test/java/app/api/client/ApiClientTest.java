/*
 * Checks the configurations request from start to finish against a local ApiServer. The test
 * points the client at the server through a system property, polls the Robolectric main looper
 * until the forwarded reply arrives, then reads the status code and parses the data into
 * Configurations.
 */
package app.api.client;

import android.os.Looper;

import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;

import com.caltazo.ssp.models.configs.Configurations;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import local.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's first request: global/configurations, sent through ApiClient to the base URL set in
 * ssp.api.url, handed back on the main thread through the app's ResponseForwarder, parsed as the
 * splash screen parses it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void configurationsComeFromTheConfiguredServer() throws Exception {
        // The server is asked for port 0, and the real port is read back through server.port() for
        // the last assertion.
        ApiServer server = ApiServer.start(0);
        try {
            System.setProperty("ssp.api.url", server.baseUrl());
            // A one-slot array lets the anonymous listener store the reply, since a local variable
            // captured by it cannot be reassigned.
            final JsonObject[] reply = new JsonObject[1];
            ApiClient.create(ApiService.class).getConfigurations().enqueue(new ResponseForwarder(new ResponseListener() {
                @Override
                public void onSuccess(JsonObject resultObject) {
                    reply[0] = resultObject;
                }

                @Override
                public void onFailure(Throwable t) {
                    // Any failure is raised as an assertion error from the callback.
                    throw new AssertionError(t);
                }
            }));
            // Up to 800 rounds of 25 ms, about 20 seconds. Each round idles the main looper so the
            // forwarded callback can run.
            for (int i = 0; i < 800 && reply[0] == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertNotNull("no reply from " + server.baseUrl(), reply[0]);
            assertEquals(200, reply[0].getAsJsonObject("statusDetails").get("code").getAsInt());
            Configurations configurations = new Gson().fromJson(reply[0].getAsJsonObject("data").toString(), Configurations.class);
            assertEquals("live", configurations.getWowza().getApplicationName());
            assertEquals(1935, configurations.getWowza().getPort());
            // The API port in the configurations must match the port the server actually bound.
            assertEquals(server.port(), configurations.getApis().getPort());
        } finally {
            // Clearing the property keeps later tests from sending requests to this stopped
            // server.
            System.clearProperty("ssp.api.url");
            server.stop();
        }
    }
}
