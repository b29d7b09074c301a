/*
 * Names a typed property by a string. Equality and hash use only the name, so new
 * Prop<String>("id") equals new Prop<Integer>("id").
 */
package o;

public final class Prop<T> {

    public final String name;

    public Prop(String name) {
        this.name = name;
    }

    @Override public final boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Prop<?> session = (Prop<?>) o;

        return name.equals(session.name);
    }

    @Override public final int hashCode() {
        return name.hashCode();
    }

    @Override public final String toString() {
        return "Prop{" + "name='" + name + '\'' + '}';
    }
}
