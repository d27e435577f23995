package com.belrevex.open.fastaccess.channel.application;

import android.app.Application;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: a channel's application hook. */
public abstract class AbstractApplicationImpl {
	public abstract boolean isInheritedChannelApplication(Application application);
}
