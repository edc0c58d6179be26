/** Stand-in for AndEngine's IEaseFunction: shapes a modifier's progress. */
package org.anddev.andengine.util.modifier.ease;

/**
 * Takes one progress value here; AndEngine's version takes seconds elapsed and duration.
 */
public interface IEaseFunction {
	/** Progress unchanged. */
	IEaseFunction LINEAR = pPercentage -> pPercentage;

	/** Maps linear progress (0 to 1) to eased progress (0 at 0, 1 at 1). */
	float getPercentage(float pPercentage);
}
