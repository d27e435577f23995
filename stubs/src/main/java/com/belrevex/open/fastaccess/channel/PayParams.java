package com.belrevex.open.fastaccess.channel;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: what the game pays for. */
public class PayParams {
	private final String itemName;
	private final int amount;

	public PayParams(String itemName, int amount) {
		this.itemName = itemName;
		this.amount = amount;
	}

	public String getItemName() {
		return itemName;
	}

	public int getAmount() {
		return amount;
	}
}
