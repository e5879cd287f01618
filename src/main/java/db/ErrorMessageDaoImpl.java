/*
 * Stores ErrorMessage rows keyed by id. Every write goes through one of three statement adapters,
 * and getAll reads the whole table back as ErrorMessage objects. Both string columns can be null,
 * and null values become SQL NULL in either direction. insertAll writes the whole list inside one
 * transaction.
 */
package db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovio.data.models.app.ErrorMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ErrorMessageDaoImpl extends ErrorMessageDao {

  private final RoomDatabase database;

  private final EntityInsertionAdapter<ErrorMessage> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ErrorMessage> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<ErrorMessage> updateAdapter;

  public ErrorMessageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ErrorMessage>(database) {
      @Override
      public String createQuery() {
        // A new row with an id that is already stored replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `ErrorMessage` (`id`,`enName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ErrorMessage value) {
        // id goes to placeholder 1 and enName to placeholder 2. Either one binds NULL when its
        // getter returns null.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getEnName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEnName());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ErrorMessage>(database) {
      @Override
      public String createQuery() {
        // Deletes by id only, so at most the one row with the entity's id is removed.
        return "DELETE FROM `ErrorMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ErrorMessage value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ErrorMessage>(database) {
      @Override
      public String createQuery() {
        // If the update would break a constraint, UPDATE OR ABORT stops and undoes this
        // statement's changes.
        return "UPDATE OR ABORT `ErrorMessage` SET `id` = ?,`enName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ErrorMessage value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getEnName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEnName());
        }
        // Placeholder 3 binds id again for the WHERE clause, so the row is matched by the entity's
        // own id.
        if (value.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<? extends ErrorMessage> value) {
    // Fails fast if a blocking call is made while a suspending transaction is running.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter writes every element of the list inside this one transaction. If any element
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows
      // too. An empty list commits with no change.
      this.insertionAdapter.insert(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ErrorMessage> getAll() {
    // SQLite matches table names without regard to case, so ERRORMESSAGE reads the ErrorMessage
    // table. With no ORDER BY, the row order is not defined.
    final String sql = "SELECT * FROM ERRORMESSAGE";
    final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The cursor and the pooled query are both released in finally, even when mapping a row
    // throws.
    final Cursor cursor = DBUtil.query(this.database, acquire, false, null);
    try {
      // A missing id or enName column makes getColumnIndexOrThrow throw before any row is read.
      final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(cursor, "enName");
      final List<ErrorMessage> items = new ArrayList<ErrorMessage>(cursor.getCount());
      while (cursor.moveToNext()) {
        final String tmpId;
        // A NULL id or enName becomes a null field on the ErrorMessage.
        if (cursor.isNull(cursorIndexOfId)) {
          tmpId = null;
        } else {
          tmpId = cursor.getString(cursorIndexOfId);
        }
        final String tmpEnName;
        if (cursor.isNull(cursorIndexOfEnName)) {
          tmpEnName = null;
        } else {
          tmpEnName = cursor.getString(cursorIndexOfEnName);
        }
        // A table with no rows gives an empty list.
        items.add(new ErrorMessage(tmpId, tmpEnName));
      }
      return items;
    } finally {
      cursor.close();
      acquire.release();
    }
  }
}
