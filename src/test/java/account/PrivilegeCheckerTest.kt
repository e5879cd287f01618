/*
 * Checks the privilege checker that the app component exposes as deviceInfo, taken from the real
 * component built for the test application.
 */
package account

import app.injection.AppComponentProvider
import com.google.gson.Gson
import com.privovio.data.models.account.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrivilegeCheckerTest {
    @Test
    fun componentCheckerAnswersForTheCheckedBuilding() {
        val component = AppComponentProvider.get(RuntimeEnvironment.getApplication())
        component.settingsComponent.setCheckedBuilding("building-hq", "HQ", null, null)
        // The dashboard asks this on the default site: it reads the checked building from the injected preferences.
        assertFalse(component.deviceInfo.hasNfcEdit(true))
    }

    @Test
    fun ownerOfFaceComparesTheFaceOwnerWithTheSignedInUser() {
        val component = AppComponentProvider.get(RuntimeEnvironment.getApplication())
        // The profile holds one privilege whose condition limits it to the face's owner, and the
        // signed-in user is user-1.
        component.accountManager.saveProfile(Gson().fromJson("""{"id":"user-1","privileges":[
            {"privilege_const_key":"access.face.edit","privilege_condition_const_key":"only_if_current_user_is_owner_of_face"}]}""",
            Profile::class.java))
        val checker = component.deviceInfo
        // The same check for the owner and for another user is expected to give true, then false.
        assertEquals(listOf(true, false), listOf("user-1", "user-2").map {
            checker.checkPrivilege("access.face.edit", siteId = "site-1", userId = it)
        })
    }
}
