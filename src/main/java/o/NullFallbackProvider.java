/*
 * Provider that supplies no owner: provideOwner always returns null.
 */
package o;

final class NullFallbackProvider extends OwnerProvider
{
    @Override
    public final InputMerger provideOwner() {
        return null;
    }
}
