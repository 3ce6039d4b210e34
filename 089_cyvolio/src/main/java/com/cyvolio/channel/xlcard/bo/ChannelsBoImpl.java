/*
 * Manages sales channels through the injected IChannelsDao while keeping channel numbers unique:
 * insert and update both look the number up before writing, and update merges the input into the
 * stored record.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IChannelsDao;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Channels;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ChannelsBoImpl extends BaseBo implements IChannelsBo {
    private IChannelsDao channelsDao;

    public IChannelsDao getChannelsDao() {
        return channelsDao;
    }

    public void setChannelsDao(IChannelsDao channelsDao) {
        this.channelsDao = channelsDao;
    }

    @Override
    public void insertChannels(Channels data) throws XLCardRuntimeException {
        // Any existing row with this channel number blocks the insert, regardless of seqid.
        List list = getChannelsDao().getChannelsByChannelNo(data.getChannelno());
        if (list.size() > 0) {
            throw new XLCardRuntimeException("渠道编号[" + data.getChannelno() + "]已经存在");
        }

        getChannelsDao().insertChannels(data);
    }

    @Override
    public void updateChannels(Channels data) throws XLCardRuntimeException {
        List list = getChannelsDao().getChannelsByChannelNo(data.getChannelno());
        // Only the first row returned for the number is compared; the update is allowed when that
        // row belongs to the record being edited. For example, resaving seqid 3 with its own
        // number passes, but taking seqid 5's number throws.
        if (list.size() > 0 && ((Channels) list.get(0)).getSeqid() != data.getSeqid()) {
            throw new XLCardRuntimeException("渠道编号[" + data.getChannelno() + "]已经存在");
        }
        // The stored record is reloaded and the input is copied onto it with
        // Utility.copyProperties before writing, so the row saved is the merged object.
        Channels data2 = getChannelsDao().findChannels(data.getSeqid());
        Utility.copyProperties(data2, data);
        getChannelsDao().updateChannels(data2);
    }

    @Override
    public void deleteChannels(long... id) throws XLCardRuntimeException {
        getChannelsDao().deleteChannels(id);
    }

    @Override
    public Channels findChannels(long id) {
        return getChannelsDao().findChannels(id);
    }

    @Override
    public List<?> getChannelsByChannelNo(String itemNo) {
        return getChannelsDao().getChannelsByChannelNo(itemNo);
    }

    @Override
    public Sheet<Channels> queryChannels(Channels idata, PagedFliper fliper) {
        return getChannelsDao().queryChannels(idata, fliper);
    }

}
