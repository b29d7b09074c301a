/*
 * Draws one outline into a PathBuilder: an arc, then a straight line, both scaled by f3 times f2.
 */
package o;

public final class ArcShapeDrawer extends PathShape {

    float startAngle = -1.0f;

    @Override
    public final void draw(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.addArc(0.0f, f3 * f2, 180.0f, 90.0f);
        // Since sin(90°) is 1 and sin(0°) is 0, the line ends at (f3 * f2, 0); f is not used.
        pathBuilder.lineTo((float) (Math.sin(Math.toRadians(90.0d)) * f3 * f2), (float) (Math.sin(Math.toRadians(0.0d)) * f3 * f2));
    }
}
