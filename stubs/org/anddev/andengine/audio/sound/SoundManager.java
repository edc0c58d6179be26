/** Stand-in for AndEngine's SoundManager: the owner handed to SoundFactory; keeps nothing, plays nothing. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
