/*
 * Stand-in for the app's native library "native-lib" (libnative-lib.so), whose binary is not part
 * of the source. It holds the ECDSA check of a UA card's VID data. This stand-in verifies nothing:
 * it always answers "fail", so no card passes as a UA card and the check stays in force.
 * Built for the JVM tests by build/native-lib.sh.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_alvavia_da_nfcv2_UACardManager_verifyVidInfoByECDSA(
        JNIEnv *env, jclass clazz, jbyteArray publicKey, jbyteArray data, jbyteArray signature) {
    return (*env)->NewStringUTF(env, "fail");
}
