package util

import java.security.SecureRandom

/** Random ids of [length] lower-case letters and digits, for call channels. */
class RandomIdGenerator(private val length: Int) {
    private val random = SecureRandom()

    fun generate(): String = buildString(length) {
        repeat(length) { append(ALPHABET[random.nextInt(ALPHABET.length)]) }
    }

    private companion object {
        const val ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789"
    }
}
