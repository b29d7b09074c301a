/*
 * Wires a graph of provider objects around an Android Context and exposes two of them through the
 * overrides of setSpanCount. The private constructor builds each provider from ones built before
 * it. It ends with lookupProvider, which write() reads, while RemoteActionCompatParcelizer() reads
 * layoutProvider. The nested Builder holds the Context set through IconCompatParcelizer(Context)
 * and creates the graph in read(). read() fails with IllegalStateException if no Context was set.
 */
package o;

import android.content.Context;

import java.util.concurrent.Executor;

final class layoutChunk extends setSpanCount {
    /**
     * Each field holds a provider whose get() yields a value; all are assigned once in the
     * constructor, and later ones hold references to earlier ones.
     */
    private ResourceEvent$Connect$Companion<Context> context;
    private ResourceEvent$Connect$Companion executorProvider;
    private ResourceEvent$Connect$Companion<Executor> executor;
    private ResourceEvent$Connect$Companion collectorProvider;
    private ResourceEvent$Connect$Companion<computeScrollRange> layoutProvider;
    private ResourceEvent$Connect$Companion<onSwiped> dragProvider;
    private ResourceEvent$Connect$Companion<ResourceEvent$Redirect$Companion.write> swipeProvider;
    private ResourceEvent$Connect$Companion<onPopulateAccessibilityEvent.RemoteActionCompatParcelizer> dragDropProvider;
    private ResourceEvent$Connect$Companion<ErrorEvent$Error$Companion> customResultProvider;
    private ResourceEvent$Connect$Companion<scrollVerticallyBy> lookupProvider;

    /**
     * Package-visible entry that delegates to the private constructor; the byte argument is not
     * read.
     */
    layoutChunk(Context c, byte b) {
        this(c);
    }

    private layoutChunk(Context c) {
        ResourceEvent$Connect$Companion executorWriterInstance = onItemsUpdated.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer;
        // The shared executor source is wrapped in getAnimationDuration unless it already is one,
        // so it is never wrapped twice.
        this.executor = !(executorWriterInstance instanceof getAnimationDuration) ? new getAnimationDuration<>(executorWriterInstance) : executorWriterInstance;
        // The Context is checked before it is wrapped, so a null Context fails with
        // NullPointerException before any Context-based provider exists.
        if (c == null) throw new NullPointerException("instance cannot be null");
        this.context = new clearView<>(c);
        // Each following provider takes earlier fields as arguments, so these assignments must
        // keep this order; moving one above a provider it uses would pass null.
        this.executorProvider = new getAnimationDuration<>(new chooseDropTarget(this.context, new makeMovementFlags(this.context, computeHorizontalScrollExtent.read.write, ensureLayoutState.AudioAttributesCompatParcelizer.read)));
        this.collectorProvider = new collectInitialPrefetchPositions(this.context, LinearLayoutManager.RemoteActionCompatParcelizer.write, setDefaultDragDirs.RemoteActionCompatParcelizer.read);
        this.layoutProvider = new getAnimationDuration<>(new updateAnchorInfoForLayout(computeHorizontalScrollExtent.read.write, ensureLayoutState.AudioAttributesCompatParcelizer.read, computeScrollOffset.write.IconCompatParcelizer, this.collectorProvider));
        this.dragProvider = new hasDragFlag(this.context, (ResourceEvent$Connect$Companion) this.layoutProvider, new getSwipeEscapeVelocity(computeHorizontalScrollExtent.read.write), ensureLayoutState.AudioAttributesCompatParcelizer.read);
        // layoutProvider is passed as two separate arguments; the casts drop its generic type to
        // match raw parameter types.
        this.swipeProvider = new getSwipeThreshold(this.executor, this.executorProvider, this.dragProvider, (ResourceEvent$Connect$Companion) this.layoutProvider, (ResourceEvent$Connect$Companion) this.layoutProvider);
        this.dragDropProvider = new onChildDrawOver(this.context, this.executorProvider, (ResourceEvent$Connect$Companion) this.layoutProvider, this.dragProvider, this.executor, (ResourceEvent$Connect$Companion) this.layoutProvider, computeHorizontalScrollExtent.read.write);
        this.customResultProvider = new onDrawOver(this.executor, (ResourceEvent$Connect$Companion) this.layoutProvider, this.dragProvider, (ResourceEvent$Connect$Companion) this.layoutProvider);
        // lookupProvider combines the swipe, drag-drop and custom-result providers and is the
        // value write() exposes.
        this.lookupProvider = new getAnimationDuration<>(new setSpanSizeLookup(computeHorizontalScrollExtent.read.write, ensureLayoutState.AudioAttributesCompatParcelizer.read, (ResourceEvent$Connect$Companion) this.swipeProvider, this.dragDropProvider, this.customResultProvider));
    }

    @Override
    final scrollVerticallyBy write() {
        return lookupProvider.get();
    }

    @Override
    final onSelectedChanged RemoteActionCompatParcelizer() {
        // layoutProvider is typed for computeScrollRange but returned as onSelectedChanged, so the
        // first type must be assignable to the second.
        return layoutProvider.get();
    }

    /**
     * Collects a Context and then creates a layoutChunk; IconCompatParcelizer(Context) must be
     * called before read() or read() throws.
     */
    static final class Builder implements setSpanCount.IconCompatParcelizer {
        private static byte[] encodedName = {32, 58, -65, -81, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};
        private Context context;
        public static final int MASK = 221;

        private Builder() {
        }

        Builder(byte b) {
            this();
        }

        /**
         * Rebuilds a 23-byte class name from encodedName: the running value starts at 97, reading
         * starts at position 4, and each next byte adds encoded[position] minus 8. The name is
         * loaded with Class.forName on every call, even when a Context is set, and its canonical
         * name is used only in the error message.
         */
        @Override
        public final setSpanCount read() {
            try {
                Context current = context;
                byte[] encoded = encodedName;
                byte[] decoded = new byte[23];
                int value = 97;
                int position = 4;
                int index = 0;
                if (encoded == null) {
                    position++;
                    value = value + 4 - 8;
                }
                // Decodes the name of the class reported when no context was set
                while (true) {
                    decoded[index] = (byte) value;
                    if (index == 22) {
                        // new String(bytes, 0) turns each byte into a char whose high byte is 0.
                        Class<?> clazz = Class.forName(new String(decoded, 0));
                        if (current == null) {
                            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
                        }
                        // The field is read again here; current holds the same reference captured
                        // at the start.
                        return new layoutChunk(context, (byte) 0);
                    }
                    index++;
                    byte delta = encoded[position];
                    position++;
                    value = value + delta - 8;
                }
            } catch (Throwable undeclared) {
                throw throwUnchecked(undeclared);
            }
        }

        /**
         * The cast to the inferred type T lets a checked exception pass without a throws clause;
         * the method never returns, and its RuntimeException return type only lets callers write
         * throw.
         */
        private static <T extends Throwable> RuntimeException throwUnchecked(
                Throwable throwable)
                throws T {
            //noinspection unchecked
            throw (T) throwable;
        }

        @Override
        public final setSpanCount.IconCompatParcelizer IconCompatParcelizer(Context c) {
            // Stores the Context and returns this for chaining; passing null makes read() fail
            // later.
            this.context = c;
            return this;
        }
    }
}
