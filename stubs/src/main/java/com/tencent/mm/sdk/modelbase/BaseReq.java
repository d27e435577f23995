package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's request base: a transaction id and a command type. */
public class BaseReq {
	public String transaction;
	protected int type;

	public int getType() {
		return type;
	}
}
