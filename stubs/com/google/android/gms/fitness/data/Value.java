package com.google.android.gms.fitness.data;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): the value of one field of a data point.
 */
public final class Value {
    private final int value;

    public Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
