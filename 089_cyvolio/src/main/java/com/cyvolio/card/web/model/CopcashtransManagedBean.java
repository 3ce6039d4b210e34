/*
 * Supplies a JSF page with partner, channel and account-type option lists, and runs paged
 * cash-transaction and channel queries from criteria kept in slot 2 through findBean and
 * mergeBean. Option arrays and lookup maps are built from facade or commfacade on first use and
 * kept in instance fields, while the two business-channel-type collections are kept as request
 * attributes. Each findQueryBean variant reads the stored criteria. When its key fields are empty,
 * it replaces them with defaults whose partner, channel and account type come from element 0 of
 * the matching option list. The goquery actions seed those criteria from request parameters before
 * navigating, and the list getters then query with them.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Copcashtrans")
public class CopcashtransManagedBean extends BaseManagedBean {
	
	private static Logger logger = Logger.getLogger(CopcashtransManagedBean.class);

	private SelectItem[] copartners;
	
	private SelectItem[] copbizchannels;
	
	private Hashtable<String, String> copbizchannelsMap;
	
	private SelectItem[] bcaccounttypes;
	
	private Hashtable<String, String> bcaccounttypesMap;
	
	private SelectItem[] bcaccounttypesomes;
	
	private Hashtable<String, String> bcaccounttypesomesMap;
	
	private SelectItem[] bizchannelstatuss;
	
	private Hashtable<String, String> bizchannelstatussMap;
	
	/**
	 * Builds one option per partner from getCopartnerIdAndName(""), with the id as value and the
	 * name as label, and keeps the array so later calls skip the facade. The findQueryBean
	 * variants take element 0 as the default partner, so they need at least one partner.
	 */
	public  SelectItem[] getAllCopartners(){
		if(copartners!=null)return copartners;
		List<Copartners> list = facade.getCopartnerIdAndName("");
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i] = new SelectItem(list.get(i).getCopartnerid(),list.get(i).getCopartnername());
		}
		copartners = items;
		return items;
	}
	
	/**
	 * Reads the BizChannelType entries from LibClassM into key/label options and stores them as
	 * request attribute "bizChannelType", so a later call that finds the attribute returns it
	 * without rebuilding.
	 */
	public List<SelectItem> getBizChannelTypes() {
		@SuppressWarnings("unchecked")
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("bizChannelType");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues("BizChannelType");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("bizChannelType", items);
			return items;
		}
		return items;
	}
	
	/**
	 * Uses the same source and caching as getBizChannelTypes, but copies the entries into a
	 * Hashtable under "bizChannelTypeMap" for code-to-label lookups.
	 */
	public Hashtable<String, String> getBizChannelTypesMap() {
		@SuppressWarnings("unchecked")
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("bizChannelTypeMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues("BizChannelType");
			ht.putAll(map);
			setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}
	
	/**
	 * Lists the channels of the partner in the current criteria; findQueryBean may first store
	 * default criteria. The array is cached in the field, so it reflects the partner id seen on
	 * the first call.
	 */
	public SelectItem[] getCopbizchannels(){
		if(copbizchannels!=null)return copbizchannels;
		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setCopartnerid(findQueryBean().getCopartnerid());
		List<Copbizchannel> list = (List<Copbizchannel>)facade.queryCopbizchannel(copbizchn, null).getDatas();
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			// The value is the channel type code and the label comes from getCopbizchannelsMap; a
			// code missing from that map gets a null label, since Hashtable.get returns null.
			items[i] = new SelectItem(list.get(i).getBizchanneltype(),this.getCopbizchannelsMap().get(list.get(i).getBizchanneltype()));
		}
		// When the partner has no channels, a single option with value "-1" replaces the empty
		// array, so findQueryBean2 can still read element 0.
		if(items.length==0){
			items = new SelectItem[1];
			items[0] = new SelectItem("-1","代理商无渠道");
		}
		copbizchannels = items;
		return items;
	}
	
	/**
	 * Maps item number to item name for class BizChannelType as read through commfacade, built
	 * once and then kept; its source differs from the LibClassM one behind getBizChannelTypesMap.
	 */
	public Hashtable<String, String> getCopbizchannelsMap(){
		if(this.copbizchannelsMap==null){
			List<LibClassD> list = (List<LibClassD>) this.commfacade.getLibClassDByClassNo("BizChannelType");
			copbizchannelsMap = new Hashtable<String,String>();
			for(LibClassD data:list){
				copbizchannelsMap.put(data.getItemno(), data.getItemname());
			}
		}
		return copbizchannelsMap;
	}
	
	/**
	 * Account-type options from class BcAccountType, cached in the field; findQueryBean2 uses
	 * element 0 as its default account type.
	 */
	public SelectItem[] getBcaccounttypes(){
		if(bcaccounttypes!=null)return bcaccounttypes;
		List<LibClassD> list = (List<LibClassD>) this.commfacade.getLibClassDByClassNo("BcAccountType");
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		bcaccounttypes = items;
		return items;
	}
	
	public Hashtable<String, String> getBcaccounttypesMap(){
		if(this.bcaccounttypesMap==null){
			List<LibClassD> list = (List<LibClassD>) this.commfacade.getLibClassDByClassNo("BcAccountType");
			bcaccounttypesMap = new Hashtable<String,String>();
			for(LibClassD data:list){
				bcaccounttypesMap.put(data.getItemno(), data.getItemname());
			}
		}
		return bcaccounttypesMap;
	}
	
	/**
	 * Follows the same load-once pattern from commfacade, here for class BcAccountTypeSome.
	 */
	public SelectItem[] getBcaccounttypesomes(){
		if(bcaccounttypesomes!=null)return bcaccounttypesomes;
		List<LibClassD> list = (List<LibClassD>) this.commfacade.getLibClassDByClassNo("BcAccountTypeSome");
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		bcaccounttypesomes = items;
		return items;
	}
	
	public Hashtable<String, String> getBcaccounttypesomesMap(){
		if(this.bcaccounttypesomesMap==null){
			List<LibClassD> list = (List<LibClassD>) this.commfacade.getLibClassDByClassNo("BcAccountTypeSome");
			bcaccounttypesomesMap = new Hashtable<String,String>();
			for(LibClassD data:list){
				bcaccounttypesomesMap.put(data.getItemno(), data.getItemname());
			}
		}
		return bcaccounttypesomesMap;
	}
	
	/**
	 * Same load-once pattern, for class BizChannelStatus.
	 */
	public SelectItem[] getBizchannelstatuss(){
		if(bizchannelstatuss!=null)return bizchannelstatuss;
		List<LibClassD> list = (List<LibClassD>) this.commfacade.getLibClassDByClassNo("BizChannelStatus");
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		bizchannelstatuss = items;
		return items;
	}
	
	public Hashtable<String, String> getBizchannelstatussMap(){
		if(this.bizchannelstatussMap==null){
			List<LibClassD> list = (List<LibClassD>) this.commfacade.getLibClassDByClassNo("BizChannelStatus");
			bizchannelstatussMap = new Hashtable<String,String>();
			for(LibClassD data:list){
				bizchannelstatussMap.put(data.getItemno(), data.getItemname());
			}
		}
		return bizchannelstatussMap;
	}
	
	/**
	 * Returns the stored criteria. Only when from-date, to-date and partner are all empty are they
	 * replaced by a window from addDate(today, "D", -7) to today, account type "A" and the first
	 * partner; a bean with any one of them set is kept.
	 */
	private Copcashtrans findQueryBean() {
		Copcashtrans bean = (Copcashtrans) findBean(Copcashtrans.class, 2);
		if (this.isEmpty(bean.getFromdate())&&this.isEmpty(bean.getTodate())
				&&this.isEmpty(bean.getCopartnerid())) {
			bean = new Copcashtrans();
			bean.setFromdate(Utility.addDate(Utility.dateofnow(),"D", -7));
			bean.setTodate(Utility.dateofnow());
			bean.setBcaccounttype("A");
			bean.setCopartnerid((String) this.getAllCopartners()[0].getValue());
			mergeBean(bean, 2);
		}
		// Account type is set to "A" on every call, including on a bean found in slot 2, so this
		// query path always filters on "A" whatever was stored.
		bean.setBcaccounttype("A");
		return bean;
	}
	
	/**
	 * Like findQueryBean, but the defaults apply only when dates, partner, channel type and
	 * account type are all empty, and the account type is not forced afterwards.
	 */
	private Copcashtrans findQueryBean2() {
		Copcashtrans bean = (Copcashtrans) findBean(Copcashtrans.class, 2);
		if (this.isEmpty(bean.getFromdate())&&this.isEmpty(bean.getTodate())
				&&this.isEmpty(bean.getCopartnerid())
				&&this.isEmpty(bean.getBizchanneltype())
				&&this.isEmpty(bean.getBcaccounttype())) {
			bean = new Copcashtrans();
			bean.setFromdate(Utility.addDate(Utility.dateofnow(),"D", -7));
			bean.setTodate(Utility.dateofnow());
			bean.setCopartnerid((String) this.getAllCopartners()[0].getValue());
			// getCopbizchannels reaches findQueryBean, which can merge its own default bean into
			// slot 2 before this method's mergeBean runs. Its element 0 is "-1" when the partner
			// has no channels.
			bean.setBizchanneltype((String) this.getCopbizchannels()[0].getValue());
			bean.setBcaccounttype((String) this.getBcaccounttypes()[0].getValue());
			mergeBean(bean, 2);
		}
		return bean;
	}
	
	/**
	 * Only the partner id decides here: if it is empty, a fresh bean holding just the first
	 * partner replaces the stored one, and no other field carries over.
	 */
	private Copcashtrans findQueryBean3() {
		Copcashtrans bean = (Copcashtrans) findBean(Copcashtrans.class, 2);
		if (this.isEmpty(bean.getCopartnerid())) {
			bean = new Copcashtrans();
			bean.setCopartnerid((String) this.getAllCopartners()[0].getValue());
			mergeBean(bean, 2);
		}
		return bean;
	}

	/**
	 * Queries cash transactions with findQueryBean criteria and a sort that falls back to "seqid
	 * desc", then hands the page to mergePagedDataModel. The empty return lets a page call it as a
	 * property.
	 */
	public String getQueryCopcashtranslist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("seqid desc");
		mergePagedDataModel(facade.queryCopcashtrans(findQueryBean(), fliper), fliper);
		return "";
	}
	
	/**
	 * Same as getQueryCopcashtranslist but with findQueryBean2 criteria, so the stored account
	 * type is used instead of a forced "A".
	 */
	public String getQueryCopcashtranslist2() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("seqid desc");
		mergePagedDataModel(facade.queryCopcashtrans(findQueryBean2(), fliper), fliper);
		return "";
	}
	
	/**
	 * Loads the partner record for the criteria partner into the default bean slot, then stores
	 * that partner's channel list under "copbizchnlist", where getDatas reads it back.
	 */
	public String getQueryCopbizchannel(){
		Copcashtrans data = findQueryBean3();
		Copartners cop = new Copartners();
		cop.setCopartnerid(data.getCopartnerid());
		Copartners cop2 = facade.findCopartners(cop);
		mergeBean(cop2);
		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setCopartnerid(data.getCopartnerid());
		logger.debug("getQueryCopbizchannel data.getCopartnerid()="+data.getCopartnerid());
		List<Copbizchannel> copbizchnlist = (List<Copbizchannel>)facade.queryCopbizchannel(copbizchn, null).getDatas();
		mergeBean(copbizchnlist,"copbizchnlist");
		
		return "";
	}
	
	public List<?> getDatas(){
		return (List<?>) findBean(List.class,"copbizchnlist");
	}
	
	/**
	 * Replaces the stored criteria with a new bean for the _copartnerid parameter, the default
	 * date window and account type "A", then returns outcome "go_query".
	 */
	public String goquery(){
		String copartnerid = this.findParameter("_copartnerid");
		logger.debug("goquery() copartnerid="+copartnerid);
		Copcashtrans bean = new Copcashtrans();
		bean.setFromdate(Utility.addDate(Utility.dateofnow(),"D", -7));
		bean.setTodate(Utility.dateofnow());
		bean.setCopartnerid(copartnerid);
		bean.setBcaccounttype("A");
		mergeBean(bean, 2);
		return "go_query";
	}
	
	/**
	 * As goquery, but also takes _bizchanneltype, sets account type "B" and returns "go_query2".
	 * findQueryBean2 then keeps these values because the dates are set.
	 */
	public String goquery2(){
		String copartnerid = this.findParameter("_copartnerid");
		String bizchanneltype = this.findParameter("_bizchanneltype");
		logger.debug("goquery2() copartnerid="+copartnerid+", bizchanneltype="+bizchanneltype);
		Copcashtrans bean = new Copcashtrans();
		bean.setFromdate(Utility.addDate(Utility.dateofnow(),"D", -7));
		bean.setTodate(Utility.dateofnow());
		bean.setCopartnerid(copartnerid);
		bean.setBizchanneltype(bizchanneltype);
		bean.setBcaccounttype("B");
		mergeBean(bean, 2);
		return "go_query2";
	}	
}
