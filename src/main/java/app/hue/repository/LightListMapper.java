/*
 * Maps the light rows of one area to domain lights for HueRepository.areaLights, converting each
 * row in order and passing 0 as the second argument.
 */
package app.hue.repository;

import androidx.arch.core.util.Function;

import app.database.entertainment.DatabaseLight;
import app.hue.model.HueLight;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LightListMapper<I, O> implements Function<List<DatabaseLight>, List<HueLight>> {
    public static final LightListMapper INSTANCE = new LightListMapper<>();

    @Override
    public final List<HueLight> apply(List<DatabaseLight> list) {
        List<DatabaseLight> list2 = list;
        // Fails on a null list instead of returning null as the area mappers do.
        Intrinsics.checkNotNullExpressionValue(list2, "it");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        for (DatabaseLight databaseLight : list2) {
            // Keeps row order, with one domain light per row.
            arrayList.add(xyz.fenvonia.flux.hue.database.DatabaseEntitiesKt.asDomainModel(databaseLight, 0));
        }
        return arrayList;
    }
}
