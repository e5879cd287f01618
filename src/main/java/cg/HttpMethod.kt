/*
 * Makes http.HttpMethod available in this package under the same name.
 */
package cg

typealias HttpMethod = http.HttpMethod
