package com.privovio.basebusiness.cmpt.location;

import ml.c_2;

/**
 * Creates an instance without dependencies. Its fields stay null until
 * BuildingChooserMembersInjector assigns them.
 */
public final class BuildingChooserFactory implements c_2<BuildingChooser> {
  public static BuildingChooser newInstance() {
    return new BuildingChooser();
  }
}
