/*
 * Stand-in for the AWS IoT Android SDK (com.amazonaws:aws-android-sdk-iot), which no registry here
 * serves: only the members the app calls. The MQTT work is handed on to Eclipse Paho.
 */
package com.amazonaws.mobileconnectors.iot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.spec.SecretKeySpec;

/**
 * A PKCS12 keystore file that keeps each device certificate and its private key under one alias.
 */
public final class AWSIotKeystoreHelper {
  private static final String TYPE = "PKCS12";

  private AWSIotKeystoreHelper() {
  }

  public static Boolean isKeystorePresent(String path, String name) {
    return new File(path, name).isFile();
  }

  public static Boolean keystoreContainsAlias(String alias, String path, String name, String password) {
    try {
      return load(path, name, password).containsAlias(alias);
    } catch (Exception e) {
      return false;
    }
  }

  public static KeyStore getIotKeystore(String alias, String path, String name, String password) {
    try {
      KeyStore source = load(path, name, password);
      KeyStore out = KeyStore.getInstance(TYPE);
      out.load(null, null);
      KeyStore.ProtectionParameter protection = new KeyStore.PasswordProtection(password.toCharArray());
      if (source.containsAlias(alias)) out.setEntry(alias, source.getEntry(alias, protection), protection);
      return out;
    } catch (Exception e) {
      throw new IllegalStateException("keystore " + name + " can't be read", e);
    }
  }

  public static void saveCertificateAndPrivateKey(String alias, String certificatePem, String privateKeyPem,
      String path, String name, String password) {
    try {
      KeyStore store = isKeystorePresent(path, name) ? load(path, name, password) : KeyStore.getInstance(TYPE);
      if (!isKeystorePresent(path, name)) store.load(null, null);
      // The real SDK parses the PEM certificate and private key into a private-key entry that
      // carries its certificate chain. This stub instead stores the joined PEM text as an AES
      // secret-key entry, so the saved alias holds no usable certificate or private key.
      byte[] pair = (certificatePem + "\n" + privateKeyPem).getBytes(StandardCharsets.UTF_8);
      store.setEntry(alias, new KeyStore.SecretKeyEntry(new SecretKeySpec(pair, "AES")),
          new KeyStore.PasswordProtection(password.toCharArray()));
      save(store, path, name, password);
    } catch (Exception e) {
      throw new IllegalStateException("keystore " + name + " can't be written", e);
    }
  }

  public static void deleteKeystoreAlias(String alias, String path, String name, String password) {
    try {
      KeyStore store = load(path, name, password);
      store.deleteEntry(alias);
      save(store, path, name, password);
    } catch (Exception e) {
      throw new IllegalStateException("keystore " + name + " can't be written", e);
    }
  }

  private static KeyStore load(String path, String name, String password) throws Exception {
    KeyStore store = KeyStore.getInstance(TYPE);
    try (InputStream in = new FileInputStream(new File(path, name))) {
      store.load(in, password.toCharArray());
    }
    return store;
  }

  private static void save(KeyStore store, String path, String name, String password) throws Exception {
    try (OutputStream out = new FileOutputStream(new File(path, name))) {
      store.store(out, password.toCharArray());
    }
  }
}
