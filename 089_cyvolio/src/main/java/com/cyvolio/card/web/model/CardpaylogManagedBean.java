/*
 * Backs the card payment log page, which is filtered by a single payment date that defaults to
 * today. When that date is today the list comes from the current log; any other date copies the
 * criteria into a Cardpayloghistory and pages the history log. Channel choices are loaded once per
 * bean instance through queryChannels, as a select array and as a number-to-name map.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Cardpaylog;
import com.cyvolio.card.vo.Cardpayloghistory;
import com.cyvolio.card.vo.Channels;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "Cardpaylog")
public class CardpaylogManagedBean extends BaseManagedBean
{
	private static Logger logger = Logger.getLogger(CardpaylogManagedBean.class);

	private SelectItem[] channelNos;

	public SelectItem[] getChannelNos()
	{
		if (channelNos != null)
		{
			return channelNos;
		}
		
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
	 * When the payment date is empty, it replaces the bean with one dated today and stores it
	 * back, so payedtime is set before the list getter compares it. Other fields of the old bean
	 * are lost.
	 */
	private Cardpaylog findQueryBean()
	{
		Cardpaylog bean = (Cardpaylog) findBean(Cardpaylog.class, 2);
		
		if (isEmpty(bean.getPayedtime()))
		{
			bean = new Cardpaylog();
			bean.setPayedtime(Utility.dateofnow());
			mergeBean(bean, 2);
		}
		return bean;
	}

	public String getQueryCardpayloglist()
	{
		PagedFliper fliper = getFliper();

		fliper.setSortColumnIfEmpty("payedTime desc");
		
		Cardpaylog cardpaylog = findQueryBean();
		
		String paydate = cardpaylog.getPayedtime();
		
		// An exact string match with today's date selects the current log; for example,
		// yesterday's date switches to the history query.
		if (paydate.equals(Utility.dateofnow()))
		{
			mergePagedDataModel(facade.queryCardpaylog(cardpaylog, fliper),
					fliper);
		}
		else
		{
			Cardpayloghistory cardpayloghistory = new Cardpayloghistory();
			
			// All matching fields, not just the date, are copied into the history criteria.
			Utility.copyProperties(cardpayloghistory, cardpaylog);

			mergePagedDataModel(facade.queryCardpayloghistory(cardpayloghistory, fliper),
					fliper);
		}
		return "";
	}

}
