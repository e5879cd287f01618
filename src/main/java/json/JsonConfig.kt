/*
 * Shared kotlinx.serialization Json instance for the whole app.
 */
package json

import kotlinx.serialization.json.Json

object JsonConfig {

  /**
   * Unknown keys are dropped and lenient parsing accepts loosely formatted JSON instead of
   * failing.
   */
  val json: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
  }
}
