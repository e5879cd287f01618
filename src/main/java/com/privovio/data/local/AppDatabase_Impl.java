/*
 * Implements the Room database over six SQLite tables. createOpenHelper wraps a RoomOpenHelper
 * delegate in the helper built by the configured factory. The delegate creates the tables on first
 * open, drops them when Room falls back to a destructive migration, and checks the on-disk schema
 * against the expected columns. On every open, onOpen records the connection and starts the
 * invalidation tracker, which watches the same six table names. Each DAO accessor builds its DAO
 * lazily, at most once per database object, using a volatile field and a lock on this.
 */
package com.privovio.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import db.ConverterProvider;
import db.DeviceLiveHistoryDao;
import db.DeviceLiveHistoryDaoImpl;
import db.DoorBuildingDao;
import db.DoorBuildingDaoImpl;
import db.EmptyConverterProvider;
import db.ErrorMessageDao;
import db.ErrorMessageDaoImpl;
import db.LocationPinDao;
import db.LocationPinDaoImpl;
import db.VpnInfoDao;
import db.VpnInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO field below starts null and is set once by its accessor under the lock on this;
 * volatile lets the unlocked first check see a fully built DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Holds the DeviceLiveHistoryDaoImpl returned by deviceLiveHistoryDao().
     */
    private volatile DeviceLiveHistoryDao errorMessageDao;

    /**
     * Holds the ErrorMessageDaoImpl returned by errorMessageDao().
     */
    private volatile ErrorMessageDao vpnConfigDao;

    /**
     * Holds the VpnInfoDaoImpl returned by vpnInfoDao().
     */
    private volatile VpnInfoDao doorBuildingDao;

    /**
     * Holds the DoorBuildingDaoImpl returned by doorBuildingDao().
     */
    private volatile DoorBuildingDao deviceLiveHistoryDao;

    /**
     * Holds the LocationPinDaoImpl returned by locationPinDao().
     */
    private volatile LocationPinDao vpnInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is given schema version 54; the first string after it must equal the
        // identity_hash written at creation, and RoomOpenHelper checks it against
        // room_master_table on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(54) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every table has a single TEXT primary key, and no table has foreign keys or
                // indices. That is why each validation step below builds empty foreign-key and
                // index sets.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ErrorMessage` (`id` TEXT NOT NULL, `enName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceLiveHistory` (`deviceId` TEXT NOT NULL, `coverPath` TEXT NOT NULL, `lastVisitTime` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VpnConfig` (`id` TEXT NOT NULL, `radiusSharedSecret` TEXT NOT NULL, `radiusHost` TEXT NOT NULL, `radiusAuthPort` INTEGER NOT NULL, `radiusAcctPort` INTEGER NOT NULL, `vpnName` TEXT NOT NULL, `vpnHost` TEXT NOT NULL, `vpnPort` INTEGER NOT NULL, `vpnOvpn` TEXT NOT NULL, `vpnManufacturer` TEXT NOT NULL, `vpnProtocol` TEXT NOT NULL, `usersCount` INTEGER NOT NULL, `groupsCount` INTEGER NOT NULL, `individualUsersCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // serviceStatus is the only nullable column in VpnInfo, and the validation step
                // for VpnInfo expects the same thing (notNull false).
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VpnInfo` (`id` TEXT NOT NULL, `enable` INTEGER NOT NULL, `lifetime` INTEGER NOT NULL, `name` TEXT NOT NULL, `port` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `serviceStatus` INTEGER, PRIMARY KEY(`id`))");
                // buildingName, timeZone and countryCode may be NULL, while buildingId and
                // locationType may not; any change here must be mirrored in the DoorBuilding
                // validation step.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DoorBuilding` (`buildingId` TEXT NOT NULL, `buildingName` TEXT, `timeZone` TEXT, `countryCode` TEXT, `locationType` TEXT NOT NULL, PRIMARY KEY(`buildingId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationPinWithDevice` (`locationId` TEXT NOT NULL, `deviceIds` TEXT NOT NULL, `lastPinTime` INTEGER NOT NULL, PRIMARY KEY(`locationId`))");
                // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites
                // that row instead of adding a second one when the tables are created again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '204f391a4a2f44019946788694633116')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // No table references another, so the drop order does not matter; IF EXISTS keeps
                // the drop from failing when a table was never created.
                _db.execSQL("DROP TABLE IF EXISTS `ErrorMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `DeviceLiveHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `VpnConfig`");
                _db.execSQL("DROP TABLE IF EXISTS `VpnInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `DoorBuilding`");
                _db.execSQL("DROP TABLE IF EXISTS `LocationPinWithDevice`");
                // mCallbacks is null when no callbacks were registered, so the check avoids a
                // NullPointerException. Callbacks are told only after all six tables are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the tracker set up before user callbacks run, so a
                // callback's onOpen can already use DAOs and observers on this database.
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
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text sync triggers left behind by a migration; none of the six
                // tables here are FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table check follows the same pattern: build the expected TableInfo, read
                // the real one from the database, and return a failed result with both
                // descriptions on the first mismatch. The remaining tables are then not checked.
                final HashMap<String, TableInfo.Column> _columnsErrorMessage = new HashMap<String, TableInfo.Column>(2);
                // The Column arguments are name, SQL type, NOT NULL, position in the primary key
                // (1 for the key column, 0 otherwise) and default value (none here).
                _columnsErrorMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsErrorMessage.put("enName", new TableInfo.Column("enName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysErrorMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesErrorMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoErrorMessage = new TableInfo("ErrorMessage", _columnsErrorMessage, _foreignKeysErrorMessage, _indicesErrorMessage);
                final TableInfo _existingErrorMessage = TableInfo.read(_db, "ErrorMessage");
                // For example, if an older database had enName as nullable, the expected notNull
                // true would differ. Opening would then fail with this Expected/Found message
                // instead of later causing read errors.
                if (!_infoErrorMessage.equals(_existingErrorMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ErrorMessage(com.privovio.data.models.app.ErrorMessage).\n"
                            + " Expected:\n" + _infoErrorMessage + "\n"
                            + " Found:\n" + _existingErrorMessage);
                }
                final HashMap<String, TableInfo.Column> _columnsDeviceLiveHistory = new HashMap<String, TableInfo.Column>(3);
                _columnsDeviceLiveHistory.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceLiveHistory.put("coverPath", new TableInfo.Column("coverPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceLiveHistory.put("lastVisitTime", new TableInfo.Column("lastVisitTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceLiveHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeviceLiveHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceLiveHistory = new TableInfo("DeviceLiveHistory", _columnsDeviceLiveHistory, _foreignKeysDeviceLiveHistory, _indicesDeviceLiveHistory);
                final TableInfo _existingDeviceLiveHistory = TableInfo.read(_db, "DeviceLiveHistory");
                if (!_infoDeviceLiveHistory.equals(_existingDeviceLiveHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeviceLiveHistory(com.privovio.data.models.DeviceLiveHistory).\n"
                            + " Expected:\n" + _infoDeviceLiveHistory + "\n"
                            + " Found:\n" + _existingDeviceLiveHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsVpnConfig = new HashMap<String, TableInfo.Column>(14);
                _columnsVpnConfig.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("radiusSharedSecret", new TableInfo.Column("radiusSharedSecret", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("radiusHost", new TableInfo.Column("radiusHost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("radiusAuthPort", new TableInfo.Column("radiusAuthPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("radiusAcctPort", new TableInfo.Column("radiusAcctPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("vpnName", new TableInfo.Column("vpnName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("vpnHost", new TableInfo.Column("vpnHost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("vpnPort", new TableInfo.Column("vpnPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("vpnOvpn", new TableInfo.Column("vpnOvpn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("vpnManufacturer", new TableInfo.Column("vpnManufacturer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("vpnProtocol", new TableInfo.Column("vpnProtocol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("usersCount", new TableInfo.Column("usersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("groupsCount", new TableInfo.Column("groupsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnConfig.put("individualUsersCount", new TableInfo.Column("individualUsersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVpnConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVpnConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVpnConfig = new TableInfo("VpnConfig", _columnsVpnConfig, _foreignKeysVpnConfig, _indicesVpnConfig);
                final TableInfo _existingVpnConfig = TableInfo.read(_db, "VpnConfig");
                if (!_infoVpnConfig.equals(_existingVpnConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "VpnConfig(com.privovio.data.models.vpn.VpnConfig).\n"
                            + " Expected:\n" + _infoVpnConfig + "\n"
                            + " Found:\n" + _existingVpnConfig);
                }
                final HashMap<String, TableInfo.Column> _columnsVpnInfo = new HashMap<String, TableInfo.Column>(7);
                _columnsVpnInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnInfo.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnInfo.put("lifetime", new TableInfo.Column("lifetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnInfo.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVpnInfo.put("revision", new TableInfo.Column("revision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Expected to be nullable so that it matches the plain INTEGER column in the
                // CREATE statement; setting true here alone would make every existing database
                // fail validation.
                _columnsVpnInfo.put("serviceStatus", new TableInfo.Column("serviceStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVpnInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVpnInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVpnInfo = new TableInfo("VpnInfo", _columnsVpnInfo, _foreignKeysVpnInfo, _indicesVpnInfo);
                final TableInfo _existingVpnInfo = TableInfo.read(_db, "VpnInfo");
                if (!_infoVpnInfo.equals(_existingVpnInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "VpnInfo(com.privovio.data.models.vpn.VpnInfo).\n"
                            + " Expected:\n" + _infoVpnInfo + "\n"
                            + " Found:\n" + _existingVpnInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsDoorBuilding = new HashMap<String, TableInfo.Column>(5);
                _columnsDoorBuilding.put("buildingId", new TableInfo.Column("buildingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Three of the five DoorBuilding columns are nullable; only buildingId and
                // locationType are NOT NULL.
                _columnsDoorBuilding.put("buildingName", new TableInfo.Column("buildingName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoorBuilding.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoorBuilding.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDoorBuilding.put("locationType", new TableInfo.Column("locationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDoorBuilding = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDoorBuilding = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDoorBuilding = new TableInfo("DoorBuilding", _columnsDoorBuilding, _foreignKeysDoorBuilding, _indicesDoorBuilding);
                final TableInfo _existingDoorBuilding = TableInfo.read(_db, "DoorBuilding");
                if (!_infoDoorBuilding.equals(_existingDoorBuilding)) {
                    return new RoomOpenHelper.ValidationResult(false, "DoorBuilding(com.privovio.data.models.da.DoorBuilding).\n"
                            + " Expected:\n" + _infoDoorBuilding + "\n"
                            + " Found:\n" + _existingDoorBuilding);
                }
                final HashMap<String, TableInfo.Column> _columnsLocationPinWithDevice = new HashMap<String, TableInfo.Column>(3);
                _columnsLocationPinWithDevice.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationPinWithDevice.put("deviceIds", new TableInfo.Column("deviceIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationPinWithDevice.put("lastPinTime", new TableInfo.Column("lastPinTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocationPinWithDevice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocationPinWithDevice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocationPinWithDevice = new TableInfo("LocationPinWithDevice", _columnsLocationPinWithDevice, _foreignKeysLocationPinWithDevice, _indicesLocationPinWithDevice);
                final TableInfo _existingLocationPinWithDevice = TableInfo.read(_db, "LocationPinWithDevice");
                if (!_infoLocationPinWithDevice.equals(_existingLocationPinWithDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocationPinWithDevice(com.privovio.data.models.access.LocationPinWithDevice).\n"
                            + " Expected:\n" + _infoLocationPinWithDevice + "\n"
                            + " Found:\n" + _existingLocationPinWithDevice);
                }
                // Reached only when all six tables matched their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "204f391a4a2f44019946788694633116", "91c1f0df797ee557bc5e37390cae499e");
        // The database file name and the callback come from the Room configuration; the factory
        // decides how the SQLite helper is built.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views to map onto base
        // tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these six names can be observed; a write to any of them notifies observers
        // registered on that table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ErrorMessage","DeviceLiveHistory","VpnConfig","VpnInfo","DoorBuilding","LocationPinWithDevice");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM below can block
        // for a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so a failure part way through rolls back
            // every delete.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ErrorMessage`");
            _db.execSQL("DELETE FROM `DeviceLiveHistory`");
            _db.execSQL("DELETE FROM `VpnConfig`");
            _db.execSQL("DELETE FROM `VpnInfo`");
            _db.execSQL("DELETE FROM `DoorBuilding`");
            _db.execSQL("DELETE FROM `LocationPinWithDevice`");
            // Without this mark, endTransaction in the finally block rolls the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws, so the transaction is never left open on this
            // connection.
            super.endTransaction();
            // The checkpoint copies the write-ahead log back into the main file. The returned
            // cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped when write-ahead logging is on or an outer transaction is still
            // open. Then the checkpoint is the only compaction step.
            if (!_db.isWriteAheadLoggingEnabled() && !_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // There are no auto-migrations, so version upgrades rely on migrations supplied in the
        // configuration or on destructive fallback.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returned empty because no auto-migration needs a spec class.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface, plus ConverterProvider, to the converter classes its
        // implementation declares. Room uses this to check that those converters were provided
        // when the database was built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DeviceLiveHistoryDao.class, DeviceLiveHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ConverterProvider.class, EmptyConverterProvider.getRequiredConverters());
        _typeConvertersMap.put(ErrorMessageDao.class, ErrorMessageDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(VpnInfoDao.class, VpnInfoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DoorBuildingDao.class, DoorBuildingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocationPinDao.class, LocationPinDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public DeviceLiveHistoryDao deviceLiveHistoryDao() {
        // Fast path: once the DAO exists, callers get it without taking the lock.
        if (errorMessageDao != null) {
            return errorMessageDao;
        } else {
            // The lock makes concurrent first calls wait, and the null check inside it makes sure
            // only the first one constructs a DAO; later callers receive that same instance.
            synchronized(this) {
                if(errorMessageDao == null) {
                    errorMessageDao = new DeviceLiveHistoryDaoImpl(this);
                }
                return errorMessageDao;
            }
        }
    }

    /**
     * Same double-checked creation as deviceLiveHistoryDao, storing a DoorBuildingDaoImpl in
     * deviceLiveHistoryDao.
     */
    @Override
    public DoorBuildingDao doorBuildingDao() {
        if (deviceLiveHistoryDao != null) {
            return deviceLiveHistoryDao;
        } else {
            synchronized(this) {
                if(deviceLiveHistoryDao == null) {
                    deviceLiveHistoryDao = new DoorBuildingDaoImpl(this);
                }
                return deviceLiveHistoryDao;
            }
        }
    }

    @Override
    public ErrorMessageDao errorMessageDao() {
        // Follows the same double-checked pattern as deviceLiveHistoryDao, storing an
        // ErrorMessageDaoImpl in vpnConfigDao.
        if (vpnConfigDao != null) {
            return vpnConfigDao;
        } else {
            synchronized(this) {
                if(vpnConfigDao == null) {
                    vpnConfigDao = new ErrorMessageDaoImpl(this);
                }
                return vpnConfigDao;
            }
        }
    }

    @Override
    public LocationPinDao locationPinDao() {
        // Follows the same double-checked pattern, storing a LocationPinDaoImpl in vpnInfoDao.
        if (vpnInfoDao != null) {
            return vpnInfoDao;
        } else {
            synchronized(this) {
                if(vpnInfoDao == null) {
                    vpnInfoDao = new LocationPinDaoImpl(this);
                }
                return vpnInfoDao;
            }
        }
    }

    @Override
    public VpnInfoDao vpnInfoDao() {
        // Follows the same double-checked pattern, storing a VpnInfoDaoImpl in doorBuildingDao.
        if (doorBuildingDao != null) {
            return doorBuildingDao;
        } else {
            synchronized(this) {
                if(doorBuildingDao == null) {
                    doorBuildingDao = new VpnInfoDaoImpl(this);
                }
                return doorBuildingDao;
            }
        }
    }
}
