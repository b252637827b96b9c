// Stand-in for the Spotify App Remote SDK type (not served by any registry): the answer of a
// player command that carries no data.
package com.spotify.protocol.types;

public class Empty {
}
