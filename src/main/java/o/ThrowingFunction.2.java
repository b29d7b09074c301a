package o;

public interface ThrowingFunction<T, R>
{
    R apply(final T p0) throws Exception;
}
