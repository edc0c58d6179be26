/** Stand-in for AndEngine's EaseBackInOut: backs up a little at the start and overshoots a little at the end. */
package org.anddev.andengine.util.modifier.ease;

public final class EaseBackInOut implements IEaseFunction {
	private static final float OVERSHOOT = 1.70158f * 1.525f;
	private static final EaseBackInOut INSTANCE = new EaseBackInOut();

	private EaseBackInOut() {
	}

	public static EaseBackInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pPercentage) {
		final float t = pPercentage * 2;
		if (t < 1) {
			return 0.5f * t * t * ((OVERSHOOT + 1) * t - OVERSHOOT);
		}
		final float u = t - 2;
		return 0.5f * (u * u * ((OVERSHOOT + 1) * u + OVERSHOOT) + 2);
	}
}
