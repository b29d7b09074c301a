/*
 * Holds a property's name, type, encode strategy and description in final fields set once by the
 * constructor; toString joins them into one bracketed line.
 */
package o;

public final class PropertyDescription {
    public final String propertyName;
    public final Class<?> propertyType;
    public final EncodeStrategy encodeStrategy;
    public final String description;

    public PropertyDescription(String propertyName, Class<?> propertyType, EncodeStrategy endcodeStrategy,
                                 String description) {
        this.propertyName = propertyName;
        this.propertyType = propertyType;
        this.encodeStrategy = endcodeStrategy;
        this.description = description;
    }


    @Override
    public final String toString() {
        // The name and type are separated by a bare comma, while the type and strategy are
        // separated by a comma and a space; the strategy and description are joined by a slash.
        return "[PropertyDescription " + this.propertyName + "," + this.propertyType + ", "
                + encodeStrategy + "/" + description + "]";
    }
}
