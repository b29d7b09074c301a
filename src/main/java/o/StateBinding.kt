/*
 * Declares a generic interface that adds nothing beyond MotionSpec.
 */
package o

public interface StateBinding<T> : MotionSpec<T>
