/** Stand-in for AndEngine's BufferObject: keeps whether the buffer is still managed; holds no GL data. */
package org.anddev.andengine.opengl.buffer;

public abstract class BufferObject {
	private boolean mManaged = true;

	/** @return true until {@link #unloadFromActiveBufferObjectManager()} */
	public boolean isManaged() {
		return mManaged;
	}

	public void unloadFromActiveBufferObjectManager() {
		mManaged = false;
	}
}
