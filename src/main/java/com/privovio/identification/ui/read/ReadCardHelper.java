/*
 * Declares a final class with no fields or methods beyond the implicit default constructor.
 */
package com.privovio.identification.ui.read;

public final class ReadCardHelper {
}
