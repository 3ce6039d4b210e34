/*
 * Lists Addthundercurrencytouser records page by page for a JSF page, using the same dropdown
 * caching and default-filter logic as the log listing bean. Channel and partner options are read
 * once into fields. findQueryBean takes the filter from session slot 2 or builds and stores a
 * default one. The listing getter runs the paged query during rendering and hands the result to
 * mergePagedDataModel.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Addthundercurrencytouser;
import com.cyvolio.card.vo.Channels;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Addthundertouserquery")
public class AddthundercurrencytouserqueryManagedBean extends BaseManagedBean {
	private static Logger logger = Logger
			.getLogger(AddthundercurrencytouserqueryManagedBean.class);

	private SelectItem[] copartners;

	/**
	 * Array and map caches are filled independently, each by its own channel query.
	 */
	private SelectItem[] channelNos;
	private Hashtable<String, String> channelNosMap;

	/**
	 * An empty channel list yields an empty, cached array with no placeholder, because only a null
	 * field triggers a new query.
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
	 * Later entries with the same channel number overwrite earlier ones, and Hashtable rejects
	 * null keys and values with NullPointerException.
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
		// Returning a "-1" entry instead of nothing lets findQueryBean read element 0 safely.
		if (items.length == 0) {
			items = new SelectItem[1];
			items[0] = new SelectItem("-1", "无代理商有直充渠道");
		}

		copartners = items;
		return items;
	}

	/**
	 * The stored filter survives when at least one of the three filter fields has text; only when
	 * all are empty, or no bean exists, is a default built.
	 */
	private Addthundercurrencytouser findQueryBean() {
		Addthundercurrencytouser bean = (Addthundercurrencytouser) findBean(
				Addthundercurrencytouser.class, 2);
		if (bean == null
				|| isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate())
				&& isEmpty(bean.getOutaccount())) {
			bean = new Addthundercurrencytouser();
			bean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
			bean.setTodate(Utility.dateofnow());
			// With no qualifying partner this default is "-1"; mergeBean saves the new filter in
			// slot 2 for later requests.
			bean.setOutaccount((String) getCopartners()[0].getValue());
			mergeBean(bean, 2);
		}

		return bean;
	}

	public String getQueryAddthundercurrencytouserlist() {
		PagedFliper fliper = getFliper();
		// Sorts by operatetime descending unless a sort column is already set.
		fliper.setSortColumnIfEmpty("operatetime desc");
		this.mergePagedDataModel(facade.queryAddthundercurrencytouser(
				findQueryBean(), fliper), fliper);
		return "";
	}

}
