/*
 * Exposes component.DaggerComponent under core.di as the very same type.
 */
package core.di

typealias DaggerComponent = component.DaggerComponent
