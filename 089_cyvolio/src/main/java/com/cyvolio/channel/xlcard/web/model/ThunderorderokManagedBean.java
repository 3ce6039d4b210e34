/*
 * Backs the Thunder card charging order pages. The list getter picks one of two facade queries:
 * the current order table when the range starts today, or the history table otherwise, copying the
 * filters into a history bean for the second case. The partner, pay type and bank option arrays
 * and code-to-name maps live in static fields that every instance shares. Each one is built on its
 * first call and is not rebuilt after that. Pay types come from the pay-proxy facade, while
 * partners and banks come from the inherited facade.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Thunderorderok;
import com.cyvolio.channel.xlcard.vo.Thunderorderokhis;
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
 * 迅雷卡充值订单, 即迅雷订单
 */
@FunRef(CardFunctionConstant.CARD_FUNC_THUNDERORDEROK)
public class ThunderorderokManagedBean extends BaseManagedBean {

	private static  Logger logger = Logger.getLogger(ThunderorderokManagedBean.class);
	
	/**
	 * The pay-proxy module's shared facade instance, used here only to load pay type entries.
	 */
	private static IFacade payproxyFacade = IFacade.INSTANCE;
	
	public String getQueryThunderorderokList(){
		authenticateRun();
		Thunderorderok thunderorderok = findBean(Thunderorderok.class,"thunderorderok");
		// If no filter bean is found in the request, nothing is queried and no data model is
		// published.
		if(null != thunderorderok){
			PagedFliper fliper = getFliper();
			fliper.setSortColumnIfEmpty("inputtime desc");
			// When both dates are empty, the range defaults to today only, which sends the query
			// to the current order table below.
			if(isEmpty(thunderorderok.getFromdate()) && isEmpty(thunderorderok.getTodate())){
				thunderorderok.setFromdate(TimeUtil.dateofnow());
				thunderorderok.setTodate(TimeUtil.dateofnow());
			}
			// Routing depends only on the from date. A from date equal to today queries the
			// current table. An empty from date, or any other date, queries history. For example,
			// a range from yesterday to today goes to history, while today to today goes to the
			// current table.
			if(isEmpty(thunderorderok.getFromdate()) || !thunderorderok.getFromdate().equals(TimeUtil.dateofnow())){
				Thunderorderokhis thunderorderokhis = new Thunderorderokhis();
				thunderorderokhis.setFromdate(thunderorderok.getFromdate());
				thunderorderokhis.setTodate(thunderorderok.getTodate());
				// Each filter is copied only when it is non-null, so unset filters stay unset in
				// the history criteria.
				if(thunderorderok.getCopartnerid()!=null){
					thunderorderokhis.setCopartnerid(thunderorderok.getCopartnerid());
				}
				if(thunderorderok.getPaytype()!=null){
					thunderorderokhis.setPaytype(thunderorderok.getPaytype());
				}
				if(thunderorderok.getXunleiid()!=null){
					thunderorderokhis.setXunleiid(thunderorderok.getXunleiid());
				}
				if(thunderorderok.getUsershow()!=null){
					thunderorderokhis.setUsershow(thunderorderok.getUsershow());
				}
				if(thunderorderok.getOrderid()!= null){
					thunderorderokhis.setOrderid(thunderorderok.getOrderid());
				}
				if(thunderorderok.getXlpayid()!=null){
					thunderorderokhis.setXlpayid(thunderorderok.getXlpayid());
				}
				if(thunderorderok.getRechargestatus()!=null){
					thunderorderokhis.setRechargestatus(thunderorderok.getRechargestatus());
				}
				if(thunderorderok.getExtproductno()!=null){
					thunderorderokhis.setExtproductno(thunderorderok.getExtproductno());
				}
				Sheet<Thunderorderokhis> sheet = facade.queryThunderorderokhis(thunderorderokhis, fliper);
				mergePagedDataModel(sheet, fliper);
			}else{
				Sheet<Thunderorderok> sheet = facade.queryThunderorderok(thunderorderok, fliper);
				mergePagedDataModel(sheet, fliper);
			}
		}
		return "";
	}
	
	/**
	 * Public and static, so the array built here is shared by every instance and any other code
	 * can read it.
	 */
	public static SelectItem[] copartneridItem;

	/**
	 * 合作方下拉选择
	 */
	public SelectItem[] getCopartneridItem() {
		if(copartneridItem==null){ 
			// Each partner becomes one option, with the partner id as its value and the partner
			// name as its label.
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
	
	/**
	 * The map and the option array are cached separately, so each one makes its own facade call
	 * the first time it is used.
	 */
	private static Map<String,String> paytypeMap;
    private static SelectItem[] paytypeItem;
	
	/**
	 * 支付类型
	 */
	public Map<String,String> getPaytypeMap(){
		if(null == paytypeMap){
			List<Libclassd> list =  payproxyFacade.getLibclassdByClassNo("PayTypeShow");
			Hashtable<String,String> map = new Hashtable<String,String>(); 
			for (Libclassd data : list) {
				map.put(data.getItemno(), data.getItemname());
			}
			paytypeMap = map;
		}
		return paytypeMap;
	}
	
	/**
	 * 支付类型
	 */
	public SelectItem[] getPaytypeItem(){
		if(paytypeItem==null){
			List<Libclassd> list = payproxyFacade.getLibclassdByClassNo("PayTypeShow");
			// A null list is cached as an empty array, so later calls return it and do not ask the
			// facade again.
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
	
	public static Map<String, String> bankMap;
	public static SelectItem[] bankItem;

	/**
	 * 查询银行
	 */
	public Map<String, String> getBankMap(){
		if(bankMap == null){
			// Fully qualified because the imported Libclassd is the pay-proxy class. Bank entries
			// use the card module's own class of the same name.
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
