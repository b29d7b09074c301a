package app;

import android.content.Context;

/**
 * Builds {@link ProxyBuilder} instances that provide a {@link KeyHolder}.
 */
@SuppressWarnings("unchecked")
public final class KeyHolderFactory {
    /**
     * Builds a provider for a fixed {@link KeyHolder}.
     */
    public static ProxyBuilder<?> create(String namePrefix, String alias) {
        KeyHolder key = KeyHolder.of(namePrefix, alias);

        ProxyBuilder.Builder<KeyHolder> builder = new ProxyBuilder.Builder<>(
                KeyHolder.class, new Class[0], (byte) 0);
        builder.mode = 1;
        // Hands the holder built above to the resolver.
        builder.resolver = (Resolver) new FixedResolver(key);
        return builder.build();
    }

    /**
     * Builds a provider whose {@link KeyHolder} value is computed by {@code callback} from a
     * dependency that is resolved at runtime.
     *
     * @param namePrefix is the first value passed to {@link KeyHolder}.
     * @param callback   computes the second value passed to {@link KeyHolder}.
     */
    public static ProxyBuilder<?> createFromContext(String namePrefix, Encoder<Context> callback) {
        try {
            ProxyBuilder.Builder<KeyHolder> builder = new ProxyBuilder.Builder<>(
                    KeyHolder.class, new Class[0], (byte) 0);
            builder.mode = 1;
            Object[] arr = new Object[1];
            fillClassName(arr);
            // The class named by the built string is the dependency of the call and, in
            // wrapResolver, the type resolved for the encoder.
            Class<?> cls = Class.forName((String) arr[0]);
            ProxyBuilder.Builder<KeyHolder> builder1 = builder.withCall(new MethodCall(cls, 1, 0));
            // The holder is built when the resolver runs, not when the provider is built.
            builder1.resolver = (Resolver<KeyHolder>) resolver -> wrapResolver(resolver, namePrefix, callback);
            return builder1.build();
        } catch (Throwable T) {
            throw sneakyThrow(T);
        }
    }

    private static KeyHolder wrapResolver(MethodCaller resolver, String namePrefix, Encoder<Context> encoder) {
        try {
            Object[] arr = new Object[1];
            fillClassName(arr);
            return KeyHolder.of(namePrefix,
                    encoder.encode((Context) resolver.resolve(Class.forName((String) arr[0]))));
        } catch (Throwable T) {
            throw sneakyThrow(T);
        }
    }

    public interface Encoder<T> {
        String encode(T object);
    }

    // Builds the class name from nameBytes and stores it in args[0].
    private static void fillClassName(Object[] args) {
        // Always writes 23 bytes, reading table entries 4 through 25, so the table needs at least
        // 26 entries.
        byte[] source = nameBytes;
        byte[] result = new byte[23];
        int value = 97;
        int index = 4;
        decode: {
            byte step;
            int pos;
            if (source == null) {
                step = 22;
                pos = 0;
            } else {
                int current = 0;
                result[current] = (byte) value;
                pos = current + 1;
                if (current == 22) {
                    break decode;
                }
                step = source[index];
            }
            while (true) {
                index++;
                // Each byte after the first is the previous one plus the table entry minus 8.
                value = value + step - 8;
                int current = pos;
                result[current] = (byte) value;
                pos = current + 1;
                // Stops after writing index 22, filling every slot.
                if (current == 22) {
                    break;
                }
                step = source[index];
            }
        }
        // The (bytes, hibyte) constructor with 0 turns each byte into a char with a zero high
        // byte.
        args[0] = new String(result, 0);
    }

    private static byte[] nameBytes = new byte[] {6, 116, -93, 82, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7,
            17, 14, -62, 29, 52, 7, 14, -7, 27, 4};

    /**
     * Rethrows any Throwable without declaring it; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    public static final int KEY_SIZE = 128; }
