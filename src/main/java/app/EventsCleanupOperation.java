package app;

import android.database.sqlite.SQLiteDatabase;

public final class EventsCleanupOperation implements EventStore.Operation {
    private String sql;

    /** Runs the given statement, then drops events that have been attempted 16 or more times. */
    @Override
    public final Object apply(Object obj) {
        String str = this.sql;
        // The store must pass an SQLiteDatabase here. Anything else fails the cast.
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        sQLiteDatabase.compileStatement(str).execute();
        // Runs after the given statement, so rows it brings to 16 attempts go in this pass.
        sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    public EventsCleanupOperation(String str) {
        this.sql = str;
    }
}
