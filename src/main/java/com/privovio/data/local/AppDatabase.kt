/*
 * Room database base that exposes one abstract accessor for each DAO: device live history, door
 * buildings, error messages, location pins and VPN info.
 */
package com.privovio.data.local

import androidx.room.RoomDatabase
import db.DeviceLiveHistoryDao
import db.DoorBuildingDao
import db.ErrorMessageDao
import db.LocationPinDao
import db.VpnInfoDao

/**
 * 本地数据库结构
 * */
abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceLiveHistoryDao(): DeviceLiveHistoryDao
    abstract fun doorBuildingDao(): DoorBuildingDao
    abstract fun errorMessageDao(): ErrorMessageDao
    abstract fun locationPinDao(): LocationPinDao
    abstract fun vpnInfoDao(): VpnInfoDao
}
