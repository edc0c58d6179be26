/** Stand-in for AndEngine's Sound: keeps how often it was played; nothing is heard. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	Sound() {
	}

	public void play() {
		mPlayCount++;
	}

	/** How many times {@link #play()} was called. */
	public int getPlayCount() {
		return mPlayCount;
	}
}
