/*
 * Pairs a world name with its phase count; both are set only by the constructor and have no
 * setters.
 */
package com.alralio.thepuzz.utils;

class UtilsWorldsNameData {

	private String name;
	private int numPhases;

	public UtilsWorldsNameData(String name, int numPhases){
		this.name = name;
		this.numPhases = numPhases;
	}

	public String getName(){
		return this.name;
	}

	public int getNumPhases(){
		return numPhases;
	}
}
