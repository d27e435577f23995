/*
 * Holds the MiYu channel settings read from JSON: game and currency names, ids, a screen
 * orientation string and the configured store products. isLandscape turns the orientation string
 * into a flag. getPayByNameAndAmount finds a product by building a probe Pay and letting the
 * list's indexOf compare it through Pay.equals, which looks only at name and amount.
 */
package com.belrevex.open.fastaccess.channel.impl.miyu;

import android.text.TextUtils;

import java.util.List;

public class MIYUChannelInfo {
	
	private List<Pay> appstoreProducts;
	
	private String gameName;
	
	private String moneyName;
	
	private String tzGameId;
	
	private String mouldAppId;

	private String screenOrientation;// portrait landscape

	public List<Pay> getAppstoreProducts() {
		return appstoreProducts;
	}

	public void setAppstoreProducts(List<Pay> appstoreProducts) {
		this.appstoreProducts = appstoreProducts;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getMoneyName() {
		return moneyName;
	}

	public void setMoneyName(String moneyName) {
		this.moneyName = moneyName;
	}

	public String getTzGameId() {
		return tzGameId;
	}

	public void setTzGameId(String tzGameId) {
		this.tzGameId = tzGameId;
	}
	
	public String getMouldAppId() {
		return mouldAppId;
	}

	public void setMouldAppId(String mouldAppId) {
		this.mouldAppId = mouldAppId;
	}

	public void setScreenOrientation(String screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	public String getScreenOrientation() {
		return screenOrientation;
	}

	/**
	 * Only null, empty or exactly "portrait" mean portrait; "landscape" and any other string, even
	 * "Portrait", give true.
	 */
	public boolean isLandscape() {
		return !(screenOrientation == null || screenOrientation.equals("") || screenOrientation.equals("portrait"));
	}

	public Pay getPayByNameAndAmount(String name,int amount){
		Pay pay = null;

		if(appstoreProducts != null && appstoreProducts.size()>0){
			// The probe's storeId "0" is ignored by equals, so ("Gem", 6) matches the first
			// product whose storeName is "Gem" and storeAmount is "6"; amounts compare as strings,
			// so "6.00" would not match, and a null or empty list or no match returns null.
			final Pay p = new Pay(name,amount+"","0");
			int index = appstoreProducts.indexOf(p);
			if(index != -1) pay = appstoreProducts.get(index);
		}

		return pay;
	}

	
	public static class Pay{
		
		/**
		 * 充值金额
		 */
		private String storeAmount;
		/**
		 * 道具名称
		 */
		private String storeName;
		/**
		 * 道具ID
		 */
		private String storeId;
		/**
		 * 道具描述
		 */
		private String storeDes="购买游戏币";

		public Pay() {
			super();
		}

		public Pay(String storeAmount, String storeName, String storeId,
				String storeDes) {
			super();
			this.storeAmount = storeAmount;
			this.storeName = storeName;
			this.storeId = storeId;
			this.storeDes = storeDes;
		}

		/**
		 * Arguments come in the order name, then amount, unlike the four-argument constructor, and
		 * the description is set to the name.
		 */
		public Pay(String storeName,String storeAmount,String storeId) {
			super();
			this.storeAmount = storeAmount;
			this.storeName = storeName;
			this.storeId = storeId;
			storeDes = storeName;
		}

		public String getStoreAmount() {
			return storeAmount;
		}

		public void setStoreAmount(String storeAmount) {
			this.storeAmount = storeAmount;
		}

		public String getStoreName() {
			return storeName;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public String getStoreId() {
			return storeId;
		}

		public void setStoreId(String storeId) {
			this.storeId = storeId;
		}

		public String getStoreDes() {
			return storeDes;
		}

		public void setStoreDes(String storeDes) {
			this.storeDes = storeDes;
		}

		@Override
		public String toString() {
			return "Pay [storeAmount=" + storeAmount + ", storeName="
					+ storeName + ", storeId=" + storeId + ", storeDes="
					+ storeDes + "]";
		}

		@Override
		public boolean equals(Object o) {

			if(o instanceof Pay){
				Pay p = (Pay) o;
				// Equal when the other Pay has a non-empty name and amount that match this one's;
				// storeId and storeDes play no part.
				if(!TextUtils.isEmpty(p.getStoreName()) &&
						!TextUtils.isEmpty(p.getStoreAmount())  &&
						p.getStoreName().equals(this.getStoreName()) &&
						p.getStoreAmount().equals(this.getStoreAmount())){
					return true;
				}
			}

			// Otherwise falls back to Object identity.
			return super.equals(o);
		}
	}
}
