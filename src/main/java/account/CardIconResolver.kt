/*
 * Maps a numeric card type and a size flag to a drawable resource id, and shortens a token to its
 * first eight characters in upper case.
 */
package account

import app.DrawableIds

class CardIconResolver {
    companion object {
        private val instance: CardIconResolver = InstanceHolder.instance

        fun getCardIconRes(type: Int?, isBig: Boolean): Int {
            return when (type) {
                0 -> if (isBig) DrawableIds.uum_nfc_card_third_big else DrawableIds.uum_nfc_card_third_small
                1 -> if (isBig) DrawableIds.uum_nfc_card_ua_big else DrawableIds.uum_nfc_card_ua_small
                // Type 2 uses uum_nfc_card_pocket for big and uum_nfc_card_pocket_normal for
                // small; null and unknown types get the type 0 icons.
                2 -> if (isBig) DrawableIds.uum_nfc_card_pocket else DrawableIds.uum_nfc_card_pocket_normal
                else -> if (isBig) DrawableIds.uum_nfc_card_third_big else DrawableIds.uum_nfc_card_third_small
            }
        }

        fun normalizeToken(token: String?): String {
            return if (token.isNullOrEmpty()) "" else {
                // Only tokens of eight or more characters are upper-cased: "abcdefghij" becomes
                // "ABCDEFGH", while "abc" stays "abc".
                if (token.length >= 8) token.substring(0, 8).uppercase() else token
            }
        }
    }

    private object InstanceHolder {
        val instance = CardIconResolver()
    }
}
