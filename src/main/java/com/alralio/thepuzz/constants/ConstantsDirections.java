/*
 * Defines five direction values, where NONE stands for no movement, with helpers to pick one at
 * random and to get the opposite of one.
 */
package com.alralio.thepuzz.constants;

public enum ConstantsDirections {
	NONE, UP, RIGHT, DOWN, LEFT;

	public static ConstantsDirections getRandom() {
		// NONE is among the values, so a random pick can return no direction, with each of the
		// five values about equally likely.
		return values()[(int) (Math.random() * values().length)];

	}
	
	/**
	 * NONE, and also null, match no branch and so return NONE.
	 */
	public static ConstantsDirections getContraria(ConstantsDirections direction) {
		ConstantsDirections contraria = NONE;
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
