/*
 * Declares the cache's data operations: void methods for saving, updating, clearing and deleting;
 * reads that stream results as LiveData or Flow; and findTrack, which returns a
 * PristineAudioAnalysis directly.
 */
package app.cache.analysis;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * What the repository asks of the Spotify database; TrackDaoImpl answers it.
 */
public interface TrackDao {
  void saveSpotifyAuth(SpotifyAuth spotifyAuth);

  /**
   * Only a new access token and expiry are passed in; this method takes no refresh token.
   */
  void updateSpotifyAuth(String accessToken, long expiresAt);

  void clearSpotifyAuth();

  LiveData<SpotifyAuth> spotifyAuthFlow();

  void clearDatabaseTracks();

  void saveTrack(DatabaseTrack track);

  void saveSegmentsDefault(TrackWithSegments track);

  void saveSegments(List<ChillSound> sounds);

  Flow<TrackWithSegments> tracksFlow();

  Flow<ChillTrack> chillTracksFlow();

  Flow<SectionsOnly> sectionsFlow();

  void saveTrackInfos(TrackInfo trackInfo);

  LiveData<TrackInfo> trackInfosFlow();

  void savePristine(PristineAudioAnalysis analysis);

  PristineAudioAnalysis findTrack(String id);

  void deletePristineTrack(String id);

  void deletePristineTracksExcept(String id);

  void deleteAllPristineTracks();

  Flow<List<PristineTrack>> pristineTracksPersistent();

  Flow<PersistenceStatus> pristineTrackStatus(String id);
}
