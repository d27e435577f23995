/*
 * Checks two MIYUChannelInfo rules on an object parsed with fastjson: finding a product by name
 * and amount, and deriving the landscape flag from screenOrientation.
 */
package com.belrevex.open.fastaccess.channel.impl.miyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MIYUChannelInfoTest {

	@Test
	public void productLookupComparesAmountAsText() {
		MIYUChannelInfo i = JSON.parseObject("{appstoreProducts:[{storeName:'gem',storeAmount:'600.00',storeId:'x'}]}",
				MIYUChannelInfo.class);
		// The stored amount "600.00" does not match 600, so the lookup matches the amount as text
		// rather than by numeric value.
		assertNull(i.getPayByNameAndAmount("gem", 600));
		i.getAppstoreProducts().get(0).setStoreAmount("600");
		assertEquals("x", i.getPayByNameAndAmount("gem", 600).getStoreId());
		// An empty product list and a null one both give null instead of throwing.
		i.setAppstoreProducts(new ArrayList<MIYUChannelInfo.Pay>());
		assertNull(i.getPayByNameAndAmount("gem", 600));
		i.setAppstoreProducts(null);
		assertNull(i.getPayByNameAndAmount("gem", 600));
	}

	@Test
	public void onlyNonPortraitIsLandscape() {
		MIYUChannelInfo i = new MIYUChannelInfo();
		// With no orientation set the flag is false, and empty text and "portrait" give false too.
		assertFalse(i.isLandscape());
		for (String o : new String[] {"", "portrait"}) {
			i.setScreenOrientation(o);
			assertFalse(o, i.isLandscape());
		}
		i.setScreenOrientation("landscape");
		assertTrue(i.isLandscape());
	}
}
