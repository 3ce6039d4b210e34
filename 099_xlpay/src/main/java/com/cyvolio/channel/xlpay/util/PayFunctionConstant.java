package com.cyvolio.channel.xlpay.util;

import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.vo.LibClassD;

import java.util.HashMap;
import java.util.Map;

/**
 * Code tables of the direct buy, read from libclassd at each call: BizInfo (itemno the product number,
 * itemname the ledger business number, itemvalue its key) and GoodsKey (itemno product number and goods
 * number, itemvalue the key the game server signs with).
 */
public class PayFunctionConstant {

	/** Product number -> its BizInfo row. */
	public static Map<String, LibClassD> getBizInfoMap() {
		Map<String, LibClassD> map = new HashMap<String, LibClassD>();
		for (LibClassD d : IFacade.INSTANCE.getLibClassDByClassNo("BizInfo")) {
			map.put(d.getItemno(), d);
		}
		return map;
	}

	/** Product number + goods number -> the game server's key. */
	public static Map<String, String> getGoodskeyMap() {
		Map<String, String> map = new HashMap<String, String>();
		for (LibClassD d : IFacade.INSTANCE.getLibClassDByClassNo("GoodsKey")) {
			map.put(d.getItemno(), d.getItemvalue());
		}
		return map;
	}
}
