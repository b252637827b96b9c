/*
 * Maps a stored bridge row to its address string for a LiveData transformation. The row's id field
 * is returned as the IP, and a null row gives null.
 */
package app.hue.repository;

import androidx.arch.core.util.Function;

import app.database.entertainment.DatabaseBridge;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BridgeIpMapper<I, O> implements Function<DatabaseBridge, String> {
    public static final BridgeIpMapper INSTANCE = new BridgeIpMapper<>();

    @Override
    public final String apply(DatabaseBridge databaseBridge) {
        String str;
        DatabaseBridge databaseBridge2 = databaseBridge;
        if (databaseBridge2 != null) {
            Intrinsics.checkNotNullParameter(databaseBridge2, "$this$asDomainModel");
            // The bridge row's id holds the bridge IP: SetHueDevicesAction creates the row from
            // bridgeIp, and HueRepository's query selects only this column.
            str = databaseBridge2.id;
            ArrayList arrayList = new ArrayList();
            Intrinsics.checkNotNullParameter(str, "ip");
            Intrinsics.checkNotNullParameter(arrayList, "entertainmentAreas");
        } else {
            str = null;
        }
        return str;
    }
}
