/*
 * Serializes NFC card reads and card registrations onto one background HandlerThread, so tags are
 * handled one at a time in the order they are posted and the callbacks run on that thread. The
 * public methods only post messages or swap callbacks. The nested handler turns the tag id into
 * hex, asks UACardManager whether the tag may be a UA card, then either reads the access token or
 * verifies and registers the card. Access-file and VID-file keys fetched from UACardKeyStore are
 * cached per tag id until reset() posts a clear message. After each read or register, any
 * exception from the card-type probe decides whether the library's custom transceive hook is
 * cleared.
 */
package com.alvavia.da.nfcv2;

import android.nfc.Tag;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.ralvelor.nfclib.NxpNfcLib;
import com.ralvelor.nfclib.desfire.IDESFireEV3C;

import java.util.concurrent.ConcurrentHashMap;

public class UACardReader {
    private static final String TAG = "UACardReader";
    /**
     * Message codes for CardReaderHandler.handleMessage. Reads and registrations share one path
     * and differ only at the final branch.
     */
    private static final int MSG_HANDLE_NFC_TAG = 1;
    private static final int MSG_HANDLE_NFC_REGISTER = 2;
    private static final int MSG_CLEAR_CACHE = 3;
    /**
     * volatile so the double-checked locking in getInstance gives other threads a fully built
     * reader.
     */
    private static volatile UACardReader instance = null;

    private final CardReaderHandler mHandler;

    private UACardReader() {
        // Started once here and nothing in this class stops it, so every message from the
        // singleton runs on this single looper in arrival order.
        HandlerThread handlerThread = new HandlerThread("CardReaderHandlerThread");
        handlerThread.start();
        mHandler = new CardReaderHandler(handlerThread.getLooper());
    }

    public static UACardReader getInstance() {
        if (instance == null) {
            synchronized (UACardReader.class) {
                if (instance == null) {
                    instance = new UACardReader();
                }
            }
        }

        return instance;
    }

    /**
     * The callback is stored at once rather than through the queue, so it also applies to read
     * messages that are queued but not yet handled.
     */
    public void handleReadNfc(Tag tag, ReadCardCallback onCardReadListener) {
        mHandler.setReadCardCallback(onCardReadListener);
        handleReadNfc(tag);
    }

    public void handleRegisterNfc(Tag tag, RegisterCardCallback onCardReadListener) {
        mHandler.setCardRegisterCallback(onCardReadListener);
        handleRegisterNfc(tag);
    }

    /**
     * Clearing goes through the queue, so keys cached for tags posted earlier stay in place until
     * those messages finish.
     */
    public void reset() {
        mHandler.sendEmptyMessage(MSG_CLEAR_CACHE);
    }

    public void setCardRegisterCallback(RegisterCardCallback onCardReadListener) {
        mHandler.setCardRegisterCallback(onCardReadListener);
    }

    public void setReadCardCallback(ReadCardCallback onCardReadListener) {
        mHandler.setReadCardCallback(onCardReadListener);
    }

    /**
     * Posts the tag to the worker thread. The read callback must already be set, because the
     * handler calls it directly.
     */
    public void handleReadNfc(Tag tag) {
        Message msg = new Message();
        msg.what = MSG_HANDLE_NFC_TAG;
        msg.obj = tag;
        mHandler.sendMessage(msg);
    }

    public void handleRegisterNfc(Tag tag) {
        Message msg = new Message();
        msg.what = MSG_HANDLE_NFC_REGISTER;
        msg.obj = tag;
        mHandler.sendMessage(msg);
    }

    private static class CardReaderHandler extends Handler {
        private ReadCardCallback onCardReadListener = null;
        private RegisterCardCallback registerCardCallback = null;

        private final UACardManager uaCardManager = UACardManager.getInstance();
        /**
         * Caches keyed by the hex tag id built in handleMessage; entries are dropped only by
         * MSG_CLEAR_CACHE.
         */
        private final ConcurrentHashMap<String, String> accFileKeyHashMap = new ConcurrentHashMap<>();
        private final ConcurrentHashMap<String, byte[]> vidFileKeyHashMap = new ConcurrentHashMap<>();

        public CardReaderHandler(Looper looper) {
            super(looper);
        }

        /**
         * Returns the cached key when one is present; otherwise asks UACardKeyStore up to three
         * times and stops at the first non-empty string. The last answer is cached, so an empty
         * string is tried again on the next call: three empty replies leave loopCount at 3 and
         * cache "", and the next lookup loops again.
         */
        private String getAccFileKey(Tag tag, String tagId) {
            String accFileKey = accFileKeyHashMap.get(tagId);
            int loopCount = 0;
            while (TextUtils.isEmpty(accFileKey) && loopCount < 3) {
                accFileKey = UACardKeyStore.getAccFileKeyString(tag.getId());
                ++loopCount;
            }

            accFileKeyHashMap.put(tagId, accFileKey);
            return accFileKey;
        }

        /**
         * Same three-try lookup as getAccFileKey. A null result is cached as an empty array, but
         * the caller still gets the null. An empty cached array fails the length check, so the
         * next call queries the key store again.
         */
        private byte[] getVidFileKey(Tag tag, String tagId) {
            byte[] vidFileKey = vidFileKeyHashMap.get(tagId);
            int loopCount = 0;
            while ((vidFileKey == null || vidFileKey.length == 0) && loopCount < 3) {
                vidFileKey = UACardKeyStore.getVidKey(tag.getId());
                ++loopCount;
            }
            vidFileKeyHashMap.put(tagId, vidFileKey == null ? new byte[0] : vidFileKey);
            return vidFileKey;
        }

        /**
         * Shared fallback for read errors. A lost tag reports onTagLost; any other error reports
         * success with the tag id as both id and value, the same way a non-UA card is reported.
         */
        private void handelException(Tag tag, String tagId, Exception e) {
            if (uaCardManager.isTagLostException(e, tag, null)) {
                onCardReadListener.onTagLost(e.getMessage());
            } else {
                onCardReadListener.onSuccess(tagId, tagId);
            }
        }

        /**
         * Reached when a read fails with EmptyUACardException; hands the card info pair from
         * UACardManager to checkProvision. Errors here take the same tag-lost or fallback path as
         * other read errors.
         */
        private void handleEmptyUACard(Tag tag, String tagId) {
            try {
                Pair<String, String> uaCardPublicKey = uaCardManager.getCardInfo();
                onCardReadListener.checkProvision(tag, tagId, uaCardPublicKey.first, uaCardPublicKey.second);
            } catch (Exception e) {
                handelException(tag, tagId, e);
            }
        }

        /**
         * Takes the exception caught while probing the card type. It does nothing when there is
         * none or when it counts as a tag loss; otherwise it clears the library's custom
         * transceive hook. A failure while doing so is only logged, so the message loop keeps
         * running.
         */
        private void handlePossibleUACardException(Exception e, Tag tag) {
            if (e == null) {
                return;
            }

            try {
                if (uaCardManager.isTagLostException(e, tag, null)) {
                    return;
                }

                NxpNfcLib inst = uaCardManager.getNxpNfcLib();
                if (inst == null) {
                    return;
                }

                log("setTransceive null");
                inst.getCustomModules().setTransceive(null);
            } catch (Exception ex) {
                log("handlePossibleUACardException error", ex);
            }
        }

        private void log(String message) {
            uaCardManager.print(String.format("[%s] %s", TAG, message));
        }

        /**
         * Non-UA tags need no card I/O: the hex id is reported as both id and token.
         */
        private void readCard(Tag tag, String tagId, boolean uaCardType) {
            if (uaCardType) {
                readUACard(tag, tagId);
            } else {
                onCardReadListener.onSuccess(tagId, tagId);
            }
        }

        private void readUACard(Tag tag, String tagId) {
            try {

                // A missing DESFire handle is turned into an exception, so it goes through the
                // catch below like any card error.
                IDESFireEV3C idesFireEV3C = uaCardManager.getDesFireEV3C();
                if (idesFireEV3C == null) {
                    throw new NullPointerException("idesFireEV3C is null");
                }

                // 选择应用acc
                uaCardManager.selectAccApp(idesFireEV3C);

                log("get acc file...");
                // The key is looked up after the acc application is selected; an empty key ends
                // the read through the catch block.
                String accFileKeyString = getAccFileKey(tag, tagId);
                log("get acc file key success: " + !TextUtils.isEmpty(accFileKeyString));
                if (TextUtils.isEmpty(accFileKeyString)) {
                    throw new NullPointerException("acc file key is null");
                }

                // With a hotel lock the token is not read here. The callback gets the acc key, the
                // VID key (which may be null or empty) and the open DESFire handle.
                if (onCardReadListener.hasHotelLock()) {
                    byte[] vidFileKey = getVidFileKey(tag, tagId);
                    onCardReadListener.onHandleHotelCard(tag, accFileKeyString, vidFileKey, idesFireEV3C);
                } else {
                    log("start reading token");
                    // The cached key is held as a hex string and is converted to bytes before the
                    // token read.
                    String accToken = uaCardManager.readAccToken(idesFireEV3C, ByteUtils.hexString2Bytes(accFileKeyString));
                    log("read token success: " + !TextUtils.isEmpty(accToken));

                    onCardReadListener.onSuccess(tagId, accToken);
                }
            } catch (Exception e) {
                log("read card error: ", e);
                // An empty UA card is told apart from other failures by its exception type and
                // sent to the provisioning check instead.
                if (e instanceof EmptyUACardException) {
                    log("may be empty card");
                    handleEmptyUACard(tag, tagId);
                } else {
                    handelException(tag, tagId, e);
                }
            }
        }

        private void registerCard(Tag tag, String tagId, boolean uaCardType) {
            try {
                // Reset before any branch, so the card system id later read through getCardSysId
                // starts from a reset state for this tag.
                uaCardManager.resetCardSysId();
                // Placeholder only; the UA branch overwrites it before it is used.
                VerifyUACardResult checkResult = VerifyUACardResult.TAG_LOST;
                if (uaCardType) {
                    // 读取vid文件并验证卡类型
                    IDESFireEV3C idesFireEV3C = uaCardManager.getDesFireEV3C();
                    if (idesFireEV3C == null) {
                        throw new NullPointerException("idesFireEV3C is null");
                    }

                    log("get vid file...");
                    byte[] vidFileKey = getVidFileKey(tag, tagId);
                    log("get vid file key success: " + (vidFileKey != null && vidFileKey.length > 0));

                    // 验证卡类型
                    log("verifying card type...");
                    // Verification combines the callback's VID public key with the cached VID file
                    // key. The three-valued result selects registration, tag lost or third-party
                    // handling.
                    checkResult = uaCardManager.verifyUACard(idesFireEV3C, registerCardCallback.getVidPublicKey(), vidFileKey, tag);
                    log("verify card type success: " + checkResult);

                    if (checkResult == VerifyUACardResult.IS_UA_CARD) {
                        // 注册卡片
                        log("starting register card...");
                        uaCardManager.registerUACard(idesFireEV3C, tag, registerCardCallback);
                    } else if (checkResult == VerifyUACardResult.TAG_LOST) {// 丢失标签
                        registerCardCallback.onTagLost("tag lost");
                    } else {// 第三方卡
                        if (registerCardCallback.isSupportThirdPartyCard()) {
                            log("it's third party card");
                            registerCardCallback.onSuccess(tagId, tagId, tagId, uaCardManager.getCardSysId(), false);
                        } else {
                            log("not support third party card");
                            registerCardCallback.onCardNotSupported(tagId);
                        }
                    }
                } else {
                    // 不是UACard类型的卡
                    if (registerCardCallback.isSupportThirdPartyCard()) {
                        log("reading card: it's a third party card");
                        registerCardCallback.onSuccess(tagId, tagId, tagId, uaCardManager.getCardSysId(), false);
                    } else {
                        log("reading card: not support third party card");
                        registerCardCallback.onCardNotSupported(tagId);
                    }
                }
            } catch (Exception e) {
                log("read card error: ", e);
                // Any failure that is not a tag loss, including a null DESFire handle, falls back
                // to third-party handling. A UA card whose checks throw is therefore reported like
                // a foreign card when those are supported.
                if (uaCardManager.isTagLostException(e, tag, null)) {
                    registerCardCallback.onTagLost(e.getMessage());
                } else if (registerCardCallback.isSupportThirdPartyCard()) {
                    registerCardCallback.onSuccess(tagId, tagId, tagId, uaCardManager.getCardSysId(), false);
                } else {
                    registerCardCallback.onCardNotSupported(tagId);
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CLEAR_CACHE:
                    log("clear cache");
                    accFileKeyHashMap.clear();
                    vidFileKeyHashMap.clear();
                    break;

                case MSG_HANDLE_NFC_TAG:
                case MSG_HANDLE_NFC_REGISTER:
                    Tag tag = (Tag) msg.obj;
                    // The hex id is the cache key for both key maps and the id passed to every
                    // callback.
                    String tagId = ByteUtils.bytes2HexString(tag.getId());
                    // The probe runs once per message for both reads and registrations; its
                    // exception, if any, is kept for the cleanup in finally.
                    Pair<Boolean, Exception> possibleUACardResult = uaCardManager.isPossibleUACardType(tag, tagId);
                    boolean uaCardType = possibleUACardResult.first;

                    try {
                        if (msg.what == MSG_HANDLE_NFC_TAG) {
                            log("start reading card");
                            readCard(tag, tagId, uaCardType);
                        } else {
                            log("start registering card");
                            registerCard(tag, tagId, uaCardType);
                        }
                    } catch (Exception e) {
                        // readUACard and registerCard catch their own errors, so this is reached
                        // mainly by exceptions thrown from callbacks, including readCard's non-UA
                        // path; they are only logged.
                        log("handle card error", e);
                    } finally {
                        // Runs after every read or register, even when a callback threw, so the
                        // transceive cleanup is done before the next queued tag is handled.
                        handlePossibleUACardException(possibleUACardResult.second, tag);
                    }
                    break;

                default:
                    break;
            }
        }

        public void setCardRegisterCallback(RegisterCardCallback registerCardCallback) {
            this.registerCardCallback = registerCardCallback;
        }

        public void setReadCardCallback(ReadCardCallback onCardReadListener) {
            this.onCardReadListener = onCardReadListener;
        }

        private void log(String message, Throwable e) {
            uaCardManager.print(String.format("[%s] %s", TAG, message), e);
        }
    }
}
