package com.google.android.gms.fitness.data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): one reading of a data type from a source,
 * with a value for each field, at a time.
 */
public final class DataPoint {
    private final DataSource originalDataSource;
    private final Map<Field, Value> values;
    private final long millis;

    public DataPoint(DataSource originalDataSource, Map<Field, Value> values, long time, TimeUnit unit) {
        this.originalDataSource = originalDataSource;
        this.values = values;
        this.millis = unit.toMillis(time);
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(millis, TimeUnit.MILLISECONDS);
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
