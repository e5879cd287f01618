/*
 * Builds a BuildingChooser by hand with an in-memory building API and DAO and a saved profile
 * whose location id matches no building. The site and account preferences are the real ones. After
 * init and a main-looper idle, the chooser must pick the first building, store it as the checked
 * building, show its name in the title view and report it once through the selection callback.
 */
package com.privovio.basebusiness.cmpt.location

import account.AccountManager
import android.widget.TextView
import androidx.activity.ComponentActivity
import api.BuildingResponse
import app.preference.AccountPreferencesFactory
import app.preference.AppPreferencesFactory
import app.preference.LocationPreferencesFactory
import app.preference.UserBuildStore
import com.google.gson.Gson
import com.privovio.data.models.JsonResult
import com.privovio.data.models.account.Profile
import com.privovio.data.models.da.DoorBuilding
import db.DoorBuildingDao
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.BuildingRepository

@RunWith(RobolectricTestRunner::class)
class BuildingChooserTest {

    /**
     * Removes the IO scheduler override so later tests get the normal schedulers.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun loadsBuildingsFallsBackToTheFirstSiteAndReportsItOnce() {
        // IO work runs on the calling thread, so the repository call finishes inside init and the
        // idle below.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val buildings = listOf(
            DoorBuilding("b1", "Alpha", "UTC", "US", "building"),
            DoorBuilding("b2", "Beta", "UTC", "DE", "building"),
        )
        // Returns one successful response that holds both buildings.
        val api = object : BuildingRepository.BuildingApi {
            override fun getBuildings() = Observable.just(BuildingResponse<List<DoorBuilding>>().apply {
                code = JsonResult.CODE_SUCCESS
                data = buildings
            })
        }
        val stored = mutableListOf<DoorBuilding>()
        // The DAO is backed by a list. The final size check shows that both fetched buildings were
        // inserted.
        val dao = object : DoorBuildingDao() {
            override fun clearAll() = stored.clear()
            override fun getAll() = stored.toList()
            override fun insert(building: DoorBuilding) { stored.add(building) }
        }
        val accountManager = AccountManager(activity, AccountPreferencesFactory.newInstance(activity),
            AppPreferencesFactory.newInstance(activity), Gson())
        // The location id "gone" matches neither b1 nor b2, which forces the fallback to the first
        // building.
        accountManager.saveProfile(Gson().fromJson("""{"id":"u1","location_id":"gone"}""", Profile::class.java))
        val sites = LocationPreferencesFactory.newInstance(activity)

        val chooser = BuildingChooser()
        // No injection graph runs in the test, so each dependency is set through
        // BuildingChooserMembersInjector.
        BuildingChooserMembersInjector.injectBuildingRepository(chooser, BuildingRepository(api, dao))
        BuildingChooserMembersInjector.injectSiteSelection(chooser, sites)
        BuildingChooserMembersInjector.injectAccountManager(chooser, accountManager)
        BuildingChooserMembersInjector.injectBuildingPreferences(chooser, UserBuildStore(activity))
        val selected = mutableListOf<String>()
        val title = TextView(activity)
        // Each reported id is appended, so a second report would show up as a second entry.
        chooser.init(activity, activity.lifecycle, title, false) { id, _ -> selected.add(id) }
        ShadowLooper.idleMainLooper()

        // Exactly one entry proves the choice was reported only once.
        assertEquals(listOf("b1"), selected)
        assertEquals("b1", sites.checkedBuildingId)
        assertEquals("Alpha", title.text.toString())
        assertEquals(2, stored.size)
    }
}
