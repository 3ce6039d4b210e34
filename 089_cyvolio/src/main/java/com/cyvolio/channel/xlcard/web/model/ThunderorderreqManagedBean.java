/*
 * Backs the Thunder card charging request pages. The list getter reads the filter bean, fills in a
 * default range when no dates are given, and publishes one page from the request table. Partner,
 * pay type and bank option arrays and maps are static caches built on first use and shared by
 * every instance. They are separate from the order page's caches, although they are loaded the
 * same way.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Thunderorderreq;
import com.cyvolio.channel.xlpayproxy.facade.IFacade;
import com.cyvolio.channel.xlpayproxy.vo.Libclassd;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * <p/>
 * 迅雷卡充值请求订单
 */
@FunRef(CardFunctionConstant.CARD_FUNC_THUNDERORDERREQ)
public class ThunderorderreqManagedBean extends BaseManagedBean {

	private static  Logger logger = Logger.getLogger(ThunderorderreqManagedBean.class);
	
	private static IFacade payproxyFacade = IFacade.INSTANCE;
	
	public String getQueryThunderorderreqList(){
		authenticateRun();
		// The filter bean is looked up under the name "thunderorderreq". When it is null, nothing
		// is queried.
		Thunderorderreq thunderorderreq = findBean(Thunderorderreq.class,"thunderorderreq");
		if(thunderorderreq!=null){
			// The default applies only when both dates are empty. The range then runs from
			// yesterday, found by adding minus one day to today, to today. If only one date is
			// set, both dates are left as given.
			if(isEmpty(thunderorderreq.getFromdate()) && isEmpty(thunderorderreq.getTodate())){
				thunderorderreq.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(),"D",-1));
				thunderorderreq.setTodate(TimeUtil.dateofnow());
			}
			PagedFliper fliper = getFliper();
			// Newest requests come first, unless the page has already chosen a sort column.
			fliper.setSortColumnIfEmpty("inputtime desc");
			Sheet<Thunderorderreq> sheet = facade.queryThunderorderreq(thunderorderreq, fliper);
			mergePagedDataModel(sheet, fliper);
		}
		return ""; 
	} 
	
	/**
	 * These static fields belong to this class alone, so this page loads its own copy of the
	 * partner list once.
	 */
	public static SelectItem[] copartneridItem;

	/**
	 * 合作方下拉选择
	 */
	public SelectItem[] getCopartneridItem() {
		if(copartneridItem==null){ 
			List<Copartners> list = facade.getCopartnerIdAndName("N");  
			SelectItem[] items = new SelectItem[list.size()];
			for(int i = 0; i < list.size(); i ++){
				items[i] = new SelectItem(list.get(i).getCopartnerid(), list.get(i).getCopartnername());
			}
			copartneridItem = items;
		}

		return copartneridItem;
	}

	public static Hashtable<String, String> copartneridMap;

	/**
	 * 合作方编号与名称
	 */
	public Hashtable<String, String> getCopartneridMap() {
		if(copartneridMap==null){
			List<Copartners> list = facade.getCopartnerIdAndName("N");
			Hashtable<String,String> map = new Hashtable<String,String>();
			for(int i = 0; i < list.size(); i++){
				map.put(list.get(i).getCopartnerid(), list.get(i).getCopartnername());
			}
			copartneridMap = map;
		} 
		return copartneridMap;
	}
	
    private static SelectItem[] paytypeItem;
	
	/**
	 * 支付类型
	 */
	public SelectItem[] getPaytypeItem(){
		if(paytypeItem==null){
			List<Libclassd> list = payproxyFacade.getLibclassdByClassNo("PayTypeShow");
			// A null list from the pay-proxy facade is cached as an empty array, so the page gets
			// no options and the facade is not asked again.
			if(list ==null){
				paytypeItem =new SelectItem[0];
			}else{
				SelectItem[] items = new SelectItem[list.size()];
			for(int i =0;i<list.size();i++){  
				items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
			}
				paytypeItem = items;
		  }
		} 
		return paytypeItem;
	} 
	
	private static Map<String,String> paytypeMap;
	/**
	 * 支付类型
	 */
	public Map<String,String> getPaytypeMap(){
		if(null == paytypeMap){
			// Uses the same "PayTypeShow" class number as the option array above, but fills its
			// own cache with a separate facade call.
			List<Libclassd> list =  payproxyFacade.getLibclassdByClassNo("PayTypeShow");
			Hashtable<String,String> map = new Hashtable<String,String>(); 
			for (Libclassd data : list) {
				map.put(data.getItemno(), data.getItemname());
			}
			paytypeMap = map;
		}
		return paytypeMap;
	}
	
	public static Map<String, String> bankMap;
	public static SelectItem[] bankItem;

	/**
	 * 查询银行
	 */
	public Map<String, String> getBankMap(){
		if(bankMap == null){
			// The card module's Libclassd is named in full because the simple name is already
			// taken by the imported pay-proxy class.
			List<com.cyvolio.channel.xlcard.vo.Libclassd> list = facade.getLibclassdByClassNo(CardFunctionConstant.LIBCLASS_BANKNO);
			Hashtable<String, String> map = new Hashtable<String, String>();
			for(com.cyvolio.channel.xlcard.vo.Libclassd data:list){
				map.put(data.getItemno(),data.getItemname());
			}
			bankMap = map;
		}
		return bankMap;
	}
	
	/**
	 * 查询银行
	 */
	public SelectItem[] getBankItem(){
		if(bankItem == null){
			List<com.cyvolio.channel.xlcard.vo.Libclassd> list = facade.getLibclassdByClassNo(CardFunctionConstant.LIBCLASS_BANKNO);
			if(list == null){
				bankItem=new SelectItem[0];
			}else{
					SelectItem[] items = new SelectItem[list.size()];
				for(int i=0;i<list.size();i++){
					items[i]= new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
				}
				bankItem = items;
			}
		} 
		return bankItem;
	}
}
