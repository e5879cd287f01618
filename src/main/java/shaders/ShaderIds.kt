/*
 * Raw resource ids of the default fragment and quad vertex shader sources.
 */
package shaders

object ShaderIds {
  val defaultFragmentShader = R.raw.default_frag
  val quadVertexShader = R.raw.quad_vert
}
