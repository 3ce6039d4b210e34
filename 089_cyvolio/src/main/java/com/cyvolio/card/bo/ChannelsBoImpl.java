/*
 * Manages sales channel records through the injected channelsDao. Insert and update both reject a
 * channelno already held by a different record. Update merges the submitted fields onto the stored
 * row before writing it.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IChannelsDao;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Channels;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * ChannelsBoImpl
 */
public class ChannelsBoImpl extends BaseBo implements IChannelsBo {

	private IChannelsDao channelsDao;

	public IChannelsDao getChannelsDao() {
        return channelsDao;
    }
    public void setChannelsDao(IChannelsDao channelsDao) {
        this.channelsDao = channelsDao;
    }
    /**
	 * insertChannels
	 * @param Channels data
     * @throws XLCardRuntimeException 
	 */
	public void insertChannels(Channels data) throws XLCardRuntimeException{
		// Any existing record with the same channel number blocks the insert. The check and the
		// insert are two separate DAO calls.
		List list = getChannelsDao().getChannelsByChannelNo(data.getChannelno());
		if(list.size() > 0){
		    throw new XLCardRuntimeException("渠道编号["+data.getChannelno()+"]已经存在");
		}
		getChannelsDao().insertChannels(data);
	}
    /**
     * updateChannels
     * @param Channels data
     * @throws XLCardRuntimeException 
     */
	public void updateChannels(Channels data) throws XLCardRuntimeException{
		List list = getChannelsDao().getChannelsByChannelNo(data.getChannelno());
        // Only the first record found for the channel number is compared. The update proceeds when
        // that record is absent or is this same seqid.
        if(list.size() > 0 && ((Channels)list.get(0)).getSeqid() != data.getSeqid()){
            throw new XLCardRuntimeException("渠道编号["+data.getChannelno()+"]已经存在");
        }
        // The stored row is loaded by seqid and the submitted values are copied onto it, so the
        // row passed to updateChannels is the loaded one.
        Channels data2 = getChannelsDao().findChannels(data.getSeqid());
        Utility.copyProperties(data2, data);
		getChannelsDao().updateChannels(data2);
	}
    /**
     * deleteChannels
     * @param long ... id
     * @throws XLCardRuntimeException 
     */
	public void deleteChannels(long... id) throws XLCardRuntimeException{
		getChannelsDao().deleteChannels(id);
	}
    /**
     * findChannels
     * @param id
     * @return Channels
     */
	public Channels findChannels(long id){
		return getChannelsDao().findChannels(id);
	}
    /**
     * getChannelsByChannelNo
     * @param itemNo
     * @return list
     */
	public  List<?> getChannelsByChannelNo(String itemNo){
		return getChannelsDao().getChannelsByChannelNo(itemNo);
	}
    /**
     * queryChannels
     * @param Channels idata,PagedFliper fliper
     * @return Sheet
     */
	public Sheet<Channels> queryChannels(Channels idata,PagedFliper fliper){
		return getChannelsDao().queryChannels(idata,fliper);
	}
}
