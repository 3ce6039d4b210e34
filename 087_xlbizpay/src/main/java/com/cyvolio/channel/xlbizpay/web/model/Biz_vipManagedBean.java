/*
 * Backs the member-business record page. A query action lists records filtered by the form bean
 * stored under "pay_bizvip". Five pairs of getters turn lookup classes into option arrays and
 * code-to-name maps for viptype, ispresent, autodeduct, isxf and status. Each getter fetches its
 * lookup list from the facade on every call and overwrites the matching static field with the
 * result; nothing here reads those fields back.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.util.BizpayFunctionConstant;
import com.cyvolio.channel.xlbizpay.vo.Biz_vip;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * com.cyvolio.channel.xlbizpay.web.model
 * Biz_vipManagedBean用户业务模块记录
 *
 */

@FunRef(BizpayFunctionConstant.PAY_FUNC_BIZVIP)
public class Biz_vipManagedBean extends BaseManagedBean{
	private static final Logger logger = Logger.getLogger(Biz_vipManagedBean.class);
	
	/**
	 * Static, so the last built array or map is shared by every instance and request, and each
	 * getter call replaces it.
	 */
	private static SelectItem[] viptypeItem = null;	
	private static Map<String, String> viptypeMap = null;
	
	private static SelectItem[] ispresentItem = null;
	private static Map<String, String> ispresentMap = null;
	
	private static SelectItem[] autodeductItem = null;
	private static Map<String, String> autodeductMap = null;
	
	private static SelectItem[] isxfItem = null;
	private static Map<String, String> isxfMap = null;	

	private static SelectItem[] vipstatusItem = null;
	private static Map<String, String> vipstatusMap = null;
		
	
	public String getQuery() {
		
		logger.info("Biz_vipManagedBean-----getQuery-----run at : " + new Date());
		authenticateRun();
		
		Biz_vip bizVip = findBean(Biz_vip.class, "pay_bizvip");
		// With no stored form bean, nothing is queried and no page model is merged.
		if(bizVip!=null){
			logger.info("Biz_vipManagedBean-----getQuery-----biz_vip is not null");
			if (StringTools.isEmpty(bizVip.getFromdate())) {
				// A blank start date becomes today, because addDate with 0 days adds nothing; with
				// the default below, both bounds fall on today.
				bizVip.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", 0));
			}
			
			if (StringTools.isEmpty(bizVip.getTodate())) {
				bizVip.setTodate(DatetimeUtil.today());
			}
			PagedFliper fliper = this.getFliper();
			// Newest request first, by date and then by time, unless the page has already chosen a
			// sort.
			fliper.setSortColumnIfEmpty("reqdate desc,reqtime desc");
			Sheet<Biz_vip> sheet = facade.queryBizvip(bizVip,fliper);			
			
				// Merged even when the sheet has no rows, so it replaces the previous page.
				this.mergePagedDataModel(sheet, fliper);
						
			
		}
		return "";
	}
	
	
	/**
	 * 会员业务类型-Map
	 * @return 会员业务类型-Map
	 */
	public Map<String, String> getViptypeMap(){	
		List<LibClassD>  list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIP_VIPTYPE);
		 
		// Hashtable keyed by itemno: a repeated itemno keeps the last itemname, and a null key or
		// name makes put throw NullPointerException.
		Map<String, String> map = new Hashtable<String, String>();
		for (LibClassD data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		
		logger.info("biz_vip-----viptypeMap="+map);
		viptypeMap = map;
		return map;
	}
	
	/**
	 * 会员业务类型-Item
	 * @return 会员业务类型-Item
	 */
	public SelectItem[] getViptypeItem()
	{		
		List<LibClassD>  list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIP_VIPTYPE);
		SelectItem[] items;
		// A null list gives an empty array; otherwise the options keep the list's order, with
		// itemno as the value and itemname as the label.
		if (list == null) {
			items = new SelectItem [0];
		} else {
			items = new SelectItem [list.size()];
			for(int i=0; i<list.size(); ++i)
			{
				items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
		}		
		viptypeItem = items;
		return items;
	}
	
	
	/**
	 * 是否赠送会员业务-Map
	 * @return 是否赠送会员业务-Map
	 */	
	public Map<String, String> getIspresentMap(){
		List<LibClassD>  list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIP_ISPRESENT);
		 
		// Built the same way as the viptype map, from the ispresent lookup class.
		Map<String, String> map = new Hashtable<String, String>();
		for (LibClassD data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		
		ispresentMap = map;
		return map;
	}
	

	
	/**
	 * 是否赠送会员业务-Item
	 * @return 是否赠送会员业务-Item
	 */	
	public SelectItem[] getIspresentItem()
	{		
		List<LibClassD>  list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIP_ISPRESENT);
		SelectItem[] items;
		// A null list gives no options, as in the other Item getters.
		if (list == null) {
			items = new SelectItem [0];
		} else {
			items = new SelectItem [list.size()];
			for(int i=0; i<list.size(); ++i)
			{
				items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
		}		
		ispresentItem = items;
		return items;
	}
	
	/**
	 * 自动续费代码-Map
	 * @return 自动续费代码-Map
	 */	
	public Map<String, String> getAutodeductMap(){
		List<LibClassD>  list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIP_AUTODEDUCT);
		 
		// Built from the autodeduct lookup class, with the same rule that the last itemname wins
		// for a key.
		Map<String, String> map = new Hashtable<String, String>();
		for (LibClassD data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		
		autodeductMap = map;
		return map;
	}
	
	/**
	 * 自动续费代码-Item
	 * @return 自动续费代码-Item
	 */	
	public SelectItem[] getAutodeductItem()
	{		
		List<LibClassD>  list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIP_AUTODEDUCT);
		SelectItem[] items;
		// An empty array when the lookup list is null.
		if (list == null) {
			items = new SelectItem [0];
		} else {
			items = new SelectItem [list.size()];
			for(int i=0; i<list.size(); ++i)
			{
				items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
		}		
		autodeductItem = items;
		return items;
	}
	
	
	/**
	 * 是否续费代码-Map
	 * @return 是否续费代码-Map
	 */	
	public Map<String, String> getIsxfMap(){
		List<LibClassD>  list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIP_ISXF);
		 
		// Built from the isxf lookup class; its entries are keyed by itemno.
		Map<String, String> map = new Hashtable<String, String>();
		for (LibClassD data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		
		isxfMap = map;
		return map;
	}
	
	/**
	 * 是否续费代码-Item
	 * @return 是否续费代码-Item
	 */	
	public SelectItem[] getIsxfItem()
	{		
		List<LibClassD>  list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIP_ISXF);
		SelectItem[] items;
		// An empty array when the lookup list is null; otherwise one option per entry, in list
		// order.
		if (list == null) {
			items = new SelectItem [0];
		} else {
			items = new SelectItem [list.size()];
			for(int i=0; i<list.size(); ++i)
			{
				items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
		}		
		isxfItem = items;
		return items;
	}
	
	/**
	 * 业务状态-Map
	 * @return 业务状态-Map
	 */	
	public Map<String, String> getVipstatusMap(){
		List<LibClassD>  list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIP_STATUS);
		 
		// Built from the status lookup class and stored in vipstatusMap before it is returned.
		Map<String, String> map = new Hashtable<String, String>();
		for (LibClassD data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		
		vipstatusMap = map;
		return map;
	}
	
	/**
	 * 业务状态-Item
	 * @return 业务状态-Item
	 */	
	public SelectItem[] getVipstatusItem()
	{		
		List<LibClassD>  list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIP_STATUS);
		SelectItem[] items;
		// A null list gives an empty array; otherwise each entry becomes one option.
		if (list == null) {
			items = new SelectItem [0];
		} else {
			items = new SelectItem [list.size()];
			for(int i=0; i<list.size(); ++i)
			{
				items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
		}		
		vipstatusItem = items;
		return items;
	}
	
}
