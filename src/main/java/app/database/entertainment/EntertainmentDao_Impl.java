package app.database.entertainment;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The DAO as HueDatabase_Impl hands it out, under the names the repository bodies use, with the
 * DAO's two transaction methods. Callers run both inside a transaction of their own.
 */
public final class EntertainmentDao_Impl extends EntertainmentDao {
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<DatabaseLight> __updateAdapterOfDatabaseLight;
    public final SharedSQLiteStatement __preparedStmtOfSetOtherAreasActive;

    public EntertainmentDao_Impl(RoomDatabase database) {
        super(database);
        this.__db = database;
        this.__updateAdapterOfDatabaseLight = this.lightUpdateAdapter;
        this.__preparedStmtOfSetOtherAreasActive = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE databaseEntertainmentArea SET active=? WHERE id!=?";
            }
        };
    }

    public void deleteBridges() {
        deleteAllBridges();
    }

    public void deleteAreas() {
        deleteAllAreas();
    }

    /**
     * Stores the bridge, each of its areas and the areas' lights. Nothing is replaced: stored
     * devices are cleared first (clearHueDevices), or a bridge already stored aborts the insert.
     */
    public void setHueDevices(DatabaseBridgeWithEntertainmentAreas bridgeWithAreas) {
        this.__db.assertNotSuspendingTransaction();
        this.bridgeInsertionAdapter.insert(bridgeWithAreas.bridge);
        for (DatabaseEntertainmentAreaWithLights areaWithLights : bridgeWithAreas.entertainmentAreas) {
            if (areaWithLights != null) {
                insertArea(areaWithLights.entertainmentArea);
                insertLights(areaWithLights.lights);
            }
        }
    }

    /**
     * Makes the given area the only active one.
     */
    public void setEAreaActive(String areaId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfSetOtherAreasActive.acquire();
        _stmt.bindLong(1, 0);
        if (areaId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, areaId);
        }
        try {
            _stmt.executeUpdateDelete();
        } finally {
            this.__preparedStmtOfSetOtherAreasActive.release(_stmt);
        }
        setAreaActive(true, areaId);
    }
}
