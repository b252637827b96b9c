/*
 * Converts the rows of every entertainment area, with their lights, into domain areas for
 * HueRepository.allEntertainmentAreas, keeping the input order.
 */
package app.hue.repository;

import androidx.arch.core.util.Function;

import app.database.entertainment.DatabaseEntertainmentAreaWithLights;
import app.hue.model.HueEntertainmentArea;

import java.util.ArrayList;
import java.util.List;

public final class EntertainmentAreaListMapper<I, O> implements Function<List<DatabaseEntertainmentAreaWithLights>, List<HueEntertainmentArea>> {
    public static final EntertainmentAreaListMapper INSTANCE = new EntertainmentAreaListMapper<>();

    @Override
    public final List<HueEntertainmentArea> apply(List<DatabaseEntertainmentAreaWithLights> list) {
        // A null list maps to null, not to an empty list; an empty list maps to an empty list.
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            for (DatabaseEntertainmentAreaWithLights databaseEntertainmentAreaWithLights : list) {
                // Null entries are dropped, so the result can be shorter than the input: for
                // example, three rows with one null give two areas.
                if (databaseEntertainmentAreaWithLights != null) {
                    arrayList.add(xyz.fenvonia.flux.hue.database.DatabaseEntitiesKt.asDomainModel(databaseEntertainmentAreaWithLights));
                }
            }
            return arrayList;
        }
        return null;
    }
}
