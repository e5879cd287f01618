/*
 * Assigns the four package-private dependency fields of a BuildingChooser, with one static method
 * per field. All four must run before init, because init reads LocationPreferences and starts a
 * load through BuildingRepository. Later callbacks also use AccountManager and UserBuildStore.
 */
package com.privovio.basebusiness.cmpt.location;

import account.AccountManager;

import app.preference.LocationPreferences;
import app.preference.UserBuildStore;

import repository.BuildingRepository;

public final class BuildingChooserMembersInjector {
  public static void injectSiteSelection(BuildingChooser instance, LocationPreferences siteSelection) {
    instance.siteSelection = siteSelection;
  }

  public static void injectBuildingRepository(BuildingChooser instance,
      BuildingRepository buildingRepository) {
    instance.buildingRepository = buildingRepository;
  }

  public static void injectAccountManager(BuildingChooser instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectBuildingPreferences(BuildingChooser instance,
      UserBuildStore buildingPreferences) {
    instance.buildingPreferences = buildingPreferences;
  }
}
