package app.injector

/** A component that hands out the Android injector of its activities and services. */
interface HasInjector
