/** Stand-in for AndEngine's SurfaceScrollDetector: a ScrollDetector; distances are in scene units. */
package org.anddev.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
	/**
	 * AndEngine's measures surface coordinates instead.
	 */
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}
}
