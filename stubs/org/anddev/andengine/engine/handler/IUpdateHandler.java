/** Stand-in for AndEngine's IUpdateHandler: something an entity runs once per update pass. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
