/*
 * Holds one stored check of a host and links to that host only through its identifier text. So
 * getHost queries HostDAO again on every call, and delete removes the row by id. ExecutionDAO sets
 * the id when it saves or loads a row.
 */
package org.cydanex.ares.domain;

import org.cydanex.ares.domain.dao.ExecutionDAO;
import org.cydanex.ares.domain.dao.HostDAO;

/**
 * One check of a host: its result text, success and elapsed milliseconds.
 */
public class Execution {

    /**
     * Stays zero until ExecutionDAO.save or a query sets it. delete matches on this id, so an
     * unsaved execution matches no row.
     */
    private long id;
    /**
     * Equals a Host identifier. Nothing removes this row when the host is deleted, so the text can
     * outlive its host.
     */
    private String hostIdentifier;
    /**
     * Text from ApplicationUtil.formatDateTime, kept as shown rather than as a parsed date.
     */
    private String created;
    private String result;
    private long executionTime;
    private boolean success;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The stored host, or null when it was deleted.
     */
    public Host getHost() {
        return new HostDAO().get(hostIdentifier);
    }

    public String getHostIdentifier() {
        return hostIdentifier;
    }

    public void setHostIdentifier(String hostIdentifier) {
        this.hostIdentifier = hostIdentifier;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(long executionTime) {
        this.executionTime = executionTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void delete() {
        new ExecutionDAO().delete(this);
    }
}
