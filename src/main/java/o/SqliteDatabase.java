/*
 * Declares a closeable SQLite database handle through which callers run transactions, execute SQL
 * with or without bound arguments, compile statements, and run cursor queries, one form of which
 * accepts a CancellationSignal. It also reads metadata such as the path, attached databases,
 * read-only and open state, and sets the schema version.
 */
package o;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {
    boolean isOpen();
    String getPath();
    void beginTransaction();
    void execSQL(String sql) throws SQLException;
    boolean inTransaction();
    void setTransactionSuccessful();
    SupportSQLiteStatement compileStatement(String sql);
    void execSQL(String sql, Object[] bindArgs) throws SQLException;
    Cursor query(String query);
    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);
    Cursor query2(SupportSQLiteQuery query);
    void endTransaction();
    List<Pair<String, String>> getAttachedDbs();
    boolean isReadOnly();
    void beginTransactionNonExclusive();
    void setVersion(int version);
}
