/*
 * Immutable pair of an int value and a name, compared by value against any
 * Quality.ConstantQuality.
 */
package o;

final class SimpleConstantQuality extends Quality.ConstantQuality {
    private final int value;
    private final String name;

    @Override
    final int getValue() {
        return this.value;
    }

    @Override
    final String getName() {
        return this.name;
    }

    SimpleConstantQuality(int value, String name) {
        this.value = value;
        this.name = name;
    }

    @Override
    public final String toString() {
        return "ConstantQuality{value=" + this.value + ", name=" + this.name + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality goes through the getters, so it matches any ConstantQuality subtype with the
        // same value and name, not only this class.
        if (!(obj instanceof Quality.ConstantQuality)) {
            return false;
        }
        Quality.ConstantQuality other = (Quality.ConstantQuality) obj;
        return this.value == other.getValue() && this.name.equals(other.getName());
    }

    @Override
    public final int hashCode() {
        // Combines the value and the name hash with the 1000003 multiplier, using the same fields
        // that equals compares.
        return (this.value ^ 1000003) * 1000003 ^ this.name.hashCode();
    }
}
