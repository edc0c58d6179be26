package com.obdeto.engine.entity.scene.tool;

import java.util.HashMap;
import java.util.Map;

/**
 * Values handed to a scene when it is started; it gets them in onCreate.
 */
public class SceneBundle {

	/**
	 * Values are boxed, so a missing key (null) can be told apart from a stored 0.
	 */
	private final Map<String, Integer> mIntExtras = new HashMap<String, Integer>();

	/**
	 * Stores an int under a key, replacing any earlier value.
	 */
	public void putIntExtra(final String pKey, final int pValue) {
		this.mIntExtras.put(pKey, pValue);
	}

	/**
	 * Returns the int stored under the key, or the default when there is none.
	 */
	public int getIntExtra(final String pKey, final int pDefaultValue) {
		final Integer value = this.mIntExtras.get(pKey);
		// A stored 0 comes back as 0, not as the default.
		return value == null ? pDefaultValue : value;
	}
}
