/*
 * Contract for the Actcdkeyinfo business service, implemented by ActcdkeyinfoBoImpl: find and
 * delete by example record, paged query, insert, update, and lookup or delete by seqid.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Actcdkeyinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IActcdkeyinfoBo {

	Actcdkeyinfo findActcdkeyinfo(Actcdkeyinfo data);

	Sheet<Actcdkeyinfo> queryActcdkeyinfo(Actcdkeyinfo data, PagedFliper fliper);

	void deleteActcdkeyinfo(Actcdkeyinfo data);

	Actcdkeyinfo getActcdkeyinfoById(long seqid);

	void insertActcdkeyinfo(Actcdkeyinfo data);

	void updateActcdkeyinfo(Actcdkeyinfo data);

	void deleteActcdkeyinfoById(long... seqids);
}
