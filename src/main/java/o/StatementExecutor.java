/*
 * Runs a shared SQL statement once for each value. Subclasses bind the value's parameters, and
 * execute pairs acquire with release.
 */
package o;

import androidx.room.RoomDatabase;

public abstract class StatementExecutor<T> extends SharedStatement {
    protected abstract void bind(SqlStatement statement, T t);

    public StatementExecutor(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public final void execute(T t) {
        SqlStatement acquire = acquire();
        try {
            bind(acquire, t);
            acquire.execute();
        } finally {
            release(acquire);
        }
    }
}
