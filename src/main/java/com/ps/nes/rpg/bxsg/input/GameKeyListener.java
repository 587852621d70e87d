/*
 * Callback for a change in game key state; it takes no arguments, so it only signals that some
 * change happened.
 */
package com.ps.nes.rpg.bxsg.input;

public interface GameKeyListener {
	
	/** 按键状态变化 */
	public void onGameKeyChanged();
}
