package app.cache.analysis;

/**
 * Declares no members; the loaders read TrackDaoImpl fields directly.
 */
public interface TrackDao {
}
