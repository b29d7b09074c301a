/*
 * Receives a list and passes it on as drawable providers to the host held by the owner.
 */
package o;

import java.util.List;

public final class DrawableProviderConsumer implements Consumer {
    private DrawableHostOwner constraints;

    public DrawableProviderConsumer(DrawableHostOwner constraints) {
        this.constraints = constraints;
    }

    public final void accept(Object obj) {
        DrawableHostOwner dataConstraints = this.constraints;
        List list = (List) obj;
        // The host is read on every call, so a host attached later still gets the next list.
        DrawableHost drawableHost = dataConstraints.drawableHost;
        // With no host the list is silently dropped.
        if (drawableHost != null) {
            drawableHost.setDrawableProviders(list);
        }
    }
}
