/*
 * Builds a device report for the ESM collection call, serves the account profile through a
 * NetworkBoundResource that prefers the cached copy, and picks a resource-domain request from a
 * stored preference. Every method reads the lateinit collaborators, so they must all be assigned
 * before the first call; reading an unassigned one throws UninitializedPropertyAccessException.
 * Network calls go through mBaseRepository, mAccountManager holds the cached profile and
 * appMMKVPreference supplies stored identifiers and URLs.
 */
package app.repository

import account.PrivilegeChecker
import android.content.Context
import android.os.Build
import api.ApiWrapper
import app.core.rx.SuccessCheckTransformer
import app.preference.AppPreferences
import com.google.gson.Gson
import com.privovio.data.models.JsonResult
import com.privovio.data.models.account.Profile
import com.privovio.data.models.app.ResourceDomains
import com.privovio.data.models.esm.EsmCollectParam
import device.DeviceInfo
import logging.LoggerFactory
import account.AccountManager
import io.reactivex.Completable
import io.reactivex.Observable
import repository.BaseRepository
import resource.NetworkBoundResource
import resource.Resource

class AppRepository {

    private val logger = LoggerFactory.getInstance().getLogger("ui", "AppRepository")

    lateinit var mBaseRepository: BaseRepository
    lateinit var mAccountManager: AccountManager
    lateinit var dispatcher: PrivilegeChecker
    lateinit var gson: Gson
    lateinit var mContext: Context
    lateinit var appMMKVPreference: AppPreferences

    /**
     * Every device value is read when this method is called, not when the Completable is
     * subscribed, so a later subscription still sends this snapshot.
     */
    fun collectEsm(): Completable {
        val androidId = appMMKVPreference.clientUniqueId
        val accountId: String = DeviceInfo.getAccountId(mContext)
        // The two strings are joined differently: brand and model with a space, model and OS
        // release with a comma. The argument order below must match EsmCollectParam's constructor.
        val manufacturer_model: String = Build.BRAND + " " + Build.MODEL
        val model_os: String = Build.MODEL + "," + Build.VERSION.RELEASE
        val androidCarrier: String = Build.HARDWARE
        val appVersion: Double? = DeviceInfo.getAppVersion()
        val systemVersion: Double? = DeviceInfo.getSystemVersion()
        val androidSdkInt: String = DeviceInfo.getAndroidSdkInt(mContext)
        val isDevelopMode: String = DeviceInfo.isDevelopMode(mContext)
        val isDebugMode: String = DeviceInfo.isDebugMode()
        val isPowerConnected: String = DeviceInfo.isPowerConnected()
        val isPlugCharger: Boolean? = DeviceInfo.isPlugCharger(mContext)
        val isAllowMockLocation: Boolean? = DeviceInfo.isAllowMockLocation(mContext)
        val detectDebugger: Boolean? = DeviceInfo.detectDebugger(mContext)
        val detectRooted: Boolean? = DeviceInfo.detectRooted(mContext)
        val esmCollectParams = EsmCollectParam(
                "Android",
                androidId,
                accountId,
                manufacturer_model,
                Build.MODEL,
                model_os,
                androidCarrier,
                "",
                "",
                appVersion, systemVersion, androidSdkInt,
                isDevelopMode,
                isDebugMode, isPowerConnected, isPlugCharger,
                isAllowMockLocation, detectDebugger, detectRooted
        )
        // Each emission of the wrapped call is mapped to an empty Completable, so the result
        // carries only completion or the upstream error.
        return ApiWrapper.wrap(mBaseRepository.postEsmCollect(esmCollectParams))
                .flatMapCompletable {
                    Completable.complete()
                }

    }

    /**
     * The hooks work this way: forceRefresh returns the captured refresh flag, the cached profile
     * comes from mAccountManager, and shouldFetch asks for the network only when that cache is
     * null.
     */
    fun fetchProfile(refresh: Boolean): Observable<Resource<Profile>> {
        return object : NetworkBoundResource<Profile, JsonResult<Profile>>() {

            override fun forceRefresh(): Boolean {
                return refresh
            }

            override fun createCall(): Observable<JsonResult<Profile>> {
                return mBaseRepository.requestProfile().compose<JsonResult<Profile>>(SuccessCheckTransformer())
            }

            override fun processResponse(profileJsonResult: JsonResult<Profile>): Profile? {

                // data may be null, and then null is what gets passed to saveCallResult.
                return profileJsonResult.data

            }

            override fun loadFromCache(): Profile? {
                return mAccountManager.getProfile(false)
            }

            override fun shouldFetch(profile: Profile?): Boolean {
                return profile == null
            }

            override fun saveCallResult(profile: Profile?) {
                mAccountManager.saveProfile(profile)
            }
        }
                .asObservable()


    }

    fun getResourceDomains(): Observable<JsonResult<ResourceDomains>> {
        // The comparison is an exact string match. Only this literal selects the default-domains
        // request; any other value, even one with a trailing slash, goes to
        // requestResourceDomains.
        return if (appMMKVPreference.cellBasedUrl == "https://default") {
            mBaseRepository.requestDefaultResourceDomains()
        } else {
            mBaseRepository.requestResourceDomains()
        }
    }

}
