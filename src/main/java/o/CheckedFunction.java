package o;

public interface CheckedFunction<T, R>
{
    R apply(final T p0) throws Exception;
}
