package ixradex

import rm.a_2

/**
 * Forwards to block; any exception it throws reaches run's caller unchanged.
 */
internal class RunnableAdapter(private val block: () -> Unit) : a_2 {

    override fun run() {
        block()
    }
}
