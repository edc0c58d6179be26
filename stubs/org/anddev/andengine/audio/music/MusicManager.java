/** Stand-in for AndEngine's MusicManager: the owner handed to MusicFactory; keeps nothing, plays nothing. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
