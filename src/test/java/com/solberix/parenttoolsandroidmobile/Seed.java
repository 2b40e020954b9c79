/*
 * Starts the server through StandIn.start() and then POSTs to its reset endpoint. Every test that
 * calls fresh() from its @Before therefore begins from the same seeded data, whatever an earlier
 * test changed on the server.
 */
package com.solberix.parenttoolsandroidmobile;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandIn;

/** The server stand-in, up and with its seeded state, for a test that starts from the seed. */
public final class Seed {
    private Seed() {
    }

    public static void fresh() {
        StandIn.start();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(
                    "http://interface.service.example/standin/reset").openConnection();
            conn.setRequestMethod("POST");
            // Any status other than 200 fails the test during setup, before the test can run
            // against data an earlier test left behind.
            if (conn.getResponseCode() != 200) {
                throw new AssertionError("the stand-in did not reset");
            }
            conn.disconnect();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
