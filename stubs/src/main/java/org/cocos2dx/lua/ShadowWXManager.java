package org.cocos2dx.lua;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Lua engine's native WXManager.shareCallBack, as a Robolectric shadow: it keeps
 * each share result that the Java side hands to the engine.
 */
@Implements(className = "org.cocos2dx.lua.WXManager", isInAndroidSdk = false)
public class ShadowWXManager {
	public static final List<Integer> results = new ArrayList<Integer>();

	@Implementation
	protected static void shareCallBack(int nResult) {
		results.add(nResult);
	}
}
