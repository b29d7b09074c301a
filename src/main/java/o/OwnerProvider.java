/*
 * Abstract source of an InputMerger; each subclass decides which one, or null.
 */
package o;

public abstract class OwnerProvider
{
    public abstract InputMerger provideOwner();
}
