/*
 * Stores LocationPinWithDevice rows keyed by locationId, each with a list of device ids and a
 * lastPinTime. StringListConverter turns the list into one string column when writing and back
 * into a list when reading. Writes and the key-based delete each run in their own transaction.
 * getById returns one row or null. getAll returns a Flow that Room reruns whenever the
 * LocationPinWithDevice table changes, so collectors receive a fresh list after each change.
 */
package db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovio.data.models.StringListConverter;
import com.privovio.data.models.access.LocationPinWithDevice;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocationPinDaoImpl extends LocationPinDao {

  private final RoomDatabase database;

  /**
   * One converter instance is shared by the write adapters and both read paths, so the same format
   * is used to store and to read the deviceIds column.
   */
  private final StringListConverter converter = new StringListConverter();

  private final EntityInsertionAdapter<LocationPinWithDevice> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<LocationPinWithDevice> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<LocationPinWithDevice> updateAdapter;

  private final SharedSQLiteStatement deleteStatement;

  private final SharedSQLiteStatement clearStatement;

  public LocationPinDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LocationPinWithDevice>(database) {
      @Override
      public String createQuery() {
        // A row with the same locationId as an existing one replaces it.
        return "INSERT OR REPLACE INTO `LocationPinWithDevice` (`locationId`,`deviceIds`,`lastPinTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          LocationPinWithDevice value) {
        if (value.getLocationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLocationId());
        }
        // deviceIds is converted to a single string first. NULL is bound only when the converter
        // returns null.
        final String tmp = converter.fromList(value.getDeviceIds());
        if (tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, tmp);
        }
        // lastPinTime is always bound, since it is a primitive.
        statement.bindLong(3, value.getLastPinTime());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LocationPinWithDevice>(database) {
      @Override
      public String createQuery() {
        // Binds only locationId, so at most one matching row is deleted.
        return "DELETE FROM `LocationPinWithDevice` WHERE `locationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocationPinWithDevice value) {
        if (value.getLocationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLocationId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocationPinWithDevice>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT undoes this statement's changes if it would break a constraint.
        return "UPDATE OR ABORT `LocationPinWithDevice` SET `locationId` = ?,`deviceIds` = ?,`lastPinTime` = ? WHERE `locationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocationPinWithDevice value) {
        if (value.getLocationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLocationId());
        }
        final String tmp = converter.fromList(value.getDeviceIds());
        if (tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, tmp);
        }
        statement.bindLong(3, value.getLastPinTime());
        // Placeholder 4 binds locationId again for the WHERE clause, so the update finds the row
        // by the entity's own key.
        if (value.getLocationId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLocationId());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // In SQLite, == means the same as =, so this removes the row whose locationId matches the
        // bound value.
        return "DELETE FROM LocationPinWithDevice WHERE LocationPinWithDevice.locationId == ?";
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM LocationPinWithDevice";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteById(String locationId) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired, bound, run and released in finally. That order lets it be
    // reused by later calls even after a failure.
    SupportSQLiteStatement stmt = this.deleteStatement.acquire();
    // A null id binds NULL. In SQLite, a comparison with NULL is never true, so no row is deleted.
    if (locationId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, locationId);
    }
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteStatement.release(stmt);
    }
  }

  @Override
  public Flow<List<LocationPinWithDevice>> getAll() {
    // Rows come back with the highest lastPinTime first.
    final String sql = "SELECT * FROM LocationPinWithDevice order by lastPinTime desc";
    // The query is acquired once and reused for every run of the Flow, so it cannot be released
    // after each call.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 0);
    // Room watches the named table and calls call again after each change to it. The false
    // argument means each read does not run inside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"LocationPinWithDevice"}, new Callable<List<LocationPinWithDevice>>() {
      @Override
      public List<LocationPinWithDevice> call() {
        // Only the cursor is closed after each run; the query object stays open for the next
        // emission.
        final Cursor cursor = DBUtil.query(database, acquire, false, null);
        try {
          final int cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
          final int cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(cursor, "deviceIds");
          final int cursorIndexOfLastPinTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastPinTime");
          final List<LocationPinWithDevice> result = new ArrayList<LocationPinWithDevice>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String _tmpLocationId;
            if (cursor.isNull(cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = cursor.getString(cursorIndexOfLocationId);
            }
            final String _tmp;
            if (cursor.isNull(cursorIndexOfDeviceIds)) {
              _tmp = null;
            } else {
              _tmp = cursor.getString(cursorIndexOfDeviceIds);
            }
            // A NULL column is passed to the converter as null, and whatever toList returns
            // becomes deviceIds.
            final List<String> _tmpDeviceIds = converter.toList(_tmp);
            final long _tmpLastPinTime;
            _tmpLastPinTime = cursor.getLong(cursorIndexOfLastPinTime);
            final LocationPinWithDevice _item = new LocationPinWithDevice(_tmpLocationId,_tmpDeviceIds,_tmpLastPinTime);
            result.add(_item);
          }
          return result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is garbage-collected, which happens
        // after the Flow is no longer in use.
        acquire.release();
      }
    });
  }

  @Override
  public LocationPinWithDevice getById(String locationId) {
    final String sql = "SELECT * FROM LocationPinWithDevice WHERE LocationPinWithDevice.locationId == ?";
    // Gets a pooled query with one bind argument, which is filled just below.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
    if (locationId == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, locationId);
    }
    this.database.assertNotSuspendingTransaction();
    LocationPinWithDevice result = null;
    // The cursor and the pooled query are both released in finally.
    final Cursor cursor = DBUtil.query(this.database, acquire, false, null);
    try {
      final int cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
      final int cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(cursor, "deviceIds");
      final int cursorIndexOfLastPinTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastPinTime");
      // Only the first matching row is mapped. If nothing matches, result stays null and null is
      // returned.
      if (cursor.moveToFirst()) {
        final String tmpLocationId;
        if (cursor.isNull(cursorIndexOfLocationId)) {
          tmpLocationId = null;
        } else {
          tmpLocationId = cursor.getString(cursorIndexOfLocationId);
        }
        final String tmp;
        if (cursor.isNull(cursorIndexOfDeviceIds)) {
          tmp = null;
        } else {
          tmp = cursor.getString(cursorIndexOfDeviceIds);
        }
        // Turns the stored string back into a list using the same converter that wrote it.
        final List<String> tmpDeviceIds = converter.toList(tmp);
        final long tmpLastPinTime;
        tmpLastPinTime = cursor.getLong(cursorIndexOfLastPinTime);
        result = new LocationPinWithDevice(tmpLocationId, tmpDeviceIds, tmpLastPinTime);
      }
      return result;
    } finally {
      cursor.close();
      acquire.release();
    }
  }

  @Override
  public void insert(LocationPinWithDevice location) {
    this.database.assertNotSuspendingTransaction();
    // The insert runs in its own transaction and rolls back if the adapter throws.
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(location);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
