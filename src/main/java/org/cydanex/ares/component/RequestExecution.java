/*
 * Checks a host with an HTTP request to the target URL, using the same timeout for connecting and
 * for reading. The status code and message become the result text.
 */
package org.cydanex.ares.component;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cydanex.ares.domain.Execution;

/**
 * A GET to the target; a 2xx or 3xx answer is a success.
 */
public class RequestExecution extends ExecutionComponent {

    @Override
    protected boolean check(String target, int timeout, Execution execution) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try {
            int code = connection.getResponseCode();
            execution.setResult(code + " " + connection.getResponseMessage());
            // For example, 204 passes while 404 and 500 fail. A refused connection throws instead
            // of giving a code.
            return code >= 200 && code < 400;
        } finally {
            // Runs even when reading the code throws, so the connection is closed either way.
            connection.disconnect();
        }
    }
}
