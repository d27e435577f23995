package com.belrevex.open.fastaccess.channel;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: the game's init callback. */
public interface InitCallback {
	void onInitSuccess(String msg);
}
