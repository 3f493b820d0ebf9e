/*
 * Declares an empty class for water attacks; it holds no methods.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

public class WaterAttacks {
}
