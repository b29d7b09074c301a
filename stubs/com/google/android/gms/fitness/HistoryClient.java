package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/*
 * Stand-in for Google Fit (play-services-fitness, which no registry serves): the fitness history that the device's
 * Fit service holds. It holds no data until a caller inserts some; a read answers with the held points of the
 * requested data type that fall in its time range, one bucket for each bucket length that has points.
 */
public class HistoryClient {
    private static final List<DataPoint> history = new ArrayList<>();

    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (history) {
            history.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long length = request.getBucketDuration(TimeUnit.MILLISECONDS);
        String type = request.getAggregatedDataSources().get(0).getDataType().getName();
        Map<Long, List<DataPoint>> buckets = new TreeMap<>();
        synchronized (history) {
            for (DataPoint point : history) {
                long time = point.getTimestamp(TimeUnit.MILLISECONDS);
                if (!point.getDataType().getName().equals(type) || time < start || time >= end) continue;
                List<DataPoint> bucket = buckets.get((time - start) / length);
                if (bucket == null) buckets.put((time - start) / length, bucket = new ArrayList<>());
                bucket.add(point);
            }
        }
        List<Bucket> answer = new ArrayList<>();
        for (List<DataPoint> points : buckets.values()) {
            answer.add(new Bucket(Collections.singletonList(new DataSet(points))));
        }
        return Tasks.forResult(new DataReadResponse(answer, Collections.<DataSet>emptyList()));
    }
}
