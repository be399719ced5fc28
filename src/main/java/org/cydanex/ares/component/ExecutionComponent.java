package org.cydanex.ares.component;

import hirondelle.date4j.DateTime;

import java.io.IOException;
import java.util.TimeZone;

import org.cydanex.ares.domain.Execution;
import org.cydanex.ares.domain.Host;
import org.cydanex.ares.util.ApplicationUtil;

/**
 * A check of a host. Every run, failed ones too, is stored as an Execution of that host.
 */
public abstract class ExecutionComponent {

    public Execution execute(Host host, int timeout) {
        Execution execution = new Execution();
        execution.setHostIdentifier(host.getIdenitifer());
        execution.setCreated(ApplicationUtil.formatDateTime(DateTime.now(TimeZone.getDefault())));
        long start = System.currentTimeMillis();
        try {
            execution.setSuccess(check(host.getTarget(), timeout, execution));
        } catch (IOException e) {
            execution.setResult(e.toString());
            execution.setSuccess(false);
        }
        execution.setExecutionTime(System.currentTimeMillis() - start);
        ComponentCompainter.getExecution().save(execution);
        return execution;
    }

    /**
     * Sets the result text and returns whether the target answered as it should.
     */
    protected abstract boolean check(String target, int timeout, Execution execution) throws IOException;
}
