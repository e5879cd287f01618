/*
 * Runs the door repository end to end against a local backend: the test signs in over plain HTTP,
 * stores the session in an account manager, checks a building, and builds the Retrofit service
 * stack with the auth interceptor in front. It then reads the doors remotely and toggles one
 * door's pin, which is kept in the app database.
 */
package access.repository

import account.AccountManager
import app.di.ApiServiceProvider
import app.injection2.DatabaseModule
import app.preference.AccountPreferencesFactory
import app.preference.AppPreferencesFactory
import app.preference.LocationPreferencesFactory
import app.repository.ServiceManager
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.data.models.account.UserInfo
import com.ui.rxcache.stategy.CacheStrategy
import network.AuthInterceptor
import network.ServerConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class AccessRepositoryTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, stopped by stop
     * after the test.
     */
    private val server = BackendServer().start(0)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun listsTheSiteDoorsAndPinsOne() {
        // These preferences both point requests at the local server and feed ServerConfig below,
        // whose host becomes Retrofit's base URL.
        val appPreferences = AppPreferencesFactory.newInstance(context).apply { customApiDomain = server.url() }
        val accountManager = AccountManager(context, AccountPreferencesFactory.newInstance(context), appPreferences, Gson())
        val login = OkHttpClient().newCall(Request.Builder().url(server.url() + "/core-workspace/api/v1/public/auth/login")
            .post("""{"username":"admin@demo.example","password":"demo-password","second_domain":"demo"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        // The login reply wraps the user in a "data" object; its profile and token sign the
        // account manager in.
        val user = Gson().fromJson(Gson().fromJson(login, JsonObject::class.java).getAsJsonObject("data"), UserInfo::class.java)
        accountManager.onLogin(user.profile, user.token, user.tokenExpires)
        // The door list is expected to be limited to this checked building, as asserted below.
        val location = LocationPreferencesFactory.newInstance(context).apply { setCheckedBuilding("building-hq", "HQ", null, null) }
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(accountManager, location)).build()
        val services = ServiceManager(Retrofit.Builder().baseUrl(ServerConfig(appPreferences).getHost()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build())
        val repository = AccessRepository(ApiServiceProvider().provideApiService(services), location)
        // The pin DAO is set on the repository by hand, from the app database.
        repository.locationPinWithDeviceDao = DatabaseModule().provideAppDatabase(context).locationPinDao()

        // OnlyRemote reads from the server rather than a cache; blockingFirst waits for the first
        // emission.
        val doors = repository.getAccessDoors(CacheStrategy.OnlyRemote).blockingFirst().data

        assertTrue(doors.isNotEmpty())
        assertTrue(doors.all { it.buildingId == "building-hq" })
        val door = doors.first().uniqueId
        assertFalse(repository.isDoorPinned(door).blockingGet())
        // blockingAwait waits for the write to complete, so the next read sees the new pin state.
        repository.setLocationPinned(true, door).blockingAwait()
        assertTrue(repository.isDoorPinned(door).blockingGet())
        repository.setLocationPinned(false, door).blockingAwait()
        assertEquals(false, repository.isDoorPinned(door).blockingGet())
    }
}
