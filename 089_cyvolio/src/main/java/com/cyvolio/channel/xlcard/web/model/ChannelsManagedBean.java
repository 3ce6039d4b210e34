/*
 * Backs the channel pages in the same way: a paged channel query that sorts by channelNo when no
 * sort is given, single and bulk delete by seqid, add and edit stamped with the current user and
 * time, and loading one record for editing. XLCardRuntimeException messages from the facade are
 * merged under "jsmessage". Every action returns an empty string.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Channels;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_CHANNELS)
public class ChannelsManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(ChannelsManagedBean.class);

	//"按 条件查询渠道列表"
	public String getQueryChannelslist(){
		PagedFliper fliper = getFliper();//从页面上获取分页信息.
		fliper.setSortColumnIfEmpty("channelNo asc");
		mergePagedDataModel(	facade.queryChannels( findBean(Channels.class,2),fliper),new PagedFliper[]{fliper});
		return "";
	}
	
	//"按ID删除渠道记录"
	public String delete() {
		authenticateDel();
		long seqid = Long.valueOf(findParamSeqid());
		// Ids of zero or less are skipped without a message.
		if (seqid > 0) {
			try {
				facade.deleteChannels(seqid);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(),"jsmessage");
			}
		}
		return "";
	}
	//"按ID删除渠道记录"
	public String deleteSome() {
		authenticateDel();
		long[] seqids = findParamSeqids();
		// A failed delete does not stop the loop. Its message is merged and the remaining ids are
		// still deleted.
		for (long seqid : seqids) {
			try {
				facade.deleteChannels(seqid);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(),"jsmessage");
			}
		}
		return "";
	}
	
	public String edit() {
		authenticateEdit();
		Channels data = findBean(Channels.class);
		// The server-side user and time replace whatever the form sent.
		data.setEditby(currentUserLogo());//设置操作人。
		data.setEdittime(now());
		try {
			facade.updateChannels(data);
		} catch (XLCardRuntimeException e) {
			mergeBean(e.getMessage(),"jsmessage");
		}		
		return "";
	}
	public String add() {
		authenticateAdd();
		Channels data = findBean(Channels.class);
		data.setEditby(currentUserLogo());//设置操作人。
		data.setEdittime(now());
		try {
			facade.insertChannels(data);
		} catch (XLCardRuntimeException e) {
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "";
	}	
	
	public String getEditedRecord(){

		Channels data = findBean(Channels.class);
		// Seqid 0 means nothing was selected, so neither the record nor the fliper is merged.
		if(data.getSeqid() != 0){
			mergeBean( facade.findChannels( data.getSeqid()) );
			mergeBean(getFliper(),"fliper");
		}
		return "";
	}	
}
