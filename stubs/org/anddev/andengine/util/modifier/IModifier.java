/** Stand-in for AndEngine's IModifier: something that changes an item over game time, then finishes. */
package org.anddev.andengine.util.modifier;

/**
 * Declares fewer members than AndEngine's IModifier, which also has duration and listener methods.
 */
public interface IModifier<T> {
	/**
	 * Advances by at most pSecondsElapsed and applies the result to pItem.
	 * @return the seconds used: less than given once the modifier finishes
	 */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** Back to the start, as if never run. */
	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
