/*
 * Builds the network stack by hand around a local BackendServer: preferences pointing at the
 * server, an AccountManager, an OkHttp client with AuthInterceptor, and a Retrofit-backed
 * ServiceManager. Fields are initialised in declaration order, so the server URL is on the
 * preferences before ServerConfig reads the host for Retrofit. signIn logs in over raw HTTP and
 * passes the returned profile and token to the same AccountManager that AuthInterceptor was given.
 * The tests cover IoT certificate registration, the error envelope and its toast, and worker
 * search in AccessRepository.
 */
package network

import account.AccountManager
import app.core.rx.SuccessCheckTransformer
import app.data.api.AccessRepository
import app.data.api.NfcService
import android.os.Looper
import app.injection.AppComponentProvider
import app.iot.AwsIotCertificateProviderFactory
import app.iot.AwsIotCertificateProviderMembersInjector
import app.iot.AwsIotPreferencesFactory
import app.preference.AccountPreferencesFactory
import app.preference.AppPreferencesFactory
import app.preference.LocationPreferencesFactory
import app.repository.ServiceManager
import backend.BackendServer
import com.google.gson.Gson
import com.privovio.basebusiness.retrofit.RetrofitResponseException
import com.privovio.data.models.account.UserInfo
import com.privovio.data.models.iot.RegisterHostDevice
import com.privovio.data.models.iot.RegisterParam
import com.privovio.data.models.iot.RegisterService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import transform.JsonMapper

@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {
    /**
     * The server starts when the test class is constructed. JUnit creates a new instance for each
     * test, so each test gets its own server, which stop() shuts down.
     */
    private val server = BackendServer().start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val appPreferences = AppPreferencesFactory.newInstance(context).apply {
        customApiDomain = server.url()
        clientUniqueId = "device-1"
    }
    private val accountManager = AccountManager(context, AccountPreferencesFactory.newInstance(context), appPreferences, Gson())
    private val client = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor(accountManager, LocationPreferencesFactory.newInstance(context))).build()
    private val services = ServiceManager(Retrofit.Builder().baseUrl(ServerConfig(appPreferences).getHost()).client(client)
        .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build())
    private val repository = IotRegistrationRepository(services.getService(IotApi::class.java), services.findService(IotApi::class.java))

    @After
    fun stop() = server.stop()

    private fun signIn() {
        val body = """{"username":"admin@demo.example","password":"demo-password","second_domain":"demo"}"""
        val response = client.newCall(Request.Builder().url(server.url() + "/core-workspace/api/v1/public/auth/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        // The login response wraps the user in a data object, which is unwrapped and then mapped
        // to UserInfo.
        val user = Gson().fromJson(response.body!!.string(), com.google.gson.JsonObject::class.java)
            .getAsJsonObject("data").let { Gson().fromJson(it, UserInfo::class.java) }
        accountManager.onLogin(user.profile, user.token, user.tokenExpires)
    }

    @Test
    fun registrationKeepsTheCertificateAndBroker() {
        signIn()
        val provider = AwsIotCertificateProviderFactory.newInstance(context)
        val iotPreferences = AwsIotPreferencesFactory.newInstance(context)
        // The provider is wired to this test's repository, account manager and preferences, so its
        // registration calls go to this server.
        AwsIotCertificateProviderMembersInjector.injectRegisterApi(provider, repository)
        AwsIotCertificateProviderMembersInjector.injectUserSession(provider, accountManager)
        AwsIotCertificateProviderMembersInjector.injectDeviceSettings(provider, appPreferences)
        AwsIotCertificateProviderMembersInjector.injectIotPreferences(provider, iotPreferences)

        // blockingFirst waits for the first key store the provider emits.
        val keyStore = provider.fetchKeyStore().blockingFirst()

        // The certificate must be stored under the alias the account manager keeps as
        // certificateId, and the broker endpoint must combine the loopback address with the
        // server's broker port.
        assertTrue(keyStore.containsAlias(accountManager.certificateId))
        assertEquals("127.0.0.1:${server.brokerPort()}", iotPreferences.messageBrokerEndpoint)
        assertEquals(8883, iotPreferences.messageBrokerTlsPort)
        assertTrue(iotPreferences.serviceId.startsWith("service-"))
    }

    @Test
    fun errorEnvelopeBecomesRetrofitResponseException() {
        // This test never signs in, so the call returns an error envelope. JsonMapper and
        // SuccessCheckTransformer turn that envelope into a RetrofitResponseException carrying its
        // code.
        val param = RegisterParam(RegisterHostDevice("device-1", "device_uuid"), RegisterService("android_client"))
        val error = repository.register(param).compose(JsonMapper()).compose(SuccessCheckTransformer())
            .blockingIterable().runCatching { first() }.exceptionOrNull()

        assertTrue(error is RetrofitResponseException)
        assertEquals("E_U_UNAUTHORIZED", (error as RetrofitResponseException).code)
        assertEquals("E_U_UNAUTHORIZED: sign in first", error.errorMessage)

        // With no text of its own for the code, the toast shows the server's message.
        AppComponentProvider.get(context).toastHelper().showErrorToast(error)
        // Runs up to 250 rounds, about 20 ms apart, idling the main looper until a toast appears;
        // after that the remaining rounds do nothing. The expected text is the part of
        // errorMessage after the code and colon.
        repeat(250) { if (ShadowToast.shownToastCount() == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals("sign in first", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun workerDirectoryPagesAndSearches() {
        signIn()
        val people = AccessRepository(LocationPreferencesFactory.newInstance(context), services.getService(NfcService::class.java))

        // Requests page 1 with a page size of 100 and the search term walt. Exactly one worker
        // must match, and single throws if there are more.
        val page = people.getWorkers(1, 100, true, "walt").blockingFirst()

        assertEquals(1, page.total)
        assertEquals("Walt Wright", page.data.single().fullName)
    }

    @Test
    fun workerSearchIsNotAnsweredFromTheUnfilteredListCache() {
        signIn()
        val people = AccessRepository(LocationPreferencesFactory.newInstance(context), services.getService(NfcService::class.java))
        // Loads the unfiltered list through to its last emission, so any cache is filled before
        // the filtered query runs.
        people.getWorkers(1, 100, false, "").blockingLast()

        // The filtered query must still return only the single match, not the cached full list.
        val page = people.getWorkers(1, 100, false, "walt").blockingFirst()

        assertEquals("Walt Wright", page.data.single().fullName)
    }
}
