/*
 * Supplies BuildingChooser instances through its no-argument constructor, both from get and from
 * the static method.
 */
package com.privovio.basebusiness.cmpt.location;

import dagger.internal.Factory;

public final class BuildingChooserFactory implements Factory<BuildingChooser> {
  @Override
  public BuildingChooser get() {
    return newInstance();
  }

  public static BuildingChooser newInstance() {
    return new BuildingChooser();
  }
}
