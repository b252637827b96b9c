/*
 * Immutable snapshot of playback state: paused and shuffling flags, an integer repeat mode, and
 * which controls (skip next, skip previous, repeat, shuffle toggle) are available. Two instances
 * are equal only when all seven fields match. hashCode and toString read the fields in
 * constructor-parameter order. The no-argument and mask constructors both delegate to the
 * seven-argument constructor, which only assigns fields.
 */
package app.player.model;

public final class PlayerInfo {
    public final boolean canRepeatTrack;
    public final boolean canSkipNext;
    public final boolean canSkipPrev;
    public final boolean canToggleShuffle;
    public final boolean isPaused;
    public final boolean isShuffling;
    public final int repeatMode;

    /**
     * Mask 127 sets all seven bits, so every literal here is ignored. The result is paused, not
     * shuffling, repeat mode 0 and every control unavailable; isPaused ends up true even though
     * false is passed.
     */
    public PlayerInfo() {
        this(false, false, 0, false, false, false, false, 127);
    }

    public PlayerInfo(boolean isPaused, boolean isShuffling, int repeatMode, boolean canSkipNext, boolean canSkipPrev, boolean canRepeatTrack, boolean canToggleShuffle) {
        this.isPaused = isPaused;
        this.isShuffling = isShuffling;
        this.repeatMode = repeatMode;
        this.canSkipNext = canSkipNext;
        this.canSkipPrev = canSkipPrev;
        this.canRepeatTrack = canRepeatTrack;
        this.canToggleShuffle = canToggleShuffle;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlayerInfo) {
                PlayerInfo playerInfo = (PlayerInfo) obj;
                if (!(this.isPaused == playerInfo.isPaused) || !(this.isShuffling == playerInfo.isShuffling) || !(this.repeatMode == playerInfo.repeatMode) || !(this.canSkipNext == playerInfo.canSkipNext) || !(this.canSkipPrev == playerInfo.canSkipPrev) || !(this.canRepeatTrack == playerInfo.canRepeatTrack) || !(this.canToggleShuffle == playerInfo.canToggleShuffle)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Booleans count as 1 or 0 in a base-31 chain. The default instance, with only isPaused
        // true, hashes to 31^6 = 887503681; an all-false instance with repeat mode 0 hashes to 0.
        int result = (this.isPaused ? 1 : 0) * 31;
        result = ((result + (this.isShuffling ? 1 : 0)) * 31 + this.repeatMode) * 31;
        result = (result + (this.canSkipNext ? 1 : 0)) * 31;
        result = (result + (this.canSkipPrev ? 1 : 0)) * 31;
        result = (result + (this.canRepeatTrack ? 1 : 0)) * 31;
        return result + (this.canToggleShuffle ? 1 : 0);
    }

    public String toString() {
        return "PlayerInfo(isPaused=" + this.isPaused + ", isShuffling=" + this.isShuffling + ", repeatMode=" + this.repeatMode + ", canSkipNext=" + this.canSkipNext + ", canSkipPrev=" + this.canSkipPrev + ", canRepeatTrack=" + this.canRepeatTrack + ", canToggleShuffle=" + this.canToggleShuffle + ")";
    }

    // Each bit set in mask replaces the matching argument with its default value
    public PlayerInfo(boolean isPaused, boolean isShuffling, int repeatMode, boolean canSkipNext, boolean canSkipPrev, boolean canRepeatTrack, boolean canToggleShuffle, int mask) {
        // Bits follow parameter order: 1 isPaused (default true), 2 isShuffling, 4 repeatMode
        // (default 0), 8 canSkipNext, 16 canSkipPrev, 32 canRepeatTrack, 64 canToggleShuffle (all
        // default false); higher bits have no effect.
        this((mask & 1) != 0 ? true : isPaused, (mask & 2) != 0 ? false : isShuffling, (mask & 4) != 0 ? 0 : repeatMode, (mask & 8) != 0 ? false : canSkipNext, (mask & 16) != 0 ? false : canSkipPrev, (mask & 32) != 0 ? false : canRepeatTrack, (mask & 64) != 0 ? false : canToggleShuffle);
    }
}
