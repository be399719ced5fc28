package org.cydanex.ares.domain;

/**
 * Names are the uppercased items of R.array.type_test_list.
 */
public enum ExecutionType {
    HTTP, PING
}
