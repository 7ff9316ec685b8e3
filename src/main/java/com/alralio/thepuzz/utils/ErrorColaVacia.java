/*
 * Checked exception that `UtilCola.desencolar` throws when the queue is empty.
 */
package com.alralio.thepuzz.utils;

class ErrorColaVacia extends Exception
{
	public ErrorColaVacia()
	{
		super();
	}
}
