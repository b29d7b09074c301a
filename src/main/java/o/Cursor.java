/*
 * Abstract position that can be reset, advanced or rewound by a count, each returning a Cursor.
 */
package o;

public abstract class Cursor {

    public abstract Cursor reset();

    public abstract Cursor advance(int count);

    public abstract Cursor rewind(int count);

}
