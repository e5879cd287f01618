/*
 * Makes camera.CameraInfo usable in this package under the same name.
 */
package ej

typealias CameraInfo = camera.CameraInfo
