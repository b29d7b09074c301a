package o;

/** A resource that a CloseableWrapper closes. */
public interface WrappedResource {
    void close();
}
