/*
 * Runs the real request and ping checks through ComponentCompainter under Robolectric, then reads
 * back what execute stored. Screens helpers start a local HTTP server and create stored hosts, and
 * every check gets a 2000 ms timeout.
 */
package org.cydanex.ares.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.cydanex.ares.domain.Execution;
import org.cydanex.ares.domain.Host;
import org.cydanex.ares.view.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutionComponentTest {

    @Test
    public void anErrorAnswerOrARefusedRequestIsStoredAsAFailure() throws Exception {
        HttpServer server = Screens.server(500);
        Host failing = Screens.host("Failing", "http://127.0.0.1:" + server.getAddress().getPort() + "/", "HTTP", 5);
        Execution answered = ComponentCompainter.getRequestExecution().execute(failing, 2000);
        server.stop(0);
        assertFalse(answered.isSuccess());
        // The result is the status code plus HttpURLConnection's message, so a 500 gives this text
        // and counts as a failure.
        assertEquals("500 Internal Server Error", answered.getResult());

        int port;
        // Binding port 0 and closing the socket leaves a port with nothing listening. The request
        // is then refused, and execute stores the exception text.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Host refused = Screens.host("Refused", "http://127.0.0.1:" + port + "/", "HTTP", 5);
        Execution execution = ComponentCompainter.getRequestExecution().execute(refused, 2000);
        assertFalse(execution.isSuccess());
        assertTrue(execution.getResult(), execution.getResult().contains("Connection refused"));
        // Both runs are stored even though both failed. Lists are newest first, so index 1 is the
        // earlier 500 run, and its host is still found by identifier.
        assertEquals(2, ComponentCompainter.getExecution().getAll().size());
        assertEquals(failing.getIdenitifer(), ComponentCompainter.getExecution().getAll().get(1).getHost().getIdenitifer());
    }

    @Test
    public void pingOfThisMachineSucceeds() {
        Host host = Screens.host("Local", "127.0.0.1", "PING", 5);
        Execution execution = ComponentCompainter.getPingExecution().execute(host, 2000);
        assertTrue(execution.isSuccess());
        assertEquals("127.0.0.1 is reachable", execution.getResult());
    }
}
