/*
 * Builds a new ContextualEntry on each get call by pulling a context, a name and a count from
 * three injected sources.
 */
package o;

import android.content.Context;

public final class UpdateLayoutStateProvider implements Injection.InstanceFactory<ContextualEntry> {
    private final InstanceSource<Context> context;
    private final InstanceSource<String> name;
    private final InstanceSource<Integer> count;


    public UpdateLayoutStateProvider(InstanceSource<Context> context, InstanceSource<String> name, InstanceSource<Integer> count){
        this.context = context;
        this.name = name;
        this.count = count;
    }

    @Override
    public final ContextualEntry get() {
        // The count is unboxed with intValue, so a null from that source throws a
        // NullPointerException.
        return new ContextualEntry(context.get(),name.get(),count.get().intValue());
    }
}
