/*
 * Declares the Copbizchannel operations: the usual lookups, writes and paged query, plus freeze,
 * password change, a double-valued maxcanuse lookup, and two Thunder operations that return a
 * Copbizchannel.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopbizchannelBo {

	Copbizchannel getCopbizchannelById(long id);

	Copbizchannel findCopbizchannel(Copbizchannel param);

	void insertCopbizchannel(Copbizchannel entity);

	void updateCopbizchannel(Copbizchannel entity);

	void deleteCopbizchannelById(long... id);

	void deleteCopbizchannel(Copbizchannel entity);

	Sheet<Copbizchannel> queryCopbizchannel(Copbizchannel param, PagedFliper pagedFliper);

	void doBizchannelFreeze(Copbizchannel copbizchannel);

	Copbizchannel doCopbizchannelThunder(Copbizchannel copbizchannel);

	double getCopbizchannelMaxcanuse(Copbizchannel param);

	void doChangePwd(Copbizchannel copbizchannel);

	/**
	 * Has the same parameter and return types as doCopbizchannelThunder; the signatures differ
	 * only by name.
	 */
	Copbizchannel doCopbizchannelThunder2(Copbizchannel copbizchannel);
}
