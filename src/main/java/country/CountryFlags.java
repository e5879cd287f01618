package country;

import app.DrawableIds;

/** Drawable of a country's flag by its ISO code. No flag art ships yet, so every code gets the building icon. */
public final class CountryFlags {
    private CountryFlags() {
    }

    public static int getFlagId(String countryCode) {
        return DrawableIds.ic_doors_building;
    }
}
