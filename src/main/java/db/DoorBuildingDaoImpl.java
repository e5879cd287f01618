/*
 * Stores DoorBuilding rows keyed by buildingId and reads them back. It has adapters for insert,
 * delete and update, plus one shared DELETE statement that empties the table. Each write runs
 * inside its own transaction. setTransactionSuccessful is reached only when the statement
 * finishes, so endTransaction commits on success and rolls back when an exception is thrown.
 * getAll maps every cursor row to a DoorBuilding, turning NULL columns into null fields.
 */
package db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovio.data.models.da.DoorBuilding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DoorBuildingDaoImpl extends DoorBuildingDao {

  private final RoomDatabase database;

  private final EntityInsertionAdapter<DoorBuilding> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DoorBuilding> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<DoorBuilding> updateAdapter;

  private final SharedSQLiteStatement clearStatement;

  public DoorBuildingDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DoorBuilding>(database) {
      @Override
      public String createQuery() {
        // A row that conflicts with the new one, for example on the same buildingId, is replaced
        // instead of causing an error.
        return "INSERT OR REPLACE INTO `DoorBuilding` (`buildingId`,`buildingName`,`timeZone`,`countryCode`,`locationType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DoorBuilding value) {
        // All five columns are nullable strings. Each one binds NULL or its text at its own
        // position, in the column order of the INSERT.
        if (value.getBuildingId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getBuildingId());
        }
        if (value.getBuildingName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBuildingName());
        }
        if (value.getTimeZone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTimeZone());
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCountryCode());
        }
        if (value.getLocationType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLocationType());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DoorBuilding>(database) {
      @Override
      public String createQuery() {
        // Binds only the key, so each call deletes at most the row whose buildingId matches.
        return "DELETE FROM `DoorBuilding` WHERE `buildingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DoorBuilding value) {
        if (value.getBuildingId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getBuildingId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DoorBuilding>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT undoes this statement's changes when a constraint fails.
        return "UPDATE OR ABORT `DoorBuilding` SET `buildingId` = ?,`buildingName` = ?,`timeZone` = ?,`countryCode` = ?,`locationType` = ? WHERE `buildingId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DoorBuilding value) {
        if (value.getBuildingId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getBuildingId());
        }
        if (value.getBuildingName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBuildingName());
        }
        if (value.getTimeZone() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTimeZone());
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCountryCode());
        }
        if (value.getLocationType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLocationType());
        }
        // Placeholder 6 fills the WHERE clause with buildingId, so the update targets the row that
        // matches the entity's own key.
        if (value.getBuildingId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBuildingId());
        }
      }
    };
    // Because the statement is shared, its compiled form is reused. Callers must acquire it and
    // release it after each use.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM DoorBuilding";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearAll() {
    // Room's check that this blocking call is not made while a suspending transaction is in
    // progress.
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally, so it goes
    // back to the pool even when the delete fails.
    SupportSQLiteStatement stmt = this.clearStatement.acquire();
    this.database.beginTransaction();
    try {
      // No arguments are bound, so every row in the table is removed.
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearStatement.release(stmt);
    }
  }

  @Override
  public List<DoorBuilding> getAll() {
    // Results come back sorted by buildingName. With no rows, the method returns an empty list
    // rather than null.
    final String sql = "SELECT * FROM DoorBuilding ORDER BY buildingName";
    // Gets a pooled query object with zero bind arguments. It is released in finally once the
    // cursor is closed.
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and no cancellation signal is
    // used.
    final Cursor cursor = DBUtil.query(this.database, acquire, false, null);
    try {
      // Columns are looked up by name once, before the loop. A missing column throws here instead
      // of giving wrong data later.
      final int cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(cursor, "buildingId");
      final int cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(cursor, "buildingName");
      final int cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
      final int cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
      final int cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(cursor, "locationType");
      // The list is sized to the row count so it does not need to grow while filling.
      final List<DoorBuilding> items = new ArrayList<DoorBuilding>(cursor.getCount());
      while (cursor.moveToNext()) {
        final String tmpBuildingId;
        // Each string column is checked for NULL first, so a NULL value becomes a null field
        // rather than going through getString.
        if (cursor.isNull(cursorIndexOfBuildingId)) {
          tmpBuildingId = null;
        } else {
          tmpBuildingId = cursor.getString(cursorIndexOfBuildingId);
        }
        final String tmpBuildingName;
        if (cursor.isNull(cursorIndexOfBuildingName)) {
          tmpBuildingName = null;
        } else {
          tmpBuildingName = cursor.getString(cursorIndexOfBuildingName);
        }
        final String tmpTimeZone;
        if (cursor.isNull(cursorIndexOfTimeZone)) {
          tmpTimeZone = null;
        } else {
          tmpTimeZone = cursor.getString(cursorIndexOfTimeZone);
        }
        final String tmpCountryCode;
        if (cursor.isNull(cursorIndexOfCountryCode)) {
          tmpCountryCode = null;
        } else {
          tmpCountryCode = cursor.getString(cursorIndexOfCountryCode);
        }
        final String tmpLocationType;
        if (cursor.isNull(cursorIndexOfLocationType)) {
          tmpLocationType = null;
        } else {
          tmpLocationType = cursor.getString(cursorIndexOfLocationType);
        }
        items.add(new DoorBuilding(tmpBuildingId, tmpBuildingName, tmpTimeZone, tmpCountryCode, tmpLocationType));
      }
      return items;
    } finally {
      cursor.close();
      acquire.release();
    }
  }

  @Override
  public void insert(DoorBuilding building) {
    this.database.assertNotSuspendingTransaction();
    // A single insert is still wrapped in a transaction, so it either commits completely or is
    // rolled back when an exception is thrown.
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(building);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
