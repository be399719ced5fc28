/*
 * Checks a host by asking InetAddress whether the target answers within the timeout in
 * milliseconds. The result text names the target and the outcome.
 */
package org.cydanex.ares.component;

import java.io.IOException;
import java.net.InetAddress;

import org.cydanex.ares.domain.Execution;

/**
 * Whether the target answers within the timeout.
 */
public class PingExecution extends ExecutionComponent {

    @Override
    protected boolean check(String target, int timeout, Execution execution) throws IOException {
        // Name lookup runs first, and an unknown name throws here; execute then stores that error
        // text as a failed run.
        boolean reachable = InetAddress.getByName(target).isReachable(timeout);
        execution.setResult(target + (reachable ? " is reachable" : " is not reachable"));
        return reachable;
    }
}
