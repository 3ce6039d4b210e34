/*
 * Declares Channels operations: three writes that declare XLCardRuntimeException, a lookup by long
 * id, a search by a String channel number, and a query that takes a PagedFliper and returns a
 * Sheet of Channels.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Channels;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IChannelsBo {

	public void insertChannels(Channels channels) throws XLCardRuntimeException;

	public void updateChannels(Channels channels) throws XLCardRuntimeException;

	public void deleteChannels(long... channelIds) throws XLCardRuntimeException;

	public Channels findChannels(long channelId);
	
	/**
	 * Returns a raw List, so the signature does not fix the element type and callers must cast
	 * each element they read.
	 */
	public List getChannelsByChannelNo(String channelNo);

	public Sheet<Channels> queryChannels(Channels channels, PagedFliper pagedFliper);

}
