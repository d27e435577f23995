package com.belrevex.open.fastaccess.channel;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: the built package's channel and its extend info. */
public class BuildPackageInfo {
	public static class ChannelInfo {
		private final String channel;
		private final String extendInfo;

		public ChannelInfo(String channel, String extendInfo) {
			this.channel = channel;
			this.extendInfo = extendInfo;
		}

		public String getChannel() {
			return channel;
		}

		public String getExtendInfo() {
			return extendInfo;
		}
	}

	private final ChannelInfo channelInfo;

	public BuildPackageInfo(ChannelInfo channelInfo) {
		this.channelInfo = channelInfo;
	}

	public ChannelInfo getChannelInfo() {
		return channelInfo;
	}
}
