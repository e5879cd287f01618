/*
 * Builds insert, delete and update statements for VpnInfo rows keyed by id, plus a shared
 * statement that deletes every row. Each bind maps the entity's fields to placeholders by
 * position. The boolean enable is stored as 1 or 0, and the number fields are stored as longs. id
 * and name become SQL NULL when they are null, and so does serviceStatus.
 */
package db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovio.data.models.vpn.VpnInfo;

import java.util.Collections;
import java.util.List;

public final class VpnInfoDaoImpl extends VpnInfoDao {

  private final RoomDatabase database;

  private final EntityInsertionAdapter<VpnInfo> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<VpnInfo> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<VpnInfo> updateAdapter;

  private final SharedSQLiteStatement clearStatement;

  public VpnInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VpnInfo>(database) {
      @Override
      public String createQuery() {
        // If a row with the same id is already stored, it is replaced instead of causing an error.
        return "INSERT OR REPLACE INTO `VpnInfo` (`id`,`enable`,`lifetime`,`name`,`port`,`revision`,`serviceStatus`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VpnInfo value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = value.getEnable() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // lifetime, port and revision have no null branch; each is bound as a long.
        statement.bindLong(3, value.getLifetime());
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        statement.bindLong(5, value.getPort());
        statement.bindLong(6, value.getRevision());
        // serviceStatus is checked for null before bindLong, so a missing status becomes SQL NULL
        // instead of being unboxed.
        if (value.getServiceStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getServiceStatus());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<VpnInfo>(database) {
      @Override
      public String createQuery() {
        // Binds only the id, so at most one row is removed.
        return "DELETE FROM `VpnInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VpnInfo value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<VpnInfo>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT undoes this statement's changes if it would break a constraint.
        return "UPDATE OR ABORT `VpnInfo` SET `id` = ?,`enable` = ?,`lifetime` = ?,`name` = ?,`port` = ?,`revision` = ?,`serviceStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VpnInfo value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.getEnable() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getLifetime());
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        statement.bindLong(5, value.getPort());
        statement.bindLong(6, value.getRevision());
        if (value.getServiceStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getServiceStatus());
        }
        // Placeholder 8 fills the WHERE clause with id, so the update targets the entity's own
        // row.
        if (value.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getId());
        }
      }
    };
    // This statement has no WHERE clause and takes no arguments; running it empties the VpnInfo
    // table.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String query = "delete from VpnInfo";
        return query;
      }
    };
  }

  /**
   * No type converters are needed, so this returns an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
