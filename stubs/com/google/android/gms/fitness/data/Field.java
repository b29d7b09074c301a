package com.google.android.gms.fitness.data;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): one named field of a data type.
 */
public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_DISTANCE = new Field("distance");

    private final String name;

    public Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
