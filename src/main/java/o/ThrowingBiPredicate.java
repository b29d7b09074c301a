/*
 * Two-argument test that, unlike java.util.function.BiPredicate, may throw checked exceptions.
 */
package o;

public interface ThrowingBiPredicate<T1, T2>
{
    boolean test(final T1 p0, final T2 p1) throws Exception;
}
