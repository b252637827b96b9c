package app.dorvivik.repository;

import app.dorvivik.database.DorvivikDaoImpl;
import app.dorvivik.database.DorvivikSectionEntity;
import app.dorvivik.database.DorvivikTrackEntity;
import app.dorvivik.database.DorvivikTrackWithSections;
import app.dorvivik.model.Section;
import app.dorvivik.model.DorvivikTrack;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "xyz.fenvonia.flux.dorvivik.repository.DorvivikRepository$save$2", f = "DorvivikRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveTrack extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DorvivikRepository repository;
    public final DorvivikTrack track;

    public SaveTrack(DorvivikRepository repository, DorvivikTrack track,
                   Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.track = track;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SaveTrack(this.repository, this.track, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Unit unit = Unit.INSTANCE;
        return ((SaveTrack) (Continuation) create(unit, (Continuation) completion)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        DorvivikDaoImpl dao = (DorvivikDaoImpl) this.repository.database.getExclusionDao();
        DorvivikTrack track = this.track;

        // Convert the track and its sections into database entities
        DorvivikTrackEntity trackEntity = new DorvivikTrackEntity(track.id, track.name, track.artists,
                track.audibleThreshold, track.durationThreshold, track.exclusions);
        Iterable<Section> sections = track.sections;
        String trackId = track.id;
        // All conversion happens before beginTransaction(), so a failure while building entities throws before
        // the beginTransaction()/endTransaction() pair is entered.
        ArrayList<DorvivikSectionEntity> sectionEntities = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sections, 10));
        for (Section section : sections) {
            // Every section entity takes the parent track's id, linking the rows to that track;
            // the palette and strobe intensity are stored through their id and index.
            sectionEntities.add(new DorvivikSectionEntity(section.id, section.start, trackId, section.duration,
                    section.tempo, section.palette.id, section.allLightsThreshold, section.strobeIntensity.index, section.strobeEnabled,
                    section.brightnessThreshold, section.overallBrightness, section.allLightsPitches, section.lastingEffect));
        }
        DorvivikTrackWithSections trackWithSections = new DorvivikTrackWithSections(trackEntity, sectionEntities);

        // setTransactionSuccessful() is reached only after save returns normally; endTransaction() in the finally runs on every path.
        dao.database.beginTransaction();
        try {
            app.dorvivik.database.DorvivikDao.DefaultImpls.save(dao, trackWithSections);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
