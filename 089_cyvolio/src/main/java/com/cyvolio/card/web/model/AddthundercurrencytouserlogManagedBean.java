/*
 * Lists transfer log records page by page for a JSF page. Channel and partner dropdown data are
 * read once and cached in fields. findQueryBean supplies the filter kept in session slot 2 and
 * writes a default filter there when none is usable. The listing getter is called during page
 * rendering; it runs the paged query with that filter and stores the resulting model rather than
 * returning data.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Addthundercurrencytouserlog;
import com.cyvolio.card.vo.Channels;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Addthundercurrencytouserlog")
public class AddthundercurrencytouserlogManagedBean extends BaseManagedBean {
	private static Logger logger = Logger
			.getLogger(AddthundercurrencytouserlogManagedBean.class);

	private SelectItem[] copartners;

	/**
	 * The option array and the map are separate caches filled by separate queries.
	 */
	private SelectItem[] channelNos;
	private Hashtable<String, String> channelNosMap;

	/**
	 * Options map channel number to name. Unlike getCopartners there is no placeholder, and an
	 * empty array is still cached, since only null triggers a reload.
	 */
	public SelectItem[] getChannelNos() {
		if (channelNos != null)
			return channelNos;

		List<Channels> list = (List<Channels>) facade.queryChannels(null, null)
				.getDatas();
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getChannelno(), list.get(i)
					.getChannelname());
		}

		channelNos = items;
		return items;
	}

	/**
	 * Runs the channel query again instead of reusing getChannelNos; a repeated channel number
	 * keeps the last name seen, and Hashtable.put throws NullPointerException if a number or name
	 * is null.
	 */
	public Hashtable<String, String> getChannelNosMap() {
		if (channelNosMap == null) {
			List<Channels> list = (List<Channels>) facade.queryChannels(null,
					null).getDatas();
			channelNosMap = new Hashtable<String, String>();
			for (Channels data : list) {
				channelNosMap.put(data.getChannelno(), data.getChannelname());
			}
		}

		return channelNosMap;
	}

	public SelectItem[] getCopartners() {
		if (copartners != null)
			return copartners;
		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setBizchanneltype("10");
		List<Copartners> list = facade.queryCopartnersByCopbizchannel(copbizchn);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getCopartnerid(),
					list.get(i).getChooseflag() + " - "
							+ list.get(i).getCopartnername());
		}
		// The single "-1" option keeps index 0 valid for findQueryBean's default outaccount.
		if (items.length == 0) {
			items = new SelectItem[1];
			items[0] = new SelectItem("-1", "无代理商有直充渠道");
		}

		copartners = items;
		return items;
	}

	/**
	 * Reuses the stored filter when any of fromdate, todate or outaccount is non-empty; for
	 * example, a filter with only todate set is kept unchanged.
	 */
	private Addthundercurrencytouserlog findQueryBean() {
		Addthundercurrencytouserlog bean = (Addthundercurrencytouserlog) findBean(
				Addthundercurrencytouserlog.class, 2);
		if (bean == null
				|| isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate())
				&& isEmpty(bean.getOutaccount())) {
			bean = new Addthundercurrencytouserlog();
			// The default range starts from Utility.addDate on today's date with "D" and -1, and
			// ends today.
			bean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
			bean.setTodate(Utility.dateofnow());
			// Defaults to the first dropdown option, which is "-1" when no partner qualifies;
			// mergeBean then stores this filter so later calls reuse it.
			bean.setOutaccount((String) getCopartners()[0].getValue());
			mergeBean(bean, 2);
		}

		return bean;
	}

	public String getQueryAddthundercurrencytouserloglist() {
		PagedFliper fliper = getFliper();
		// Newest operatetime first, applied only when no sort column has been chosen yet.
		fliper.setSortColumnIfEmpty("operatetime desc");
		this.mergePagedDataModel(facade.queryAddthundercurrencytouserlog(
				findQueryBean(), fliper), fliper);
		return "";
	}

}
