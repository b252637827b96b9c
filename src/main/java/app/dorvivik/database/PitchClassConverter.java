package app.dorvivik.database;

import app.cache.analysis.Converters;

import java.util.List;

/**
 * The list columns' converters under the names this DAO uses; the conversions are those of the
 * analysis cache (Converters).
 */
public final class PitchClassConverter {

    private final Converters converters = new Converters();

    public final List<String> stringToStringList(String value) {
        return converters.toStringList(value);
    }

    public final List<Integer> stringToIntList(String value) {
        return converters.toIntList(value);
    }

    public final String stringListToString(List<String> list) {
        return converters.fromStringList(list);
    }

    public final String intListToString(List<Integer> list) {
        return converters.fromIntList(list);
    }
}
