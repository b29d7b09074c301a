package app;

import java.util.Collection;

public abstract class ErrorEventResolver {
    public abstract Collection<String> getErrorKeys();

    public abstract void resolve(ResolveTarget target, ResolverRegistry registry, EventNode node);

    /**
     * Hands each resolvable child to the resolver registered for its key, or walks into the child
     * when no resolver is registered.
     */
    protected static void resolveAll(ResolveTarget target, ResolverRegistry registry, EventNode.Branch branch) {
        for (EventNode.Branch child : branch.getChildren()) {
            // Children that are not resolvable are skipped, along with their whole subtree.
            if (child.isResolvable()) {
                ErrorEventResolver resolver = registry.getResolver(child.getKey());
                if (resolver != null) {
                    // The loop does not descend into a child it has handed to a resolver.
                    resolver.resolve(target, registry, (EventNode) child);
                } else {
                    resolveAll(target, registry, child);
                }
            }
        }
    }
}
