/*
 * One shared ResourceHolder, created when the nested Holder class first loads; the private
 * constructor blocks any other instance.
 */
package o;

public final class ResourceHolder {
    private ResourceHolder() {}

    public static final class Holder {
        private static final ResourceHolder INSTANCE = new ResourceHolder();

        public static ResourceHolder getInstance() {
            return INSTANCE;
        }
    }
}
