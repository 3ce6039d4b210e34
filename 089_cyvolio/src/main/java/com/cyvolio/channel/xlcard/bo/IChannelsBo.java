/*
 * Declares the Channels operations: insert, update and varargs delete declaring
 * XLCardRuntimeException, an id lookup, a paged query by example, and a lookup by channelno.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Channels;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IChannelsBo {

    void insertChannels(Channels entity) throws XLCardRuntimeException;

    void updateChannels(Channels entity) throws XLCardRuntimeException;

    void deleteChannels(long... id) throws XLCardRuntimeException;

    Channels findChannels(long id);

    Sheet<Channels> queryChannels(Channels channels, PagedFliper pagedFliper);

	/**
	 * Returns a raw List, so the signature does not fix the element type and callers must cast
	 * each element.
	 */
	List getChannelsByChannelNo(String channelno);
}
