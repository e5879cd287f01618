/*
 * Remembers the chosen building (id, name, time zone and country code) in the location store;
 * getSiteId and getSelectedLocation return the same building id.
 */
package app.preference;

import android.content.Context;

import storage.PreferenceStore;

public class LocationPreferences extends PreferenceStore {
    LocationPreferences(Context context) {
        super(context, "location", false);
    }

    public String getCheckedBuildingId() {
        // Returns null when no building id is stored, including after clear().
        return getPreferences().getString("KEY_CHECKED_BUILDING_ID", null);
    }

    public String getSiteId() {
        return getCheckedBuildingId();
    }

    public String getSelectedLocation() {
        return getCheckedBuildingId();
    }

    public String getCheckedBuildingName() {
        return getPreferences().getString("KEY_CHECKED_BUILDING_NAME", "");
    }

    public String getCheckedBuildingType() {
        return getPreferences().getString("KEY_CHECKED_BUILDING_TYPE", null);
    }

    public void setCheckedBuilding(String id, String name, String timeZone, String countryCode) {
        getEditor().putString("KEY_CHECKED_BUILDING_ID", id);
        getEditor().putString("KEY_CHECKED_BUILDING_NAME", name);
        getEditor().putString("KEY_TIME_ZONE", timeZone);
        getEditor().putString("KEY_COUNTRY_CODE", countryCode);
        // commit() writes synchronously, so the new choice is on disk when this returns.
        getEditor().commit();
    }

    @Override // storage.PreferenceStore
    public void clear() {
        // Passing null to putString removes the key, so afterwards the id reads null and the name
        // reads empty; the building type key is not touched.
        setCheckedBuilding(null, null, null, null);
    }
}
