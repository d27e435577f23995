package com.belrevex.open.fastaccess.channel;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: the game's exit callback. */
public interface ExitCallback {
	void onExitSuccess(String msg);
}
