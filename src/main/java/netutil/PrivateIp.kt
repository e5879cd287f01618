/*
 * Tests whether an IPv4 string falls in a loopback or private range.
 */
package netutil

import java.util.regex.Pattern

private val privateRangePattern: Pattern = Pattern.compile(
        "^127\\..*|^10\\..*|^172\\.1[6-9]\\..*|^172\\.2[0-9]\\..*|^172\\.3[0-1]\\..*|^192\\.168\\..*"
)

fun String.isPrivateAddress(): Boolean
        = privateRangePattern.matcher(this).matches()
