/*
 * Holds the same five values as the direction enum, with NONE first, plus the same random pick and
 * opposite lookup.
 */
package com.alralio.thepuzz.constants;

public enum ConstantsPiezas {
	NONE, UP, RIGHT, DOWN, LEFT;

	public static ConstantsPiezas getRandom() {
		// NONE can be picked too.
		return values()[(int) (Math.random() * values().length)];

	}
	
	/**
	 * NONE or null input gives NONE, since no branch matches.
	 */
	public static ConstantsPiezas getContraria(ConstantsPiezas direction) {
		ConstantsPiezas contraria = NONE;
		if (direction == UP) {
			contraria = DOWN;
		} else if (direction == DOWN) {
			contraria = UP;
		} else if (direction == LEFT) {
			contraria = RIGHT;
		} else if (direction == RIGHT) {
			contraria = LEFT;
		}
		return contraria;
	}
}
