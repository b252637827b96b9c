/*
 * Converts the area row emitted by HueRepository's active-area query, with its lights, into a
 * domain area. A null row maps to null, which HueRepository's switchMap then turns into no light
 * source.
 */
package app.hue.repository;

import androidx.arch.core.util.Function;

import app.database.entertainment.DatabaseEntertainmentAreaWithLights;
import app.hue.model.HueEntertainmentArea;

public final class EntertainmentAreaMapper<I, O> implements Function<DatabaseEntertainmentAreaWithLights, HueEntertainmentArea> {
    public static final EntertainmentAreaMapper INSTANCE = new EntertainmentAreaMapper<>();

    @Override
    public final HueEntertainmentArea apply(DatabaseEntertainmentAreaWithLights databaseEntertainmentAreaWithLights) {
        if (databaseEntertainmentAreaWithLights != null) {
            return xyz.fenvonia.flux.hue.database.DatabaseEntitiesKt.asDomainModel(databaseEntertainmentAreaWithLights);
        }
        return null;
    }
}
