/*
 * Contract for querying the status and amount of one bank deduction.
 */
package com.cyvolio.channel.xlicbcretrievepay.manager;

import com.cyvolio.channel.xlicbcretrievepay.vo.IcbcRetrieveVo;

import java.util.Map;

public interface RetrieveManager {
	public Map<String, String> retrieveIcbcDudect(IcbcRetrieveVo retrieveVo); //工行代扣查询
}
