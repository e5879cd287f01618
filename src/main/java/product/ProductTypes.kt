package product

/** Id of a device model's product record; its endpoints repeat it. */
data class ImageId(val value: String)

/** Product code of a device model. */
data class ProductCode(val value: String)

/** The image set a device model is drawn with. */
sealed class ImageSets {
    object ImageSetAlt : ImageSets()

    sealed class StandardImageSets : ImageSets() {
        object ImageSet : StandardImageSets()
        object ImageSetDoor : StandardImageSets()
        object ImageSetCamera : StandardImageSets()
        object ImageSetCameraExtended : StandardImageSets()
        object ImageSetChime : StandardImageSets()
        object ImageSetViewport : StandardImageSets()
        object ImageSetSensor : StandardImageSets()
        object ImageSetLock : StandardImageSets()
        object ImageSetFloodlight : StandardImageSets()
        object ImageSetReader : StandardImageSets()
        object ImageSetControlPad : StandardImageSets()
    }

    sealed class ExpressImageSets : ImageSets() {
        object ImageSetExpress : ExpressImageSets()
        object ImageSetExpressBasic : ExpressImageSets()
    }
}
