package com.obdeto.engine.resources.texture;

import android.content.Context;

import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The app's one registry of texture-pack regions, filled from pack XMLs in the assets and read
 * by region name. Packs may be loaded from any thread.
 * <p>
 * Pack format: {@code <pack image="x.png" width="W" height="H">} holding
 * {@code <region name="n" x="" y="" width="" height="" columns="" rows=""/>} elements. The image
 * path is relative to the XML's folder; W × H is the image (atlas) size; a region's size is the
 * whole region, its tiles are width/columns × height/rows.
 */
public final class TextureResources {

	/**
	 * Loads are serialized by synchronized, while reads go unlocked, so the map must be safe to
	 * read during a load. A name reused by a later pack replaces the earlier region.
	 */
	private static final Map<String, PackerTiledTextureRegion> sRegions = new ConcurrentHashMap<String, PackerTiledTextureRegion>();

	private TextureResources() {
	}

	/**
	 * Reads the pack XML at the asset path, loads its image as one texture atlas into the texture
	 * manager and registers each of its regions by name.
	 *
	 * @throws IllegalArgumentException if the XML or its image cannot be read.
	 */
	public static synchronized void loadTexturesFromAssets(final Context pContext, final TextureManager pTextureManager,
			final String pXmlAssetPath) {
		final Element pack;
		// The stream is closed on every path, and any read or parse failure becomes an
		// IllegalArgumentException naming the pack.
		try (InputStream in = pContext.getAssets().open(pXmlAssetPath)) {
			pack = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (final Exception e) {
			throw new IllegalArgumentException("Cannot read texture pack " + pXmlAssetPath, e);
		}

		// The folder is everything up to and including the last slash. "gfx/a.xml" gives "gfx/",
		// and a path without a slash gives no folder.
		final String folder = pXmlAssetPath.substring(0, pXmlAssetPath.lastIndexOf('/') + 1);
		final String imagePath = folder + pack.getAttribute("image");
		try {
			// The image is only opened to check that it exists, then closed at once.
			pContext.getAssets().open(imagePath).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing image " + imagePath + " of texture pack " + pXmlAssetPath, e);
		}

		// A missing or non-numeric size attribute throws NumberFormatException, which is an
		// IllegalArgumentException.
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(intAttribute(pack, "width"), intAttribute(pack, "height"),
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The atlas is loaded before any region is read, so a bad region later leaves the atlas
		// loaded.
		pTextureManager.loadTexture(atlas);

		final NodeList regions = pack.getElementsByTagName("region");
		for (int i = 0; i < regions.getLength(); i++) {
			final Element region = (Element) regions.item(i);
			// Regions are registered one by one. If one fails to parse, the earlier ones stay
			// registered.
			sRegions.put(region.getAttribute("name"), new PackerTiledTextureRegion(atlas,
					intAttribute(region, "x"), intAttribute(region, "y"),
					intAttribute(region, "width"), intAttribute(region, "height"),
					intAttribute(region, "columns"), intAttribute(region, "rows")));
		}
	}

	/**
	 * Returns the region registered under the name.
	 *
	 * @throws IllegalArgumentException if no loaded pack has a region of that name.
	 */
	public static PackerTiledTextureRegion getPackerRegion(final String pRegionName) {
		final PackerTiledTextureRegion region = sRegions.get(pRegionName);
		if (region == null) {
			throw new IllegalArgumentException("Unknown texture region: \"" + pRegionName + "\"");
		}
		return region;
	}

	private static int intAttribute(final Element pElement, final String pName) {
		// This throws NumberFormatException when the attribute is missing or not an integer.
		return Integer.parseInt(pElement.getAttribute(pName));
	}
}
