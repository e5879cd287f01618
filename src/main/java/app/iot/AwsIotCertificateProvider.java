/*
 * Supplies the keystore holding this device's IoT client certificate and private key, kept in a
 * file under the app cache directory. fetchKeyStore first registers the device with the backend.
 * It writes the returned PEM certificate and key into the keystore under the account's certificate
 * id, then reads the keystore back. The on-disk keystore is read only if registration completes
 * without an item. The four dependency fields are assigned from outside by
 * AwsIotCertificateProviderMembersInjector and must be set before fetchKeyStore runs.
 */
package app.iot;

import android.content.Context;

import account.AccountManager;

import com.amazonaws.mobileconnectors.iot.AWSIotKeystoreHelper;
import com.privovio.data.models.JsonResult;
import com.privovio.data.models.iot.RegisterHostDevice;
import com.privovio.data.models.iot.RegisterParam;
import com.privovio.data.models.iot.RegisterResult;
import com.privovio.data.models.iot.RegisterService;

import app.core.rx.SuccessCheckTransformer;

import app.preference.AppPreferences;

import retry.RetryWithDelay;

import java.io.File;
import java.security.KeyStore;

import network.IotRegistrationRepository;

import logging.Logger;
import logging.LoggerFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class AwsIotCertificateProvider {

  private static final String AWS_KEY_STORE_NAME = "aws_iot_keystore";
  private static final String AWS_KEY_STORE_PASSWORD = "password";
  private static final String AWS_SERVICE = "android_client";
  private static final String AWS_DEVICE_TYPE = "device_uuid";
  private static final int RETRY_COUNT = 10;
  private static final int RETRY_DELAY_TIME = 5000;

  private static final Logger logger = LoggerFactory.getInstance().getLogger("push", "AwsMqttService");
  /**
   * Every keystore helper call pairs this directory with AWS_KEY_STORE_NAME, so registration and
   * local loading read and write the same file.
   */
  private String cacheDir;

  IotRegistrationRepository registerApi;
  AwsIotPreferences iotPreferences;

  AccountManager userSession;

  AppPreferences deviceSettings;

  public AwsIotCertificateProvider(Context context) {
    cacheDir = context.getCacheDir().getPath();
  }

  /**
   * Removes the whole keystore file. storeCertificate calls it when checking for or deleting the
   * old alias throws, so the save that follows writes a new file. Errors here are only printed.
   */
  private void deleteKeystoreFile() {
    try {
      File keystoreFile = new File(cacheDir, AWS_KEY_STORE_NAME);
      boolean keystoreFileResult = keystoreFile.exists();
      logger.log("keystore file result: " + keystoreFileResult);
      if (keystoreFileResult) {
        boolean result = keystoreFile.delete();
        logger.log("delete keystore file result: " + result);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Observable.create defers the keystore reads until subscription, so inside the concat nothing
   * is read unless registration has finished without emitting.
   */
  private Observable<KeyStore> loadKeyStore(String certificateId) {
    return Observable.create(emitter -> loadCertificateFromKeystore(certificateId, emitter));
  }

  /**
   * Sends the client unique id and device type to the registration API and resubscribes on error
   * as RetryWithDelay decides with RETRY_COUNT and RETRY_DELAY_TIME. It then maps the result to a
   * stored keystore. An error that outlasts the retries ends the concat, and fetchKeyStore passes
   * it on.
   */
  private Observable<KeyStore> registerCertificate(String certificateId) {
    RegisterService service = new RegisterService(AWS_SERVICE);
    RegisterHostDevice device =
        new RegisterHostDevice(deviceSettings.getClientUniqueId(), AWS_DEVICE_TYPE);
    RegisterParam param = new RegisterParam(device, service);
    return registerApi.register(param)
        .compose(new SuccessCheckTransformer<>())
        .retryWhen(new RetryWithDelay(RETRY_COUNT, RETRY_DELAY_TIME))
        .map(
            registerResult -> storeCertificate(certificateId, registerResult)
        );
  }

  /**
   * emitter.onNext gets the keystore only when the file exists and holds the alias;
   * emitter.onComplete() is called on every path, after onNext as well.
   */
  private void loadCertificateFromKeystore(String certificateId, ObservableEmitter emitter) {
    if (AWSIotKeystoreHelper.isKeystorePresent(cacheDir, AWS_KEY_STORE_NAME)) {
      if (AWSIotKeystoreHelper.keystoreContainsAlias(certificateId, cacheDir, AWS_KEY_STORE_NAME,
          AWS_KEY_STORE_PASSWORD)) {
        logger.log("Certificate  found in keystore - using for MQTT.");
        timber.log.Timber.d("Certificate " + certificateId + " found in keystore - using for MQTT.");
        emitter.onNext(
            AWSIotKeystoreHelper.getIotKeystore(
                certificateId,
                cacheDir,
                AWS_KEY_STORE_NAME,
                AWS_KEY_STORE_PASSWORD
            )
        );
      } else {
        logger.log("Key/cert  not found in keystore.");
        timber.log.Timber.d("Key/cert " + certificateId + " not found in keystore.");
      }
    } else {
      logger.log("Keystore " + cacheDir + "/" + AWS_KEY_STORE_NAME + " not found.");
    }

    emitter.onComplete();
  }

  /**
   * Saves the broker settings from the result and drops any existing entry for certificateId, so
   * the save replaces it. It then writes the certificate and key and returns the keystore read
   * back from disk.
   */
  private KeyStore storeCertificate(String certificateId, JsonResult<RegisterResult> options) {
    logger.log("saveCertificateAndPrivateKey");
    iotPreferences.saveRegisterResult(options.data);
    try {
      if (AWSIotKeystoreHelper.isKeystorePresent(cacheDir, AWS_KEY_STORE_NAME)
          && AWSIotKeystoreHelper.keystoreContainsAlias(certificateId, cacheDir, AWS_KEY_STORE_NAME, AWS_KEY_STORE_PASSWORD)) {
        AWSIotKeystoreHelper.deleteKeystoreAlias(
            certificateId,
            cacheDir,
            AWS_KEY_STORE_NAME,
            AWS_KEY_STORE_PASSWORD
        );
      }
    } catch (Exception e) {
      deleteKeystoreFile();
      e.printStackTrace();
    }
    AWSIotKeystoreHelper.saveCertificateAndPrivateKey(
        certificateId,
        options.data.getCertificate_pem(),
        options.data.getPrivate_key(),
        cacheDir,
        AWS_KEY_STORE_NAME,
        AWS_KEY_STORE_PASSWORD
    );
    return AWSIotKeystoreHelper.getIotKeystore(certificateId, cacheDir, AWS_KEY_STORE_NAME,
        AWS_KEY_STORE_PASSWORD);
  }

  /**
   * Fails at once when no user is logged in. Otherwise firstElement takes the first keystore from
   * the concat: a successful registration always wins, and the cached keystore is used only when
   * registration completes empty. If neither source emits, the result completes without a value.
   */
  public Observable<KeyStore> fetchKeyStore() {
    if (!userSession.isLogin()) {
      return Observable.error(new Exception("account does no login"));
    }

    String certificateId = userSession.getCertificateId();
    logger.log("certificateId:");
    timber.log.Timber.d("certificateId:" + certificateId);
    return Observable.concat(
        registerCertificate(certificateId),
        loadKeyStore(certificateId)
    ).firstElement().toObservable();
  }
}
