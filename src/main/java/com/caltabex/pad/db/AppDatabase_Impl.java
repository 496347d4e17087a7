/*
 * Room implementation of the database, with a single table named DBDataBean. Its open-helper
 * callback creates that table and stamps the schema identity hash. It also checks the live table
 * against the expected columns and forwards lifecycle events to registered callbacks. The
 * invalidation tracker watches only that table. clearAllTables empties it inside a transaction and
 * then checkpoints and vacuums the file. dbDataDao lazily builds one DAO instance that every
 * caller then shares.
 */
package com.caltabex.pad.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO; volatile so a thread reading it outside the lock in dbDataDao sees a fully built
  // instance.
  private volatile DbDataDao _dbDataDao;

  // Wraps the configuration's helper factory with a RoomOpenHelper callback at schema version 1,
  // so creating, opening, migrating and checking the file all go through the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Must match onValidateSchema exactly: id is the only NOT NULL column and the
        // auto-incrementing key, every other column is nullable TEXT; IF NOT EXISTS keeps a rerun
        // from failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBDataBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT, `game_record_id` TEXT, `sn` TEXT, `delta_basic` TEXT, `theta_basic` TEXT, `low_alpha_basic` TEXT, `high_alpha_basic` TEXT, `low_beta_basic` TEXT, `high_beta_basic` TEXT, `low_gamma_basic` TEXT, `middle_gamma_basic` TEXT, `theta` TEXT, `high_beta` TEXT, `line_med` TEXT, `amp` TEXT, `high_alpha` TEXT, `line` TEXT, `low_beta` TEXT, `delta` TEXT, `low_alpha` TEXT, `intense` TEXT, `extend1` TEXT, `extend2` TEXT, `extend3` TEXT)");
        // room_master_table keeps one row, id 42, holding the identity hash; on later opens Room
        // compares it with the hash given to RoomOpenHelper, so a schema change must change both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ed32e300512adc09f27918f6d543c49')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Reached only on destructive migration: every stored row is lost, and registered
        // callbacks hear of it through onDestructiveMigration after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `DBDataBean`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so a query
        // issued from a callback's onOpen is already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text sync triggers are dropped before migrating; onPostMigrate has nothing to
        // rebuild since this schema has no such tables or views.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the table: in each Column the boolean means NOT NULL and the integer
        // is the primary-key position, so id is position 1 and every other column is 0; capacity
        // 25 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsDBDataBean = new HashMap<String, TableInfo.Column>(25);
        _columnsDBDataBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("game_record_id", new TableInfo.Column("game_record_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("delta_basic", new TableInfo.Column("delta_basic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("theta_basic", new TableInfo.Column("theta_basic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("low_alpha_basic", new TableInfo.Column("low_alpha_basic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("high_alpha_basic", new TableInfo.Column("high_alpha_basic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("low_beta_basic", new TableInfo.Column("low_beta_basic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("high_beta_basic", new TableInfo.Column("high_beta_basic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("low_gamma_basic", new TableInfo.Column("low_gamma_basic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("middle_gamma_basic", new TableInfo.Column("middle_gamma_basic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("theta", new TableInfo.Column("theta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("high_beta", new TableInfo.Column("high_beta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("line_med", new TableInfo.Column("line_med", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("amp", new TableInfo.Column("amp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("high_alpha", new TableInfo.Column("high_alpha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("line", new TableInfo.Column("line", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("low_beta", new TableInfo.Column("low_beta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("delta", new TableInfo.Column("delta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("low_alpha", new TableInfo.Column("low_alpha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("intense", new TableInfo.Column("intense", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("extend1", new TableInfo.Column("extend1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("extend2", new TableInfo.Column("extend2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBDataBean.put("extend3", new TableInfo.Column("extend3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBDataBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBDataBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBDataBean = new TableInfo("DBDataBean", _columnsDBDataBean, _foreignKeysDBDataBean, _indicesDBDataBean);
        // TableInfo.read inspects the live file; one renamed, retyped or missing column makes the
        // comparison fail, and the message prints both expected and found shapes.
        final TableInfo _existingDBDataBean = TableInfo.read(_db, "DBDataBean");
        if (! _infoDBDataBean.equals(_existingDBDataBean)) {
          return new RoomOpenHelper.ValidationResult(false, "DBDataBean(com.caltabex.pad.db.DBDataBean).\n"
                  + " Expected:\n" + _infoDBDataBean + "\n"
                  + " Found:\n" + _existingDBDataBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3ed32e300512adc09f27918f6d543c49", "bf39c4c9871f3c5eb2b723af7d346f6f");
    // The factory gets the file name and the callback above; the helper it returns is what
    // getOpenHelper supplies later, as in clearAllTables.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker observes DBDataBean alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBDataBean");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs in a transaction, so without setTransactionSuccessful the endTransaction
      // call rolls it back and the table is unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DBDataBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the DELETE throws: the full WAL checkpoint moves logged pages into the main
      // file before VACUUM shrinks it. SQLite refuses VACUUM inside a transaction, so it is
      // skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DbDataDao dbDataDao() {
    // Double-checked locking: the unlocked read is the fast path, and the second null check inside
    // the lock stops two threads that both saw null from each creating a DbDataDao_Impl.
    if (_dbDataDao != null) {
      return _dbDataDao;
    } else {
      synchronized(this) {
        if(_dbDataDao == null) {
          _dbDataDao = new DbDataDao_Impl(this);
        }
        return _dbDataDao;
      }
    }
  }
}
