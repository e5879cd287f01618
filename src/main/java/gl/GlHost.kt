package gl

/** The view that owns a GL thread; a renderer asks it for another frame. */
interface GlHost {
    fun requestRender()
}
