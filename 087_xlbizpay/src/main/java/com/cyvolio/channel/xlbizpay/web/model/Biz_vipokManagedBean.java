/*
 * Serves a JSF page that lists paged records of the pay_bizvipok bean and supplies the labels and
 * drop-down choices for their status. getQuery fills in missing dates, sets a default sort, runs
 * the facade query and merges the page back into the view. Both status getters read the same
 * library class and keep their result in static fields, so every instance of the bean shares one
 * copy, built on first use.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.util.BizpayFunctionConstant;
import com.cyvolio.channel.xlbizpay.vo.Biz_vipok;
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

@FunRef(value = BizpayFunctionConstant.PAY_FUNC_BIZVIPOK)
public class Biz_vipokManagedBean extends BaseManagedBean {
	private static final Logger logger = Logger.getLogger(Biz_vipokManagedBean.class);
	
	
	public String getQuery() {
		logger.info("Biz_vipokManagedBean-----getQuery-----run at : " + new Date());
		authenticateRun();
		Biz_vipok biz_vipok = findBean(Biz_vipok.class, "pay_bizvipok");
		if (biz_vipok != null) {
			logger.info("Biz_vipokManagedBean-----getQuery-----biz_vipok is not null");
			// Both ends of the range default to today when blank: adding 0 days to today gives
			// today, so an unfilled form searches a single day.
			if (StringTools.isEmpty(biz_vipok.getFromdate())) {
				biz_vipok.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", 0));
			}
			if (StringTools.isEmpty(biz_vipok.getTodate())) {
				biz_vipok.setTodate(DatetimeUtil.today());
			}
			PagedFliper flipers = getFliper(); //新建分页对象,并从JSF Request取分页参数
			// Newest success date and time come first, unless the request already chose a sort
			// column.
			flipers.setSortColumnIfEmpty("successdate desc,successtime desc"); //排序字段
			Sheet<Biz_vipok> sheet = facade.queryBizvipok(biz_vipok, flipers);
			mergePagedDataModel(sheet, flipers); //合并分页模型到JSF UI层
		}
		return "";
	}
	
	
	 
	private static Map<String,String> vipokstatusMap = null;
	public Map<String, String> getVipokstatusMap() {
		// Built only once for the class, so later changes to the library class are not picked up
		// by this cached map.
		if(vipokstatusMap == null){
			List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIPOK_STATUS);
			Map<String, String> map = new Hashtable<String, String>();
			for(LibClassD data : list) {
				map.put(data.getItemno(), data.getItemname());
			}
			vipokstatusMap = map;
		}
		return vipokstatusMap;
	}


	private static SelectItem[] vipokstatusItem;
	public SelectItem[] getVipokstatusItem() {
		if(vipokstatusItem == null) {
			List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_BIZ_VIPOK_STATUS);
			SelectItem[] items;
			// A null list yields an empty array, so the page shows no choices.
			if(list == null){
				items = new SelectItem[0];
			}else{
				items = new SelectItem[list.size()];
				for(int i=0; i<list.size(); i++)
					items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
			}
			vipokstatusItem = items;
		}
		return vipokstatusItem;
	}
}
