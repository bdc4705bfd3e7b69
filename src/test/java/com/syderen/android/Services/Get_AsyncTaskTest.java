/*
 * Runs Get_AsyncTask against the test server and a closed local port, and records what an
 * overridden onPostExecute receives. The test thread polls the done flag through waitFor, which
 * runs the main looper so that onPostExecute gets to run.
 */
package com.syderen.android.Services;

import static com.syderen.android.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.syderen.android.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class Get_AsyncTaskTest {

    /** What onPostExecute received. */
    static class Outcome {
        /**
         * Set last in onPostExecute, after code and result, so the wait ends only once both are
         * filled in.
         */
        boolean done;
        int code;
        String result;
    }

    @BeforeClass
    public static void startServer() {
        TestServer.ensureStarted();
    }

    private static Outcome fetch(String url) {
        final Outcome outcome = new Outcome();
        new Get_AsyncTask() {
            @Override
            public void onPostExecute(String result) {
                // The response code is read inside onPostExecute, while the task's state is final.
                outcome.code = getResponseCode();
                outcome.result = result;
                outcome.done = true;
            }
        }.execute(url);
        // Fails after ten seconds if onPostExecute never runs.
        waitFor("onPostExecute", () -> outcome.done);
        return outcome;
    }

    @Test
    public void answeredRequestEndsWith200AndTheBody() throws Exception {
        Outcome outcome = fetch(BaseUrls.GET_ALL_LIVE);
        assertEquals(200, outcome.code);
        assertTrue(outcome.result, outcome.result.contains("\"items\""));
    }

    @Test
    public void unknownIdEndsInOnPostExecuteWith404() throws Exception {
        // Id 999999 is placed between the two URL parts and is not in the server's data.
        Outcome outcome = fetch(BaseUrls.GET_ALL_MATCH_INFO + 999999 + BaseUrls.GET_ALL_MATCH_INFO1);
        assertEquals(404, outcome.code);
    }

    @Test
    public void unreachableServerEndsInOnPostExecuteWithoutA200() throws Exception {
        int closedPort;
        // Port 0 picks a free port; try-with-resources closes the socket, so nothing listens there
        // any more.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Outcome outcome = fetch("http://127.0.0.1:" + closedPort + "/matches?status=live");
        assertNotEquals(200, outcome.code);
        // Accepts either null or an empty body on a failed connection.
        assertTrue(outcome.result == null || outcome.result.isEmpty());
    }
}
