package db

/** VPN info (table VpnInfo). */
abstract class VpnInfoDao
