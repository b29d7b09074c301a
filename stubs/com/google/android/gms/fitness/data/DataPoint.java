package com.google.android.gms.fitness.data;

import java.util.Map;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): one reading of a data type from a source,
 * with a value for each field.
 */
public final class DataPoint {
    private final DataSource originalDataSource;
    private final Map<Field, Value> values;

    public DataPoint(DataSource originalDataSource, Map<Field, Value> values) {
        this.originalDataSource = originalDataSource;
        this.values = values;
    }

    public DataSource getOriginalDataSource() {
        return originalDataSource;
    }

    public DataType getDataType() {
        return originalDataSource.getDataType();
    }

    public Value getValue(Field field) {
        return values.get(field);
    }
}
