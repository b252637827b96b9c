/*
 * Holds the settings database and the party database that the action lambdas in this package read
 * and write through. It also exposes a live list of stored user settings summaries. The
 * constructor builds that list as a Room flow over a query for id and name ordered by id, and the
 * query re-runs whenever the databaseusersettings table changes.
 */
package app.settings.viewmodel;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import app.settings.db.SettingsDaoImpl;
import app.settings.db.SettingsSummaryCallable;
import app.settings.db.UserSettingsSummary;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import xyz.fenvonia.flux.party.database.PartyDatabase;
import xyz.fenvonia.flux.settings.database.SettingsDatabase;

import java.util.List;

/**
 * Gives access to the stored user settings and the current party settings.
 */
public final class SettingsRepository {
    public final SettingsDatabase settingsDatabase;
    public final PartyDatabase partyDatabase;
    /** Id and name of every stored user settings entry, updated when the table changes. */
    public final Flow<List<UserSettingsSummary>> settingsFlow;

    public SettingsRepository(SettingsDatabase settingsDatabase, PartyDatabase partyDatabase) {
        Intrinsics.checkNotNullParameter(settingsDatabase, "settingsDatabase");
        Intrinsics.checkNotNullParameter(partyDatabase, "partyDatabase");
        this.settingsDatabase = settingsDatabase;
        this.partyDatabase = partyDatabase;
        // The DAO must be the concrete SettingsDaoImpl, because the flow needs its database field.
        SettingsDaoImpl settingsDao = (SettingsDaoImpl) settingsDatabase.settingsDao();
        // The query has no bind arguments, so the count passed is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, name FROM databaseusersettings ORDER BY ID ASC", 0);
        // The table-name array tells Room which table's changes re-run the callable, and false
        // means the query does not run inside a transaction.
        settingsFlow = CoroutinesRoom.createFlow(settingsDao.database, false, new String[]{"databaseusersettings"},
                new SettingsSummaryCallable(settingsDao, query));
    }
}
