package o;

/**
 * Takes each value of an int animation, as an AnimatedValueUpdateListener hands it on.
 */
abstract class AnimatedValueHost {
    abstract void applyAnimatedValue(int value);
}
