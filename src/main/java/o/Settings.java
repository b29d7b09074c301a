/*
 * Configuration assembled from a mutable Builder. Extensions are applied to the builder first,
 * then the constructor merges parser factories with the node classes, picks a handler factory and
 * asks it for a handler. The extension and timing lists are the builder's own list objects, so
 * later changes to the builder show through.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class Settings {

    public final List<NodeParserFactory> cpuTicks;

    public final HandlerFactory factory;

    public final List<InlineProcessor> customTimings;
    public final List<NodeProcessing.Processor> extensions;

    /**
     * Public entry that only forwards to the private constructor; the byte argument is ignored.
     */
    public Settings(Builder builder, byte unused) {
        this(builder);
    }

    private Settings(Builder builder) {
        // Combines the registered parser factories with the builder's node class set, which holds
        // the defaults unless an extension changed it.
        this.cpuTicks = ViewEvent$FlutterBuildTime.combineFactories(builder.cpuTicks, builder.classes);
        // A builder without a factory falls back to DefaultFactory, so factory is never null after
        // construction.
        this.factory = (HandlerFactory) (builder.factory != null ? builder.factory : new DefaultFactory());
        this.extensions = builder.extensions;
        this.customTimings = builder.customTimings;
        // Must run after factory and customTimings are assigned, since create is called on the
        // factory with a companion built from the timings and an empty map.
        this.factory.create(new ViewEvent$Frustration$Companion(this.customTimings, Collections.emptyMap()));
    }

    public static final class Builder {

        public final List<NodeParserFactory> cpuTicks = new ArrayList();
        public final List<InlineProcessor> customTimings = new ArrayList();
        final List<NodeProcessing.Processor> extensions = new ArrayList();
        /**
         * Node classes passed to combineFactories; starts as the set from defaultNodeTypes and is
         * package-visible so it can be replaced.
         */
        Set<Class<? extends VisitableNode>> classes = ViewEvent$FlutterBuildTime.defaultNodeTypes();
        HandlerFactory factory;

        public Builder() {
        }

        /**
         * Applies each element that implements Extension to this builder in iteration order; other
         * elements and null elements fail the instanceof check and are skipped, a null iterable
         * throws NullPointerException, and the same builder is returned for chaining.
         */
        public Builder addExtensions(Iterable<? extends ViewEvent$Context> extensions) {
            if (extensions == null) {
                throw new NullPointerException("extensions must not be null");
            } else {
                Iterator iterator = extensions.iterator();

                while (iterator.hasNext()) {
                    ViewEvent$Context ext = (ViewEvent$Context) iterator.next();
                    if (ext instanceof Extension) {
                        ((Extension) ext).apply(this);
                    }
                }

                return this;
            }
        }
    }

    /**
     * Marker-plus-hook for extensions that configure settings; addExtensions calls apply with the
     * builder before Settings is built.
     */
    public interface Extension extends ViewEvent$Context {
        void apply(Builder builder);
    }
}
