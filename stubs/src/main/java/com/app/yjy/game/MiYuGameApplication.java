package com.app.yjy.game;

import android.app.Application;

/** Stand-in for the MiYu SDK's Application, which a host app may subclass. */
public class MiYuGameApplication extends Application {
}
