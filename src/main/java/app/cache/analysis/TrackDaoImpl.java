package app.cache.analysis;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDaoImpl implements TrackDao {
  public final j.v.j_2 database;

  // Each adapter pairs an SQL text from c() with a binder e(); the binder's 1-based positions must
  // follow the column list of that text exactly, so adding or reordering a column means changing
  // both together.
  public final j.v.e<PristineTrack> pristineTrackInserter;

  public final j.v.e<PristineSection> pristineSectionInserter;

  public final j.v.e<PristineSegment> pristineSegmentInserter;

  public final j.v.e<PristineBar> barInserter;

  public final j.v.e<PristineBeat> beatInserter;

  public final j.v.e<TrackInfo> trackInfosInserter;

  public final j.v.e<Track2> trackInserter;

  public final j.v.e<Section> sectionInserter;

  public final j.v.e<Segment> segmentInserter;

  public final j.v.e<NextSegment> nextSegmentInserter;

  public final j.v.e<ChillSound> chillSoundInserter;

  public final j.v.e<SpotifyAuth> spotifyAuthInserter;

  // Fixed update and delete statements, built once and reused. Their SQL text carries no per-call
  // data except through "?" placeholders.
  public final j.v.o_2 deleteAllPristineTracksStatement;

  public final j.v.o_2 deletePristineTracksExceptStatement;

  public final j.v.o_2 deletePristineTrackStatement;

  public final j.v.o_2 updatePristinePersistentStatement;

  public final j.v.o_2 deleteNonPersistentPristineTracksStatement;

  public final j.v.o_2 deleteTrackInfosStatement;

  public final j.v.o_2 deleteTracksStatement;

  public final j.v.o_2 deleteSegmentsStatement;

  public final j.v.o_2 deleteChillSoundsStatement;

  public final j.v.o_2 updateSpotifyAuthStatement;

  public final j.v.o_2 deleteSpotifyAuthStatement;

  // One instance encodes list fields into string columns on insert and decodes them on read. It is
  // assigned in a field initializer, which runs before the constructor body, so the adapters
  // created below can already use it.
  public final PitchClassConverter converters = new PitchClassConverter();

  public TrackDaoImpl(j.v.j_2 database) {
    this.database = database;
    // OR ABORT makes a row that breaks a uniqueness or NOT NULL constraint fail the statement and
    // undo that statement's changes. An existing row is never overwritten; compare the OR REPLACE
    // adapters further down.
    this.pristineTrackInserter = new j.v.e<PristineTrack>(database) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `PristineTrack` (`id`,`name`,`artists`,`durationMod`,`minLoudness`,`maxLoudness`,`persistent`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, PristineTrack entity) {
        // Bind positions start at 1, not 0; position 1 is `id`, the first column named in the
        // INSERT.
        if (entity.id == null) {
          stmt.g.bindNull(1);
        } else {
          stmt.g.bindString(1, entity.id);
        }
        if (entity.name == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, entity.name);
        }
        final String _tmp;
        // A null encoding from the converter is stored as SQL NULL instead of as a string.
        _tmp = converters.fromStringList(entity.artists);
        if (_tmp == null) {
          stmt.g.bindNull(3);
        } else {
          stmt.g.bindString(3, _tmp);
        }
        stmt.g.bindLong(4, entity.durationMod);
        stmt.g.bindDouble(5, entity.minLoudness);
        stmt.g.bindDouble(6, entity.maxLoudness);
        final int _tmp_1;
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so only 0
        // reads back as false.
        _tmp_1 = entity.persistent ? 1 : 0;
        stmt.g.bindLong(7, _tmp_1);
      }
    };
    this.pristineSectionInserter = new j.v.e<PristineSection>(database) {
      @Override
      public String c() {
        // The column `key` is backquoted here and in the other statements because KEY is an SQL
        // keyword.
        return "INSERT OR ABORT INTO `PristineSection` (`id`,`trackId`,`startMod`,`durationMod`,`tempo`,`key`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, PristineSection entity) {
        if (entity.id == null) {
          stmt.g.bindNull(1);
        } else {
          stmt.g.bindString(1, entity.id);
        }
        if (entity.trackId == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, entity.trackId);
        }
        stmt.g.bindLong(3, entity.startMod);
        stmt.g.bindLong(4, entity.durationMod);
        stmt.g.bindLong(5, entity.tempo);
        stmt.g.bindLong(6, entity.key);
      }
    };
    this.pristineSegmentInserter = new j.v.e<PristineSegment>(database) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `PristineSegment` (`id`,`trackId`,`startMod`,`durationMod`,`loudnessStart`,`loudnessMax`,`loudnessMaxTimeMod`,`pitches`,`dominantPitch`,`brightnessStart`,`brightnessMax`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, PristineSegment entity) {
        if (entity.id == null) {
          stmt.g.bindNull(1);
        } else {
          stmt.g.bindString(1, entity.id);
        }
        if (entity.trackId == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, entity.trackId);
        }
        stmt.g.bindLong(3, entity.startMod);
        stmt.g.bindLong(4, entity.durationMod);
        stmt.g.bindDouble(5, entity.loudnessStart);
        stmt.g.bindDouble(6, entity.loudnessMax);
        stmt.g.bindLong(7, entity.loudnessMaxTimeMod);
        final String _tmp;
        // Pitches go in as one encoded string column and are decoded again by
        // converters.toFloatList on read.
        _tmp = converters.fromFloatList(entity.pitches);
        if (_tmp == null) {
          stmt.g.bindNull(8);
        } else {
          stmt.g.bindString(8, _tmp);
        }
        stmt.g.bindLong(9, entity.dominantPitch);
        stmt.g.bindDouble(10, entity.brightnessStart);
        stmt.g.bindDouble(11, entity.brightnessMax);
      }
    };
    this.barInserter = new j.v.e<PristineBar>(database) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `PristineBar` (`id`,`trackId`,`startMod`,`durationMod`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, PristineBar entity) {
        if (entity.id == null) {
          stmt.g.bindNull(1);
        } else {
          stmt.g.bindString(1, entity.id);
        }
        if (entity.trackId == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, entity.trackId);
        }
        stmt.g.bindLong(3, entity.startMod);
        stmt.g.bindLong(4, entity.durationMod);
      }
    };
    this.beatInserter = new j.v.e<PristineBeat>(database) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `PristineBeat` (`id`,`trackId`,`startMod`,`durationMod`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, PristineBeat entity) {
        if (entity.id == null) {
          stmt.g.bindNull(1);
        } else {
          stmt.g.bindString(1, entity.id);
        }
        if (entity.trackId == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, entity.trackId);
        }
        stmt.g.bindLong(3, entity.startMod);
        stmt.g.bindLong(4, entity.durationMod);
      }
    };
    this.trackInfosInserter = new j.v.e<TrackInfo>(database) {
      @Override
      public String c() {
        // This table is cleared by deleteTrackInfosStatement, which spells the name in lower-case;
        // SQLite matches table names case-insensitively, so both refer to the same table.
        return "INSERT OR ABORT INTO `DatabaseTrackInfos` (`id`,`name`,`imgUri`,`artists`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, TrackInfo entity) {
        if (entity.id == null) {
          stmt.g.bindNull(1);
        } else {
          stmt.g.bindString(1, entity.id);
        }
        if (entity.name == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, entity.name);
        }
        if (entity.imgUri == null) {
          stmt.g.bindNull(3);
        } else {
          stmt.g.bindString(3, entity.imgUri);
        }
        final String _tmp;
        _tmp = converters.fromStringList(entity.artists);
        if (_tmp == null) {
          stmt.g.bindNull(4);
        } else {
          stmt.g.bindString(4, _tmp);
        }
      }
    };
    this.trackInserter = new j.v.e<Track2>(database) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `DatabaseTrack` (`id`,`duration`,`minLoudness`,`maxLoudness`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, Track2 entity) {
        if (entity.id == null) {
          stmt.g.bindNull(1);
        } else {
          stmt.g.bindString(1, entity.id);
        }
        stmt.g.bindLong(2, entity.duration);
        stmt.g.bindDouble(3, entity.minLoudness);
        stmt.g.bindDouble(4, entity.maxLoudness);
      }
    };
    this.sectionInserter = new j.v.e<Section>(database) {
      @Override
      public String c() {
        // Unlike the pristine section adapter, this one writes no `id` column; `start` and
        // `trackId` come first.
        return "INSERT OR ABORT INTO `DatabaseSection` (`start`,`trackId`,`duration`,`tempo`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, Section entity) {
        stmt.g.bindLong(1, entity.start);
        if (entity.trackId == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, entity.trackId);
        }
        stmt.g.bindLong(3, entity.duration);
        stmt.g.bindLong(4, entity.tempo);
      }
    };
    this.segmentInserter = new j.v.e<Segment>(database) {
      @Override
      public String c() {
        // OR REPLACE deletes any existing row that conflicts on a unique or primary key and then
        // inserts the new one. Saving the same segment twice therefore overwrites it instead of
        // failing, as the OR ABORT adapters would.
        return "INSERT OR REPLACE INTO `DatabaseSegment` (`start`,`position`,`sectionPosition`,`trackId`,`duration`,`loudnessStart`,`loudnessMax`,`loudnessMaxTime`,`dominantPitch`,`key`,`pitches`,`brightnessStart`,`brightnessMax`,`matchABeat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, Segment entity) {
        stmt.g.bindLong(1, entity.start);
        stmt.g.bindLong(2, entity.position);
        stmt.g.bindLong(3, entity.sectionPosition);
        if (entity.trackId == null) {
          stmt.g.bindNull(4);
        } else {
          stmt.g.bindString(4, entity.trackId);
        }
        stmt.g.bindLong(5, entity.duration);
        stmt.g.bindDouble(6, entity.loudnessStart);
        stmt.g.bindDouble(7, entity.loudnessMax);
        stmt.g.bindLong(8, entity.loudnessMaxTime);
        stmt.g.bindLong(9, entity.dominantPitch);
        stmt.g.bindLong(10, entity.key);
        final String _tmp;
        _tmp = converters.fromFloatList(entity.pitches);
        if (_tmp == null) {
          stmt.g.bindNull(11);
        } else {
          stmt.g.bindString(11, _tmp);
        }
        stmt.g.bindDouble(12, entity.brightnessStart);
        stmt.g.bindDouble(13, entity.brightnessMax);
        final int _tmp_1;
        _tmp_1 = entity.matchABeat ? 1 : 0;
        stmt.g.bindLong(14, _tmp_1);
      }
    };
    this.nextSegmentInserter = new j.v.e<NextSegment>(database) {
      @Override
      public String c() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 is stored
        // with a NULL id rather than the value 0. Any non-zero id is stored unchanged.
        return "INSERT OR REPLACE INTO `DatabaseNextSegment` (`id`,`segmentId`,`brightnessStart`,`brightnessMax`,`dominantPitch`,`duration`,`matchABeat`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, NextSegment entity) {
        // entity.id is bound as-is; the nullif in the SQL is what makes 0 special.
        stmt.g.bindLong(1, entity.id);
        stmt.g.bindLong(2, entity.segmentId);
        stmt.g.bindDouble(3, entity.brightnessStart);
        stmt.g.bindDouble(4, entity.brightnessMax);
        stmt.g.bindLong(5, entity.dominantPitch);
        stmt.g.bindLong(6, entity.duration);
        final int _tmp;
        _tmp = entity.matchABeat ? 1 : 0;
        stmt.g.bindLong(7, _tmp);
      }
    };
    this.chillSoundInserter = new j.v.e<ChillSound>(database) {
      @Override
      public String c() {
        // OR REPLACE: a chill sound that collides on a key replaces the stored row.
        return "INSERT OR REPLACE INTO `DatabaseChillSound` (`start`,`trackId`,`sectionPosition`,`sectionPositionNext`,`duration`,`dominantPitch`,`key`,`dominantPitchEnd`,`keyEnd`,`pitches`,`brightnessPointsX`,`brightnessPointsY`,`brightnessSecondaryPointsY`,`brightnessBreakpointsX`,`segmentsImportance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, ChillSound entity) {
        stmt.g.bindLong(1, entity.start);
        if (entity.trackId == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, entity.trackId);
        }
        stmt.g.bindLong(3, entity.sectionPosition);
        stmt.g.bindLong(4, entity.sectionPositionNext);
        stmt.g.bindLong(5, entity.duration);
        stmt.g.bindLong(6, entity.dominantPitch);
        stmt.g.bindLong(7, entity.key);
        stmt.g.bindLong(8, entity.dominantPitchEnd);
        stmt.g.bindLong(9, entity.keyEnd);
        final String _tmp;
        _tmp = converters.fromFloatList(entity.pitches);
        if (_tmp == null) {
          stmt.g.bindNull(10);
        } else {
          stmt.g.bindString(10, _tmp);
        }
        final String _tmp_1;
        // The four brightness lists each take their own string column; a null list is stored as
        // NULL independently of the others.
        _tmp_1 = converters.fromDoubleList(entity.brightnessPointsX);
        if (_tmp_1 == null) {
          stmt.g.bindNull(11);
        } else {
          stmt.g.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = converters.fromDoubleList(entity.brightnessPointsY);
        if (_tmp_2 == null) {
          stmt.g.bindNull(12);
        } else {
          stmt.g.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = converters.fromDoubleList(entity.brightnessSecondaryPointsY);
        if (_tmp_3 == null) {
          stmt.g.bindNull(13);
        } else {
          stmt.g.bindString(13, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = converters.fromDoubleList(entity.brightnessBreakpointsX);
        if (_tmp_4 == null) {
          stmt.g.bindNull(14);
        } else {
          stmt.g.bindString(14, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = converters.fromIntegerList(entity.segmentsImportance);
        if (_tmp_5 == null) {
          stmt.g.bindNull(15);
        } else {
          stmt.g.bindString(15, _tmp_5);
        }
      }
    };
    this.spotifyAuthInserter = new j.v.e<SpotifyAuth>(database) {
      @Override
      public String c() {
        // OR REPLACE: saving auth with an id that already exists replaces that row, including its
        // refresh token.
        return "INSERT OR REPLACE INTO `DatabaseSpotifyAuth` (`id`,`accessToken`,`refreshToken`,`expiresAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 stmt, SpotifyAuth entity) {
        // updateSpotifyAuthStatement only matches id 0, so a row saved here with any other id is
        // never refreshed by updateSpotifyAuth.
        stmt.g.bindLong(1, entity.id);
        if (entity.accessToken == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, entity.accessToken);
        }
        if (entity.refreshToken == null) {
          stmt.g.bindNull(3);
        } else {
          stmt.g.bindString(3, entity.refreshToken);
        }
        stmt.g.bindLong(4, entity.expiresAt);
      }
    };
    this.deleteAllPristineTracksStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        // Lower-case table names in these statements resolve to the quoted CamelCase tables used
        // by the inserters, because SQLite compares identifiers case-insensitively.
        final String _query = "DELETE FROM pristinetrack";
        return _query;
      }
    };
    this.deletePristineTracksExceptStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        // Deletes every track whose id differs from the bound value. If NULL is bound, `id<>NULL`
        // is never true and nothing is deleted. Rows whose id is NULL also survive, for the same
        // reason.
        final String _query = "DELETE FROM pristinetrack WHERE id<>?";
        return _query;
      }
    };
    this.deletePristineTrackStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        // Binding NULL matches no row, because `id=NULL` is never true.
        final String _query = "DELETE FROM pristinetrack WHERE id=?";
        return _query;
      }
    };
    this.updatePristinePersistentStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        // The first placeholder is the new persistent value and the second is the id; binding must
        // follow that order.
        final String _query = "UPDATE pristinetrack SET persistent=? WHERE id=?";
        return _query;
      }
    };
    this.deleteNonPersistentPristineTracksStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        // Only rows stored with persistent = 0 go. Rows with 1, or with a NULL persistent, are
        // kept, since `NULL=0` is not true.
        final String _query = "DELETE FROM pristinetrack WHERE persistent=0";
        return _query;
      }
    };
    this.deleteTrackInfosStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        final String _query = "DELETE FROM databaseTrackInfos";
        return _query;
      }
    };
    this.deleteTracksStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        final String _query = "DELETE FROM databaseTrack";
        return _query;
      }
    };
    this.deleteSegmentsStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        final String _query = "DELETE FROM databasesegment";
        return _query;
      }
    };
    this.deleteChillSoundsStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        final String _query = "DELETE FROM databasechillsound";
        return _query;
      }
    };
    this.updateSpotifyAuthStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        // Only the row with id 0 is updated, and refreshToken is left as it is. If no row with id
        // 0 exists, the statement changes nothing and raises no error.
        final String _query = "UPDATE databasespotifyauth SET accessToken=?, expiresAt=? WHERE id=0";
        return _query;
      }
    };
    this.deleteSpotifyAuthStatement = new j.v.o_2(database) {
      @Override
      public String c() {
        // Removes every auth row, whatever its id.
        final String _query = "DELETE FROM databasespotifyauth";
        return _query;
      }
    };
  }

  @Override
  public void saveSpotifyAuth(final SpotifyAuth spotifyAuth) {
    database.b();
    database.c();
    try {
      spotifyAuthInserter.g(spotifyAuth);
      database.k();
    } finally {
      database.f();
    }
  }

  @Override
  public void updateSpotifyAuth(final String accessToken, final long expiresAt) {
    database.b();
    final j.x.a.f.f_2 _stmt = updateSpotifyAuthStatement.a();
    // Position 1 is accessToken and position 2 is expiresAt, in the order of "accessToken=?,
    // expiresAt=?".
    int _argIndex = 1;
    if (accessToken == null) {
      _stmt.g.bindNull(_argIndex);
    } else {
      _stmt.g.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    _stmt.g.bindLong(_argIndex, expiresAt);
    database.c();
    try {
      // Values are bound before c() is called on the database, so a failure while binding never
      // reaches the try block.
      _stmt.c();
      database.k();
    } finally {
      database.f();
      // The statement is handed back to d() in the finally block, after f(), so this happens
      // whether or not execution threw.
      updateSpotifyAuthStatement.d(_stmt);
    }
  }

  @Override
  public void clearSpotifyAuth() {
    database.b();
    final j.x.a.f.f_2 _stmt = deleteSpotifyAuthStatement.a();
    database.c();
    try {
      _stmt.c();
      database.k();
    } finally {
      database.f();
      deleteSpotifyAuthStatement.d(_stmt);
    }
  }

  @Override
  public void clearDatabaseTracks() {
    database.b();
    final j.x.a.f.f_2 _stmt = deleteTracksStatement.a();
    database.c();
    try {
      _stmt.c();
      database.k();
    } finally {
      database.f();
      deleteTracksStatement.d(_stmt);
    }
  }

  @Override
  public void deletePristineTrack(final String id) {
    database.b();
    final j.x.a.f.f_2 _stmt = deletePristineTrackStatement.a();
    int _argIndex = 1;
    if (id == null) {
      _stmt.g.bindNull(_argIndex);
    } else {
      _stmt.g.bindString(_argIndex, id);
    }
    database.c();
    try {
      _stmt.c();
      database.k();
    } finally {
      database.f();
      deletePristineTrackStatement.d(_stmt);
    }
  }

  @Override
  public PristineAudioAnalysis findTrack(final String id) {
    final String _sql = "SELECT * FROM pristinetrack WHERE id = ?";
    final j.v.l_2 _statement = j.v.l_2.e(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; `id = NULL` matches nothing, so the method then returns null.
    if (id == null) {
      _statement.j(_argIndex);
    } else {
      _statement.m(_argIndex, id);
    }
    database.b();
    database.c();
    try {
      final Cursor _cursor = j.v.r.b.b(database, _statement, true, null);
      try {
        final int _cursorIndexOfId = j.s.x.b.f(_cursor, "id");
        final int _cursorIndexOfName = j.s.x.b.f(_cursor, "name");
        final int _cursorIndexOfArtists = j.s.x.b.f(_cursor, "artists");
        final int _cursorIndexOfDurationMod = j.s.x.b.f(_cursor, "durationMod");
        final int _cursorIndexOfMinLoudness = j.s.x.b.f(_cursor, "minLoudness");
        final int _cursorIndexOfMaxLoudness = j.s.x.b.f(_cursor, "maxLoudness");
        final int _cursorIndexOfPersistent = j.s.x.b.f(_cursor, "persistent");
        // One map per child table, keyed by track id. Each key is given an empty list up front, so
        // the loaders can append into lists that already exist.
        final j.e.a<String, ArrayList<PristineSection>> _collectionSections = new j.e.a<>();
        final j.e.a<String, ArrayList<PristineSegment>> _collectionSegments = new j.e.a<>();
        final j.e.a<String, ArrayList<PristineBar>> _collectionBars = new j.e.a<>();
        final j.e.a<String, ArrayList<PristineBeat>> _collectionBeats = new j.e.a<>();
        // The first pass only collects keys; entities are built later, after the children are
        // loaded.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<PristineSection> _tmpSectionsCollection = _collectionSections.get(_tmpKey);
          if (_tmpSectionsCollection == null) {
            _tmpSectionsCollection = new ArrayList<PristineSection>();
            _collectionSections.put(_tmpKey, _tmpSectionsCollection);
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          ArrayList<PristineSegment> _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_1);
          if (_tmpSegmentsCollection == null) {
            _tmpSegmentsCollection = new ArrayList<PristineSegment>();
            _collectionSegments.put(_tmpKey_1, _tmpSegmentsCollection);
          }
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          ArrayList<PristineBar> _tmpBarsCollection = _collectionBars.get(_tmpKey_2);
          if (_tmpBarsCollection == null) {
            _tmpBarsCollection = new ArrayList<PristineBar>();
            _collectionBars.put(_tmpKey_2, _tmpBarsCollection);
          }
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          ArrayList<PristineBeat> _tmpBeatsCollection = _collectionBeats.get(_tmpKey_3);
          if (_tmpBeatsCollection == null) {
            _tmpBeatsCollection = new ArrayList<PristineBeat>();
            _collectionBeats.put(_tmpKey_3, _tmpBeatsCollection);
          }
        }
        // Rewinds to before the first row. Without it, the cursor stays at its end after the first
        // pass.
        _cursor.moveToPosition(-1);
        // Children are loaded before the result is built, so the lists placed into the result are
        // already filled.
        loadPristineSections(_collectionSections);
        loadPristineSegments(_collectionSegments);
        loadBars(_collectionBars);
        loadBeats(_collectionBeats);
        final PristineAudioAnalysis _result;
        // Only the first row is used. With no row, the result is null, although the child loaders
        // have already been called by this point.
        if (_cursor.moveToFirst()) {
          final PristineTrack _tmpPristineEntity;
          // The track entity is null only when every one of its columns is NULL. A row with just
          // some NULL columns still builds a PristineTrack.
          if ((((((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName)) && _cursor.isNull(_cursorIndexOfArtists)) && _cursor.isNull(_cursorIndexOfDurationMod)) && _cursor.isNull(_cursorIndexOfMinLoudness)) && _cursor.isNull(_cursorIndexOfMaxLoudness)) && _cursor.isNull(_cursorIndexOfPersistent)) {
            _tmpPristineEntity = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfArtists);
            final List<String> _tmpArtists;
            _tmpArtists = converters.toStringList(_tmp);
            final int _tmpDurationMod;
            _tmpDurationMod = _cursor.getInt(_cursorIndexOfDurationMod);
            final float _tmpMinLoudness;
            _tmpMinLoudness = _cursor.getFloat(_cursorIndexOfMinLoudness);
            final float _tmpMaxLoudness;
            _tmpMaxLoudness = _cursor.getFloat(_cursorIndexOfMaxLoudness);
            final boolean _tmpPersistent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPersistent);
            // Any non-zero stored value reads as true.
            _tmpPersistent = _tmp_1 != 0;
            _tmpPristineEntity = new PristineTrack(_tmpId,_tmpName,_tmpArtists,_tmpDurationMod,_tmpMinLoudness,_tmpMaxLoudness,_tmpPersistent);
          }
          ArrayList<PristineSection> _tmpSectionsCollection_1;
          final String _tmpKey_4;
          _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
          _tmpSectionsCollection_1 = _collectionSections.get(_tmpKey_4);
          // Falls back to a fresh empty list so the result never carries a null child list.
          if (_tmpSectionsCollection_1 == null) {
            _tmpSectionsCollection_1 = new ArrayList<PristineSection>();
          }
          ArrayList<PristineSegment> _tmpSegmentsCollection_1;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          _tmpSegmentsCollection_1 = _collectionSegments.get(_tmpKey_5);
          if (_tmpSegmentsCollection_1 == null) {
            _tmpSegmentsCollection_1 = new ArrayList<PristineSegment>();
          }
          ArrayList<PristineBar> _tmpBarsCollection_1;
          final String _tmpKey_6;
          _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
          _tmpBarsCollection_1 = _collectionBars.get(_tmpKey_6);
          if (_tmpBarsCollection_1 == null) {
            _tmpBarsCollection_1 = new ArrayList<PristineBar>();
          }
          ArrayList<PristineBeat> _tmpBeatsCollection_1;
          final String _tmpKey_7;
          _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
          _tmpBeatsCollection_1 = _collectionBeats.get(_tmpKey_7);
          if (_tmpBeatsCollection_1 == null) {
            _tmpBeatsCollection_1 = new ArrayList<PristineBeat>();
          }
          _result = new PristineAudioAnalysis(_tmpPristineEntity,_tmpSectionsCollection_1,_tmpSegmentsCollection_1,_tmpBarsCollection_1,_tmpBeatsCollection_1);
        } else {
          _result = null;
        }
        // k() is reached only after the result has been fully built. Any exception thrown earlier
        // skips it, and the outer finally still runs f().
        database.k();
        return _result;
      } finally {
        // The cursor is closed and q() is called on the query statement before the outer finally
        // runs f().
        _cursor.close();
        _statement.q();
      }
    } finally {
      database.f();
    }
  }

  // Appends PristineSection rows to the list of each matching trackId in _map. An empty map
  // returns at once without a query. Rows whose trackId is not a key in the map are ignored.
  public final void loadPristineSections(final j.e.a<String, ArrayList<PristineSection>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.i > 999) {
      // Entries are flushed in batches of 999, plus a final partial batch; for example, 2500
      // entries go out as 999, 999 and 502. 999 is SQLite's long-standing default cap on host
      // parameters per statement, so no single IN list goes past it. A batch of 999 does not pass
      // the "> 999" test, so the recursion never goes more than one level deep.
      j.e.a<String, ArrayList<PristineSection>> _tmpInnerMap = new j.e.a<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.i;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.l(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPristineSections(_tmpInnerMap);
          _tmpInnerMap = new j.e.a<>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover batch; it is skipped when the count divides evenly by 999.
      if (_tmpIndex > 0) {
        loadPristineSections(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`trackId`,`startMod`,`durationMod`,`tempo`,`key` FROM `PristineSection` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    j.v.r.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key, and the binding loop below binds exactly that many, starting at
    // position 1.
    final int _argCount = 0 + _inputSize;
    final j.v.l_2 _stmt = j.v.l_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. `trackId IN (NULL)` never matches, so a null key's list stays
      // empty.
      if (_item == null) {
        _stmt.j(_argIndex);
      } else {
        _stmt.m(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = j.v.r.b.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = j.s.x.b.e(_cursor, "trackId");
      // If the result has no trackId column, no row can be matched, so the lists are left as they
      // were. The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = j.s.x.b.e(_cursor, "id");
      final int _cursorIndexOfTrackId = j.s.x.b.e(_cursor, "trackId");
      final int _cursorIndexOfStartMod = j.s.x.b.e(_cursor, "startMod");
      final int _cursorIndexOfDurationMod = j.s.x.b.e(_cursor, "durationMod");
      final int _cursorIndexOfTempo = j.s.x.b.e(_cursor, "tempo");
      final int _cursorIndexOfKey = j.s.x.b.e(_cursor, "key");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Looks up the list by the row's trackId; rows for keys not in this batch are skipped.
        final ArrayList<PristineSection> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          // A column missing from the result yields null for strings, 0 for numbers and false for
          // flags, instead of an error.
          if (_cursorIndexOfId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpStartMod;
          if (_cursorIndexOfStartMod == -1) {
            _tmpStartMod = 0;
          } else {
            _tmpStartMod = _cursor.getInt(_cursorIndexOfStartMod);
          }
          final int _tmpDurationMod;
          if (_cursorIndexOfDurationMod == -1) {
            _tmpDurationMod = 0;
          } else {
            _tmpDurationMod = _cursor.getInt(_cursorIndexOfDurationMod);
          }
          final int _tmpTempo;
          if (_cursorIndexOfTempo == -1) {
            _tmpTempo = 0;
          } else {
            _tmpTempo = _cursor.getInt(_cursorIndexOfTempo);
          }
          final int _tmpKey_1;
          if (_cursorIndexOfKey == -1) {
            _tmpKey_1 = 0;
          } else {
            _tmpKey_1 = _cursor.getInt(_cursorIndexOfKey);
          }
          final PristineSection _item_1 = new PristineSection(_tmpId,_tmpTrackId,_tmpStartMod,_tmpDurationMod,_tmpTempo,_tmpKey_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally also covers the early return above.
      _cursor.close();
    }
  }

  // Same batching and key matching as loadPristineSections, for PristineSegment rows.
  public final void loadPristineSegments(final j.e.a<String, ArrayList<PristineSegment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.i > 999) {
      j.e.a<String, ArrayList<PristineSegment>> _tmpInnerMap = new j.e.a<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.i;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.l(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPristineSegments(_tmpInnerMap);
          _tmpInnerMap = new j.e.a<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPristineSegments(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`trackId`,`startMod`,`durationMod`,`loudnessStart`,`loudnessMax`,`loudnessMaxTimeMod`,`pitches`,`dominantPitch`,`brightnessStart`,`brightnessMax` FROM `PristineSegment` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    j.v.r.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final j.v.l_2 _stmt = j.v.l_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.j(_argIndex);
      } else {
        _stmt.m(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = j.v.r.b.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = j.s.x.b.e(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = j.s.x.b.e(_cursor, "id");
      final int _cursorIndexOfTrackId = j.s.x.b.e(_cursor, "trackId");
      final int _cursorIndexOfStartMod = j.s.x.b.e(_cursor, "startMod");
      final int _cursorIndexOfDurationMod = j.s.x.b.e(_cursor, "durationMod");
      final int _cursorIndexOfLoudnessStart = j.s.x.b.e(_cursor, "loudnessStart");
      final int _cursorIndexOfLoudnessMax = j.s.x.b.e(_cursor, "loudnessMax");
      final int _cursorIndexOfLoudnessMaxTimeMod = j.s.x.b.e(_cursor, "loudnessMaxTimeMod");
      final int _cursorIndexOfPitches = j.s.x.b.e(_cursor, "pitches");
      final int _cursorIndexOfDominantPitch = j.s.x.b.e(_cursor, "dominantPitch");
      final int _cursorIndexOfBrightnessStart = j.s.x.b.e(_cursor, "brightnessStart");
      final int _cursorIndexOfBrightnessMax = j.s.x.b.e(_cursor, "brightnessMax");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PristineSegment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpStartMod;
          if (_cursorIndexOfStartMod == -1) {
            _tmpStartMod = 0;
          } else {
            _tmpStartMod = _cursor.getInt(_cursorIndexOfStartMod);
          }
          final int _tmpDurationMod;
          if (_cursorIndexOfDurationMod == -1) {
            _tmpDurationMod = 0;
          } else {
            _tmpDurationMod = _cursor.getInt(_cursorIndexOfDurationMod);
          }
          final float _tmpLoudnessStart;
          if (_cursorIndexOfLoudnessStart == -1) {
            _tmpLoudnessStart = 0;
          } else {
            _tmpLoudnessStart = _cursor.getFloat(_cursorIndexOfLoudnessStart);
          }
          final float _tmpLoudnessMax;
          if (_cursorIndexOfLoudnessMax == -1) {
            _tmpLoudnessMax = 0;
          } else {
            _tmpLoudnessMax = _cursor.getFloat(_cursorIndexOfLoudnessMax);
          }
          final int _tmpLoudnessMaxTimeMod;
          if (_cursorIndexOfLoudnessMaxTimeMod == -1) {
            _tmpLoudnessMaxTimeMod = 0;
          } else {
            _tmpLoudnessMaxTimeMod = _cursor.getInt(_cursorIndexOfLoudnessMaxTimeMod);
          }
          final List<Float> _tmpPitches;
          if (_cursorIndexOfPitches == -1) {
            _tmpPitches = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPitches);
            // The stored string is decoded back into a list by the same converter that encoded it
            // on insert.
            _tmpPitches = converters.toFloatList(_tmp);
          }
          final int _tmpDominantPitch;
          if (_cursorIndexOfDominantPitch == -1) {
            _tmpDominantPitch = 0;
          } else {
            _tmpDominantPitch = _cursor.getInt(_cursorIndexOfDominantPitch);
          }
          final double _tmpBrightnessStart;
          if (_cursorIndexOfBrightnessStart == -1) {
            _tmpBrightnessStart = 0;
          } else {
            _tmpBrightnessStart = _cursor.getDouble(_cursorIndexOfBrightnessStart);
          }
          final double _tmpBrightnessMax;
          if (_cursorIndexOfBrightnessMax == -1) {
            _tmpBrightnessMax = 0;
          } else {
            _tmpBrightnessMax = _cursor.getDouble(_cursorIndexOfBrightnessMax);
          }
          final PristineSegment _item_1 = new PristineSegment(_tmpId,_tmpTrackId,_tmpStartMod,_tmpDurationMod,_tmpLoudnessStart,_tmpLoudnessMax,_tmpLoudnessMaxTimeMod,_tmpPitches,_tmpDominantPitch,_tmpBrightnessStart,_tmpBrightnessMax);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batching and key matching as loadPristineSections, for PristineBar rows.
  public final void loadBars(final j.e.a<String, ArrayList<PristineBar>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.i > 999) {
      j.e.a<String, ArrayList<PristineBar>> _tmpInnerMap = new j.e.a<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.i;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.l(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadBars(_tmpInnerMap);
          _tmpInnerMap = new j.e.a<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadBars(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`trackId`,`startMod`,`durationMod` FROM `PristineBar` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    j.v.r.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final j.v.l_2 _stmt = j.v.l_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.j(_argIndex);
      } else {
        _stmt.m(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = j.v.r.b.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = j.s.x.b.e(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = j.s.x.b.e(_cursor, "id");
      final int _cursorIndexOfTrackId = j.s.x.b.e(_cursor, "trackId");
      final int _cursorIndexOfStartMod = j.s.x.b.e(_cursor, "startMod");
      final int _cursorIndexOfDurationMod = j.s.x.b.e(_cursor, "durationMod");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PristineBar> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpStartMod;
          if (_cursorIndexOfStartMod == -1) {
            _tmpStartMod = 0;
          } else {
            _tmpStartMod = _cursor.getInt(_cursorIndexOfStartMod);
          }
          final int _tmpDurationMod;
          if (_cursorIndexOfDurationMod == -1) {
            _tmpDurationMod = 0;
          } else {
            _tmpDurationMod = _cursor.getInt(_cursorIndexOfDurationMod);
          }
          final PristineBar _item_1 = new PristineBar(_tmpId,_tmpTrackId,_tmpStartMod,_tmpDurationMod);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batching and key matching as loadPristineSections, for PristineBeat rows.
  public final void loadBeats(final j.e.a<String, ArrayList<PristineBeat>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.i > 999) {
      j.e.a<String, ArrayList<PristineBeat>> _tmpInnerMap = new j.e.a<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.i;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.l(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadBeats(_tmpInnerMap);
          _tmpInnerMap = new j.e.a<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadBeats(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`trackId`,`startMod`,`durationMod` FROM `PristineBeat` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    j.v.r.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final j.v.l_2 _stmt = j.v.l_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.j(_argIndex);
      } else {
        _stmt.m(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = j.v.r.b.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = j.s.x.b.e(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = j.s.x.b.e(_cursor, "id");
      final int _cursorIndexOfTrackId = j.s.x.b.e(_cursor, "trackId");
      final int _cursorIndexOfStartMod = j.s.x.b.e(_cursor, "startMod");
      final int _cursorIndexOfDurationMod = j.s.x.b.e(_cursor, "durationMod");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PristineBeat> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpStartMod;
          if (_cursorIndexOfStartMod == -1) {
            _tmpStartMod = 0;
          } else {
            _tmpStartMod = _cursor.getInt(_cursorIndexOfStartMod);
          }
          final int _tmpDurationMod;
          if (_cursorIndexOfDurationMod == -1) {
            _tmpDurationMod = 0;
          } else {
            _tmpDurationMod = _cursor.getInt(_cursorIndexOfDurationMod);
          }
          final PristineBeat _item_1 = new PristineBeat(_tmpId,_tmpTrackId,_tmpStartMod,_tmpDurationMod);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batching and key matching as loadPristineSections, for DatabaseChillSound rows keyed by
  // trackId.
  public final void loadChillSoundsByIds(final j.e.a<String, ArrayList<ChillSound>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.i > 999) {
      j.e.a<String, ArrayList<ChillSound>> _tmpInnerMap = new j.e.a<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.i;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.l(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadChillSoundsByIds(_tmpInnerMap);
          _tmpInnerMap = new j.e.a<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadChillSoundsByIds(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `start`,`trackId`,`sectionPosition`,`sectionPositionNext`,`duration`,`dominantPitch`,`key`,`dominantPitchEnd`,`keyEnd`,`pitches`,`brightnessPointsX`,`brightnessPointsY`,`brightnessSecondaryPointsY`,`brightnessBreakpointsX`,`segmentsImportance` FROM `DatabaseChillSound` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    j.v.r.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final j.v.l_2 _stmt = j.v.l_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.j(_argIndex);
      } else {
        _stmt.m(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = j.v.r.b.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = j.s.x.b.e(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStart = j.s.x.b.e(_cursor, "start");
      final int _cursorIndexOfTrackId = j.s.x.b.e(_cursor, "trackId");
      final int _cursorIndexOfSectionPosition = j.s.x.b.e(_cursor, "sectionPosition");
      final int _cursorIndexOfSectionPositionNext = j.s.x.b.e(_cursor, "sectionPositionNext");
      final int _cursorIndexOfDuration = j.s.x.b.e(_cursor, "duration");
      final int _cursorIndexOfDominantPitch = j.s.x.b.e(_cursor, "dominantPitch");
      final int _cursorIndexOfKey = j.s.x.b.e(_cursor, "key");
      final int _cursorIndexOfDominantPitchEnd = j.s.x.b.e(_cursor, "dominantPitchEnd");
      final int _cursorIndexOfKeyEnd = j.s.x.b.e(_cursor, "keyEnd");
      final int _cursorIndexOfPitches = j.s.x.b.e(_cursor, "pitches");
      final int _cursorIndexOfBrightnessPointsX = j.s.x.b.e(_cursor, "brightnessPointsX");
      final int _cursorIndexOfBrightnessPointsY = j.s.x.b.e(_cursor, "brightnessPointsY");
      final int _cursorIndexOfBrightnessSecondaryPointsY = j.s.x.b.e(_cursor, "brightnessSecondaryPointsY");
      final int _cursorIndexOfBrightnessBreakpointsX = j.s.x.b.e(_cursor, "brightnessBreakpointsX");
      final int _cursorIndexOfSegmentsImportance = j.s.x.b.e(_cursor, "segmentsImportance");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ChillSound> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpStart;
          if (_cursorIndexOfStart == -1) {
            _tmpStart = 0;
          } else {
            _tmpStart = _cursor.getInt(_cursorIndexOfStart);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpSectionPosition;
          if (_cursorIndexOfSectionPosition == -1) {
            _tmpSectionPosition = 0;
          } else {
            _tmpSectionPosition = _cursor.getInt(_cursorIndexOfSectionPosition);
          }
          final int _tmpSectionPositionNext;
          if (_cursorIndexOfSectionPositionNext == -1) {
            _tmpSectionPositionNext = 0;
          } else {
            _tmpSectionPositionNext = _cursor.getInt(_cursorIndexOfSectionPositionNext);
          }
          final int _tmpDuration;
          if (_cursorIndexOfDuration == -1) {
            _tmpDuration = 0;
          } else {
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          }
          final int _tmpDominantPitch;
          if (_cursorIndexOfDominantPitch == -1) {
            _tmpDominantPitch = 0;
          } else {
            _tmpDominantPitch = _cursor.getInt(_cursorIndexOfDominantPitch);
          }
          final int _tmpKey_1;
          if (_cursorIndexOfKey == -1) {
            _tmpKey_1 = 0;
          } else {
            _tmpKey_1 = _cursor.getInt(_cursorIndexOfKey);
          }
          final int _tmpDominantPitchEnd;
          if (_cursorIndexOfDominantPitchEnd == -1) {
            _tmpDominantPitchEnd = 0;
          } else {
            _tmpDominantPitchEnd = _cursor.getInt(_cursorIndexOfDominantPitchEnd);
          }
          final int _tmpKeyEnd;
          if (_cursorIndexOfKeyEnd == -1) {
            _tmpKeyEnd = 0;
          } else {
            _tmpKeyEnd = _cursor.getInt(_cursorIndexOfKeyEnd);
          }
          final List<Float> _tmpPitches;
          if (_cursorIndexOfPitches == -1) {
            _tmpPitches = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPitches);
            // Each list column is decoded on its own; a missing column leaves only that list null.
            _tmpPitches = converters.toFloatList(_tmp);
          }
          final List<Double> _tmpBrightnessPointsX;
          if (_cursorIndexOfBrightnessPointsX == -1) {
            _tmpBrightnessPointsX = null;
          } else {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBrightnessPointsX);
            _tmpBrightnessPointsX = converters.toDoubleList(_tmp_1);
          }
          final List<Double> _tmpBrightnessPointsY;
          if (_cursorIndexOfBrightnessPointsY == -1) {
            _tmpBrightnessPointsY = null;
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfBrightnessPointsY);
            _tmpBrightnessPointsY = converters.toDoubleList(_tmp_2);
          }
          final List<Double> _tmpBrightnessSecondaryPointsY;
          if (_cursorIndexOfBrightnessSecondaryPointsY == -1) {
            _tmpBrightnessSecondaryPointsY = null;
          } else {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfBrightnessSecondaryPointsY);
            _tmpBrightnessSecondaryPointsY = converters.toDoubleList(_tmp_3);
          }
          final List<Double> _tmpBrightnessBreakpointsX;
          if (_cursorIndexOfBrightnessBreakpointsX == -1) {
            _tmpBrightnessBreakpointsX = null;
          } else {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBrightnessBreakpointsX);
            _tmpBrightnessBreakpointsX = converters.toDoubleList(_tmp_4);
          }
          final List<Integer> _tmpSegmentsImportance;
          if (_cursorIndexOfSegmentsImportance == -1) {
            _tmpSegmentsImportance = null;
          } else {
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSegmentsImportance);
            _tmpSegmentsImportance = converters.toIntegerList(_tmp_5);
          }
          final ChillSound _item_1 = new ChillSound(_tmpStart,_tmpTrackId,_tmpSectionPosition,_tmpSectionPositionNext,_tmpDuration,_tmpDominantPitch,_tmpKey_1,_tmpDominantPitchEnd,_tmpKeyEnd,_tmpPitches,_tmpBrightnessPointsX,_tmpBrightnessPointsY,_tmpBrightnessSecondaryPointsY,_tmpBrightnessBreakpointsX,_tmpSegmentsImportance);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads NextSegment rows whose segmentId is one of the map's long keys and appends each row to
  // the list for its key. The map type differs from the string-keyed loaders, but the batch size
  // is the same 999.
  public final void loadNextSegments(final j.e.e<ArrayList<NextSegment>> _map) {
    if (_map.j()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.o() > 999) {
      j.e.e<ArrayList<NextSegment>> _tmpInnerMap = new j.e.e<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.o();
      while (_mapIndex < _limit) {
        _tmpInnerMap.l(_map.k(_mapIndex), _map.p(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadNextSegments(_tmpInnerMap);
          _tmpInnerMap = new j.e.e<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadNextSegments(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`segmentId`,`brightnessStart`,`brightnessMax`,`dominantPitch`,`duration`,`matchABeat` FROM `DatabaseNextSegment` WHERE `segmentId` IN (");
    final int _inputSize = _map.o();
    j.v.r.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final j.v.l_2 _stmt = j.v.l_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (int _keyIndex = 0; _keyIndex < _map.o(); _keyIndex++) {
      // Keys are bound as longs, so the segmentId column is compared as an integer.
      _stmt.g(_argIndex, _map.k(_keyIndex));
      _argIndex++;
    }
    final Cursor _cursor = j.v.r.b.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = j.s.x.b.e(_cursor, "segmentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = j.s.x.b.e(_cursor, "id");
      final int _cursorIndexOfSegmentId = j.s.x.b.e(_cursor, "segmentId");
      final int _cursorIndexOfBrightnessStart = j.s.x.b.e(_cursor, "brightnessStart");
      final int _cursorIndexOfBrightnessMax = j.s.x.b.e(_cursor, "brightnessMax");
      final int _cursorIndexOfDominantPitch = j.s.x.b.e(_cursor, "dominantPitch");
      final int _cursorIndexOfDuration = j.s.x.b.e(_cursor, "duration");
      final int _cursorIndexOfMatchABeat = j.s.x.b.e(_cursor, "matchABeat");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        // Read as a long to match the long keys used for the lookup.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<NextSegment> _tmpRelation = _map.h(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpSegmentId;
          if (_cursorIndexOfSegmentId == -1) {
            _tmpSegmentId = 0;
          } else {
            _tmpSegmentId = _cursor.getInt(_cursorIndexOfSegmentId);
          }
          final double _tmpBrightnessStart;
          if (_cursorIndexOfBrightnessStart == -1) {
            _tmpBrightnessStart = 0;
          } else {
            _tmpBrightnessStart = _cursor.getDouble(_cursorIndexOfBrightnessStart);
          }
          final double _tmpBrightnessMax;
          if (_cursorIndexOfBrightnessMax == -1) {
            _tmpBrightnessMax = 0;
          } else {
            _tmpBrightnessMax = _cursor.getDouble(_cursorIndexOfBrightnessMax);
          }
          final int _tmpDominantPitch;
          if (_cursorIndexOfDominantPitch == -1) {
            _tmpDominantPitch = 0;
          } else {
            _tmpDominantPitch = _cursor.getInt(_cursorIndexOfDominantPitch);
          }
          final int _tmpDuration;
          if (_cursorIndexOfDuration == -1) {
            _tmpDuration = 0;
          } else {
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          }
          final boolean _tmpMatchABeat;
          // A missing column reads as false, matching the "stored 0" case.
          if (_cursorIndexOfMatchABeat == -1) {
            _tmpMatchABeat = false;
          } else {
            _tmpMatchABeat = _cursor.getInt(_cursorIndexOfMatchABeat) != 0;
          }
          final NextSegment _item_1 = new NextSegment(_tmpId,_tmpSegmentId,_tmpBrightnessStart,_tmpBrightnessMax,_tmpDominantPitch,_tmpDuration,_tmpMatchABeat);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  public final void loadSections(final j.e.a<String, ArrayList<Section>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.i > 999) {
      j.e.a<String, ArrayList<Section>> _tmpInnerMap = new j.e.a<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.i;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.l(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadSections(_tmpInnerMap);
          _tmpInnerMap = new j.e.a<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadSections(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `start`,`trackId`,`duration`,`tempo` FROM `DatabaseSection` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    j.v.r.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final j.v.l_2 _stmt = j.v.l_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.j(_argIndex);
      } else {
        _stmt.m(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = j.v.r.b.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = j.s.x.b.e(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStart = j.s.x.b.e(_cursor, "start");
      final int _cursorIndexOfTrackId = j.s.x.b.e(_cursor, "trackId");
      final int _cursorIndexOfDuration = j.s.x.b.e(_cursor, "duration");
      final int _cursorIndexOfTempo = j.s.x.b.e(_cursor, "tempo");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<Section> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpStart;
          if (_cursorIndexOfStart == -1) {
            _tmpStart = 0;
          } else {
            _tmpStart = _cursor.getInt(_cursorIndexOfStart);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpDuration;
          if (_cursorIndexOfDuration == -1) {
            _tmpDuration = 0;
          } else {
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          }
          final int _tmpTempo;
          if (_cursorIndexOfTempo == -1) {
            _tmpTempo = 0;
          } else {
            _tmpTempo = _cursor.getInt(_cursorIndexOfTempo);
          }
          final Section _item_1 = new Section(_tmpStart,_tmpTrackId,_tmpDuration,_tmpTempo);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads segments for each trackId in _map, each paired with its next segments, and appends them
  // to the matching lists. Batching and the empty-map return follow loadPristineSections.
  public final void loadSegments(final j.e.a<String, ArrayList<SegmentWithNextSegments>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.i > 999) {
      j.e.a<String, ArrayList<SegmentWithNextSegments>> _tmpInnerMap = new j.e.a<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.i;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.l(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadSegments(_tmpInnerMap);
          _tmpInnerMap = new j.e.a<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadSegments(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `start`,`position`,`sectionPosition`,`trackId`,`duration`,`loudnessStart`,`loudnessMax`,`loudnessMaxTime`,`dominantPitch`,`key`,`pitches`,`brightnessStart`,`brightnessMax`,`matchABeat` FROM `DatabaseSegment` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    j.v.r.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final j.v.l_2 _stmt = j.v.l_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.j(_argIndex);
      } else {
        _stmt.m(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = j.v.r.b.b(database, _stmt, true, null);
    try {
      final int _itemKeyIndex = j.s.x.b.e(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStart = j.s.x.b.e(_cursor, "start");
      final int _cursorIndexOfPosition = j.s.x.b.e(_cursor, "position");
      final int _cursorIndexOfSectionPosition = j.s.x.b.e(_cursor, "sectionPosition");
      final int _cursorIndexOfTrackId = j.s.x.b.e(_cursor, "trackId");
      final int _cursorIndexOfDuration = j.s.x.b.e(_cursor, "duration");
      final int _cursorIndexOfLoudnessStart = j.s.x.b.e(_cursor, "loudnessStart");
      final int _cursorIndexOfLoudnessMax = j.s.x.b.e(_cursor, "loudnessMax");
      final int _cursorIndexOfLoudnessMaxTime = j.s.x.b.e(_cursor, "loudnessMaxTime");
      final int _cursorIndexOfDominantPitch = j.s.x.b.e(_cursor, "dominantPitch");
      final int _cursorIndexOfKey = j.s.x.b.e(_cursor, "key");
      final int _cursorIndexOfPitches = j.s.x.b.e(_cursor, "pitches");
      final int _cursorIndexOfBrightnessStart = j.s.x.b.e(_cursor, "brightnessStart");
      final int _cursorIndexOfBrightnessMax = j.s.x.b.e(_cursor, "brightnessMax");
      final int _cursorIndexOfMatchABeat = j.s.x.b.e(_cursor, "matchABeat");
      // Next segments are keyed by the segment's start
      final j.e.e<ArrayList<NextSegment>> _collectionNextSegments = new j.e.e<>(10);
      // The first pass gathers every segment start into the next-segment map, so all next segments
      // for this batch come from one load instead of one query per segment.
      while (_cursor.moveToNext()) {
        final long _tmpNextKey;
        _tmpNextKey = _cursor.getLong(_cursorIndexOfStart);
        ArrayList<NextSegment> _tmpNextSegmentsCollection = _collectionNextSegments.h(_tmpNextKey);
        if (_tmpNextSegmentsCollection == null) {
          _tmpNextSegmentsCollection = new ArrayList<NextSegment>();
          _collectionNextSegments.l(_tmpNextKey, _tmpNextSegmentsCollection);
        }
      }
      // Rewinds so the second pass starts again from the first row.
      _cursor.moveToPosition(-1);
      // Must run before the second pass, which reads the lists this call fills.
      loadNextSegments(_collectionNextSegments);
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<SegmentWithNextSegments> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Segment _tmpSegment;
          // A segment is null only when every one of its columns is missing or NULL. The row is
          // still added, paired with its next-segment list.
          if ((_cursorIndexOfStart == -1 || _cursor.isNull(_cursorIndexOfStart))
              && (_cursorIndexOfPosition == -1 || _cursor.isNull(_cursorIndexOfPosition))
              && (_cursorIndexOfSectionPosition == -1 || _cursor.isNull(_cursorIndexOfSectionPosition))
              && (_cursorIndexOfTrackId == -1 || _cursor.isNull(_cursorIndexOfTrackId))
              && (_cursorIndexOfDuration == -1 || _cursor.isNull(_cursorIndexOfDuration))
              && (_cursorIndexOfLoudnessStart == -1 || _cursor.isNull(_cursorIndexOfLoudnessStart))
              && (_cursorIndexOfLoudnessMax == -1 || _cursor.isNull(_cursorIndexOfLoudnessMax))
              && (_cursorIndexOfLoudnessMaxTime == -1 || _cursor.isNull(_cursorIndexOfLoudnessMaxTime))
              && (_cursorIndexOfDominantPitch == -1 || _cursor.isNull(_cursorIndexOfDominantPitch))
              && (_cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey))
              && (_cursorIndexOfPitches == -1 || _cursor.isNull(_cursorIndexOfPitches))
              && (_cursorIndexOfBrightnessStart == -1 || _cursor.isNull(_cursorIndexOfBrightnessStart))
              && (_cursorIndexOfBrightnessMax == -1 || _cursor.isNull(_cursorIndexOfBrightnessMax))
              && (_cursorIndexOfMatchABeat == -1 || _cursor.isNull(_cursorIndexOfMatchABeat))) {
            _tmpSegment = null;
          } else {
            final int _tmpStart;
            if (_cursorIndexOfStart == -1) {
              _tmpStart = 0;
            } else {
              _tmpStart = _cursor.getInt(_cursorIndexOfStart);
            }
            final int _tmpPosition;
            if (_cursorIndexOfPosition == -1) {
              _tmpPosition = 0;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final int _tmpSectionPosition;
            if (_cursorIndexOfSectionPosition == -1) {
              _tmpSectionPosition = 0;
            } else {
              _tmpSectionPosition = _cursor.getInt(_cursorIndexOfSectionPosition);
            }
            final String _tmpTrackId;
            if (_cursorIndexOfTrackId == -1) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            }
            final int _tmpDuration;
            if (_cursorIndexOfDuration == -1) {
              _tmpDuration = 0;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final float _tmpLoudnessStart;
            if (_cursorIndexOfLoudnessStart == -1) {
              _tmpLoudnessStart = 0;
            } else {
              _tmpLoudnessStart = _cursor.getFloat(_cursorIndexOfLoudnessStart);
            }
            final float _tmpLoudnessMax;
            if (_cursorIndexOfLoudnessMax == -1) {
              _tmpLoudnessMax = 0;
            } else {
              _tmpLoudnessMax = _cursor.getFloat(_cursorIndexOfLoudnessMax);
            }
            final int _tmpLoudnessMaxTime;
            if (_cursorIndexOfLoudnessMaxTime == -1) {
              _tmpLoudnessMaxTime = 0;
            } else {
              _tmpLoudnessMaxTime = _cursor.getInt(_cursorIndexOfLoudnessMaxTime);
            }
            final int _tmpDominantPitch;
            if (_cursorIndexOfDominantPitch == -1) {
              _tmpDominantPitch = 0;
            } else {
              _tmpDominantPitch = _cursor.getInt(_cursorIndexOfDominantPitch);
            }
            final int _tmpKey_1;
            if (_cursorIndexOfKey == -1) {
              _tmpKey_1 = 0;
            } else {
              _tmpKey_1 = _cursor.getInt(_cursorIndexOfKey);
            }
            final List<Float> _tmpPitches;
            if (_cursorIndexOfPitches == -1) {
              _tmpPitches = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfPitches);
              _tmpPitches = converters.toFloatList(_tmp);
            }
            final double _tmpBrightnessStart;
            if (_cursorIndexOfBrightnessStart == -1) {
              _tmpBrightnessStart = 0;
            } else {
              _tmpBrightnessStart = _cursor.getDouble(_cursorIndexOfBrightnessStart);
            }
            final double _tmpBrightnessMax;
            if (_cursorIndexOfBrightnessMax == -1) {
              _tmpBrightnessMax = 0;
            } else {
              _tmpBrightnessMax = _cursor.getDouble(_cursorIndexOfBrightnessMax);
            }
            final boolean _tmpMatchABeat;
            // The -1 check comes first, so getInt is never called for a column the result lacks.
            _tmpMatchABeat = _cursorIndexOfMatchABeat != -1 && _cursor.getInt(_cursorIndexOfMatchABeat) != 0;
            _tmpSegment = new Segment(_tmpStart,_tmpPosition,_tmpSectionPosition,_tmpTrackId,_tmpDuration,_tmpLoudnessStart,_tmpLoudnessMax,_tmpLoudnessMaxTime,_tmpDominantPitch,_tmpKey_1,_tmpPitches,_tmpBrightnessStart,_tmpBrightnessMax,_tmpMatchABeat);
          }
          ArrayList<NextSegment> _tmpNextSegmentsCollection_1;
          _tmpNextSegmentsCollection_1 = _collectionNextSegments.h(_cursor.getLong(_cursorIndexOfStart));
          // A start with no next segments gets an empty list, never null.
          if (_tmpNextSegmentsCollection_1 == null) {
            _tmpNextSegmentsCollection_1 = new ArrayList<NextSegment>();
          }
          _tmpRelation.add(new SegmentWithNextSegments(_tmpSegment,_tmpNextSegmentsCollection_1));
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
