/*
 * Makes media.MediaFrame usable under the pc package name, as an alias.
 */
package pc

typealias MediaFrame = media.MediaFrame
