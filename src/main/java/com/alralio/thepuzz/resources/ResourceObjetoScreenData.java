/*
 * Carries one move result from the play grid: a pixel position, then two cell coordinate pairs,
 * all set in the constructor and only read afterwards.
 */
package com.alralio.thepuzz.resources;

public class ResourceObjetoScreenData{
	
	private float pos;
	/**
	 * In the results built by ResourceScreen, the first pair is the landing cell and the second
	 * pair is the next cell beyond it in the move direction.
	 */
	private int celdaX1, celdaY1, celdaX2, celdaY2;
	
	public ResourceObjetoScreenData(float pos, int celdaX1, int celdaY1, int celdaX2, int celdaY2) {
		this.pos = pos;
		this.celdaX1 = celdaX1;
		this.celdaY1 = celdaY1;
		this.celdaX2 = celdaX2;
		this.celdaY2 = celdaY2;
	}

	public float getPos() {
		return this.pos;
	}

	public int getCeldaX1() {
		return this.celdaX1;
	}

	public int getCeldaY1() {
		return this.celdaY1;
	}

	public int getCeldaX2() {
		return this.celdaX2;
	}

	public int getCeldaY2() {
		return this.celdaY2;
	}
}
