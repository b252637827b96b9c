/*
 * Turns the stored party-mode data into observable values and offers suspend updaters. Each public
 * flow wraps a DAO or Room query flow in a small Flow class. That class's collector maps every
 * upstream value to a domain value and uses a default when the value is null. isEnabled and mode
 * first drop consecutive rows whose compared column is unchanged. The update methods switch to
 * Dispatchers.IO before running their body.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.party.model

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.analysis.model.AnalysisType
import app.party.database.DatabasePartyEffects
import app.party.database.NullableIntQuery5
import app.party.database.PartyModeDaoImpl
import app.party.pattern.PartyEffects
import app.party.pattern.PatternMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.party.database.PartyDatabase

class PartyModesRepository (@JvmField val database: PartyDatabase) {

    /**
     * Compares only the column picked by selector: 0 compares colorsSelection and 1 compares
     * useNextBrightness. Two null rows count as equal. Any other selector throws
     * NullPointerException on the first comparison.
     */
    private class ModeSelectorComparator(private val selector: Int) :
        (DatabasePartyEffects?, DatabasePartyEffects?) -> Boolean {
        override fun invoke(b1: DatabasePartyEffects?, b2: DatabasePartyEffects?): Boolean {
            return when (selector) {
                0 -> b1?.colorsSelection == b2?.colorsSelection
                1 -> b1?.useNextBrightness == b2?.useNextBrightness
                else -> throw NullPointerException()
            }
        }

        companion object {
            /**
             * idSelector compares colorsSelection and backs mode, while enabledSelector compares
             * useNextBrightness and backs isEnabled.
             */
            val idSelector = ModeSelectorComparator(0)
            val enabledSelector = ModeSelectorComparator(1)
        }
    }

    private class ModeDomainFlow(private val upstream: Flow<DatabasePartyEffects?>) : Flow<PartyEffects> {
        override suspend fun collect(collector: FlowCollector<PartyEffects>) {
            upstream.collect(ModeDomainCollector(collector))
        }

        private class ModeDomainCollector(private val collector: FlowCollector<PartyEffects>) : FlowCollector<DatabasePartyEffects?> {
            override suspend fun emit(value: DatabasePartyEffects?) {
                // A null row emits the default PartyEffects(). If no PatternMode has a matching
                // code, first throws NoSuchElementException, which ends collection.
                return if (value != null)
                    collector.emit(
                        PartyEffects(
                            value.useNextBrightness,
                            PatternMode.values().first { it.code == value.colorsSelection }
                        )
                    )
                else
                    collector.emit(PartyEffects())
            }

        }
    }

    private class EnabledFlow(private val upstream: Flow<DatabasePartyEffects?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(EnabledCollector(collector))
        }

        private class EnabledCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<DatabasePartyEffects?> {

            override suspend fun emit(value: DatabasePartyEffects?) {
                // Missing data is reported as enabled (true).
                return collector.emit(value?.useNextBrightness ?: true)
            }
        }
    }

    private class ModeFlow(private val upstream: Flow<DatabasePartyEffects?>) :
        Flow<PatternMode> {
        override suspend fun collect(collector: FlowCollector<PatternMode>) {
            upstream.collect(ModeCollector(collector))
        }

        private class ModeCollector(private val collector: FlowCollector<PatternMode>) :
            FlowCollector<DatabasePartyEffects?> {
            override suspend fun emit(value: DatabasePartyEffects?) {
                // Starts at DEFAULT so a null row still emits. An unmatched colorsSelection throws
                // NoSuchElementException from first.
                var mode: PatternMode = PatternMode.DEFAULT
                if (value != null) {
                    mode = PatternMode.values().first { it.code == value.colorsSelection }
                }
                collector.emit(mode)
            }
        }
    }

    private class PartyKindFlow(private val upstream: Flow<Int?>) : Flow<AnalysisType> {
        override suspend fun collect(collector: FlowCollector<AnalysisType>) {
            upstream.collect(PartyKindCollector(collector))
        }

        private class PartyKindCollector(private val collector: FlowCollector<AnalysisType>) : FlowCollector<Int?> {
            override suspend fun emit(value: Int?) {
                // Same rule as ModeCollector: null gives DEFAULT, and a value with no matching
                // AnalysisType throws.
                var kind: AnalysisType = AnalysisType.DEFAULT
                if (value != null) {
                    kind = AnalysisType.values().first { it.value == value }
                }
                collector.emit(kind)
            }
        }
    }



    /**
     * No deduplication here, so every row the DAO emits produces a PartyEffects.
     */
    val modeState: Flow<PartyEffects> = ModeDomainFlow(database.dataDao.observe())

    /**
     * Example: rows (colorsSelection 2, true) then (3, true) reach this flow once as true, while
     * mode emits for both rows.
     */
    val isEnabled: Flow<Boolean> = EnabledFlow(
        database.dataDao.observe().distinctUntilChanged(ModeSelectorComparator.enabledSelector)
    )

    val mode: Flow<PatternMode> = ModeFlow(
        database.dataDao.observe().distinctUntilChanged(ModeSelectorComparator.idSelector)
    )

    val kind: Flow<AnalysisType>

    init {
        // Casting to PartyModeDaoImpl gives access to __db. The cast throws ClassCastException if
        // dataDao is any other implementation.
        val dao = database.dataDao as PartyModeDaoImpl
        // The query has zero bind arguments and reads only the mode column of the row with id 0.
        val query = RoomSQLiteQuery.acquire("SELECT mode FROM databasepartymodes WHERE id=0", 0)
        // The query is re-run whenever Room invalidates databasepartymodes (not in a transaction).
        // distinctUntilChanged then drops repeats, so changes to other columns or rows that leave
        // mode unchanged emit nothing.
        kind = PartyKindFlow(
            CoroutinesRoom.createFlow(
                dao.__db,
                false,
                arrayOf("databasepartymodes"),
                NullableIntQuery5(dao, query)
            ).distinctUntilChanged() as Flow<Int?>
        )
    }

    // Each update runs its stored body (Update*Coroutine) on the IO dispatcher.
    suspend fun updateTrackMode(mode: AnalysisType) {
        // The body runs directly inside the withContext block with a null continuation, so the
        // caller stays suspended until invokeSuspend returns. The two methods below follow the
        // same pattern with their own body class.
        withContext(Dispatchers.IO) { UpdateTrackModeCoroutine(this@PartyModesRepository, mode, null).invokeSuspend(Unit) }
    }

    suspend fun updateColorsSelection(mode: PatternMode) {
        withContext(Dispatchers.IO) { UpdateColorsSelectionCoroutine(this@PartyModesRepository, mode, null).invokeSuspend(Unit) }
    }

    suspend fun updateUseNextBrightness(use: Boolean) {
        withContext(Dispatchers.IO) { UpdateUseNextBrightnessCoroutine(this@PartyModesRepository, use, null).invokeSuspend(Unit) }
    }
}
