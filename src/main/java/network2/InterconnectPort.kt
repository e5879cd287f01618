/*
 * Serializable value pairing an interconnect port number with its interface name.
 */
package network2

import java.io.Serializable

data class InterconnectPort(
  private val interconnectPortNumber: Int,
  private val interconnectPortInterface: String,
) : Serializable {

  /**
   * Overrides the generated data-class toString, so the printed class name differs from
   * InterconnectPort.
   */
  override fun toString(): String {
    return "UnifiNetworkProductShadowMode(interconnectPortNumber=$interconnectPortNumber, interconnectPortInterface=$interconnectPortInterface)"
  }

}
