/** Stand-in for AndEngine's FadeOutModifier: alpha from 1 to 0 over game time. */
package org.anddev.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {
	public FadeOutModifier(final float pDuration, final IEntityModifierListener pModifierListener) {
		super(pDuration, 1, 0, pModifierListener);
	}
}
