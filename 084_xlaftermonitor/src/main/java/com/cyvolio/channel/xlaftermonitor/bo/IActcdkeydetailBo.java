/*
 * Contract for the Actcdkeydetail business service: record-based find, paged query and delete,
 * id-based lookup and delete, insert, update, and deletecdkeysByactno, which removes by an actno
 * string.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Actcdkeydetail;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IActcdkeydetailBo {

	Actcdkeydetail findActcdkeydetail(Actcdkeydetail data);

	Sheet<Actcdkeydetail> queryActcdkeydetail(Actcdkeydetail data, PagedFliper fliper);

	void deleteActcdkeydetail(Actcdkeydetail data);

	void deletecdkeysByactno(String actno);

	Actcdkeydetail getActcdkeydetailById(long seqid);

	void insertActcdkeydetail(Actcdkeydetail data);

	void updateActcdkeydetail(Actcdkeydetail data);

	void deleteActcdkeydetailById(long... seqids);
}
