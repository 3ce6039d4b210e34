/*
 * Operations on award records: find, page, insert, update and delete by id or example. Beyond
 * those come random award selection, resetting awards, a participation count, moving to history
 * and JSON generation. IFacade extends this interface.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Bnaward;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnawardBo {

	void deleteBnawardById(long... seqids);

	void deleteBnaward(Bnaward data);

	Bnaward findBnaward(Bnaward data);

	Bnaward getBnawardById(long seqid);

	void insertBnaward(Bnaward data);

	Sheet<Bnaward> queryBnaward(Bnaward data,PagedFliper pFliper);

	void updateBnaward(Bnaward data);

	Sheet<Bnaward> getRandomaward(Bnaward bnaward, PagedFliper fliper);

	void updateToNotAward(Bnaward bnaward);

	int getCountofjoin(Bnaward bnaward);

	void moveTohistory(Bnaward data);

	void genPrizerJson() throws Exception;
}
