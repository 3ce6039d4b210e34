/*
 * Contract for the Awardrecords business service, implemented by AwardrecordsBoImpl: the standard
 * record and seqid operations plus deleteByActno, which deletes by an actno string instead of a
 * record or id.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Awardrecords;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAwardrecordsBo {

	Awardrecords findAwardrecords(Awardrecords data);

	Sheet<Awardrecords> queryAwardrecords(Awardrecords data, PagedFliper fliper);

	void deleteByActno(String actno);

	void deleteAwardrecords(Awardrecords data);

	Awardrecords getAwardrecordsById(long seqid);

	void insertAwardrecords(Awardrecords data);

	void updateAwardrecords(Awardrecords data);

	void deleteAwardrecordsById(long... seqids);
}
