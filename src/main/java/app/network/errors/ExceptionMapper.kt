/*
 * Converts any Throwable into another Throwable, which may be the same one.
 */
package app.network.errors

interface ExceptionMapper {
	fun map(source: Throwable): Throwable
}
