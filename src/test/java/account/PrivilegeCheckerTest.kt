package account

import app.injection.AppComponentProvider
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
}
