package org.cydanex.ares.domain;

import org.cydanex.ares.domain.dao.ExecutionDAO;
import org.cydanex.ares.domain.dao.HostDAO;
import org.cydanex.ares.util.ApplicationUtil;

/**
 * A watched target. The id is given by storage; the identifier is the key the screens pass around.
 */
public class Host {

    private long id;
    private String identifier;
    private String name;
    private String target;
    private int interval;
    private boolean enable;
    private String nextExecution;
    private String lastExecution;
    private ExecutionType executionType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdenitifer() {
        return identifier;
    }

    public void setIdenitifer(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Minutes between executions.
     */
    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public Interval getIntervalIntance() {
        return ApplicationUtil.getIntervalFromMinutes(interval);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getNextExecution() {
        return nextExecution;
    }

    public void setNextExecution(String nextExecution) {
        this.nextExecution = nextExecution;
    }

    public String getLastExecution() {
        return lastExecution;
    }

    public void setLastExecution(String lastExecution) {
        this.lastExecution = lastExecution;
    }

    public ExecutionType getExecutionType() {
        return executionType;
    }

    /**
     * Takes an ExecutionType name, as HostActivity uppercases the spinner text.
     */
    public void setExecutionType(String executionType) {
        this.executionType = ExecutionType.valueOf(executionType);
    }

    /**
     * Stores this host as a new one.
     */
    public void saveAll() {
        new HostDAO().save(this);
    }

    /**
     * Rewrites the stored host with this identifier.
     */
    public void update() {
        new HostDAO().update(this);
    }

    public void clearLog() {
        new ExecutionDAO().deleteByHost(identifier);
    }

    /**
     * Deletes this host and its executions.
     */
    public void deleteAll() {
        clearLog();
        new HostDAO().delete(this);
    }
}
