/*
 * Declares Copbizchannel operations. Beyond the usual lookup, write and paged query, it has freeze
 * and password-change methods, two methods that return an updated Copbizchannel, and a
 * double-valued amount query. No method declares an exception.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopbizchannelBo {

	public Copbizchannel getCopbizchannelById(long id);

	public Copbizchannel findCopbizchannel(Copbizchannel copbizchannel);

	public void insertCopbizchannel(Copbizchannel copbizchannel);

	public void updateCopbizchannel(Copbizchannel copbizchannel);

	public void deleteCopbizchannelById(long... id);

	public void deleteCopbizchannel(Copbizchannel copbizchannel);

	public Sheet<Copbizchannel> queryCopbizchannel(Copbizchannel copbizchannel, PagedFliper pagedFliper);

	public void doBizchannelFreeze(Copbizchannel copbizchannel);
	
	/**
	 * Returns a Copbizchannel, unlike the void freeze and password methods, so callers receive a
	 * value object back.
	 */
	public Copbizchannel doCopbizchannelThunder(Copbizchannel copbizchannel);

	/**
	 * The result is a primitive double computed from the given Copbizchannel. It is never null.
	 */
	public double getCopbizchannelMaxcanuse(Copbizchannel copbizchannel);

	public void doChangePwd(Copbizchannel copbizchannel);

	/**
	 * Has the same signature as doCopbizchannelThunder above, and callers choose between the two
	 * by name.
	 */
	public Copbizchannel doCopbizchannelThunder2(Copbizchannel copbizchannel);
}
