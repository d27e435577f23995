package com.miyu.game.lib.callback;

/** Stand-in for the MiYu SDK's exit prompt callback, run when the player confirms. */
public interface MiYuGameExitCallback {
	void exitGame();
}
