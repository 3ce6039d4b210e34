/*
 * Operations on wares: CRUD, validation, ware number creation and page generation. It also
 * declares a luck draw for a date and the generation of the JSON files for each ware kind.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnwaresBo {

	void deleteBnwaresById(long... seqids);

	void deleteBnwares(Bnwares data);

	Bnwares findBnwares(Bnwares data);

	Bnwares getBnwaresById(long seqid);

	void insertBnwares(Bnwares data);

	void validateData(Bnwares data);

	void updateBnwares(Bnwares data);

	Sheet<Bnwares> queryBnwares(Bnwares data, PagedFliper pagedFliper);

	String createWareNo();

	void generateWaresPage();

	void doLuck(Bnwares bnwares, String queryDate);

	void genJifenJson() throws Exception;

	void genOutlineJson() throws Exception;

	void genTasteVipJson() throws Exception;

	void genVipJson() throws Exception;

	void genCDKeyJson() throws Exception;
}
