/*
 * Server environments, each tied to its static host name.
 */
package environment

enum class ServerEnvironment(val host: String) {
  PRODUCTION("static.vendor.example"),
  STAGE("static.dev.vendor.example"),
  ;
}
