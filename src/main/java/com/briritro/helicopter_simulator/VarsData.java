/*
 * Static int flags the activities share for preload, screen and ad state.
 */
package com.briritro.helicopter_simulator;

public class VarsData {
	// Передаваемые переменные
	public static int a_preload = 0, if_car = 0, ads_was_show = 0;
}
