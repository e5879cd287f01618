/*
 * Supplies a shader pair that draws an external texture unchanged. The vertex shader places each
 * vertex by uMVPMatrix and maps its texture coordinate through uSTMatrix. The fragment shader
 * samples the texture at that point.
 */
package camera.render

/** Draws the camera's external texture unchanged. */
internal object PassthroughShaderSources {
    /**
     * Only the xy of the transformed texture coordinate reaches the fragment shader.
     */
    private const val vertexShader = """
        uniform mat4 uMVPMatrix;
        uniform mat4 uSTMatrix;
        attribute vec4 aPosition;
        attribute vec4 aTextureCoord;
        varying vec2 vTextureCoord;
        void main() {
            gl_Position = uMVPMatrix * aPosition;
            vTextureCoord = (uSTMatrix * aTextureCoord).xy;
        }
    """

    /**
     * The extension line must come before any other statement, because samplerExternalOES is
     * unknown without it.
     */
    private const val fragmentShader = """
        #extension GL_OES_EGL_image_external : require
        precision mediump float;
        varying vec2 vTextureCoord;
        uniform samplerExternalOES sTexture;
        void main() {
            gl_FragColor = texture2D(sTexture, vTextureCoord);
        }
    """

    fun getVertexShader(): String = vertexShader

    fun getFragmentShader(): String = fragmentShader
}
