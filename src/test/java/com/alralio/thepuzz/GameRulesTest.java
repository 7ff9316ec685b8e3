/*
 * Checks the game's rules away from any screen: sliding pieces on a ResourceScreen grid, reading
 * level files, converting between cells and pixel positions, the UtilCola queue and UtilHelps
 * wrapping. Robolectric supplies the application's assets to UtilLevels. Each test builds its own
 * objects, so no state passes between tests.
 */
package com.alralio.thepuzz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alralio.thepuzz.constants.ConstantsDirections;
import com.alralio.thepuzz.resources.ResourceObjetoScreenData;
import com.alralio.thepuzz.resources.ResourceScreen;
import com.alralio.thepuzz.utils.UtilCells;
import com.alralio.thepuzz.utils.UtilCola;
import com.alralio.thepuzz.utils.UtilHelps;
import com.alralio.thepuzz.utils.UtilLevels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	/**
	 * getNextX and getNextY take pixel positions and the piece's value, read before it moves. The
	 * result names the landing cell as celdaX1 or celdaY1, and the cell just past it (the blocker
	 * or the edge) as celdaX2 or celdaY2.
	 */
	private static ResourceObjetoScreenData slide(ResourceScreen screen, int column, int row, ConstantsDirections direction) {
		final float x = UtilCells.getPosByCeldaX(column);
		final float y = UtilCells.getPosByCeldaY(row);
		final int value = screen.getValue(column, row);
		return direction == ConstantsDirections.LEFT || direction == ConstantsDirections.RIGHT ? screen.getNextX(x, y, value, direction)
				: screen.getNextY(x, y, value, direction);
	}

	@Test
	public void piecesSlideToTheEdgeOrTheNextPieceAndNeverOntoTheLauncher() {
		final ResourceScreen screen = new ResourceScreen(null);
		screen.setValue(3, 0, 7);
		ResourceObjetoScreenData landing = slide(screen, 3, 0, ConstantsDirections.LEFT);
		// Piece 7 going left from column 3 stops in column 1, and celdaX2 is 0, the launcher's
		// cell. The piece's old cell then reads -1, empty.
		assertEquals("cell (0,0) holds the launcher", 1, landing.getCeldaX1());
		assertEquals(0, landing.getCeldaX2());
		assertEquals(7, screen.getValue(1, 0));
		assertEquals(-1, screen.getValue(3, 0));

		screen.setValue(4, 2, 8);
		screen.setValue(0, 2, 9);
		landing = slide(screen, 0, 2, ConstantsDirections.RIGHT);
		// Piece 9 from column 0 stops in column 3, next to piece 8 in column 4.
		assertEquals("stops before a piece", 3, landing.getCeldaX1());
		assertEquals(4, landing.getCeldaX2());
		assertEquals(UtilCells.getPosByCeldaX(3), landing.getPos(), 0.01);

		screen.setValue(2, 1, 10);
		landing = slide(screen, 2, 1, ConstantsDirections.DOWN);
		// Here celdaY2 of 5 is one past row 4, the last row, not a piece.
		assertEquals("falls to the bottom", 4, landing.getCeldaY1());
		assertEquals(5, landing.getCeldaY2());

		screen.setValue(0, 3, 11);
		landing = slide(screen, 0, 3, ConstantsDirections.UP);
		assertEquals(1, landing.getCeldaY1());

		landing = slide(screen, 4, 2, ConstantsDirections.LEFT);
		// Piece 9 now fills column 3, so piece 8 cannot move left at all.
		assertEquals("a blocked piece stays", 4, landing.getCeldaX1());
		assertEquals(8, screen.getValue(4, 2));
	}

	@Test
	public void levelFilesGiveEveryKey() {
		final UtilLevels level = new UtilLevels("0_EARTH", 1, RuntimeEnvironment.getApplication().getAssets());
		assertArrayEquals(new String[] { "0", "4" }, level.getNumObjects());
		assertArrayEquals(new String[] { "0,2", "4,3,n" }, level.getRays());
		assertEquals(2, level.getDoors().length);
		assertArrayEquals(new String[] { "2,4" }, level.getClavos());
		assertEquals(240, level.getTime());
		assertEquals(2f, level.getTimeDoorOpened(), 0);
		assertEquals(3f, level.getTimeDoorClosed(), 0);
		assertEquals(2, level.getBackground());
		// loadScreen refills the same object from level 0, whose rays value of 0 gives no springs.
		level.loadScreen("0_EARTH", 0, RuntimeEnvironment.getApplication().getAssets());
		assertEquals("rays=0 is no spring", 0, level.getRays().length);
		assertEquals(300, level.getTime());
	}

	@Test
	public void cellsAndTheirEdges() {
		// For each of the five cells, its pixel position converts back to the same cell, and a
		// touch 43 pixels below a row's position still falls in that row.
		for (int cell = 0; cell < 5; cell++) {
			assertEquals(cell, UtilCells.getCeldaX(UtilCells.getPosByCeldaX(cell)));
			assertEquals(cell, UtilCells.getCeldaY(UtilCells.getPosByCeldaY(cell)));
			assertEquals(cell, UtilCells.getCeldaYTouch(UtilCells.getPosByCeldaY(cell) + 43));
		}
		final UtilLevels level = new UtilLevels("0_EARTH", 1, RuntimeEnvironment.getApplication().getAssets());
		final float x0 = UtilCells.getPosByCeldaX(0), x2 = UtilCells.getPosByCeldaX(2);
		final float y2 = UtilCells.getPosByCeldaY(2), y4 = UtilCells.getPosByCeldaY(4);
		// Springs and nails act only on a piece moving against them: LEFT into (0, 2), DOWN onto
		// (2, 4).
		assertTrue(UtilCells.isRebote(level, x0, y2, ConstantsDirections.LEFT));
		assertFalse("a spring acts only on what comes against its edge", UtilCells.isRebote(level, x0, y2, ConstantsDirections.UP));
		assertTrue(UtilCells.isClavo(level, x2, y4, ConstantsDirections.DOWN));
		assertFalse(UtilCells.isClavo(level, x2, y4, ConstantsDirections.RIGHT));
		// 13 gives column 3 and row 2, that is 13 % 5 and 13 / 5.
		assertArrayEquals(new int[] { 3, 2 }, UtilCells.getCoordsByValue(13));
	}

	@Test
	public void queueIsFirstInFirstOut() {
		final UtilCola<Integer> queue = new UtilCola<Integer>();
		queue.encolar(5);
		queue.encolar(2);
		assertEquals(2, queue.getSize());
		assertEquals(Integer.valueOf(5), queue.desencolar());
		assertEquals(Integer.valueOf(2), queue.desencolar());
		assertTrue(queue.colaVacia());
		assertNull(queue.desencolar());
		assertEquals(0, queue.getSize());
	}

	@Test
	public void helpTextsWrapAtSpacesAndKeepParagraphs() {
		assertEquals("short", UtilHelps.wrap(" short ", 30));
		assertEquals("aaa\nbbb\nccc", UtilHelps.wrap("aaa bbb ccc", 5));
		// "cd ef" is five characters yet splits at width 5, so a line stays shorter than the
		// width. The newline becomes an empty line between paragraphs.
		assertEquals("ab\n\ncd\nef", UtilHelps.wrap("ab\ncd ef", 5));
	}
}
