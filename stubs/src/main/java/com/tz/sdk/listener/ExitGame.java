package com.tz.sdk.listener;

/** Stand-in for the TZ SDK listener of the same name. */
public interface ExitGame {
	void exitGame();
}
