/*
 * Receives path steps as x, y coordinates: moves, straight lines and arcs with a radius.
 */
package app;

public interface PathSink {
    public void lineTo(float x, float y);

    public void arcTo(float x, float y, float radius);

    public void moveTo(float x, float y);
}
