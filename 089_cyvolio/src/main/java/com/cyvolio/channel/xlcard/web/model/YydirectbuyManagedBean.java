/*
 * Backs a page of direct-buy orders that can list either plain orders or their success records.
 * Which list is shown depends on the request parameter "ok", kept in the field n so that
 * isEnabledM can report the current mode afterwards. Lookup tables for status codes and products
 * are cached as request attributes, so each one is loaded at most once per request. Two actions
 * resubmit a single order by sequence id: one rebuilds and re-sends its payment record, the other
 * replays its success record. Both report failures through alertJS instead of throwing.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
import com.cyvolio.channel.xlcard.vo.Yydirectbuy;
import com.cyvolio.channel.xlcard.vo.Yydirectbuyok;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_YYDIRECTBUY)
public class YydirectbuyManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(YydirectbuyManagedBean.class);

	/**
	 * Starts at 1, meaning the success-record list; only getQueryYydirectbuylist changes it, and
	 * it keeps its previous value when "ok" is missing or does not parse.
	 */
	private long n = 1;
	
	private SelectItem[] allgoodsexchange;
	
	public String getQueryYydirectbuylist(){
		
		try{
			n = findParamLong("ok");
		}catch (Exception e) {}
		PagedFliper fliper = getFliper();
		// Newest orders come first unless a sort column is already set on the fliper.
		fliper.setSortColumnIfEmpty("ordertime desc");
		
		String goodsexchange = "";
		// The goods-exchange filter always comes from this request parameter and replaces whatever
		// the form bean held.
		goodsexchange = findParameter("cur_goodsexchange");
		
		Yydirectbuy yydirectbuy = new Yydirectbuy();
		yydirectbuy = findBean(Yydirectbuy.class, 2);
		yydirectbuy.setGoodsexchangeno(goodsexchange);
		
		if(n==0){
			//查询的是已成功订单
			if(isEmpty(yydirectbuy.getFromdate()))yydirectbuy.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(),"D",-1));
			if(isEmpty(yydirectbuy.getTodate()))yydirectbuy.setTodate(DatetimeUtil.today());
			
			Sheet<Yydirectbuy> sheet = facade.queryYydirectbuy(yydirectbuy, fliper);
			mergePagedDataModel(sheet, fliper);
		}else{
			//查询的是已发币成功订单
			Yydirectbuyok yydirectbuyok = new Yydirectbuyok();
			// The filters are copied field by field, so any new filter added to Yydirectbuy has no
			// effect in this mode until it is also copied here.
			yydirectbuyok.setFromdate(yydirectbuy.getFromdate());
			yydirectbuyok.setTodate(yydirectbuy.getTodate());
			yydirectbuyok.setDirectbuyid(yydirectbuy.getDirectbuyid());
			yydirectbuyok.setOurproductno(yydirectbuy.getOurproductno());
			yydirectbuyok.setGoodsexchangeno(yydirectbuy.getGoodsexchangeno());
			yydirectbuyok.setPayuserid(yydirectbuy.getPayuserid());
			yydirectbuyok.setGetuserid(yydirectbuy.getGetuserid());
			yydirectbuyok.setExt99billorderid(yydirectbuy.getExt99billorderid());
			logger.info("ext99billorderid="+yydirectbuyok.getExt99billorderid());
			
			// The defaults are written to both beans, so the form shows the same range the query
			// used.
			if(isEmpty(yydirectbuyok.getFromdate())){
				yydirectbuy.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(),"D",-1));
				yydirectbuyok.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(),"D",-1));
			}
			if(isEmpty(yydirectbuyok.getTodate())){
				yydirectbuy.setTodate(DatetimeUtil.today());
				yydirectbuyok.setTodate(DatetimeUtil.today());
			}
			
			Sheet<Yydirectbuyok> sheet = facade.queryYydirectbuyok(yydirectbuyok, fliper);
			mergePagedDataModel(sheet, fliper);			
		}

		return "";
	}	
	
	public SelectItem[] getYydirectbuystatus(){
		SelectItem[] items = new SelectItem[2];
		items[0] = new SelectItem("Y","成功");
		items[1] = new SelectItem("N","失败");
		return items;
	}
	
	public Hashtable<String, String> getYydirectbuyorderstatusMap(){
		Hashtable<String, String> ht = new Hashtable();
		ht.put("Y", "成功");
		ht.put("N", "失败");
		return ht;		
	}	
	public Hashtable<String, String> getGamepointstatusMap(){
		// The request attribute acts as a per-request cache; an empty lookup result still produces
		// an empty map, which is cached as well.
		Hashtable<String, String> ht= (Hashtable)getRequestAttribute("gamepointstatusMap");
		if(ht == null){
			ht = new Hashtable();
			List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_GAMEPOINT_STATUS);
			for(LibClassD data : list){
				ht.put(data.getItemno(),data.getItemname());
			}
			setRequestAttribute("gamepointstatusMap", ht);
		}
		return ht;		
	}	
	public Hashtable<String, String> getYythunderstatusMap(){
		Hashtable<String, String> ht= (Hashtable)getRequestAttribute("yythunderstatusMap");
		if(ht == null){
			ht = new Hashtable();
			List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_YYTHUNDER_STATUS);
			for(LibClassD data : list){
				ht.put(data.getItemno(),data.getItemname());
			}
			setRequestAttribute("yythunderstatusMap", ht);
		}
		return ht;		
	}	
	
	private SelectItem[] allproducts;
	public SelectItem[] getAllproducts() {
		SelectItem[] items = (SelectItem[]) getRequestAttribute("allproducts");
		if (items == null) {
			// Each option's value is the product number and its label is flag and name joined by
			// "-", e.g. flag "A" and name "X" give "A-X".
			List<Ourproducts> list = IFacade.INSTANCE.queryOurproducts(null,null).getDatas();
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getOurproductno(), list.get(i).getOurproductflag()+"-"+list.get(i).getOurproductname());				
			}	
			// The field is filled only on a cache miss; when the request attribute already exists,
			// the field is left unchanged.
			allproducts = items;
			setRequestAttribute("allproducts", items);
		}
		return items;
	}
	public Hashtable<String, String> getAllproductsMap() {
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("allproductsMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			List<Ourproducts> list = IFacade.INSTANCE.queryOurproducts(null,null).getDatas();													
			for (Ourproducts data : list) {
				ht.put(data.getOurproductno(), data.getOurproductname());
			}
			setRequestAttribute("allproductsMap", ht);
		}
		return ht;
	}
	
	//手工重新提交订单
	public String doCallUUExt99bill(){
		try{
			long seqid = findParamLong("cur_directbuyseqid");
					
			Yydirectbuy yydirectbuy = facade.getYydirectbuyById(seqid);

			Ext99bill ext99bill = new Ext99bill();
			
			// Only the first payment record for the order's id is used; when none exists, nothing
			// is sent and no alert is shown.
			List<Ext99bill> ext99billList = facade.getExt99billByOrderId(yydirectbuy.getExt99billorderid());
			if(ext99billList.size()>0){
				ext99bill = ext99billList.get(0);
				
				// Before resubmitting, the record is marked as a manual, succeeded result under
				// the current user and IP address, and its fee is recomputed from the paid amount.
				ext99bill.setResultfrom(CardFunctionConstant.EXT_99BILL_RESULT_FROM_MANUAL);
				ext99bill.setResultby(currentUserLogo());
				ext99bill.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED);
				ext99bill.setOperateip(currentUserLogIP());
				ext99bill.setFareamt(Utility.getFareamt(ext99bill.getPayedamt()));
				
				String bankname = "";
				// The bank name comes from the first exchange entry of type "B" for this product,
				// and falls back to "其他银行" when there is none.
				List<Extproductexchange> extproductexchangeList = facade.getExtproductexchangeByExtProductNo(ext99bill.getExtproductno(), "B");
				if(extproductexchangeList.size() == 0){
					bankname = "其他银行";
				}else{
					Extproductexchange extpro = extproductexchangeList.get(0);
					bankname = extpro.getExtproductname();//银行名称
				}
				ext99bill.setBankname(bankname);
				
				facade.callUUExt99bill(ext99bill);
			}
			
		}catch (Exception e) {
			// Any failure, including a missing "cur_directbuyseqid" parameter or an unknown order,
			// ends here and is shown to the user with the exception message.
			e.printStackTrace();
			alertJS("订单提交失败:"+e.getMessage());
		}
		
		return "";
	}
	
	//重新调起充游戏点
	public String doGamePointBuy(){
		try{
			long seqid = findParamLong("cur_directbuyseqid");
					
			Yydirectbuyok yydirectbuyok = facade.getYydirectbuyokById(seqid);
			
			// The stored success record is handed to the facade unchanged; all the replay logic
			// lives there.
			facade.doManulYydirectbuyok(yydirectbuyok);
		}catch (Exception e) {
			e.printStackTrace();
			alertJS("再次充游戏点失败:"+e.getMessage());
		}
		
		return "";
	}
	public boolean isEnabledM(){
		// True only when the last list query ran in plain-order mode (ok=0).
		if(n == 0)return true;
		return false;
	}
}
