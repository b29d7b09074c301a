package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import java.util.concurrent.TimeUnit;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): a history read: the source aggregated
 * into a type, the bucket length and the time range (in milliseconds).
 */
public final class DataReadRequest {
    private final Builder builder;

    private DataReadRequest(Builder builder) {
        this.builder = builder;
    }

    public java.util.List<DataSource> getAggregatedDataSources() {
        return java.util.Collections.singletonList(builder.source);
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(builder.bucketMillis, TimeUnit.MILLISECONDS);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(builder.startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(builder.endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private DataSource source;
        private DataType aggregateType;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        public Builder aggregate(DataSource source, DataType aggregateType) {
            this.source = source;
            this.aggregateType = aggregateType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
