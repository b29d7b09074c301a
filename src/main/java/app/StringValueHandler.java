/*
 * Writes each changed value as its String.valueOf text onto the target and returns a fixed flag
 * chosen at construction.
 */
package app;

/**
 * Handler that stores each changed value as text on its target.
 */
public final class StringValueHandler extends ValueHandler {
    private final boolean returnValue;

    public StringValueHandler() {
        // Defaults to the service.name key with a false result.
        this("service.name", false);
    }

    public StringValueHandler(String key, boolean returnValue) {
        this.returnValue = returnValue;
        setKey(key);
    }

    @Override
    public final boolean onChange(TextTarget instance, String
            preferenceName, Object objectValue) {
        instance.setText(String.valueOf(objectValue));
        return returnValue;
    }
}
