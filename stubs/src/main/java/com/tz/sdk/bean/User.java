package com.tz.sdk.bean;

/** Stand-in for the TZ SDK's signed-in user; the app only keeps it. */
public class User {
}
