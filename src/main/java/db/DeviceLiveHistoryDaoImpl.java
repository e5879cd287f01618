/*
 * Builds the SQL statements Room uses to insert, delete and update DeviceLiveHistory rows, each
 * keyed by deviceId. Each adapter fills the ? placeholders of its statement by position, starting
 * at 1. Null strings are bound as SQL NULL, and lastVisitTime is always bound as a long.
 */
package db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovio.data.models.DeviceLiveHistory;

import java.util.Collections;
import java.util.List;

public final class DeviceLiveHistoryDaoImpl extends DeviceLiveHistoryDao {

  private final RoomDatabase database;

  private final EntityInsertionAdapter<DeviceLiveHistory> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DeviceLiveHistory> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<DeviceLiveHistory> updateAdapter;

  /**
   * The adapters are created once here and reuse the database passed in, so their compiled
   * statements can be shared across calls.
   */
  public DeviceLiveHistoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DeviceLiveHistory>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique key, such as the
        // same deviceId, and then writes the new one.
        return "INSERT OR REPLACE INTO `DeviceLiveHistory` (`deviceId`,`coverPath`,`lastVisitTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeviceLiveHistory value) {
        // Placeholder 1 is the key column. A null getter result binds SQL NULL instead of calling
        // bindString with null.
        if (value.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDeviceId());
        }
        if (value.getCoverPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCoverPath());
        }
        // lastVisitTime is a primitive value, so it has no null branch and is always bound.
        statement.bindLong(3, value.getLastVisitTime());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DeviceLiveHistory>(database) {
      @Override
      public String createQuery() {
        // Only the key is bound, so each call removes at most the row whose deviceId matches the
        // entity.
        return "DELETE FROM `DeviceLiveHistory` WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeviceLiveHistory value) {
        if (value.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDeviceId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceLiveHistory>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its own changes if it would break a
        // constraint.
        return "UPDATE OR ABORT `DeviceLiveHistory` SET `deviceId` = ?,`coverPath` = ?,`lastVisitTime` = ? WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeviceLiveHistory value) {
        if (value.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDeviceId());
        }
        if (value.getCoverPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCoverPath());
        }
        statement.bindLong(3, value.getLastVisitTime());
        // Placeholder 4 binds deviceId again for the WHERE clause, so the row is found by the
        // entity's own current key.
        if (value.getDeviceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDeviceId());
        }
      }
    };
  }

  /**
   * This DAO's columns need no type converters, so it returns an immutable empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
