/*
 * Implements ChannelService over ChannelDao, with most methods passing the request straight
 * through. update also rewrites the channel's label rows through ChannelLabelDao, deleting them
 * all and inserting one row per comma-separated labelNo, before the channel row itself is updated.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.ChannelBusinessDao;
import com.cyvolio.channel.api.basechannel.dao.ChannelDao;
import com.cyvolio.channel.api.basechannel.dao.ChannelLabelDao;
import com.cyvolio.channel.api.basechannel.entity.Channel;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabel;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabelQueryRequery;
import com.cyvolio.channel.api.basechannel.entity.ChannelQueryRequest;
import com.cyvolio.channel.api.util.DateUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChannelServiceImpl implements ChannelService {
	@Autowired
	private ChannelDao channelDao;
	@Autowired
	private ChannelLabelDao channelLabelDao;
	@Autowired
	private ChannelBusinessDao channelBusinessDao;

	@Override
	public List<Channel> query(ChannelQueryRequest object) {
		return channelDao.query(object);
	}

	@Override
	public int insert(ChannelQueryRequest object) {
		return channelDao.insert(object);
	}

	@Override
	public int delete(ChannelQueryRequest object) {
		return channelDao.delete(object);
	}

	@Override
	public int update(ChannelQueryRequest object) {
		// When labelNo is null the existing labels are left as they are. For
		// example, "a,b" gives two rows, both marked "Y".
		if (object.getLabelNo() != null) {
			// A ChannelLabel carrying only channelNo serves as the delete key. Clearing first
			// means the rows written below replace the channel's old labels instead of adding to
			// them.
			ChannelLabel channelLabelDel = new ChannelLabel();
			channelLabelDel.setChannelNo(object.getChannelNo());
			channelLabelDao.delete(channelLabelDel);
			// The string is split on "," with no trimming. So "a, b" stores " b" with a leading
			// space, and a trailing comma adds nothing: "a,b," still yields two rows.
			for(String labelNo : object.getLabelNo().split(",")) {
				ChannelLabelQueryRequery channelLabel = new ChannelLabelQueryRequery();
				channelLabel.setIsUse("Y");
				channelLabel.setLabelNo(labelNo);
				channelLabel.setChannelNo(object.getChannelNo());
				// getNowDateTime is called once for each field, so createTime and updateTime come
				// from separate calls.
				channelLabel.setCreateTime(DateUtils.getNowDateTime());
				channelLabel.setUpdateTime(DateUtils.getNowDateTime());
				channelLabelDao.insert(channelLabel);
			}
		}
		// Only the channel update's row count is returned; the label delete and insert counts are
		// discarded.
		return channelDao.update(object);
	}

	@Override
	public int isInUse(ChannelQueryRequest object) {
		return channelDao.isInUse(object);
	}

	@Override
	public List<Channel> queryChannel(ChannelQueryRequest channel) {
		return channelDao.queryChannel(channel);
	}

	@Override
	public List<Channel> queryChannelByName(ChannelQueryRequest cqr){
		return channelDao.queryChannelByName(cqr);
	}
	
	@Override
	public List<Channel> queryChannelByNo(ChannelQueryRequest cqr){
		return channelDao.queryChannelByNo(cqr);
	}
}
