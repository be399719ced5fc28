package org.cydanex.ares.domain;

/**
 * A seek bar step as minutes, with the value and unit name that the screens show.
 */
public class Interval {

    private int minInterval;
    private String nameValue;
    private int value;

    public Interval(int minInterval, String nameValue, int value) {
        this.minInterval = minInterval;
        this.nameValue = nameValue;
        this.value = value;
    }

    public int getMinInterval() {
        return minInterval;
    }

    public String getNameValue() {
        return nameValue;
    }

    public int getValue() {
        return value;
    }
}
