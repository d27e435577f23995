package com.belrevex.open.fastaccess.channel;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: the signed-in channel user handed to the game. */
public class UserLoginResponse {
	private final String channelUid;
	private final String sessionId;

	public UserLoginResponse(String channelUid, String sessionId) {
		this.channelUid = channelUid;
		this.sessionId = sessionId;
	}

	public String getChannelUid() {
		return channelUid;
	}

	public String getSessionId() {
		return sessionId;
	}
}
