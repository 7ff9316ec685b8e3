/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SoundFactory {
	private SoundFactory() {
	}

	/**
	 * Copies the asset to the app's cache (a missing asset throws IOException) and loads that file
	 * into the sound pool.
	 */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath)
			throws IOException {
		final File file = new File(pContext.getCacheDir(), pAssetPath.replace('/', '_'));
		try (InputStream in = pContext.getAssets().open(pAssetPath); OutputStream out = new FileOutputStream(file)) {
			final byte[] buffer = new byte[8192];
			for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
				out.write(buffer, 0, read);
			}
		}
		return new Sound(pSoundManager, pSoundManager.getSoundPool().load(file.getAbsolutePath(), 1));
	}
}
