/*
 * Builds a DrawableInfo for a node from the values in its data reader. It needs a destination
 * string, and also reads an optional size and an enabled flag that defaults to false.
 */
package o;

public final class NetworkInfoFileReader implements ValueReader {
    @Override
    public final Object read(ReadContext context, DataReader dataReader) {
        Theme theme = context.theme;
        DataKey dataKey = DrawableKeys.NETWORK_INFO_KEY;
        Object value = dataReader.readValue(dataKey);
        if (value == null) {
            // A missing destination fails at once with the key's name as the message.
            throw new NullPointerException(dataKey.name);
        }
        String str = (String) value;
        DrawableCache drawableCache = context.drawableCache;
        SizeResolver sizeResolver = context.sizeResolver;
        DataKey<ImageSize> sizeKey = DrawableKeys.USER_INFO_KEY;
        // The size value may be null when the node has none.
        final DrawableState drawableState = new DrawableState(str, drawableCache, sizeResolver, dataReader.readValue(sizeKey));
        DataKey enabledKey = DrawableKeys.ENABLED_KEY;
        // Missing enabled flag falls back to false.
        return new DrawableInfo(theme, drawableState, (Boolean) dataReader.getOrDefault(enabledKey, Boolean.FALSE));
    }
}
