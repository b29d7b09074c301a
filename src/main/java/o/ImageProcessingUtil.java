package o;

/**
 * Maps every input to the provider's value, fetched again on each call.
 */
public final class ImageProcessingUtil implements Transform {
    public final ValueProvider provider;

    public ImageProcessingUtil(ValueProvider provider) {
        this.provider = provider;
    }

    // Ignores the argument and returns the provider's value.
    @Override
    public final Object apply(Object obj) {
        return provider.get();
    }
}
