/*
 * Stand-in for the pay proxy's facade (the pay proxy application is not in the repo): the members its
 * callers use, over the xlpayproxy database (sql/xlpayproxy.sql).
 */
package com.cyvolio.channel.xlpayproxy.facade;

import com.cyvolio.channel.xlpayproxy.vo.Copbizinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.channel.xlpayproxy.vo.Extalipayok;
import com.cyvolio.channel.xlpayproxy.vo.Extuniononlinepaybind;
import com.cyvolio.channel.xlpayproxy.vo.Extuniononlinepaybindok;
import com.cyvolio.channel.xlpayproxy.vo.Extuniononlinepayok;
import com.cyvolio.channel.xlpayproxy.vo.Libclassd;
import java.util.List;
import java.util.Map;

public interface IFacade {

	IFacade INSTANCE = new FacadeImpl();

	/** The payout record of the order id and amount (and bank, unless the bank is "-1"), or null. */
	Extalipayok findExtalipayok(Extalipayok query);

	List<Map<String, Object>> queryBySql(String sql, Object[] params);

	/** The successful pay order whose ext1 is the query's, or null. */
	Extuniononlinepayok findExtuniononlinepayok(Extuniononlinepayok query);

	Extuniononlinepaybind findExtuniononlinepaybind(Extuniononlinepaybind query);

	Extuniononlinepaybindok findExtuniononlinepaybindok(Extuniononlinepaybindok query);

	/** Writes the bind to the success table and removes its request. */
	void moveExtuniononlinepaybindToSuccess(Extuniononlinepaybindok bindok);

	/** Moves the order of that pay id from bizorder to bizorderok (paid now). */
	void moveBizorderToSuccess(String xunleiPayId);

	/** The items of a code class, in item order. */
	List<Libclassd> getLibclassdByClassNo(String classNo);

	/** The business partners of the query's status (all when the status is empty), by business number. */
	Sheet<Copbizinfo> queryCopbizinfo(Copbizinfo query, String[] recRoles, PagedFliper fliper);
}
