/*
 * Value type wrapping a non-null encoding name; equality and hashing depend only on that name.
 */
package o;

public final class Encoding {
    public final String name;

    public static Encoding of(String s) {
        return new Encoding(s);
    }

    public Encoding(String s) {
        if(s == null) {
            throw new NullPointerException("name is null");
        }
        this.name = s;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        return other instanceof Encoding ? this.name.equals(((Encoding)other).name) : false;
    }

    @Override
    public final int hashCode() {
        // The constant XOR keeps equal names hashing equally while differing from the plain string
        // hash.
        return this.name.hashCode() ^ 0xF4243;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
