/*
 * Setters that write Gson and LocationPreferences into a PrivilegeChecker's fields for
 * RepositoryFactory.
 */
package account;

import com.google.gson.Gson;

import app.preference.LocationPreferences;

public final class RepositoryMembersInjector  {
  public static void injectGson(PrivilegeChecker instance,
      Gson gson) {
    instance.gson = gson;
  }

  public static void injectState(PrivilegeChecker instance,
      LocationPreferences state) {
    instance.mLocationPreference = state;
  }
}
