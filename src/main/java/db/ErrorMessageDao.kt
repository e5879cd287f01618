/*
 * Declares the storage of ErrorMessage lists; all() and saveAll() only forward to getAll() and
 * insertAll().
 */
package db

import com.privovio.data.models.app.ErrorMessage

/** Server error texts kept between runs. */
abstract class ErrorMessageDao {
    abstract fun insertAll(value: List<@JvmWildcard ErrorMessage>)
    abstract fun getAll(): List<ErrorMessage>

    fun all(): List<ErrorMessage> = getAll()

    fun saveAll(messages: List<ErrorMessage>) = insertAll(messages)
}
