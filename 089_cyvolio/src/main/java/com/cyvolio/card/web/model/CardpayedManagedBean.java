/*
 * Backs the paid-card query page. The criteria live in a Cardpayed bean whose dates default to
 * today. The list getter queries the current payment table when the from date is today and the
 * history table otherwise. Channel choices are loaded once per bean instance through queryChannels
 * with no criteria, kept both as a select array and as a channel-number-to-name map.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.card.vo.Cardpayedhis;
import com.cyvolio.card.vo.Channels;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "Cardpayed")
public class CardpayedManagedBean extends BaseManagedBean
{
	private static Logger logger = Logger.getLogger(CardpayedManagedBean.class);

	private SelectItem[] channelNos;

	public SelectItem[] getChannelNos()
	{
		if (channelNos != null)
		{
			return channelNos;
		}
		
		// Loaded only on the first call; the cached array is returned afterwards.
		List<Channels> list = (List) facade.queryChannels(null, null).getDatas();
		
		SelectItem[] items = new SelectItem[list.size()];

		for (int i = 0; i < items.length; i++)
		{
			items[i] = new SelectItem(list.get(i).getChannelno(), list.get(i)
					.getChannelname());
		}
		
		channelNos = items; 
		
		return items;
	}
	
	private Hashtable<String, String> channelNosMap;
	
	public Hashtable<String, String> getChannelNosMap()
	{
		if (channelNosMap == null)
		{
			List<Channels> list = (List) facade.queryChannels(null, null).getDatas();
			
			channelNosMap = new Hashtable<String, String>();

			for (Channels data: list)
			{
				channelNosMap.put(data.getChannelno(), data.getChannelname());
			}
		}
		
		return channelNosMap; 
	}
	
	/**
	 * When both dates are empty, it replaces the bean with one whose from and to dates are both
	 * today and stores it back, so the first visit shows today's payments. Other criteria in the
	 * old bean are discarded.
	 */
	private Cardpayed findQueryBean()
	{
		Cardpayed bean = (Cardpayed) findBean(Cardpayed.class, 2);
		
		if (isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate()))
		{
			bean = new Cardpayed();
			bean.setFromdate(Utility.dateofnow());
			bean.setTodate(Utility.dateofnow());
			mergeBean(bean, 2);
		}
		return bean;
	}

	public String getQueryCardpayedlist()
	{
		PagedFliper fliper = getFliper();

		fliper.setSortColumnIfEmpty("payedTime desc");
		
		Cardpayed bean = findQueryBean();
		
		// Only the from date decides the branch. For example, from yesterday to today goes to
		// history, while from today goes to the current table whatever the to date is.
		if (isEmpty(bean.getFromdate()) || !bean.getFromdate().equals(Utility.dateofnow()))
		{
			Sheet<Cardpayedhis> sheet;
			
			// Only the date range, card number, operator, copartner and channel carry over to the
			// history criteria; other Cardpayed fields do not filter history.
			Cardpayedhis his = new Cardpayedhis();
			
			his.setFromdate(bean.getFromdate());
			his.setTodate(bean.getTodate());
			
			if (bean.getCardno() != null)
			{
				his.setCardno(bean.getCardno());
			}
			
			if (bean.getPayedby() != null)
			{
				his.setPayedby(bean.getPayedby());
			}
			
			if (bean.getCopartnerid() != null)
			{
				his.setCopartnerid(bean.getCopartnerid());
			}
			
			if (bean.getChannelno() != null)
			{
				his.setChannelno(bean.getChannelno());
			}

			sheet = facade.queryCardpayedhis(his, fliper);

			mergePagedDataModel(sheet, fliper);
		}
		else
		{
			Sheet<Cardpayed> sheet;
	
			// For today, the criteria bean is passed to the facade unchanged.
			sheet = facade.queryCardpayed(bean, fliper);
			
			mergePagedDataModel(sheet, fliper);
		}
		return "";
	}

}
