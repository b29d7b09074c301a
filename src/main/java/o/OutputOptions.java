package o;

/**
 * Base class to define where the output for video recording should go.
 */
public abstract class OutputOptions {

    /**
     * Subclasses must be in package o, because this constructor is not public.
     */
    OutputOptions() {
        // Package private constructor.
    }

    /**
     * @return The file size limit for the output, in bytes.
     */
    public abstract long getSizeLimit();
}
