/*
 * Checks that both registries are keyed by exactly the DeviceModel values, and that each profile's
 * image id equals its first endpoint's, failing with the model's name.
 */
package app.devices

import org.junit.Assert.assertEquals
import org.junit.Test

class DeviceRegistryTest {
    @Test
    fun everyModelHasOneProfileAndOneImage() {
        val models = DeviceModel.values().toSet()
        assertEquals(models, DeviceRegistry.getDevices().keys)
        assertEquals(models, DeviceImageRegistry.getImages().keys)
        DeviceRegistry.getDevices().forEach { (model, profile) ->
            assertEquals(model.name, profile.imageId, profile.endpoints.first().imageId)
        }
    }
}
