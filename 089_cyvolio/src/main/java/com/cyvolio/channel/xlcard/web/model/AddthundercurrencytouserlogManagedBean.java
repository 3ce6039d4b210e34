/*
 * Backs a paged log list of direct-pay records, filtered by a query bean kept between requests.
 * Lookup data for the page comes from three cached getters: channel choices, a map from channel
 * number to name, and partner choices. When the stored criteria are missing or all blank,
 * findQueryBean fills in defaults before the facade query runs.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouserlog;
import com.cyvolio.channel.xlcard.vo.Channels;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = CardFunctionConstant.CARD_FUNC_ADDTHUNDERCURRENCYTOUSERLOG)
public class AddthundercurrencytouserlogManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(AddthundercurrencytouserlogManagedBean.class);

	private SelectItem[] copartners;
	private SelectItem[] channelNos; // 渠道编号可选值
	private Hashtable<String, String> channelNosMap;
	
	public SelectItem[] getChannelNos() {
		if (channelNos != null)
			return channelNos;

		// Each of the two channel getters makes its own queryChannels call, with both arguments
		// null, on first use and caches its own result.
		List<Channels> list = (List) facade.queryChannels(null, null).getDatas(); 
		SelectItem[] l = new SelectItem[list.size()];
		for (int i = 0; i < l.length; i++) {
			l[i] = new SelectItem(list.get(i).getChannelno(), list.get(i).getChannelname());
		}
		channelNos = l;
		return l;
	}
	
	public Hashtable<String, String> getChannelNosMap() {
		if (channelNosMap == null) {
			List<Channels> list = (List) facade.queryChannels(null, null).getDatas();
			channelNosMap = new Hashtable<String, String>();
			for (Channels data:list) {
				// A repeated channel number overwrites the earlier name, so the last one in the
				// list wins.
				channelNosMap.put(data.getChannelno(), data.getChannelname());
			}
		}
		return channelNosMap;
	}
	
	public SelectItem[] getCopartners() {
		if (copartners != null)
			return copartners;

		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT);
		List<Copartners> list = facade.queryCopartnersByCopbizchannel(copbizchn);
		SelectItem[] l = new SelectItem[list.size()];
		for (int i = 0; i < l.length; i++) {
			l[i] = new SelectItem(list.get(i).getCopartnerid(), list.get(i).getChooseflag() + " - " + list.get(i).getCopartnername());
		}
		if (l.length == 0) {
			l = new SelectItem[1];
			l[0] = new SelectItem("-1", "无代理商有直充渠道");
		}
		copartners = l;
		return l;
	}
	
	private Addthundercurrencytouserlog findQueryBean() {
		Addthundercurrencytouserlog bean = findBean(Addthundercurrencytouserlog.class, 2);
		// Defaults apply only when all three criteria are blank; if any one of them is set, the
		// stored bean is used as is.
		if (bean == null || (isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate()) && isEmpty(bean.getOutaccount()))) {
			bean = new Addthundercurrencytouserlog();
			// The default range runs from one day before today to today. The default account is
			// the first partner choice, which is -1 when no partner exists.
			bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -1));
			bean.setTodate(TimeUtil.dateofnow());
			bean.setOutaccount((String) this.getCopartners()[0].getValue());
			// Merging the new bean back under the same key lets the next request find these
			// defaults and keep them, since they are no longer blank.
			mergeBean(bean, 2);
		}
		return bean;
	}

	public String getQueryAddthundercurrencytouserloglist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("operatetime desc");
		mergePagedDataModel(facade.queryAddthundercurrencytouserlog(findQueryBean(), fliper), new PagedFliper[] { fliper });
		return "";
	}

}
