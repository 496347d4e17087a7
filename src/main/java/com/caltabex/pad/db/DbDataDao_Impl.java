/*
 * Stores and loads DBDataBean rows in one SQLite table through a RoomDatabase, implementing each
 * DbDataDao operation. The constructor builds four reusable statement helpers: insert-or-replace,
 * delete by id, update by id, and delete everything. Each write method runs its helper inside a
 * database transaction that commits only when no exception escapes. Each read method acquires a
 * RoomSQLiteQuery, binds the sn or game_record_id argument, runs it through DBUtil.query and
 * copies cursor rows into new beans or strings. Every read closes the cursor and releases the
 * query in a finally block. Every column except id is bound and read as a string, and writes turn
 * a Java null into SQL NULL.
 */
package com.caltabex.pad.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DbDataDao on top of one RoomDatabase. The helpers are created once in the constructor
 * and reused by every call, so all SQL text for writes lives in the constructor, while read SQL is
 * built inside each query method.
 */
@SuppressWarnings("unchecked")
public final class DbDataDao_Impl implements DbDataDao {
  /**
   * Database shared by all helpers and queries. Every transaction begun here and every cursor
   * opened here runs on this instance.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper used by both insertAll and insertAllList. Because its SQL is INSERT OR REPLACE,
   * a bean whose id already names a row overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<DBDataBean> __insertionAdapterOfDBDataBean;

  /**
   * Delete helper used by delete. It matches rows by id alone.
   */
  private final EntityDeletionOrUpdateAdapter<DBDataBean> __deletionAdapterOfDBDataBean;

  /**
   * Update helper used by update. It rewrites every column of the row whose id matches the bean.
   */
  private final EntityDeletionOrUpdateAdapter<DBDataBean> __updateAdapterOfDBDataBean;

  /**
   * Statement for deleteAll. It is borrowed with acquire and must be handed back with release
   * after each use so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the helpers. The anonymous classes below each supply the
   * SQL text and a bind step that fills its placeholders from one bean.
   */
  public DbDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDataBean = new EntityInsertionAdapter<DBDataBean>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 25 placeholders must stay in the same order as the bind indices
        // below. nullif(?, 0) stores an id of 0 as NULL, so a bean with id 0 is inserted without a
        // literal 0 id, while a bean with id 7 inserts or replaces row 7. What id the database
        // then gives a NULL depends on the table definition.
        return "INSERT OR REPLACE INTO `DBDataBean` (`id`,`token`,`game_record_id`,`sn`,`delta_basic`,`theta_basic`,`low_alpha_basic`,`high_alpha_basic`,`low_beta_basic`,`high_beta_basic`,`low_gamma_basic`,`middle_gamma_basic`,`theta`,`high_beta`,`line_med`,`amp`,`high_alpha`,`line`,`low_beta`,`delta`,`low_alpha`,`intense`,`extend1`,`extend2`,`extend3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDataBean value) {
        // Position 1 is the id, bound as a long. Positions 2 to 25 follow the column order in
        // createQuery, so adding a column means changing the SQL and these indices together.
        stmt.bindLong(1, value.id);
        // Each string field is checked for null first. A null field is written as SQL NULL through
        // bindNull instead of being passed to bindString, and the same pattern repeats for every
        // column up to 25.
        if (value.token == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.token);
        }
        if (value.game_record_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.game_record_id);
        }
        if (value.sn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sn);
        }
        if (value.delta_basic == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.delta_basic);
        }
        if (value.theta_basic == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.theta_basic);
        }
        if (value.low_alpha_basic == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.low_alpha_basic);
        }
        if (value.high_alpha_basic == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.high_alpha_basic);
        }
        if (value.low_beta_basic == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.low_beta_basic);
        }
        if (value.high_beta_basic == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.high_beta_basic);
        }
        if (value.low_gamma_basic == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.low_gamma_basic);
        }
        if (value.middle_gamma_basic == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.middle_gamma_basic);
        }
        if (value.theta == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.theta);
        }
        if (value.high_beta == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.high_beta);
        }
        if (value.line_med == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.line_med);
        }
        if (value.amp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.amp);
        }
        if (value.high_alpha == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.high_alpha);
        }
        if (value.line == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.line);
        }
        if (value.low_beta == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.low_beta);
        }
        if (value.delta == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.delta);
        }
        if (value.low_alpha == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.low_alpha);
        }
        if (value.intense == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.intense);
        }
        // extend1, extend2 and extend3 fill the last three placeholders, 23 to 25. The highest
        // index used here must equal the placeholder count in the INSERT text.
        if (value.extend1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.extend1);
        }
        if (value.extend2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.extend2);
        }
        if (value.extend3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.extend3);
        }
      }
    };
    this.__deletionAdapterOfDBDataBean = new EntityDeletionOrUpdateAdapter<DBDataBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes, so a bean with a matching id and otherwise stale
        // field values still deletes that row. A bean whose id matches nothing deletes nothing.
        return "DELETE FROM `DBDataBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDataBean value) {
        // The single placeholder is the bean's id. No other field is read.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfDBDataBean = new EntityDeletionOrUpdateAdapter<DBDataBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation instead of replacing rows.
        // The SET list writes all 25 columns, including id itself, and the WHERE clause uses a
        // 26th placeholder.
        return "UPDATE OR ABORT `DBDataBean` SET `id` = ?,`token` = ?,`game_record_id` = ?,`sn` = ?,`delta_basic` = ?,`theta_basic` = ?,`low_alpha_basic` = ?,`high_alpha_basic` = ?,`low_beta_basic` = ?,`high_beta_basic` = ?,`low_gamma_basic` = ?,`middle_gamma_basic` = ?,`theta` = ?,`high_beta` = ?,`line_med` = ?,`amp` = ?,`high_alpha` = ?,`line` = ?,`low_beta` = ?,`delta` = ?,`low_alpha` = ?,`intense` = ?,`extend1` = ?,`extend2` = ?,`extend3` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDataBean value) {
        // Sets id to the same value that position 26 matches on, so the row keeps its id.
        // Positions 2 to 25 mirror the insert binding exactly.
        stmt.bindLong(1, value.id);
        if (value.token == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.token);
        }
        if (value.game_record_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.game_record_id);
        }
        if (value.sn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sn);
        }
        if (value.delta_basic == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.delta_basic);
        }
        if (value.theta_basic == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.theta_basic);
        }
        if (value.low_alpha_basic == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.low_alpha_basic);
        }
        if (value.high_alpha_basic == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.high_alpha_basic);
        }
        if (value.low_beta_basic == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.low_beta_basic);
        }
        if (value.high_beta_basic == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.high_beta_basic);
        }
        if (value.low_gamma_basic == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.low_gamma_basic);
        }
        if (value.middle_gamma_basic == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.middle_gamma_basic);
        }
        if (value.theta == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.theta);
        }
        if (value.high_beta == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.high_beta);
        }
        if (value.line_med == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.line_med);
        }
        if (value.amp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.amp);
        }
        if (value.high_alpha == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.high_alpha);
        }
        if (value.line == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.line);
        }
        if (value.low_beta == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.low_beta);
        }
        if (value.delta == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.delta);
        }
        if (value.low_alpha == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.low_alpha);
        }
        if (value.intense == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.intense);
        }
        if (value.extend1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.extend1);
        }
        if (value.extend2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.extend2);
        }
        if (value.extend3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.extend3);
        }
        // The 26th placeholder selects the row to change. For example, a bean with id 5 rewrites
        // row 5, and if no row 5 exists the statement changes nothing and contributes 0 to the
        // update count.
        stmt.bindLong(26, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so executing this removes every row in the table.
        final String _query = "DELETE  FROM DBDataBean ";
        return _query;
      }
    };
  }

  /**
   * Writes all given beans inside one transaction. If inserting the second of three beans throws,
   * endTransaction runs without the success mark and none of the three remain.
   */
  @Override
  public void insertAll(DBDataBean... users) {
    // Room check that fails fast when a suspending Room transaction is active. This blocking path
    // cannot join such a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBDataBean.insert(users);
      // The success mark is set only after every insert has returned normally. endTransaction in
      // the finally block then commits, or rolls back if an exception skipped this line.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertAll, but takes the beans as an ArrayList instead of varargs.
   */
  @Override
  public void insertAllList(ArrayList<DBDataBean> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBDataBean.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals user.id inside a transaction. The affected-row count from
   * handle is discarded, so deleting an id that is not stored completes silently.
   */
  @Override
  public void delete(DBDataBean user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBDataBean.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were changed, summed by handleMultiple across all beans. For example,
   * passing three beans where only two ids exist in the table returns 2, and all changes commit or
   * roll back together.
   */
  @Override
  public int update(DBDataBean... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfDBDataBean.handleMultiple(users);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table in a transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in the finally
    // block after endTransaction. This ordering means it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DBDataBean> getAll() {
    // Rows come back ordered by game_record_id ascending. Rows with the same game_record_id have
    // no defined order among themselves.
    final String _sql = "SELECT * FROM DBDataBean ORDER BY game_record_id ASC ";
    // Acquires a pooled query with 0 arguments, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query is called with false and null, which means the cursor is not copied and there
    // is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter. getColumnIndexOrThrow throws if the table lacks any listed
      // column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfGameRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_record_id");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfDeltaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "delta_basic");
      final int _cursorIndexOfThetaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "theta_basic");
      final int _cursorIndexOfLowAlphaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "low_alpha_basic");
      final int _cursorIndexOfHighAlphaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "high_alpha_basic");
      final int _cursorIndexOfLowBetaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "low_beta_basic");
      final int _cursorIndexOfHighBetaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "high_beta_basic");
      final int _cursorIndexOfLowGammaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "low_gamma_basic");
      final int _cursorIndexOfMiddleGammaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_gamma_basic");
      final int _cursorIndexOfTheta = CursorUtil.getColumnIndexOrThrow(_cursor, "theta");
      final int _cursorIndexOfHighBeta = CursorUtil.getColumnIndexOrThrow(_cursor, "high_beta");
      final int _cursorIndexOfLineMed = CursorUtil.getColumnIndexOrThrow(_cursor, "line_med");
      final int _cursorIndexOfAmp = CursorUtil.getColumnIndexOrThrow(_cursor, "amp");
      final int _cursorIndexOfHighAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "high_alpha");
      final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
      final int _cursorIndexOfLowBeta = CursorUtil.getColumnIndexOrThrow(_cursor, "low_beta");
      final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
      final int _cursorIndexOfLowAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "low_alpha");
      final int _cursorIndexOfIntense = CursorUtil.getColumnIndexOrThrow(_cursor, "intense");
      final int _cursorIndexOfExtend1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend1");
      final int _cursorIndexOfExtend2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend2");
      final int _cursorIndexOfExtend3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend3");
      // The list is presized to the cursor's row count. An empty table produces an empty list,
      // never null.
      final List<DBDataBean> _result = new ArrayList<DBDataBean>(_cursor.getCount());
      // Each row becomes a fresh DBDataBean with id read as a long and every other field read as a
      // string from its precomputed index.
      while(_cursor.moveToNext()) {
        final DBDataBean _item;
        _item = new DBDataBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.token = _cursor.getString(_cursorIndexOfToken);
        _item.game_record_id = _cursor.getString(_cursorIndexOfGameRecordId);
        _item.sn = _cursor.getString(_cursorIndexOfSn);
        _item.delta_basic = _cursor.getString(_cursorIndexOfDeltaBasic);
        _item.theta_basic = _cursor.getString(_cursorIndexOfThetaBasic);
        _item.low_alpha_basic = _cursor.getString(_cursorIndexOfLowAlphaBasic);
        _item.high_alpha_basic = _cursor.getString(_cursorIndexOfHighAlphaBasic);
        _item.low_beta_basic = _cursor.getString(_cursorIndexOfLowBetaBasic);
        _item.high_beta_basic = _cursor.getString(_cursorIndexOfHighBetaBasic);
        _item.low_gamma_basic = _cursor.getString(_cursorIndexOfLowGammaBasic);
        _item.middle_gamma_basic = _cursor.getString(_cursorIndexOfMiddleGammaBasic);
        _item.theta = _cursor.getString(_cursorIndexOfTheta);
        _item.high_beta = _cursor.getString(_cursorIndexOfHighBeta);
        _item.line_med = _cursor.getString(_cursorIndexOfLineMed);
        _item.amp = _cursor.getString(_cursorIndexOfAmp);
        _item.high_alpha = _cursor.getString(_cursorIndexOfHighAlpha);
        _item.line = _cursor.getString(_cursorIndexOfLine);
        _item.low_beta = _cursor.getString(_cursorIndexOfLowBeta);
        _item.delta = _cursor.getString(_cursorIndexOfDelta);
        _item.low_alpha = _cursor.getString(_cursorIndexOfLowAlpha);
        _item.intense = _cursor.getString(_cursorIndexOfIntense);
        _item.extend1 = _cursor.getString(_cursorIndexOfExtend1);
        _item.extend2 = _cursor.getString(_cursorIndexOfExtend2);
        _item.extend3 = _cursor.getString(_cursorIndexOfExtend3);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose sn equals the argument, in no specified order. The columns are mapped
   * the same way as in getAll.
   */
  @Override
  public List<DBDataBean> getBasicData(String sn) {
    final String _sql = "SELECT * FROM DBDataBean WHERE sn=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sn is bound as NULL. In SQL the comparison sn = NULL is never true, so a null
    // argument returns an empty list rather than the rows whose sn is NULL.
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfGameRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_record_id");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfDeltaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "delta_basic");
      final int _cursorIndexOfThetaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "theta_basic");
      final int _cursorIndexOfLowAlphaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "low_alpha_basic");
      final int _cursorIndexOfHighAlphaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "high_alpha_basic");
      final int _cursorIndexOfLowBetaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "low_beta_basic");
      final int _cursorIndexOfHighBetaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "high_beta_basic");
      final int _cursorIndexOfLowGammaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "low_gamma_basic");
      final int _cursorIndexOfMiddleGammaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_gamma_basic");
      final int _cursorIndexOfTheta = CursorUtil.getColumnIndexOrThrow(_cursor, "theta");
      final int _cursorIndexOfHighBeta = CursorUtil.getColumnIndexOrThrow(_cursor, "high_beta");
      final int _cursorIndexOfLineMed = CursorUtil.getColumnIndexOrThrow(_cursor, "line_med");
      final int _cursorIndexOfAmp = CursorUtil.getColumnIndexOrThrow(_cursor, "amp");
      final int _cursorIndexOfHighAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "high_alpha");
      final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
      final int _cursorIndexOfLowBeta = CursorUtil.getColumnIndexOrThrow(_cursor, "low_beta");
      final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
      final int _cursorIndexOfLowAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "low_alpha");
      final int _cursorIndexOfIntense = CursorUtil.getColumnIndexOrThrow(_cursor, "intense");
      final int _cursorIndexOfExtend1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend1");
      final int _cursorIndexOfExtend2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend2");
      final int _cursorIndexOfExtend3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend3");
      final List<DBDataBean> _result = new ArrayList<DBDataBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBDataBean _item;
        _item = new DBDataBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.token = _cursor.getString(_cursorIndexOfToken);
        _item.game_record_id = _cursor.getString(_cursorIndexOfGameRecordId);
        _item.sn = _cursor.getString(_cursorIndexOfSn);
        _item.delta_basic = _cursor.getString(_cursorIndexOfDeltaBasic);
        _item.theta_basic = _cursor.getString(_cursorIndexOfThetaBasic);
        _item.low_alpha_basic = _cursor.getString(_cursorIndexOfLowAlphaBasic);
        _item.high_alpha_basic = _cursor.getString(_cursorIndexOfHighAlphaBasic);
        _item.low_beta_basic = _cursor.getString(_cursorIndexOfLowBetaBasic);
        _item.high_beta_basic = _cursor.getString(_cursorIndexOfHighBetaBasic);
        _item.low_gamma_basic = _cursor.getString(_cursorIndexOfLowGammaBasic);
        _item.middle_gamma_basic = _cursor.getString(_cursorIndexOfMiddleGammaBasic);
        _item.theta = _cursor.getString(_cursorIndexOfTheta);
        _item.high_beta = _cursor.getString(_cursorIndexOfHighBeta);
        _item.line_med = _cursor.getString(_cursorIndexOfLineMed);
        _item.amp = _cursor.getString(_cursorIndexOfAmp);
        _item.high_alpha = _cursor.getString(_cursorIndexOfHighAlpha);
        _item.line = _cursor.getString(_cursorIndexOfLine);
        _item.low_beta = _cursor.getString(_cursorIndexOfLowBeta);
        _item.delta = _cursor.getString(_cursorIndexOfDelta);
        _item.low_alpha = _cursor.getString(_cursorIndexOfLowAlpha);
        _item.intense = _cursor.getString(_cursorIndexOfIntense);
        _item.extend1 = _cursor.getString(_cursorIndexOfExtend1);
        _item.extend2 = _cursor.getString(_cursorIndexOfExtend2);
        _item.extend3 = _cursor.getString(_cursorIndexOfExtend3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the line_med values of rows whose sn matches, one string per row, in no specified
   * order. A null sn yields an empty list, for the same reason as in getBasicData.
   */
  @Override
  public List<String> getMedDataBysn(String sn) {
    final String _sql = "SELECT line_med FROM DBDataBean WHERE sn=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The SELECT names a single column, so index 0 is always line_med. A row whose line_med is
        // NULL contributes whatever getString returns for it.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getMedDataBysn but returns the line column. One entry is added per matching row, so
   * duplicates are kept.
   */
  @Override
  public List<String> getConcentrationDataBysn(String sn) {
    final String _sql = "SELECT line FROM DBDataBean WHERE sn=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the line column, the only column this query selects.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose game_record_id matches, or null when none does. Without an ORDER
   * BY, which row comes first is unspecified if several rows share that game_record_id.
   */
  @Override
  public DBDataBean findByGameId(String game_record_id) {
    final String _sql = "SELECT * FROM DBDataBean WHERE game_record_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null game_record_id binds NULL, which matches no row under =, so the method then returns
    // null.
    if (game_record_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, game_record_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfGameRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_record_id");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfDeltaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "delta_basic");
      final int _cursorIndexOfThetaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "theta_basic");
      final int _cursorIndexOfLowAlphaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "low_alpha_basic");
      final int _cursorIndexOfHighAlphaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "high_alpha_basic");
      final int _cursorIndexOfLowBetaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "low_beta_basic");
      final int _cursorIndexOfHighBetaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "high_beta_basic");
      final int _cursorIndexOfLowGammaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "low_gamma_basic");
      final int _cursorIndexOfMiddleGammaBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_gamma_basic");
      final int _cursorIndexOfTheta = CursorUtil.getColumnIndexOrThrow(_cursor, "theta");
      final int _cursorIndexOfHighBeta = CursorUtil.getColumnIndexOrThrow(_cursor, "high_beta");
      final int _cursorIndexOfLineMed = CursorUtil.getColumnIndexOrThrow(_cursor, "line_med");
      final int _cursorIndexOfAmp = CursorUtil.getColumnIndexOrThrow(_cursor, "amp");
      final int _cursorIndexOfHighAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "high_alpha");
      final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
      final int _cursorIndexOfLowBeta = CursorUtil.getColumnIndexOrThrow(_cursor, "low_beta");
      final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
      final int _cursorIndexOfLowAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "low_alpha");
      final int _cursorIndexOfIntense = CursorUtil.getColumnIndexOrThrow(_cursor, "intense");
      final int _cursorIndexOfExtend1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend1");
      final int _cursorIndexOfExtend2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend2");
      final int _cursorIndexOfExtend3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend3");
      final DBDataBean _result;
      // moveToFirst is false on an empty result, which selects the null branch. Otherwise only the
      // first row is copied and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DBDataBean();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.token = _cursor.getString(_cursorIndexOfToken);
        _result.game_record_id = _cursor.getString(_cursorIndexOfGameRecordId);
        _result.sn = _cursor.getString(_cursorIndexOfSn);
        _result.delta_basic = _cursor.getString(_cursorIndexOfDeltaBasic);
        _result.theta_basic = _cursor.getString(_cursorIndexOfThetaBasic);
        _result.low_alpha_basic = _cursor.getString(_cursorIndexOfLowAlphaBasic);
        _result.high_alpha_basic = _cursor.getString(_cursorIndexOfHighAlphaBasic);
        _result.low_beta_basic = _cursor.getString(_cursorIndexOfLowBetaBasic);
        _result.high_beta_basic = _cursor.getString(_cursorIndexOfHighBetaBasic);
        _result.low_gamma_basic = _cursor.getString(_cursorIndexOfLowGammaBasic);
        _result.middle_gamma_basic = _cursor.getString(_cursorIndexOfMiddleGammaBasic);
        _result.theta = _cursor.getString(_cursorIndexOfTheta);
        _result.high_beta = _cursor.getString(_cursorIndexOfHighBeta);
        _result.line_med = _cursor.getString(_cursorIndexOfLineMed);
        _result.amp = _cursor.getString(_cursorIndexOfAmp);
        _result.high_alpha = _cursor.getString(_cursorIndexOfHighAlpha);
        _result.line = _cursor.getString(_cursorIndexOfLine);
        _result.low_beta = _cursor.getString(_cursorIndexOfLowBeta);
        _result.delta = _cursor.getString(_cursorIndexOfDelta);
        _result.low_alpha = _cursor.getString(_cursorIndexOfLowAlpha);
        _result.intense = _cursor.getString(_cursorIndexOfIntense);
        _result.extend1 = _cursor.getString(_cursorIndexOfExtend1);
        _result.extend2 = _cursor.getString(_cursorIndexOfExtend2);
        _result.extend3 = _cursor.getString(_cursorIndexOfExtend3);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query whether a bean or null is returned.
      _cursor.close();
      _statement.release();
    }
  }
}
