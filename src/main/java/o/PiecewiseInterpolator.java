package o;

import android.view.animation.Interpolator;

/**
 * Interpolates linearly between the values of a lookup table that are spread evenly
 * over the input range 0 to 1.
 *
 * <p>Inputs of 1 or more return 1, inputs of 0 or less return 0.
 */
public abstract class PiecewiseInterpolator implements Interpolator {
    private float[] values;
    private float step;

    public PiecewiseInterpolator() {}

    /**
     * Subclasses can construct with an explicit array of values.
     *
     * @param values a float array with two or more elements
     */
    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // This is the spacing of table entries over the input range: 5 values give 0.25. A single
        // value makes step infinite.
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        int position = (int) ((values.length - 1) * input);
        // keep position + 1 inside the array
        position = Math.min(position, values.length - 2);
        // With 5 values and input 0.6, position is 2, quantized is 0.1 and weight is 0.4, giving
        // values[2] + 0.4 * (values[3] - values[2]).
        float quantized = input - position * step;
        float weight = quantized / step;

        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
