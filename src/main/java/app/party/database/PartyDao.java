/*
 * Declares the party settings and pitch queries: blocking reads and inserts, one observable stream
 * per settings column, and a single strobe update. Observable columns come back as LiveData,
 * except the palette id and the partial settings, which come as Kotlin flows.
 */
package app.party.database;

public abstract class PartyDao {

    public abstract DatabasePartySettings getSettings();

    public abstract void insertSettings(DatabasePartySettings partySettings);

    public abstract void insertAllLightsPitches(DatabaseAllLightsPitches allLightsPitches);

    // The name the database provider's seeding uses.
    public final void insertPitches(DatabaseAllLightsPitches allLightsPitches) {
        // This method is final and only delegates, so an implementation that overrides
        // insertAllLightsPitches changes this path too.
        insertAllLightsPitches(allLightsPitches);
    }

    public abstract kotlinx.coroutines.flow.Flow<Integer> getPaletteId();

    public abstract androidx.lifecycle.LiveData<Integer> getLastingEffect();

    public abstract androidx.lifecycle.LiveData<Integer> getAllLightsThreshold();

    public abstract androidx.lifecycle.LiveData<Double> getBrightnessThreshold();

    public abstract androidx.lifecycle.LiveData<Double> getOverallBrightness();

    public abstract androidx.lifecycle.LiveData<Long> getDelay();

    public abstract androidx.lifecycle.LiveData<Float> getAudibleThreshold();

    public abstract androidx.lifecycle.LiveData<Float> getDurationThreshold();

    public abstract androidx.lifecycle.LiveData<Boolean> getColorMixing();

    public abstract androidx.lifecycle.LiveData<Float> getColorMixingThreshold();

    public abstract androidx.lifecycle.LiveData<Integer> getStrobeIntensity();

    public abstract androidx.lifecycle.LiveData<Boolean> getSupportLightsExtended();

    public abstract androidx.lifecycle.LiveData<DatabaseAllLightsPitches> getPitches();

    public abstract kotlinx.coroutines.flow.Flow<PartialSettings> getPartySettings();

    /**
     * In the implementation below, this sets only strobeIntensity on the row whose id matches, and
     * no row changes when none matches.
     */
    public abstract void updateStrobeIntensity(int strobeIntensity, int id);
}
