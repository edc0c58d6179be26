/** Stand-in for AndEngine's FadeInModifier: alpha from 0 to 1 over game time. */
package org.anddev.andengine.entity.modifier;

public class FadeInModifier extends AlphaModifier {
	public FadeInModifier(final float pDuration) {
		super(pDuration, 0, 1);
	}
}
