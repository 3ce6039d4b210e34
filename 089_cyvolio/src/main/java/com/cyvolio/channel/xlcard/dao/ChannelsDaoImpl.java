/*
 * Reads and writes rows of the channels table through the inherited BaseDao helpers. It offers a
 * lookup by channel number and a paged, counted query.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Channels;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class ChannelsDaoImpl extends BaseDao implements IChannelsDao {
	@Override
	public void insertChannels(Channels data) throws XLCardRuntimeException {
		insertObject(data);
	}
	
	@Override
	public void updateChannels(Channels data) throws XLCardRuntimeException {
		updateObject(data);
	}
	
	@Override
	public void deleteChannels(long... id) {
		deleteObject("channels", id);
	}
	
	@Override
	public Channels findChannels(long id) {
		return findObject(Channels.class, id);
	}
	
	@Override
	public List<?> getChannelsByChannelNo(String channelNo) {
		String sql = "select p from Channels as p where p.channelno = ?";
		return getHibernateTemplate().find(sql, channelNo);
	}
	
	@Override
	public Sheet<Channels> queryChannels(Channels idata, PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if (idata != null) {
			if (isNotEmpty(idata.getChannelno())) {
				where.append(" and channelno = '").append(StringTools.escapeSql(idata.getChannelno())).append("' ");
			}
		}
		String countSQl = "select count(*) from channels " + where.toString();
		int rowcount = super.getSingleInt(countSQl);
		if (rowcount == 0) {
			return Sheet.EMPTY;
		}
		String sql = "select * from channels " + where;
		// Without a fliper, every match is returned unpaged. Otherwise the default order is
		// itemno, and limitsql receives the count.
		if (fliper != null) {
			if (fliper.isNotEmptySortColumn()) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				sql += "order by itemno ";
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Channels>(rowcount, query(Channels.class, sql));
	}
}
