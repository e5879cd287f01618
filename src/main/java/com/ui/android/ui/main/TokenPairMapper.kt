/*
 * Ignores its input string and returns the two strings fixed at construction as a pair.
 */
package com.ui.android.ui.main

internal class TokenPairMapper(private val first: String, private val second: String) : (String) -> Pair<String, String> {
    override fun invoke(p1: String): Pair<String, String> = Pair(first, second)
}
