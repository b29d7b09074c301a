package com.prirero.android.domain.db;

import android.content.Context;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.ActionBarControl;
import common.DatabaseConfig;
import common.InvalidationTracker;
import common.OpenHelperDelegate;
import common.OpenHelperFactoryImpl;
import common.SqliteOpenHelper;
import common.SqliteOpenHelperFactory;

@SuppressWarnings("unchecked")
public final class PrireRoDB_Impl extends PrireRoDB {

  private volatile SqliteOpenHelperFactory _openHelperFactory;

  static List callbacksOf(PrireRoDB_Impl database) {
    return database.mCallbacks;
  }

  @Override
  public final SqliteOpenHelper createOpenHelper(DatabaseConfig config) {
    final OpenHelperDelegate _openHelper = new OpenHelperDelegate(config, new PrireRoDB_Impl$1(this), "", "");
    final Context _context = config.context;
    final SqliteOpenHelper.Configuration.Builder _sqCfgBuilder = new SqliteOpenHelper.Configuration.Builder(_context);
    _sqCfgBuilder.name = config.name;
    _sqCfgBuilder.callback = _openHelper;
    final SqliteOpenHelper.Configuration _sqCfg = _sqCfgBuilder.build();
    return config.helperFactory.create(_sqCfg);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"accounts","responses","events","event_locks","analytics_events","blocked_users",""});
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SqliteOpenHelperFactory.class, OpenHelperFactoryImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends ActionBarControl.Migration>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends ActionBarControl.Migration>> _autoMigrationSpecsSet = new HashSet<Class<? extends ActionBarControl.Migration>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<ExtendedFloatingActionButton.RemoteActionCompatParcelizer> MediaBrowserCompat$CustomActionResultReceiver() {
    return Arrays.asList(new ExtendedFloatingActionButton.RemoteActionCompatParcelizer[0]);
  }

  @Override
  public final SqliteOpenHelperFactory getOpenHelperFactory() {
    if (_openHelperFactory != null) {
      return _openHelperFactory;
    } else {
      synchronized(this) {
        if(_openHelperFactory == null) {
          _openHelperFactory = new OpenHelperFactoryImpl(this);
        }
        return _openHelperFactory;
      }
    }
  }
}
