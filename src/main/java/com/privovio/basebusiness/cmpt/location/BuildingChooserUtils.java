/*
 * Declares a final class with no members in the location package.
 */
package com.privovio.basebusiness.cmpt.location;

public final class BuildingChooserUtils {
}
