package app.dorvivik.database;

import java.util.List;

/**
 * The Dorvivik tracks and their sections. DorvivikDaoImpl holds the statements and queries.
 */
public interface DorvivikDao {

    void insertTrack(DorvivikTrackEntity track);

    void insertSections(List<DorvivikSectionEntity> sections);

    void deleteAllTracks();

    void deleteAllSections();

    void deleteTrack(String id);

    void deleteSectionsByTrackId(String trackId);

    // The track row with its sections, or null for an unknown id.
    DorvivikTrackWithSections getWithSections(String id);

    // The transactions over the statements above; the repository runs each inside its own
    // beginTransaction/endTransaction.
    final class DefaultImpls {

        public static void save(DorvivikDao dao, DorvivikTrackWithSections trackWithSections) {
            dao.insertTrack(trackWithSections.track);
            dao.insertSections(trackWithSections.sections);
        }

        // A track is deleted with its sections, since the schema has no foreign key that would.
        public static void clearTrack(DorvivikDao dao, String id) {
            dao.deleteTrack(id);
            dao.deleteSectionsByTrackId(id);
        }

        public static void clearAll(DorvivikDao dao) {
            dao.deleteAllTracks();
            dao.deleteAllSections();
        }
    }
}
