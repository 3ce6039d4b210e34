/*
 * Declares data access for Channels records: insert, update, delete, seqid lookup, a
 * channel-number search, and a paged query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Channels;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IChannelsDao {

	public void insertChannels(Channels channels);

	public void updateChannels(Channels channels);

	public void deleteChannels(long... seqid);

	public Channels findChannels(long seqid);

	/**
	 * Returns List<?>, so callers must cast each element.
	 */
	public List<?> getChannelsByChannelNo(String channelno);

	public Sheet<Channels> queryChannels(Channels idata, PagedFliper fliper);
}
