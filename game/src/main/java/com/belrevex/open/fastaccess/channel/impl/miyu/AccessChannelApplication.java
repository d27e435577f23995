/*
 * Tells the channel framework whether the host Application object is a MiYuGameApplication or a
 * subclass, using an instanceof test.
 */
package com.belrevex.open.fastaccess.channel.impl.miyu;

import android.app.Application;

import com.app.yjy.game.MiYuGameApplication;
import com.belrevex.open.fastaccess.channel.application.AbstractApplicationImpl;

public class AccessChannelApplication extends AbstractApplicationImpl {
	
	@Override
	public boolean isInheritedChannelApplication(Application application) {
		return application instanceof MiYuGameApplication;
	}
}
