/*
 * Serves the paid-card screen. It offers the channel list for the filter and runs a paged query
 * over paid cards, using the current table when the start date is today and the history table
 * otherwise. The search bean defaults both dates to today, so the first view shows today's
 * payments.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.channel.xlcard.vo.Cardpayedhis;
import com.cyvolio.channel.xlcard.vo.Channels;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_CARDPAYED)
public class CardpayedManagedBean extends BaseManagedBean{	
	
	private static Logger logger = Logger.getLogger(CardpayedManagedBean.class);
	
	private SelectItem[] channelNos;

	private Hashtable<String, String> channelNosMap;
	
	/**
	 * Loads the channels once with null criteria and a null fliper and caches the options;
	 * getChannelNosMap builds a number-to-name lookup from the same query.
	 */
	public SelectItem[] getChannelNos() {
	    if(channelNos != null) return channelNos;
	             
	    List<Channels> list = facade.queryChannels(null, null).getDatas();
	    SelectItem[] items = new SelectItem[list.size()];
	    for(int i=0; i<items.length; i++)
	        items[i] = new SelectItem(list.get(i).getChannelno(), list.get(i).getChannelname());
	             
	    channelNos = items;
	    return items;
	}
	
	public Hashtable<String, String> getChannelNosMap()
    {
    	if(channelNosMap==null)
    	{
    		List<Channels> list = facade.queryChannels(null, null).getDatas();
    		channelNosMap=new Hashtable<String, String>();
    		for(Channels data:list)
    		{
    			channelNosMap.put(data.getChannelno(), data.getChannelname());
    		}
    	}
    	return channelNosMap;
    }
	
	private Cardpayed findQueryBean(){
		Cardpayed bean = findBean(Cardpayed.class, 2);
		// The defaults apply only when both dates are empty, so a bean with just one date is used
		// as it is.
		if(isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate())){
			bean = new Cardpayed();
			bean.setFromdate(TimeUtil.dateofnow());
			bean.setTodate(TimeUtil.dateofnow());
			mergeBean(bean, 2);
		}
		return bean; 
	}
	
	/**
	 * 查询已支付点卡
	 * 起始日期为当天时查当日表，否则查历史表
	 */
	public String getQueryCardpayedlist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("payedTime desc");
		
		Cardpayed bean = findQueryBean();
		// A range from yesterday to today starts on a day other than today, so it is read from the
		// history table alone.
		if(!isEmpty(bean.getFromdate()) && bean.getFromdate().equals(TimeUtil.dateofnow())){
			Sheet<Cardpayed> sheet = facade.queryCardpayed(bean, fliper);
			mergePagedDataModel(sheet, fliper);
		}else{
			// Only the dates and the card number, payer, partner id and channel filters carry over
			// to the history query; other fields of the search bean are dropped.
			Cardpayedhis his = new Cardpayedhis();
			his.setFromdate(bean.getFromdate());
			his.setTodate(bean.getTodate());
			if(bean.getCardno()!=null)
			  his.setCardno(bean.getCardno());
			
			if(bean.getPayedby()!=null)
			  his.setPayedby(bean.getPayedby());
			
			if(bean.getCopartnerid()!=null)
			  his.setCopartnerid(bean.getCopartnerid());
			
			if(bean.getChannelno()!=null)
			  his.setChannelno(bean.getChannelno());
			
			Sheet<Cardpayedhis> sheet = facade.queryCardpayedhis(his, fliper);
			mergePagedDataModel(sheet, fliper);
		}
		return "";
	}

}
