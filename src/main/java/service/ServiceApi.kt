package service

/** The general service API; no call of it is left in the app. */
interface ServiceApi
