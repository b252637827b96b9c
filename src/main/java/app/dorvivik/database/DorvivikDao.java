package app.dorvivik.database;

/**
 * Declares no members. The statements and queries live in DorvivikDaoImpl.
 */
public interface DorvivikDao {
}
