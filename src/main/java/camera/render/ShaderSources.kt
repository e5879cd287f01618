/*
 * Holds the GLSL sources that warp a circular fisheye image into a virtual pan-tilt-zoom view. The
 * vertex shader passes each vertex straight to clip space and hands its position on. The fragment
 * shader casts one ray per pixel and rotates it by tilt and pan. It turns the ray's angle from the
 * lens axis into a radius in the image circle, using a stereographic or equidistant model, and
 * samples the external texture there.
 */
package camera.render

internal object ShaderSources {

    /**
     * coords equals the raw vertex position, so for a quad spanning clip space it runs from -1 to
     * 1 across the view and serves as a normalized image-plane point.
     */
    private val vertexShader = """attribute vec2 position;

            varying vec2 coords;
            
            void main(void) {
                gl_Position = vec4(position, 0., 1.);
                coords = vec2(position.x, position.y);
            }"""

    /**
     * Each ray is (1, -x·t, y·t·h/w) with t = tan(zoom/2), so zoom is the horizontal field of view
     * and vcamPx sets the aspect ratio; T rotates about y and applies before P, which rotates
     * about z. Focal lengths put theta = fovRad/2 on the rim: with fovRad = π, stereographic f =
     * R/2 and equidistant f = 2R/π, both giving r = R. Rays with r > R and samples outside
     * circleSzPx turn black, and the outer 1% fades out: R = 500, r = 497.5 gives k = 0.5.
     */
    private val fragmentShader = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            uniform samplerExternalOES samplerPtz;
            precision highp float;
            uniform vec3 ptzRad;
            uniform vec2 circleSzPx;
            uniform vec2 circleXyPx;
            uniform float circleRadiusPx;
            uniform float fovRad;
            uniform vec2 vcamPx;
            uniform int typeMount; //0 - wall, 1 - ceiling, 2 - floor
            uniform int typeLens; //0 - stereographic, 1 - equidistant
            
            varying vec2 coords;
            
            void getFocalStereographic(in float circleRadiusPx, in float fovRad, out float focalPx) {
                focalPx = circleRadiusPx / (2. * tan(fovRad / 4.));
            }
            
            void refractStereographic(in float theta, in float focalPx, out float rdistPx) {
                rdistPx = 2. * focalPx * tan(theta / 2.);
            }
            
            void getFocalEquidistant(in float circleRadiusPx, in float fovRad, out float focalPx) {
                focalPx = 2. * circleRadiusPx / fovRad;
            }
            
            void refractEquidistant(in float theta, in float focalPx, out float rdistPx) {
                rdistPx = focalPx * theta;
            }
            
            void incidentalWall(in vec3 rotated, out float phi, out float theta) {
                phi = atan(rotated.z, -1. * rotated.y);
                theta = acos(dot(rotated, vec3(1.,0.,0.)));
            }
            
            void incidentalCeiling(in vec3 rotated, out float phi, out float theta) {
                phi = atan(rotated.x, -1. * rotated.y);
                theta = acos(dot(rotated, vec3(0.,0.,-1.)));
            }
            
            void incidentalFloor(in vec3 rotated, out float phi, out float theta) {
                phi = atan(-1. * rotated.x, -1. * rotated.y);
                theta = acos(dot(rotated, vec3(0.,0.,1.)));
            }
            
            vec2 flipY(vec2 uv) {
                uv.y = 1.-uv.y;
                return uv;
            }
            
            void main(void) {
                float zoomTan = tan(ptzRad.z / 2.);
                float panCos = cos(ptzRad.x);
                float panSin = sin(ptzRad.x);
                float tiltCos = cos(ptzRad.y);
                float tiltSin = sin(ptzRad.y);
                mat3 T = mat3(tiltCos, 0., tiltSin, 0., 1., 0., -tiltSin, 0., tiltCos);
                mat3 P = mat3(panCos, panSin, 0., -panSin, panCos, 0., 0., 0., 1.);
                vec3 origin = vec3(1., -coords.x * zoomTan, coords.y * zoomTan * vcamPx.y / vcamPx.x);
                vec3 rotated = normalize(P * T * origin);
            
                //incidental angle (theta) and polar angle in image circle (phi) calculation
                float phi, theta;
                if (typeMount == 0) {
                    incidentalWall(rotated, phi, theta);
                } else if (typeMount == 1) {
                    incidentalCeiling(rotated, phi, theta);
                } else if (typeMount == 2) {
                    incidentalFloor(rotated, phi, theta);
                } else {
                    gl_FragColor = vec4(1,0,0,1);
                    return;
                }
            
                float focalPxStereographic, focalPxEquidistant;
                getFocalStereographic(circleRadiusPx, fovRad, focalPxStereographic);
                getFocalEquidistant(circleRadiusPx, fovRad, focalPxEquidistant);
                float rdistPxStereographic, rdistPxEquidistant;
                refractStereographic(theta, focalPxStereographic, rdistPxStereographic);
                refractEquidistant(theta, focalPxEquidistant, rdistPxEquidistant);
            
                float rdistPx;
                if (typeLens == 0) {
                    rdistPx = rdistPxStereographic;
                } else if (typeLens == 1) {
                    rdistPx = rdistPxEquidistant;
                } else {
                    gl_FragColor = vec4(0,1,0,1);
                    return;
                }
            
                vec2 samplePx = vec2(circleXyPx.x + cos(phi) * rdistPx, circleXyPx.y + sin(phi) * rdistPx);
                vec2 sample01 = vec2(samplePx.x / circleSzPx.x, samplePx.y / circleSzPx.y);
            
                const float feather = 0.01;
                const vec4 openSpaceColor = vec4(0,0,0,1.);
            
                if (rdistPx > circleRadiusPx) {
                    gl_FragColor = openSpaceColor;
                    return;
                }
            
                if (samplePx.x <= 0. || samplePx.x >= circleSzPx.x || samplePx.y <= 0. || samplePx.y >= circleSzPx.y) {
                    gl_FragColor = openSpaceColor;
                    return;
                }
            
                vec4 samplePtz = texture2D(samplerPtz, flipY(sample01));
            
                if (rdistPx < circleRadiusPx * (1.-feather)) {
                    gl_FragColor = samplePtz;
                    return;
                }
            
                float k = (rdistPx - circleRadiusPx * (1.-feather)) / (circleRadiusPx * feather);
                gl_FragColor = k * openSpaceColor + (1.-k) * samplePtz;
            }"""

    /**
     * Callers must bind the image to an external OES sampler and set every uniform. ptzRad holds
     * pan, tilt and zoom in radians. A typeMount or typeLens outside the handled values paints
     * every pixel solid red or green.
     */
    fun getFragmentShader(): String = fragmentShader

    /**
     * Expects a two-component vertex attribute named position.
     */
    fun getVertexShader(): String = vertexShader

}
