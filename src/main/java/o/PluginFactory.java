/*
 * Singleton factory that creates a ViewComponent from a Context. The Context is fetched from the
 * component registry by a class whose name is rebuilt from the byte table at each create call.
 */
package o;

import android.content.Context;

public final class PluginFactory implements ComponentFactory {
    private static byte[] data = {32, 58, -65, -81, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52,
            7, 14, -7, 27, 4};
    public static final int SEED;
    public static final PluginFactory INSTANCE;

    static {
        SEED = 204;
        INSTANCE = new PluginFactory();
    }

    private PluginFactory() {
    }

    @Override
    public final Object create(ComponentRegistry componentRegistry) {
        try {
            int i = ViewComponent.flags;
            Object[] objArr = new Object[1];
            decode(objArr);
            // Any failure, such as an unknown class name or a failed cast, is rethrown unchanged
            // through rethrow.
            Context context = (Context) componentRegistry.getInstance(Class.forName((String) objArr[0]));
            return new ViewComponent(context);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Writes 23 bytes. The first is 97, and each following byte adds table[index] minus 8 to the
     * previous one, with index running from 4 through 25. That covers the table's last 22 entries.
     */
    private static void decode(Object[] objArr) {
        byte[] table = data;
        byte[] bytes = new byte[23];
        int value = 97;
        int index = 3;
        int position = 0;
        if (table == null) {
            value = value + 22 - 8;
        }
        while (true) {
            bytes[position] = (byte) value;
            index++;
            if (position == 22) {
                // Uses the high-byte constructor, so each char is the unsigned byte value with a
                // zero high byte.
                objArr[0] = new String(bytes, 0);
                return;
            }
            position++;
            value = value + table[index] - 8;
        }
    }

    // Throws any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return a RuntimeException so callers can write throw rethrow(th), but it
        // never returns.
        throw (T) thrown;
    }
}
