package com.google.android.gms.fitness.data;

import java.util.List;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): the data points of one source.
 */
public final class DataSet {
    private final List<DataPoint> dataPoints;

    public DataSet(List<DataPoint> dataPoints) {
        this.dataPoints = dataPoints;
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }
}
