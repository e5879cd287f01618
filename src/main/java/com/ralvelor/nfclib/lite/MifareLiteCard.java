/*
 * Adapts an IMFClassic card to the ICardLite interface. authenticate must be called first: it sets
 * the static readable and writable flags that read and write check before they touch the card.
 * read returns the start of one block and write passes up to 16 bytes to a block. Bad input, or a
 * call without a successful authentication, raises UsageException with a message built by
 * decryptString.
 */
package com.ralvelor.nfclib.lite;

import android.graphics.Color;
import android.nfc.tech.MifareClassic;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.strings.codec.ApduRequest;
import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.classic.IMFClassic;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.ICardLite;
import com.ralvelor.nfclib.interfaces.IReader;

import java.util.Arrays;

final class MifareLiteCard implements ICardLite {

  private IMFClassic card;
  /**
   * Used by authenticate when the caller passes a null key; MifareClassic.KEY_DEFAULT is the
   * six-byte factory default key.
   */
  private byte[] defaultKey = MifareClassic.KEY_DEFAULT;
  // Seed used by decryptString
  private static long key;
  // Opaque counters that are stepped on every call
  private static int opIndex = 0;
  private static int opState = 1;
  /**
   * These flags are static, so they are shared by every instance: authenticate on one card object
   * decides whether read and write succeed on any other.
   */
  private static boolean sectorReadable = false;
  private static boolean sectorWritable = false;
  
  static {
    initKey();
    opState = (opIndex + 73) % 128;
  }

  MifareLiteCard(IMFClassic card) {
    this.card = card;
  }

  static void initKey() {
    key = 2683516991654717999L;
  }

  @Override
  public final void authenticate(int sector, byte[] key) {
    opIndex = (opState + 57) % 128;
    // A null key falls back to defaultKey. A non-null key shorter than six bytes is rejected
    // before any card access, and longer keys are passed on unchanged.
    if (key != null) {
      if (key.length < 6) {
        throw (new UsageException(decryptString("", 1 - View.resolveSize(0, 0)).intern()));
      }	
    } else
      key = defaultKey;
    // Try key A first, fall back to key B
    try {
      this.card.authenticateSectorWithKeyA(sector, key);
    } catch (Exception e) {
      // Any exception from the key A attempt, not only a failed authentication, leads to the key B
      // attempt.
      try {
        this.card.authenticateSectorWithKeyB(sector, key);
      } catch (Exception ee) {
        // When both keys fail the method still returns normally, so the caller only learns of the
        // failure when a later read or write throws UsageException.
        sectorReadable = false;
        sectorWritable = false;
        return;
      }
    }

    // Success with either key marks the sector both readable and writable. The flags do not record
    // which sector was authenticated.
    sectorReadable = true;
    sectorWritable = true;
    opState = (opIndex + 15) % 128;
    return;
  }

  @Override
  public final CardType getCardType() {
    int i = opIndex + 93;
    opState = i % 128;
    if (i % 2 == 0) {
      this.card.getType();
      throw null;
    }
    return this.card.getType();
  }

  @Override
  public final IReader getReader() {
    opState = (opIndex + 83) % 128;
    IReader reader = this.card.getReader();
    opState = (opIndex + 89) % 128;
    return reader;
  }

  @Override
  public final byte[] read(int block, int length) {
    int i = opIndex + 35;
    opState = i % 128;
    if (!sectorReadable) {
      throw (new UsageException(decryptString("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 1).intern()));
    }
    if (length <= 16) {
      opState = i % 128;
      if (i % 2 == 0) {
        int trap = 89 / 0;
      }
      // Only lengths 1 to 16 reach the card. For example, length 4 returns bytes 0 to 3 of the
      // block, while 0 or 17 fall through to the UsageException below.
      if (length != 0) {
        byte[] arrayOfByte = Arrays.copyOfRange(this.card.readBlock(block), 0, length);
        int j = opState + 65;
        opIndex = j % 128;
        if (j % 2 != 0) {
          int trap = 98 / 0;
        }
        return arrayOfByte;
      }
    }
    throw (new UsageException(decryptString("", -TextUtils.lastIndexOf("", '0')).intern()));
  }

  @Override
  public final void write(int block, byte[] data) {
    int i = opIndex + 1;
    int j = i % 128;
    opState = j;
    if (i % 2 == 0)
      throw null;
    if (!sectorWritable) {
      throw (new UsageException(decryptString("", -TextUtils.lastIndexOf("", '0')).intern()));
    }
    j += 97;
    opIndex = j % 128;
    if (j % 2 != 0)
      throw null;
    // Null data, or data longer than 16 bytes, is rejected; shorter arrays are passed to
    // writeBlock as they are.
    if (data == null || data.length > 16) {
      throw (new UsageException(decryptString("", 1 - Color.blue(0)).intern()));
    }
    this.card.writeBlock(block, data);
    opState = (opIndex + 111) % 128;
  }

  // Decodes an obfuscated string; the first four chars of the decoded buffer are the XOR seed
  private static String decryptString(String s, int i) {
    char[] ac =  s != null ? s.toCharArray() : (char[])null;
    // The lock guards ApduRequest.index and ApduRequest.keyIndex, which are static fields shared
    // with every other user of the decoder.
    synchronized (ApduRequest.lock) {
      ac = ApduRequest.xorDecode(key, ac, i);
      for (ApduRequest.index = 4; ApduRequest.index < ac.length; ApduRequest.index++) {
        ApduRequest.keyIndex = ApduRequest.index - 4;
        ac[ApduRequest.index] ^= ac[ApduRequest.index % 4] ^ ApduRequest.keyIndex * key;
      }
      return new String(ac, 4, ac.length - 4);
    }
  }
}
