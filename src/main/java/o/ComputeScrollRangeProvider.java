/*
 * A factory that builds a new SqlStore on each get call from two PositionSource values, a
 * StoreConfig and a StoreSchema, taken from its four providers. Nothing is cached, so every call
 * returns a separate store and queries each provider once.
 */
package o;

public final class ComputeScrollRangeProvider implements Factories.Factory<SqlStore>
{
    private final DependencyProvider<StoreConfig> dragDirsProvider;
    private final DependencyProvider<PositionSource> firstPositions;
    private final DependencyProvider<StoreSchema> layoutStateProvider;
    private final DependencyProvider<PositionSource> secondPositions;

    public ComputeScrollRangeProvider(final DependencyProvider<PositionSource> firstPositions, final DependencyProvider<PositionSource> secondPositions, final DependencyProvider<StoreConfig> dragDirsProvider, final DependencyProvider<StoreSchema> layoutStateProvider) {
        this.firstPositions = firstPositions;
        this.secondPositions = secondPositions;
        this.dragDirsProvider = dragDirsProvider;
        this.layoutStateProvider = layoutStateProvider;
    }

    @Override
    public final Object get() {
        // Arguments go in the same order the constructor takes its providers; swapping the two
        // PositionSource providers would still compile but hand the store its sources reversed.
        return new SqlStore((PositionSource)this.firstPositions.get(), (PositionSource)this.secondPositions.get(), (StoreConfig)this.dragDirsProvider.get(), (StoreSchema)this.layoutStateProvider.get());
    }
}
