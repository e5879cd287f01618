/*
 * Guesses which charset raw bytes were encoded in, returning "UTF8", "SJIS", "ISO8859_1" or the
 * platform default. A single pass runs UTF-8, ISO-8859-1 and Shift_JIS validity checks side by
 * side, and each check gathers statistics while its charset is still possible. The verdict then
 * prefers UTF-8 when multibyte sequences or a BOM are present, then Shift_JIS when its runs are
 * long or the platform default is Japanese, then uses a ratio test when both single-byte readings
 * remain possible. A character-set hint overrides all of this.
 */
package decode.image;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public final class CharsetDetector {

  private static final String defaultCharset = Charset.defaultCharset().name();
  /**
   * Computed once at class load; a Japanese platform default lets any valid Shift_JIS input win
   * over ISO-8859-1.
   */
  private static final boolean isJapaneseCharset =
          "SJIS".equalsIgnoreCase(defaultCharset) || "EUC_JP".equalsIgnoreCase(defaultCharset);

  public static String detect(byte[] rawBytes, Map<DecodeHintType,?> hints) {

    if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
      return hints.get(DecodeHintType.CHARACTER_SET).toString();
    }

    int length = rawBytes.length;

    boolean canBeISO88591 = true;
    boolean canBeShiftJIS = true;
    boolean canBeUTF8 = true;

    // The BOM counts only when more than three bytes are present.
    boolean utf8BomFound = length > 3
            && rawBytes [0] == (byte) 0xEF
            && rawBytes [1] == (byte) 0xBB
            && rawBytes [2] == (byte) 0xBF;
    int sjisKatakanaCount = 0;
    // bytes still expected for the current Shift_JIS double-byte character
    int sjisBytesLeft = 0;
    int utf8TwoByteCount = 0;
    int utf8ThreeByteCount = 0;
    int utf8FourByteCount = 0;
    // bytes still expected for the current UTF-8 sequence
    int utf8SequenceLength = 0;
    int sjisMaxKatakanaWordLength = 0;
    int sjisCurrentKatakanaWordLength = 0;
    int sjisMaxDoubleBytePrefixWordLength = 0;
    int sjisCurrentDoubleBytePrefixWordLength = 0;

    // Bytes 0xA0–0xBF, 0xD7 and 0xF7 are symbols rather than letters in ISO-8859-1, and a high
    // share of them points away from it.
    int isoHighOther = 0;

    // The loop stops early once all three charsets are ruled out.
    for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {

      int value = rawBytes[i] & 0xFF;

      // UTF-8 stuff
      if (canBeUTF8) {
        // A byte without the high bit while a sequence is still open breaks UTF-8; any byte with
        // the high bit counts as a continuation.
        if (utf8SequenceLength > 0) {
          if ((value & 0x80) == 0) {
            canBeUTF8 = false;
          } else {
            utf8SequenceLength--;
          }
        } else if ((value & 0x80) != 0) {
          if ((value & 0x40) == 0) {
            canBeUTF8 = false;
          } else {
            // The lead byte's leading 1 bits set how many continuation bytes follow. Example: 0xE3
            // (1110xxxx) expects two and counts as three-byte; 10xxxxxx as a lead, or five leading
            // 1s, rules UTF-8 out.
            utf8SequenceLength++;
            if ((value & 0x20) == 0) {
              utf8TwoByteCount++;
            } else {
              utf8SequenceLength++;
              if ((value & 0x10) == 0) {
                utf8ThreeByteCount++;
              } else {
                utf8SequenceLength++;
                if ((value & 0x08) == 0) {
                  utf8FourByteCount++;
                } else {
                  canBeUTF8 = false;
                }
              }
            }
          }
        }
      }

      // ISO-8859-1 stuff
      if (canBeISO88591) {
        // 0x80–0x9F are unused in ISO-8859-1 text, so any of them rules it out.
        if (value > 0x7F && value < 0xA0) {
          canBeISO88591 = false;
        } else if (value > 0x9F) {
          if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
            isoHighOther++;
          }
        }
      }

      // Shift_JIS stuff
      if (canBeShiftJIS) {
        // A second byte must lie in 0x40–0xFC and not be 0x7F.
        if (sjisBytesLeft > 0) {
          if (value < 0x40 || value == 0x7F || value > 0xFC) {
            canBeShiftJIS = false;
          } else {
            sjisBytesLeft--;
          }
        } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
          canBeShiftJIS = false;
        } else if (value > 0xA0 && value < 0xE0) {
          // 0x80, 0xA0 and bytes above 0xEF were rejected as leads just above; 0xA1–0xDF are
          // single-byte katakana, and runs of them are tracked.
          sjisKatakanaCount++;
          sjisCurrentKatakanaWordLength++;
          if (sjisCurrentKatakanaWordLength > sjisMaxKatakanaWordLength) {
            sjisMaxKatakanaWordLength = sjisCurrentKatakanaWordLength;
          }
          sjisCurrentDoubleBytePrefixWordLength = 0;
        } else if (value > 0x7F) {
          // Remaining high bytes (0x81–0x9F, 0xE0–0xEF) start a double-byte character, and runs of
          // such leads are tracked separately.
          sjisBytesLeft++;
          sjisCurrentDoubleBytePrefixWordLength++;
          if (sjisCurrentDoubleBytePrefixWordLength > sjisMaxDoubleBytePrefixWordLength) {
            sjisMaxDoubleBytePrefixWordLength = sjisCurrentDoubleBytePrefixWordLength;
          }
          sjisCurrentKatakanaWordLength = 0;
        } else {
          sjisCurrentDoubleBytePrefixWordLength = 0;
          sjisCurrentKatakanaWordLength = 0;
        }
      }
    }
    // A sequence still open at the end of the input rules the charset out.
    if (canBeUTF8 && utf8SequenceLength > 0) {
      canBeUTF8 = false;
    }
    if (canBeShiftJIS && sjisBytesLeft > 0) {
      canBeShiftJIS = false;
    }

    // Pure ASCII is valid UTF-8 but falls through here, because it needs a BOM or at least one
    // multibyte sequence.
    if (canBeUTF8 && (utf8BomFound || utf8TwoByteCount + utf8ThreeByteCount + utf8FourByteCount > 0)) {
      return "UTF8";
    }
    if (canBeShiftJIS && (isJapaneseCharset ||
            (sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytePrefixWordLength >= 3))) {
      return "SJIS";
    }
    // Example: 20 bytes with two symbol bytes give 2 × 10 ≥ 20, so "SJIS"; a single run of exactly
    // two katakana also chooses it.
    if (canBeISO88591 && canBeShiftJIS) {
      return (sjisMaxKatakanaWordLength == 2 && sjisKatakanaCount == 2) ||
              isoHighOther * 10 >= length ? "SJIS" : "ISO8859_1";
    }

    if (canBeISO88591) {
      return "ISO8859_1";
    }

    if (canBeShiftJIS) {
      return "SJIS";
    }

    if (canBeUTF8) {
      return "UTF8";
    }

    // Reached only when every charset was ruled out.
    return defaultCharset;
  }

}
