/*
 * Animates an object along a path: a fraction from 0 to 1 is turned into a distance along the
 * path, and the point there is handed to a wrapped point property.
 */
package app;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * Float property that maps a fraction to a point along a path and passes that point to a
 * point property.
 */
@SuppressWarnings("unchecked")
public final class PathProperty<T> extends Property {
    private final Property<T, PointF> property;
    private final PathMeasure pathMeasure;
    private float fraction;
    private final float pathLength;
    private final float[] point = new float[2];
    private final PointF currentPoint = new PointF();

    @Override
    public final Object get(Object obj) {
        return this.fraction;
    }

    @Override
    public final void set(Object obj, Object obj2) {
        T t = (T) obj;
        this.fraction = Float.valueOf(((Float) obj2).floatValue()).floatValue();
        // Distance is length times fraction, so 0.5 on a 200-long path asks for the point 100
        // units in.
        this.pathMeasure.getPosTan(this.pathLength * this.fraction, this.point, null);
        this.currentPoint.x = this.point[0];
        this.currentPoint.y = this.point[1];
        // The same PointF is passed on every call, so the target sees one reused object.
        this.property.set(t, this.currentPoint);
    }

    public PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        this.property = property;
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = this.pathMeasure.getLength();
    }
}
