/*
 * Supplies the Room database in the file "uid.db" and its five DAOs to Dagger. Each DAO provider
 * takes the AppDatabase from provideAppDatabase and returns that database's matching accessor.
 * Because none of these providers carries a scope, Dagger calls them again for each injection.
 */
package app.injection2

import android.content.Context
import androidx.room.Room
import com.privovio.data.local.AppDatabase
import dagger.Module
import dagger.Provides
import db.DeviceLiveHistoryDao
import db.DoorBuildingDao
import db.ErrorMessageDao
import db.LocationPinDao
import db.VpnInfoDao

@Module
class DatabaseModule {

    @Provides
    fun provideAppDatabase(context: Context): AppDatabase {
        // When the stored schema version has no migration path, destructive fallback makes Room
        // drop and recreate the tables, so existing rows are lost.
        return Room.databaseBuilder(context, AppDatabase::class.java, "uid.db")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }

    @Provides
    fun provideUserDao(database: AppDatabase): DeviceLiveHistoryDao {
        return database.deviceLiveHistoryDao()
    }

    @Provides
    fun provideVisitorDao(database: AppDatabase): ErrorMessageDao {
        return database.errorMessageDao()
    }

    @Provides
    fun provideNfcCardDao(database: AppDatabase): LocationPinDao {
        return database.locationPinDao()
    }

    @Provides
    fun provideAssignDao(database: AppDatabase): VpnInfoDao {
        return database.vpnInfoDao()
    }

    @Provides
    fun provideRecordDao(database: AppDatabase): DoorBuildingDao {
        return database.doorBuildingDao()
    }
}
