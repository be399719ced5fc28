package org.cydanex.ares.component;

import org.cydanex.ares.domain.dao.ExecutionDAO;

/**
 * Hands the screens the execution store and the two checks.
 */
public class ComponentCompainter {

    public static ExecutionDAO getExecution() {
        return new ExecutionDAO();
    }

    public static ExecutionComponent getRequestExecution() {
        return new RequestExecution();
    }

    public static ExecutionComponent getPingExecution() {
        return new PingExecution();
    }
}
