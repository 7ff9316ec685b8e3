package com.alralio.thepuzz.host;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host fix: Robolectric 4.18.1 lists an asset folder recursively ("0_x/rule_0", ...) where Android
 * answers the names in the folder ("0_x", ...). This keeps the first path segment of each name, once,
 * in order.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetFolders extends ShadowArscAssetManager14 {

	@Implementation(minSdk = 28)
	protected static String[] nativeList(long ptr, String path) throws IOException {
		final String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
		if (names == null) {
			return null;
		}
		// A LinkedHashSet drops repeated segments and keeps the order in which names first appear.
		final Set<String> firstSegments = new LinkedHashSet<String>();
		for (String name : names) {
			// Limit 2 splits only at the first slash, so "0_x/rule_0" and "0_x/rule_1" both give
			// "0_x". A name without a slash stays whole.
			firstSegments.add(name.split("/", 2)[0]);
		}
		return firstSegments.toArray(new String[0]);
	}
}
