/*
 * Serves the card-pay log screen. A single pay date in the search bean, defaulting to today,
 * decides whether the paged query reads the current log or its history table. The channel list
 * feeds the filter both as options and as a number-to-name map, and each is loaded once per bean.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Cardpaylog;
import com.cyvolio.channel.xlcard.vo.Cardpayloghistory;
import com.cyvolio.channel.xlcard.vo.Channels;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_CARDPAYLOG)
public class CardpaylogManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(CardpaylogManagedBean.class);

	private SelectItem[] channelNos;

	private Hashtable<String, String> channelNosMap;

	/**
	 * Queries the channels with null criteria and a null fliper, then caches the options in
	 * channelNos so later renders skip the facade.
	 */
	public SelectItem[] getChannelNos() {
		if (channelNos != null)
			return channelNos;

		List<Channels> list = facade.queryChannels(null, null)
				.getDatas();
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = new SelectItem(list.get(i).getChannelno(), list.get(i)
					.getChannelname());

		channelNos = items;
		return items;
	}

	public Hashtable<String, String> getChannelNosMap() {
		if (channelNosMap == null) {
			List<Channels> list = facade.queryChannels(null,
					null).getDatas();
			channelNosMap = new Hashtable<String, String>();
			for (Channels data : list) {
				channelNosMap.put(data.getChannelno(), data.getChannelname());
			}
		}
		return channelNosMap;
	}

	private Cardpaylog findQueryBean() {
		Cardpaylog bean = findBean(Cardpaylog.class, 2);
		// Only the pay date is checked; when it is empty the whole bean is replaced, so any other
		// filters are reset with it.
		if (isEmpty(bean.getPayedtime())) {
			bean = new Cardpaylog();
			bean.setPayedtime(TimeUtil.dateofnow());
			mergeBean(bean, 2);
		}
		return bean;
	}

	// 支付日期为当天时查当日表，否则查历史表
	public String getQueryCardpayloglist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("payedTime desc");

		Cardpaylog cardpaylog = findQueryBean();
		String paydate = cardpaylog.getPayedtime();
		if (paydate.equals(TimeUtil.dateofnow())) {
			mergePagedDataModel(facade.queryCardpaylog(cardpaylog, fliper),
					fliper);
		} else {
			Cardpayloghistory cardpayloghistory = new Cardpayloghistory();
			// The history bean gets its properties copied from the log bean, so the same filters
			// reach the history query.
			Utility.copyProperties(cardpayloghistory, cardpaylog);
			mergePagedDataModel(
					facade.queryCardpayloghistory(cardpayloghistory, fliper),
					fliper);
		}

		return "";
	}
}
