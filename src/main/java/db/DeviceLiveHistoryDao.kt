package db

/** Live-view history of devices (table DeviceLiveHistory). */
abstract class DeviceLiveHistoryDao
