/*
 * Implements the palette DAO over a RoomDatabase: palette and color inserts, two delete
 * statements, a Flow of one palette with its colors, and loadColors, the step that fills
 * per-palette color lists. The constructor builds the insert adapters and shared delete statements
 * once, and the second group of fields points at the same objects under other names. Each write
 * wraps its work in begin, setTransactionSuccessful and end, so a throw rolls the whole call back.
 * The query callables in this package pass loadColors a map of palette ids to empty lists and then
 * read the filled lists back.
 */
package app.palette.model;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class PaletteDaoImpl implements Paletted {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<DatabasePalette> paletteInsertAdapter;

  public final EntityInsertionAdapter<DatabasePaletteColor> colorInsertAdapter;

  /**
   * Deletes only rows with userMade=1. Rows with userMade=0 are kept.
   */
  public final SharedSQLiteStatement deleteUserMadeStatement;

  /**
   * Deletes the one palette whose id is bound at position 1.
   */
  public final SharedSQLiteStatement deletePaletteStatement;

  // The names the repository coroutines use for the members above.
  public final RoomDatabase db;

  public final EntityInsertionAdapter<DatabasePalette> paletteAdapter;

  public final EntityInsertionAdapter<DatabasePaletteColor> colorAdapter;

  public final SharedSQLiteStatement removeAllStatement;

  public final SharedSQLiteStatement removePaletteStatement;

  public PaletteDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.paletteInsertAdapter = new EntityInsertionAdapter<DatabasePalette>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. Any other id
        // replaces the row with that id. For example, id 0 inserts a fresh row and id 7 overwrites
        // row 7.
        return "INSERT OR REPLACE INTO `DatabasePalette` (`id`,`label`,`premium`,`userMade`,`generatedFor`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DatabasePalette value) {
        stmt.bindLong(1, (long) value.id);
        // A null label is bound as SQL NULL, because bindString does not take null.
        if (value.label == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.label);
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The callables read any nonzero value back as true.
        _tmp = value.premium ? 1 : 0;
        stmt.bindLong(3, (long) _tmp);
        final int _tmp_1;
        _tmp_1 = value.userMade ? 1 : 0;
        stmt.bindLong(4, (long) _tmp_1);
        if (value.generatedFor == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.generatedFor);
        }
      }
    };
    this.colorInsertAdapter = new EntityInsertionAdapter<DatabasePaletteColor>(__db) {
      @Override
      public String createQuery() {
        // The same nullif rule applies here: a color with id 0 gets a fresh id.
        return "INSERT OR REPLACE INTO `DatabasePaletteColor` (`id`,`paletteId`,`position`,`r`,`g`,`b`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DatabasePaletteColor value) {
        stmt.bindLong(1, (long) value.id);
        stmt.bindLong(2, (long) value.paletteId);
        stmt.bindLong(3, (long) value.position);
        stmt.bindLong(4, (long) value.r);
        stmt.bindLong(5, (long) value.g);
        stmt.bindLong(6, (long) value.b);
      }
    };
    this.deleteUserMadeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM databasepalette WHERE userMade=1";
        return _query;
      }
    };
    this.deletePaletteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM databasepalette WHERE id=?";
        return _query;
      }
    };
    this.db = __db;
    this.paletteAdapter = this.paletteInsertAdapter;
    this.colorAdapter = this.colorInsertAdapter;
    this.removeAllStatement = this.deleteUserMadeStatement;
    this.removePaletteStatement = this.deletePaletteStatement;
  }

  @Override
  public long insertPalette(final DatabasePalette palette) {
    // Rejects being called from inside a suspending Room transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id SQLite assigned or replaced, so a palette inserted with id 0 reports
      // its new id.
      long _result = paletteInsertAdapter.insertAndReturnId(palette);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertColors(final java.util.List<DatabasePaletteColor> colors) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All colors go in under one transaction, so if any insert throws, none of the list is kept.
      colorInsertAdapter.insert(colors);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public kotlinx.coroutines.flow.Flow<DatabasePaletteWithColors> getPaletteWithId(final int id) {
    // LIMIT 1 means the callable sees at most one row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from databasepalette WHERE id=? LIMIT 1", 1);
    _statement.bindLong(1, id);
    // Passing true runs each query in a transaction. The flow re-emits when either named table
    // changes, so a change to a color also refreshes the palette.
    return androidx.room.CoroutinesRoom.createFlow(database, true, new String[]{"DatabasePaletteColor", "databasepalette"}, new PaletteCallable(this, _statement));
  }

  /**
   * Delegates to loadColors with no extra work.
   */
  public void fetchColors(LongSparseArray<ArrayList<DatabasePaletteColor>> _map) {
    loadColors(_map);
  }

  @Override
  public void insertPaletteWithColors(final DatabasePaletteWithColors paletteWithColors) {
    // setTransactionSuccessful() is reached only if the default body returns normally. endTransaction() sits in finally, so it runs on success and on
    // an exception alike.
    database.beginTransaction();
    try {
      Paletted.DefaultImpls.insertPaletteWithColors(PaletteDaoImpl.this, paletteWithColors);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Fills each palette id's list with its colors, querying in chunks that stay within the bind parameter limit
  public void loadColors(LongSparseArray<ArrayList<DatabasePaletteColor>> _map) {
    // With no ids there is nothing to look up. Returning here also avoids building an empty IN ().
    if (_map.isEmpty()) {
      return;
    }
    // A single IN query cannot bind more ids than the parameter limit, so the map is split into
    // chunks of MAX_BIND_PARAMETER_CNT and each chunk is loaded recursively. With a limit of 999
    // and 2100 ids, the chunks hold 999, 999 and 102 ids. The chunk maps hold the same list
    // objects, so filling them fills _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<DatabasePaletteColor>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadColors(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the final partial chunk. This is skipped when the size is an exact multiple of the
      // limit.
      if(_tmpIndex > 0) {
        loadColors(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`paletteId`,`position`,`r`,`g`,`b` FROM `DatabasePaletteColor` WHERE `paletteId` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per id, separated by commas, so the placeholder count equals the bind count
    // below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes are 1-based and follow keyAt order, matching the placeholders one to one.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "paletteId");
      // Without a paletteId column no row can be matched to a list, so the lists stay as they are.
      if(_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPaletteId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "paletteId");
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfRed = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "r");
      final int _cursorIndexOfGreen = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "g");
      final int _cursorIndexOfBlue = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "b");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<DatabasePaletteColor> _tmpRelation = _map.get(_tmpKey);
        // A row whose paletteId is not a key in the map is skipped.
        if (_tmpRelation != null) {
          final int _tmpId;
          // A missing column reads as 0 instead of throwing. The same rule holds for each field
          // below.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpPaletteId;
          if (_cursorIndexOfPaletteId == -1) {
            _tmpPaletteId = 0;
          } else {
            _tmpPaletteId = _cursor.getInt(_cursorIndexOfPaletteId);
          }
          final int _tmpPosition;
          if (_cursorIndexOfPosition == -1) {
            _tmpPosition = 0;
          } else {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          }
          final int _tmpRed;
          if (_cursorIndexOfRed == -1) {
            _tmpRed = 0;
          } else {
            _tmpRed = _cursor.getInt(_cursorIndexOfRed);
          }
          final int _tmpGreen;
          if (_cursorIndexOfGreen == -1) {
            _tmpGreen = 0;
          } else {
            _tmpGreen = _cursor.getInt(_cursorIndexOfGreen);
          }
          final int _tmpBlue;
          if (_cursorIndexOfBlue == -1) {
            _tmpBlue = 0;
          } else {
            _tmpBlue = _cursor.getInt(_cursorIndexOfBlue);
          }
          final DatabasePaletteColor _item_1;
          _item_1 = new DatabasePaletteColor(_tmpId,_tmpPaletteId,_tmpPosition,_tmpRed,_tmpGreen,_tmpBlue);
          // Colors are appended in cursor order. position is stored on each color but not sorted
          // on here.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
