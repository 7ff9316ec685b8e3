package com.alralio.thepuzz.host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * What a person does with a game screen in Robolectric: time played on the looper's clock, taps and
 * swipes as MotionEvents on the engine's view (given in the game's 480x800 camera), and what the
 * screen shows.
 */
public final class GameHost {
	private GameHost() {
	}

	public static void play(double seconds) {
		// Only advances Robolectric's main-looper clock. Background threads get no real time from
		// it.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/**
	 * Lets the game's background threads (web service, ads) finish, running what they post to the
	 * main thread, for at most ten seconds.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Uses the wall clock, because the awaited work runs on real threads and not on the
		// looper's clock.
		final long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("The condition did not come true in 10 seconds");
			}
			Thread.sleep(20);
			// idle() runs what is already posted without moving the looper's clock.
			shadowOf(getMainLooper()).idle();
		}
	}

	/**
	 * A copy of the web-service stand-in's data file with the given lines added.
	 */
	public static File serviceData(String... lines) throws IOException {
		// A new temp file on each call, so added lines never reach the data of another test. The
		// source path is taken from the working directory.
		final File data = File.createTempFile("service", ".properties");
		data.deleteOnExit();
		Files.copy(new File("stubs/scoreserver/service.properties").toPath(), data.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Files.write(data.toPath(), java.util.Arrays.asList(lines), StandardOpenOption.APPEND);
		return data;
	}

	public static void touch(BaseGameActivity activity, int action, float x, float y) {
		final RenderSurfaceView view = activity.getRenderSurfaceView();
		final long now = SystemClock.uptimeMillis();
		// Scales camera units to the view's pixels. With a 960-wide view, x 240 becomes 480.
		final MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(BaseGameActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	public static void swipe(BaseGameActivity activity, float fromX, float fromY, float toX, float toY) {
		touch(activity, MotionEvent.ACTION_DOWN, fromX, fromY);
		// A single move at the midpoint lies between the down and the up events.
		touch(activity, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
		touch(activity, MotionEvent.ACTION_UP, toX, toY);
	}

	/**
	 * The texts shown: visible with every parent, not faded out, and at least partly on the screen.
	 */
	public static List<String> texts(Entity root) {
		final List<String> texts = new ArrayList<String>();
		for (IEntity entity : shown(root)) {
			// Empty texts are skipped, so a blank Text never shows up in the list.
			if (entity instanceof Text && ((Text) entity).getText().length() > 0 && onScreen((Text) entity)) {
				texts.add(((Text) entity).getText().toString());
			}
		}
		return texts;
	}

	private static boolean onScreen(RectangularShape shape) {
		// Uses scene position and scaled size, so a shape counts while any part of it overlaps
		// 480x800. An alpha of 0 counts as not shown.
		return shape.getAlpha() > 0 && shape.getSceneX() < 480 && shape.getSceneX() + shape.getWidthScaled() > 0
				&& shape.getSceneY() < 800 && shape.getSceneY() + shape.getHeightScaled() > 0;
	}

	public static int spritesShown(Entity root) {
		int count = 0;
		for (IEntity entity : shown(root)) {
			if (entity instanceof Sprite && onScreen((Sprite) entity)) {
				count++;
			}
		}
		return count;
	}

	public static List<IEntity> shown(Entity root) {
		final List<IEntity> shown = new ArrayList<IEntity>();
		for (int i = 0; i < root.getChildCount(); i++) {
			// Every child is cast to Entity. An invisible child hides its whole subtree.
			final Entity child = (Entity) root.getChildByIndex(i);
			if (child.isVisible()) {
				shown.add(child);
				shown.addAll(shown(child));
			}
		}
		return shown;
	}
}
