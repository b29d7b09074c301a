/*
 * Hands out compiled statements for a query that a subclass supplies, reusing one cached statement
 * unless another caller holds it.
 */
package o;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement
{
  private RoomDatabase database;
  public AtomicBoolean inUse;
  public volatile SqlStatement cachedStatement;

  protected abstract String createQuery();

  public SharedStatement()
  {
  }

  public SharedStatement(RoomDatabase paramRoomDatabase)
  {
    this.inUse = new AtomicBoolean(false);
    this.database = paramRoomDatabase;
  }

  public final SqlStatement acquire()
  {
    // Throws when the database's read flag is false and RoomDatabase.read() returns true.
    if ((!this.database.read) && (RoomDatabase.read()))
      throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
    SqlStatement statement;
    // Reuse the cached statement unless another caller currently holds it
    if (this.inUse.compareAndSet(false, true))
    {
      // The cached statement is compiled only on the first acquisition and is then kept.
      if (this.cachedStatement == null)
      {
        String str = createQuery();
        this.cachedStatement = this.database.read(str);
      }
      statement = this.cachedStatement;
    }
    else
    {
      String str = createQuery();
      statement = this.database.read(str);
    }
    return statement;
  }

  public final void release(SqlStatement paramSqlStatement)
  {
    // Only the cached statement clears the in-use flag, so the next acquire may reuse the cache.
    // Fresh statements are ignored here.
    if (paramSqlStatement == this.cachedStatement)
      this.inUse.set(false);
  }
}
