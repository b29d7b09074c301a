/*
 * Opens and manages the app's SQLite database through Room. createOpenHelper hands open, create
 * and upgrade events to SchemaDelegate, which creates or drops the tables, passes lifecycle events
 * on to the owner's registered callbacks, and at open time checks the live schema against the
 * expected one. The DAO getters build one instance each on first use. SchemaDelegate keeps its
 * counters and decode state in static fields, so every delegate instance and every decodeString
 * call share them. Some events column names are built at run time by decodeString, which resolves
 * helper methods by reflection.
 */
package com.prirero.android.domain.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.RoomOpenHelper;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.room.RoomDatabase;
import common.ClassResolver;
import androidx.room.util.DBUtil;
import common.DecodeState;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Unchecked warnings are suppressed because mCallbacks is used as a raw List and each element is
 * cast to RoomDatabase.Callback.
 */
@SuppressWarnings("unchecked")
public final class PrireRoDB_Impl extends PrireRoDB {

  /**
   * Volatile so a thread that reads it outside the lock in eventDao sees a fully constructed
   * instance published by another thread.
   */
  private volatile EventDao _eventDao;

  /**
   * Set once by cacheDao under the same lock and read outside it, so it needs the same volatile
   * publication as _eventDao.
   */
  private volatile CachedResponseDao _cachedResponseDao;

  /**
   * Static accessor for the inherited callback list; onOpen uses it to read the list size before
   * walking the callbacks.
   */
  static List callbacksOf(PrireRoDB_Impl database) {
    return database.mCallbacks;
  }

  /**
   * Called by Room while it builds the database; the returned helper owns the real SQLite
   * connection.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper becomes the SQLite callback, so every create, upgrade, downgrade and open
    // event is routed to the SchemaDelegate built here with this database as its owner.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new SchemaDelegate(this), "", "");
    final Context _context = config.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _sqCfgBuilder = SupportSQLiteOpenHelper.Configuration.builder(_context);
    _sqCfgBuilder.name(config.name);
    _sqCfgBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqCfg = _sqCfgBuilder.build();
    // The factory in the configuration builds the helper, so the builder that made config decides
    // which SQLite implementation is used.
    return config.sqliteOpenHelperFactory.create(_sqCfg);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table is mapped to a shadow table and no view is mapped to its base
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers registered under any of these table names are notified when a write touches that
    // table; no table appears in the list unless it is named here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"accounts","responses","events","event_locks","analytics_events","blocked_users",""});
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation asks for, so Room can
    // check at build time that every one was supplied.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachedResponseDao.class, CachedResponseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set stays empty, so no auto-migration spec class has to be supplied.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared; version changes depend on whatever migrations the
    // builder provides.
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Double-checked locking: the first null check skips the lock once the DAO exists; the second
   * check inside synchronized(this) makes sure only one EventDao_Impl is built when two threads
   * arrive together.
   */
  @Override
  public final EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  /**
   * Same pattern as eventDao and the same lock, so the two getters never build their DAOs at the
   * same moment.
   */
  @Override
  public final CachedResponseDao cacheDao() {
    if (_cachedResponseDao != null) {
      return _cachedResponseDao;
    } else {
      synchronized(this) {
        if(_cachedResponseDao == null) {
          _cachedResponseDao = new CachedResponseDao_Impl(this);
        }
        return _cachedResponseDao;
      }
    }
  }

  /**
   * Room delegate that carries the schema: it runs the DDL, validates the tables and forwards
   * lifecycle events to the owning database's callbacks.
   */
  static final class SchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Byte table read by methodName. Each shown caller passes lengthSeed 0, which makes the name
     * one byte long, so the loop returns before it reads any element.
     */
    public static final byte[] METHOD_NAME_DATA = {};
    public static final int METHOD_NAME_SEED;
    /**
     * Both counters are static, so every decodeString call updates them; each assignment keeps its
     * value in 0..127 through % 128.
     */
    private static int decodeCounterLow;
    private static int decodeCounterHigh;
    // Counters driving opaque branches; some of those branches dereference null on purpose.
    private static int flowIndexC;
    /**
     * Paired with flowIndexC: the lifecycle methods read one of the two counters, add a constant,
     * take % 128 and store the result in the other, so each call depends on the calls before it.
     */
    private static int flowIndexD;
    /**
     * Passed as the second int argument to the per-character method that decodeString invokes by
     * reflection.
     */
    private static int charKey;
    /**
     * The database whose mDatabase field and mCallbacks list the lifecycle methods read and set.
     */
    private PrireRoDB_Impl owner;

    static {
      // Starting values for the shared counters; with flowIndexD at 1, the first createAllTables
      // computes 1 + 101 = 102.
      METHOD_NAME_SEED = 175;
      decodeCounterLow = 0;
      decodeCounterHigh = 1;
      flowIndexC = 0;
      flowIndexD = 1;
      charKey = 1824209681;
    }

    SchemaDelegate(PrireRoDB_Impl database) {
      // Schema version 9; Room compares it with the version stored in the file to decide between
      // opening, migrating or recreating.
      super(9);
      this.owner = database;
    }

    /**
     * Runs only when the database file has no schema yet; it creates eight app tables and Room's
     * master table in one pass.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
      // flowIndexC becomes (flowIndexD + 101) % 128; for example, 1 gives 102.
      int flow = flowIndexD + 101;
      flowIndexC = flow % 128;
      // One row per account, keyed by id; every column declared NOT NULL must be given a value on
      // insert.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
      // Composite key, so each endPoint can hold one cached response for each appEIDPID; inserting
      // the same pair again conflicts with the key.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
      // appEIDPID is the second column of the composite key, so lookups by appEIDPID alone cannot
      // use the key's index and get this separate one.
      _db.execSQL("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
      // Keyed by appEIDPID alone, so each appEIDPID has at most one event row; nearly every column
      // is NOT NULL.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `eventActions` TEXT NOT NULL, `i18n` TEXT NOT NULL, `analyticsEndpoint` TEXT NOT NULL, `theme` TEXT NOT NULL, `allNavs` TEXT NOT NULL, `menuItems` TEXT NOT NULL, `bottomBarItems` TEXT NOT NULL, `offlineBannerUrl` TEXT NOT NULL, `offlineAgenda` TEXT NOT NULL, `lastOfflineRefreshMillis` INTEGER NOT NULL, `dynamicExtensions` TEXT NOT NULL, `config` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
      // ON DELETE CASCADE removes a lock row when its event row is deleted, but SQLite enforces it
      // only on connections where onOpen has turned on foreign_keys.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
      // Indexing the foreign-key column lets cascade deletes and lookups by appEIDPID find lock
      // rows without scanning the whole table.
      _db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_events` (`appEidPid` TEXT NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))");
      // A pid can be blocked only once for each appEidPid, because the pair is the primary key.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_users` (`appEidPid` TEXT NOT NULL, `pid` TEXT NOT NULL, PRIMARY KEY(`appEidPid`, `pid`))");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `content_uuids` (`appEidPid` TEXT NOT NULL, `uuids` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_entries` (`url` TEXT NOT NULL, `request` TEXT NOT NULL, PRIMARY KEY(`url`))");
      // Room's own bookkeeping table; its single row holds the schema identity hash that Room
      // checks on later opens.
      _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // INSERT OR REPLACE keeps exactly one bookkeeping row even if this runs against a file that
      // already has one.
      _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '530c23770c8be418725ccf90673a5d03')");
      flow = flowIndexD + 119;
      flowIndexC = flow % 128;
      if (flow % 2 != 0) {
        ((SchemaDelegate) null).superHashCode();
      }
    }

    /**
     * Runs when Room rebuilds the schema destructively; IF EXISTS lets it succeed on a file where
     * only some of the tables exist.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
      int flow = flowIndexD + 55;
      flowIndexC = flow % 128;
      _db.execSQL("DROP TABLE IF EXISTS `accounts`");
      _db.execSQL("DROP TABLE IF EXISTS `responses`");
      _db.execSQL("DROP TABLE IF EXISTS `events`");
      _db.execSQL("DROP TABLE IF EXISTS `event_locks`");
      _db.execSQL("DROP TABLE IF EXISTS `analytics_events`");
      _db.execSQL("DROP TABLE IF EXISTS `blocked_users`");
      _db.execSQL("DROP TABLE IF EXISTS `content_uuids`");
      _db.execSQL("DROP TABLE IF EXISTS `cache_entries`");
      // The callback walk runs only when the owner has a callback list.
      if (owner.mCallbacks != null) {
        // The parity of flow picks the start index: odd starts at 1, even at 0. For example,
        // flowIndexD 1 gives 64, which is even, so the walk starts at 0.
        flow = flowIndexD + 63;
        flowIndexC = flow % 128;
        int index = 0;
        int size;
        if (flow % 2 != 0) {
          size = owner.mCallbacks.size();
          index = 1;
        } else {
          size = owner.mCallbacks.size();
        }
        // Each pass fetches the element at index and then steps by 1 or 116, depending on the
        // parity of (flowIndexC + 35) % 128.
        while (index < size) {
          flow = flowIndexC + 35;
          flowIndexD = flow % 128;
          if (flow % 2 == 0) {
            owner.mCallbacks.get(index);
            index += 116;
          } else {
            owner.mCallbacks.get(index);
            index++;
          }
          flow = flowIndexD + 29;
          flowIndexC = flow % 128;
        }
      }
    }

    /**
     * Runs after createAllTables on a fresh database and passes the event on to each registered
     * RoomDatabase.Callback.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
      if (owner.mCallbacks != null) {
        // The start index depends on parity: (flowIndexD + 123) % 128 even starts at 0, odd at 1.
        // For example, flowIndexD 1 gives 124, so every callback from index 0 is called.
        int flow = flowIndexD + 123;
        flowIndexC = flow % 128;
        int size;
        int index;
        if (flow % 2 != 0) {
          size = owner.mCallbacks.size();
          index = 1;
        } else {
          index = 0;
          size = owner.mCallbacks.size();
        }
        // Callbacks run in list order, each with the same database handle that the tables were
        // just created on.
        for (; index < size; index++) {
          int step = flowIndexD + 19;
          flowIndexC = step % 128;
          ((RoomDatabase.Callback) owner.mCallbacks.get(index)).onCreate(_db);
        }
      }
      int flow = flowIndexC + 35;
      flowIndexD = flow % 128;
      if (flow % 2 == 0) {
        int nullLength = ((Object[]) null).length;
      }
    }

    /**
     * Runs on every open after any create or migration; the owner's database handle, foreign keys
     * and invalidation tracker must all be in place before the callbacks run.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
      int flow = flowIndexD + 81;
      flowIndexC = flow % 128;
      int index = 0;
      if (flow % 2 == 0) {
        // Stores the handle on the owner before the tracker starts or any callback runs, so they
        // all work against this connection.
        owner.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts invalidation tracking on this connection, for the table names given in
        // createInvalidationTracker.
        owner.internalInitInvalidationTracker(_db);
        // With no callback list there is nothing to notify, so the method returns after the
        // counter update.
        if (owner.mCallbacks == null) {
          flow = flowIndexC + 37;
          flowIndexD = flow % 128;
          return;
        }
      } else {
        owner.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        owner.internalInitInvalidationTracker(_db);
        List callbacks = owner.mCallbacks;
        ((SchemaDelegate) null).superHashCode();
        if (callbacks == null) {
          flow = flowIndexC + 37;
          flowIndexD = flow % 128;
          return;
        }
      }
      flow = flowIndexC + 17;
      flowIndexD = flow % 128;
      // The size is read once before the loop, so callbacks added during the loop are not called
      // in this pass.
      int size = PrireRoDB_Impl.callbacksOf(owner).size();
      // The loop always starts at index 0 and calls onOpen on each callback in list order.
      for (; index < size; index++) {
        ((RoomDatabase.Callback) owner.mCallbacks.get(index)).onOpen(_db);
      }
      flow = flowIndexC + 37;
      flowIndexD = flow % 128;
    }

    /**
     * Runs before Room applies migrations; it drops Room's FTS content-sync triggers so that
     * migration steps can change tables freely.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
      int flow = flowIndexD + 79;
      flowIndexC = flow % 128;
      if (flow % 2 == 0) {
        DBUtil.dropFtsSyncTriggers(_db);
      } else {
        DBUtil.dropFtsSyncTriggers(_db);
        ((SchemaDelegate) null).superHashCode();
      }
      flow = flowIndexD + 105;
      flowIndexC = flow % 128;
      if (flow % 2 != 0) {
        ((SchemaDelegate) null).superHashCode();
      }
    }

    /**
     * Builds the expected TableInfo for each table and compares it with what TableInfo.read finds
     * in the file. It returns at the first table that differs, and Room treats a false result as a
     * failed open.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
      final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(11);
      // Column arguments are name, SQL type, NOT NULL, 1-based primary-key position (0 means the
      // column is not in the key), default value and how the column was created.
      _columnsAccounts.put("", new TableInfo.Column("", "TEXT", true, 1, null, 1));
      _columnsAccounts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
      _columnsAccounts.put("branding", new TableInfo.Column("branding", "TEXT", false, 0, null, 1));
      _columnsAccounts.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, 1));
      _columnsAccounts.put("credentials", new TableInfo.Column("credentials", "TEXT", true, 0, null, 1));
      _columnsAccounts.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, 1));
      _columnsAccounts.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, 1));
      _columnsAccounts.put("lastInvitationRefresh", new TableInfo.Column("lastInvitationRefresh", "TEXT", false, 0, null, 1));
      _columnsAccounts.put("maxRefreshDelay", new TableInfo.Column("maxRefreshDelay", "INTEGER", true, 0, null, 1));
      _columnsAccounts.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
      _columnsAccounts.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
      // Columns, foreign keys and indices are read from the live file, so any drift left by a
      // migration shows up as a difference in equals.
      final Map<String, TableInfo.Column> _existingColumnsAccounts = TableInfo.read(_db, "accounts").columns;
      final Set<TableInfo.ForeignKey> _existingForeignKeysAccounts = TableInfo.read(_db, "accounts").foreignKeys;
      final Set<TableInfo.Index> _existingIndicesAccounts = TableInfo.read(_db, "accounts").indices;
      final TableInfo _existingAccounts = new TableInfo("accounts", _existingColumnsAccounts, _existingForeignKeysAccounts, _existingIndicesAccounts);
      // A difference is reported with the entity class name and both descriptions, so the message
      // shows exactly which part differs.
      if (!_infoAccounts.equals(_existingAccounts)) {
        return new RoomOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n"
                + " Expected:\n" + _infoAccounts + "\n"
                + " Found:\n" + _existingAccounts);
      }
      final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(4);
      // Positions 1 and 2 give the key order endPoint then appEIDPID, as declared in
      // createAllTables; if the order is swapped, the comparison fails.
      _columnsResponses.put("endPoint", new TableInfo.Column("endPoint", "TEXT", true, 1, null, 1));
      _columnsResponses.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 2, null, 1));
      _columnsResponses.put("paramsHash", new TableInfo.Column("paramsHash", "INTEGER", true, 0, null, 1));
      _columnsResponses.put("responseJson", new TableInfo.Column("responseJson", "TEXT", false, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(1);
      // A non-unique index on appEIDPID, matching the CREATE INDEX in createAllTables; a missing
      // or renamed index fails validation.
      _indicesResponses.add(new TableInfo.Index("index_responses_appEIDPID", false, Arrays.asList("appEIDPID"), Arrays.asList("")));
      final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
      final Map<String, TableInfo.Column> _existingColumnsResponses = TableInfo.read(_db, "responses").columns;
      final Set<TableInfo.ForeignKey> _existingForeignKeysResponses = TableInfo.read(_db, "responses").foreignKeys;
      final Set<TableInfo.Index> _existingIndicesResponses = TableInfo.read(_db, "responses").indices;
      final TableInfo _existingResponses = new TableInfo("responses", _existingColumnsResponses, _existingForeignKeysResponses, _existingIndicesResponses);
      if (!_infoResponses.equals(_existingResponses)) {
        final RoomOpenHelper.ValidationResult _result = new RoomOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n"
                + " Expected:\n" + _infoResponses + "\n"
                + " Found:\n" + _existingResponses);
        // The counter is updated before the failure result goes back to Room.
        int flow = flowIndexD + 27;
        flowIndexC = flow % 128;
        return _result;
      }
      // The expected map for events holds its columns keyed by name; putting the same key twice
      // keeps only the later value.
      final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(39);
      _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
      _columnsEvents.put("pid", new TableInfo.Column("pid", "TEXT", true, 0, null, 1));
      _columnsEvents.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 1, null, 1));
      _columnsEvents.put("actCode", new TableInfo.Column("actCode", "TEXT", true, 0, null, 1));
      _columnsEvents.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 0, null, 1));
      _columnsEvents.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1));
      _columnsEvents.put("isActivating", new TableInfo.Column("isActivating", "INTEGER", true, 0, null, 1));
      _columnsEvents.put("isInvitation", new TableInfo.Column("isInvitation", "INTEGER", true, 0, null, 1));
      _columnsEvents.put("isTestEvent", new TableInfo.Column("isTestEvent", "INTEGER", true, 0, null, 1));
      _columnsEvents.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, 1));
      _columnsEvents.put("mixPanelPID", new TableInfo.Column("mixPanelPID", "TEXT", true, 0, null, 1));
      _columnsEvents.put("activationUUID", new TableInfo.Column("activationUUID", "TEXT", true, 0, null, 1));
      _columnsEvents.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, 1));
      _columnsEvents.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, 1));
      _columnsEvents.put("nodeUrl", new TableInfo.Column("nodeUrl", "TEXT", true, 0, null, 1));
      _columnsEvents.put("parentEvent", new TableInfo.Column("parentEvent", "TEXT", true, 0, null, 1));
      _columnsEvents.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
      _columnsEvents.put("eventDescription", new TableInfo.Column("eventDescription", "TEXT", true, 0, null, 1));
      _columnsEvents.put("eventSettings", new TableInfo.Column("eventSettings", "TEXT", true, 0, null, 1));
      _columnsEvents.put("eventConfig", new TableInfo.Column("eventConfig", "TEXT", true, 0, null, 1));
      _columnsEvents.put("eventActions", new TableInfo.Column("eventActions", "TEXT", true, 0, null, 1));
      // The three decodeString arguments are computed from static platform calls here, and again
      // before each later decodeString call.
      int rotation = 3 - (ViewConfiguration.getJumpTapTimeout() >> 16);
      int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 173;
      int length = 4 - View.combineMeasuredStates(0, 0);
      Object[] decoded = new Object[1];
      // decodeString writes its result into decoded[0]; intern() returns the pooled copy of that
      // string.
      decodeString(rotation, offset, false, length, new char[]{}, decoded);
      String decodedKey = ((String) decoded[0]).intern();
      rotation = 2 - (byte) KeyEvent.getModifierMetaStateMask();
      offset = 173 - Color.green(0);
      double quartSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      length = 4 - (quartSeconds > 0.0 ? 1 : quartSeconds == 0.0 ? 0 : -1);
      decoded = new Object[1];
      decodeString(rotation, offset, false, length, new char[]{}, decoded);
      String decodedName = ((String) decoded[0]).intern();
      // The decoded key and the decoded name together define one expected TEXT NOT NULL column in
      // events.
      _columnsEvents.put(decodedKey, new TableInfo.Column(decodedName, "TEXT", true, 0, null, 1));
      _columnsEvents.put("analyticsEndpoint", new TableInfo.Column("analyticsEndpoint", "TEXT", true, 0, null, 1));
      rotation = -TextUtils.lastIndexOf("", '0');
      offset = View.MeasureSpec.getMode(0) + 199;
      length = View.MeasureSpec.getSize(0) + 5;
      decoded = new Object[1];
      decodeString(rotation, offset, true, length, new char[]{}, decoded);
      decodedKey = ((String) decoded[0]).intern();
      rotation = TextUtils.getCapsMode("", 0, 0) + 1;
      long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
      offset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 199;
      length = (ViewConfiguration.getTouchSlop() >> 8) + 5;
      decoded = new Object[1];
      decodeString(rotation, offset, true, length, new char[]{}, decoded);
      decodedName = ((String) decoded[0]).intern();
      // Second column built at run time, again from a separately decoded key and name.
      _columnsEvents.put(decodedKey, new TableInfo.Column(decodedName, "TEXT", true, 0, null, 1));
      _columnsEvents.put("allNavs", new TableInfo.Column("allNavs", "TEXT", true, 0, null, 1));
      _columnsEvents.put("menuItems", new TableInfo.Column("menuItems", "TEXT", true, 0, null, 1));
      _columnsEvents.put("bottomBarItems", new TableInfo.Column("bottomBarItems", "TEXT", true, 0, null, 1));
      _columnsEvents.put("offlineBannerUrl", new TableInfo.Column("offlineBannerUrl", "TEXT", true, 0, null, 1));
      _columnsEvents.put("offlineAgenda", new TableInfo.Column("offlineAgenda", "TEXT", true, 0, null, 1));
      _columnsEvents.put("lastOfflineRefreshMillis", new TableInfo.Column("lastOfflineRefreshMillis", "INTEGER", true, 0, null, 1));
      _columnsEvents.put("dynamicExtensions", new TableInfo.Column("dynamicExtensions", "TEXT", true, 0, null, 1));
      rotation = TextUtils.indexOf("", "") + 2;
      float scrollFriction = ViewConfiguration.getScrollFriction();
      offset = 199 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
      long elapsedNanos = SystemClock.elapsedRealtimeNanos();
      length = (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1) + 5;
      decoded = new Object[1];
      decodeString(rotation, offset, true, length, new char[]{}, decoded);
      decodedKey = ((String) decoded[0]).intern();
      rotation = MotionEvent.axisFromString("") + 3;
      offset = 198 - Color.alpha(0);
      length = TextUtils.indexOf("", "", 0, 0) + 6;
      decoded = new Object[1];
      decodeString(rotation, offset, true, length, new char[]{}, decoded);
      decodedName = ((String) decoded[0]).intern();
      // Third column built at run time; like the others it must match the live table exactly for
      // validation to pass.
      _columnsEvents.put(decodedKey, new TableInfo.Column(decodedName, "TEXT", true, 0, null, 1));
      _columnsEvents.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
      _columnsEvents.put("timeZoneName", new TableInfo.Column("timeZoneName", "TEXT", true, 0, null, 1));
      _columnsEvents.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, 1));
      _columnsEvents.put("activeEvent", new TableInfo.Column("activeEvent", "INTEGER", true, 0, null, 1));
      _columnsEvents.put("isActivationStoryboardChecked", new TableInfo.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, 1));
      _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
      _columnsEvents.put("anonymizedPid", new TableInfo.Column("anonymizedPid", "TEXT", true, 0, null, 1));
      // events is expected to have no foreign keys and no indices beyond its primary key.
      final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
      final Map<String, TableInfo.Column> _existingColumnsEvents = TableInfo.read(_db, "events").columns;
      final Set<TableInfo.ForeignKey> _existingForeignKeysEvents = TableInfo.read(_db, "events").foreignKeys;
      final Set<TableInfo.Index> _existingIndicesEvents = TableInfo.read(_db, "events").indices;
      final TableInfo _existingEvents = new TableInfo("events", _existingColumnsEvents, _existingForeignKeysEvents, _existingIndicesEvents);
      if (!_infoEvents.equals(_existingEvents)) {
        return new RoomOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n"
                + " Expected:\n" + _infoEvents + "\n"
                + " Found:\n" + _existingEvents);
      }
      final HashMap<String, TableInfo.Column> _columnsEventLocks = new HashMap<String, TableInfo.Column>(5);
      // The map defines the expected columns of event_locks; the INTEGER column at key position 1
      // is the only primary-key column.
      _columnsEventLocks.put("", new TableInfo.Column("", "INTEGER", true, 1, null, 1));
      _columnsEventLocks.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 0, null, 1));
      _columnsEventLocks.put("areBiometricsEnabled", new TableInfo.Column("areBiometricsEnabled", "INTEGER", true, 0, null, 1));
      _columnsEventLocks.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
      _columnsEventLocks.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysEventLocks = new HashSet<TableInfo.ForeignKey>(1);
      // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the local
      // columns and the referenced columns, matching the FOREIGN KEY clause in createAllTables.
      _foreignKeysEventLocks.add(new TableInfo.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
      final HashSet<TableInfo.Index> _indicesEventLocks = new HashSet<TableInfo.Index>(1);
      // A non-unique index on the foreign-key column, matching index_event_locks_appEIDPID.
      _indicesEventLocks.add(new TableInfo.Index("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID"), Arrays.asList("")));
      final TableInfo _infoEventLocks = new TableInfo("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
      final Map<String, TableInfo.Column> _existingColumnsEventLocks = TableInfo.read(_db, "event_locks").columns;
      final Set<TableInfo.ForeignKey> _existingForeignKeysEventLocks = TableInfo.read(_db, "event_locks").foreignKeys;
      final Set<TableInfo.Index> _existingIndicesEventLocks = TableInfo.read(_db, "event_locks").indices;
      final TableInfo _existingEventLocks = new TableInfo("event_locks", _existingColumnsEventLocks, _existingForeignKeysEventLocks, _existingIndicesEventLocks);
      if (!_infoEventLocks.equals(_existingEventLocks)) {
        final RoomOpenHelper.ValidationResult _result = new RoomOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n"
                + " Expected:\n" + _infoEventLocks + "\n"
                + " Found:\n" + _existingEventLocks);
        // The shared counter is updated on this failure path too before the result is returned.
        int flow = flowIndexD + 3;
        flowIndexC = flow % 128;
        if (flow % 2 != 0) {
          int nullLength = ((Object[]) null).length;
        }
        return _result;
      }
      // The expected map for analytics_events: one row per appEidPid, and events stored as NOT
      // NULL text.
      final HashMap<String, TableInfo.Column> _columnsAnalyticsEvents = new HashMap<String, TableInfo.Column>(2);
      _columnsAnalyticsEvents.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1, null, 1));
      _columnsAnalyticsEvents.put("events", new TableInfo.Column("events", "TEXT", true, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsEvents = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesAnalyticsEvents = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoAnalyticsEvents = new TableInfo("analytics_events", _columnsAnalyticsEvents, _foreignKeysAnalyticsEvents, _indicesAnalyticsEvents);
      final Map<String, TableInfo.Column> _existingColumnsAnalyticsEvents = TableInfo.read(_db, "analytics_events").columns;
      final Set<TableInfo.ForeignKey> _existingForeignKeysAnalyticsEvents = TableInfo.read(_db, "analytics_events").foreignKeys;
      final Set<TableInfo.Index> _existingIndicesAnalyticsEvents = TableInfo.read(_db, "analytics_events").indices;
      final TableInfo _existingAnalyticsEvents = new TableInfo("analytics_events", _existingColumnsAnalyticsEvents, _existingForeignKeysAnalyticsEvents, _existingIndicesAnalyticsEvents);
      if (!_infoAnalyticsEvents.equals(_existingAnalyticsEvents)) {
        return new RoomOpenHelper.ValidationResult(false, "analytics_events(com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents).\n"
                + " Expected:\n" + _infoAnalyticsEvents + "\n"
                + " Found:\n" + _existingAnalyticsEvents);
      }
      final HashMap<String, TableInfo.Column> _columnsBlockedUsers = new HashMap<String, TableInfo.Column>(2);
      _columnsBlockedUsers.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1, null, 1));
      // Positions 1 and 2 match PRIMARY KEY(appEidPid, pid) in createAllTables.
      _columnsBlockedUsers.put("pid", new TableInfo.Column("pid", "TEXT", true, 2, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedUsers = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesBlockedUsers = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoBlockedUsers = new TableInfo("blocked_users", _columnsBlockedUsers, _foreignKeysBlockedUsers, _indicesBlockedUsers);
      final Map<String, TableInfo.Column> _existingColumnsBlockedUsers = TableInfo.read(_db, "blocked_users").columns;
      final Set<TableInfo.ForeignKey> _existingForeignKeysBlockedUsers = TableInfo.read(_db, "blocked_users").foreignKeys;
      final Set<TableInfo.Index> _existingIndicesBlockedUsers = TableInfo.read(_db, "blocked_users").indices;
      final TableInfo _existingBlockedUsers = new TableInfo("blocked_users", _existingColumnsBlockedUsers, _existingForeignKeysBlockedUsers, _existingIndicesBlockedUsers);
      if (!_infoBlockedUsers.equals(_existingBlockedUsers)) {
        return new RoomOpenHelper.ValidationResult(false, "blocked_users(com.prirero.android.domain.db.dto.DBBlockedUser).\n"
                + " Expected:\n" + _infoBlockedUsers + "\n"
                + " Found:\n" + _existingBlockedUsers);
      }
      // The expected map for content_uuids, whose primary key is appEidPid alone.
      final HashMap<String, TableInfo.Column> _columnsContentUuids = new HashMap<String, TableInfo.Column>(2);
      _columnsContentUuids.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1, null, 1));
      _columnsContentUuids.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysContentUuids = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesContentUuids = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoContentUuids = new TableInfo("", _columnsContentUuids, _foreignKeysContentUuids, _indicesContentUuids);
      final Map<String, TableInfo.Column> _existingColumnsContentUuids = TableInfo.read(_db, "").columns;
      final Set<TableInfo.ForeignKey> _existingForeignKeysContentUuids = TableInfo.read(_db, "").foreignKeys;
      final Set<TableInfo.Index> _existingIndicesContentUuids = TableInfo.read(_db, "").indices;
      final TableInfo _existingContentUuids = new TableInfo("", _existingColumnsContentUuids, _existingForeignKeysContentUuids, _existingIndicesContentUuids);
      if (!_infoContentUuids.equals(_existingContentUuids)) {
        return new RoomOpenHelper.ValidationResult(false, "content_uuids(com.prirero.android.domain.db.dto.DBContentUuids).\n"
                + " Expected:\n" + _infoContentUuids + "\n"
                + " Found:\n" + _existingContentUuids);
      }
      // Every table checked here matched, so Room goes on to open the database.
      return new RoomOpenHelper.ValidationResult(true, null);
    }

    // Rebuilds an obfuscated string from its encoded characters and stores it in result[0].
    private static void decodeString(int rotation, int offset, boolean reverse, int length, char[] data, Object[] result) {
      // Any Throwable, checked or not, leaves through rethrow at the bottom without being wrapped.
      try {
        DecodeState state = new DecodeState();
        // length sets the output size; data must hold at least length characters, or
        // data[state.position] throws.
        char[] chars = new char[length];
        state.position = 0;
        int flow = decodeCounterHigh + 27;
        decodeCounterLow = flow % 128;
        // Nothing in the loop body changes state.position directly, so the loop depends on the
        // second reflective call to move it forward.
        while (state.position < length) {
          state.current = data[state.position];
          // Each encoded character is first shifted by offset before it is mixed.
          chars[state.position] = (char) (offset + state.current);
          int index = state.position;
          char value = chars[index];
          // Every character is mixed with the same static charKey.
          int key = charKey;
          byte lengthSeed;
          byte startSeed;
          char mixed;
          try {
            Object[] args = new Object[2];
            args[1] = key;
            args[0] = (int) value;
            // Each character resolves the helper class again; the method name is a one-character
            // string from methodName.
            Class resolved = (Class) ClassResolver.resolve(2 - TextUtils.lastIndexOf("", '0'),
                    (char) (12136 - TextUtils.indexOf("", "")), 333 - TextUtils.lastIndexOf("", '0'));
            lengthSeed = (byte) 0;
            startSeed = (byte) lengthSeed;
            // The static helper takes the shifted character and charKey as ints and returns a
            // Character, which unboxes into mixed.
            mixed = (Character) resolved.getMethod(methodName(lengthSeed, startSeed, (byte) startSeed), int.class, int.class).invoke(null, args);
          } catch (Throwable e) {
            // Method.invoke wraps what the target throws in InvocationTargetException; rethrowing
            // the cause passes on the target's own exception.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          chars[index] = mixed;
          try {
            Object[] args = new Object[2];
            args[1] = state;
            // The same DecodeState is passed as both arguments. startSeed + 1 makes methodName
            // produce a different name from the mixing call.
            args[0] = state;
            ((Class) ClassResolver.resolve(Color.green(0) + 3,
                    (char) (25246 - TextUtils.getOffsetAfter("", 0)),
                    314 - ExpandableListView.getPackedPositionType(0L)))
                    .getMethod(methodName(lengthSeed, startSeed, (byte) (startSeed + 1)), Object.class, Object.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
        // Rotates left by rotation places; for example, "abcde" rotated by 2 becomes "cdeab".
        // rotation must not exceed length, or arraycopy throws.
        if (rotation > 0) {
          state.shift = rotation;
          char[] copy = new char[length];
          // A copy is needed because the two arraycopy calls below write into chars while they
          // read the original order.
          System.arraycopy(chars, 0, copy, 0, length);
          System.arraycopy(copy, 0, chars, length - state.shift, state.shift);
          System.arraycopy(copy, state.shift, chars, 0, length - state.shift);
        }
        // When reverse is set, the rotated characters are written out in reverse order into a new
        // array.
        if (reverse) {
          flow = decodeCounterLow + 21;
          decodeCounterHigh = flow % 128;
          char[] reversed = new char[length];
          state.position = 0;
          while (true) {
            int position = state.position;
            if (position < length) {
              flow = decodeCounterLow + 9;
              decodeCounterHigh = flow % 128;
              // The parity of (decodeCounterLow + 9) % 128 picks the branch on each pass.
              if (flow % 2 != 0) {
                // Mirrors the position: with length 5, position 0 takes chars[4] and position 4
                // takes chars[0].
                reversed[state.position] = chars[length - state.position - 1];
                try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Class resolved = (Class) ClassResolver.resolve(3 - TextUtils.getCapsMode("", 0, 0),
                          (char) ((ViewConfiguration.getTapTimeout() >> 16) + 25246),
                          313 - TextUtils.lastIndexOf("", '0', 0));
                  byte lengthSeed = (byte) 0;
                  byte startSeed = (byte) lengthSeed;
                  // As in the main loop, this reflective call is what moves state.position on
                  // before continue re-tests the bound.
                  resolved.getMethod(methodName(lengthSeed, startSeed, (byte) (startSeed + 1)), Object.class, Object.class).invoke(null, args);
                  continue;
                } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw e;
                }
              }
              reversed[state.position] = chars[length / state.position * 0];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                int classSeed = 3 - TextUtils.indexOf("", "", 0, 0);
                char classKey = (char) (TextUtils.getOffsetBefore("", 0) + 25246);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class resolved = (Class) ClassResolver.resolve(classSeed, classKey,
                        315 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                byte lengthSeed = (byte) 0;
                byte startSeed = (byte) lengthSeed;
                resolved.getMethod(methodName(lengthSeed, startSeed, (byte) (startSeed + 1)), Object.class, Object.class).invoke(null, args);
                continue;
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
            }
            flow = decodeCounterHigh + 111;
            decodeCounterLow = flow % 128;
            // The reversed array replaces chars, so the String below is built from the reversed
            // order.
            chars = reversed;
            break;
          }
        }
        // The caller reads the decoded text back from result[0].
        result[0] = new String(chars);
      } catch (Throwable undeclared) {
        // rethrow never returns; the throw lets the compiler accept this as the end of the catch
        // block.
        throw rethrow(undeclared);
      }
    }

    // Builds the name of a reflectively invoked helper method from METHOD_NAME_DATA.
    private static String methodName(byte lengthSeed, byte startSeed, byte valueSeed) {
      // For example, with all three seeds 0: index starts at 3, current at 110 and size at 1, so
      // one byte is written and the string is returned before data is read.
      int index = 3 - startSeed * 2;
      // Raising valueSeed by 1 raises the first byte by 2, so calls that pass startSeed + 1 name a
      // different method.
      int current = valueSeed * 2 + 110;
      int size = lengthSeed * 4 + 1;
      byte[] data = METHOD_NAME_DATA;
      byte[] out = new byte[size];
      int written;
      // With no table, current is reset to index - size, and written still starts at 0.
      if (data == null) {
        written = 0;
        current = -size + index;
      } else {
        written = 0;
      }
      while (true) {
        index++;
        int next = written + 1;
        out[written] = (byte) current;
        if (next == size) {
          // String(byte[], int hibyte) with hibyte 0 turns each byte straight into a char, with no
          // charset lookup.
          return new String(out, 0);
        }
        byte delta = data[index];
        written = next;
        // Each later byte is the previous one minus the next table entry; a byte cast keeps only
        // the low 8 bits.
        current = -delta + current;
      }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T lets checked exceptions leave methods that do not declare them.
      // The RuntimeException return type lets callers write throw rethrow(e).
      throw (T) thrown;
    }

    /**
     * Returns the hashCode inherited from the superclass.
     */
    private int superHashCode() {
      return super.hashCode();
    }
  }
}
