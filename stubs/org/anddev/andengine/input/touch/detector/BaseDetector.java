/** Stand-in for AndEngine's BaseDetector: turns a stream of touch events into gestures. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public abstract class BaseDetector {
	/** @return true: the detector took the event */
	public abstract boolean onTouchEvent(TouchEvent pSceneTouchEvent);
}
