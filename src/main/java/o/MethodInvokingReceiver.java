/*
 * Fetches a value by invoking one reflected no-argument method on the target object. The name
 * argument is ignored.
 */
package o;

import java.lang.reflect.Method;

final class MethodInvokingReceiver implements VariableLookup.Fetcher {
    private final Method method;

    MethodInvokingReceiver(Method method) {
        this.method = method;
    }

    @Override // o.VariableLookup.Fetcher
    public final Object fetch(Object obj, String str) throws Exception {
        return this.method.invoke(obj, new Object[0]);
    }
}
