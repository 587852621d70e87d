/*
 * Stand-in for Youmi's banner size (no registry serves the SDK).
 */
package net.youmi.android.banner;

public class AdSize {

	public static final AdSize FIT_SCREEN = new AdSize();
}
