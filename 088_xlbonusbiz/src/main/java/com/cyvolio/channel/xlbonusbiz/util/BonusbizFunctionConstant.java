package com.cyvolio.channel.xlbonusbiz.util;

import com.cyvolio.channel.xlbonusbiz.facade.IFacade;
import com.cyvolio.channel.xlbonusbiz.vo.Libclassd;

import java.util.HashMap;
import java.util.Map;

/**
 * Code classes of the bonus business.
 */
public class BonusbizFunctionConstant {

	/** The code class that gives each ware number (item number) its page type (item value) in the generated JSON. */
	public static final String CLASS_WARENO2TYPE = "Bnwareno2type";

	/** Ware number to page type ("000001" trial VIP, "000002" VIP, "000003" offline space, ...), read now. */
	public static Map<String, String> getWareno2TypeMap() {
		Libclassd query = new Libclassd();
		query.setClassno(CLASS_WARENO2TYPE);
		Map<String, String> map = new HashMap<String, String>();
		for (Libclassd item : IFacade.INSTANCE.queryLibclassd(query, null).getDatas()) {
			map.put(item.getItemno(), item.getItemvalue());
		}
		return map;
	}
}
