/*
 * Backs the direct-buy order pages. A list query switches between all orders and successful orders
 * on the "ok" request parameter, and getters supply code-to-label tables for statuses and
 * products. Two manual actions, keyed by the "cur_directbuyseqid" parameter, either resubmit a
 * payment result or retry a game-point credit for one order. The okflag set by the list query is
 * also read by isEnabledM, so that getter reflects the parameter only after the list query has run
 * on the same instance. Each lookup map or item array is built once per request and cached as a
 * request attribute.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Ext99bill;
import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.card.vo.Yydirectbuy;
import com.cyvolio.card.vo.Yydirectbuyok;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.pay.facade.IFacade;
import com.cyvolio.pay.vo.Ourproducts;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Yydirectbuy")
public class YydirectbuyManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(YydirectbuyManagedBean.class);
	/**
	 * Defaults to 1, so the successful-order list is shown when "ok" is absent or cannot be read.
	 */
	private long okflag = 1;
	private SelectItem[] allgoodsexchange;
	private SelectItem[] allproducts;

	public String getQueryYydirectbuylist() {
		
		try {
			// Any failure reading "ok" is swallowed, and okflag keeps its previous value.
			okflag=this.findParamLong("ok");
		} catch (Exception e) {
		}
		PagedFliper fliper = this.getFliper();
		fliper.setSortColumnIfEmpty("ordertime desc");
		String goodsexchange = "";

		goodsexchange = this.findParameter("cur_goodsexchange");
		
		Yydirectbuy yydirectbuy = new Yydirectbuy();
		yydirectbuy = (Yydirectbuy) this.findBean(Yydirectbuy.class, 2);

		// Always overwrites the bean's goods exchange number with the request parameter, even when
		// that parameter is missing.
		yydirectbuy.setGoodsexchangeno(goodsexchange);

		// ok=0 lists all direct buy orders, otherwise only the successful ones
		if(okflag==0){

			// Default range when blank: from one day before now to today.
			if (this.isEmpty(yydirectbuy.getFromdate())) {
				yydirectbuy.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
			}
			if (this.isEmpty(yydirectbuy.getTodate())) {
				yydirectbuy.setTodate(DatetimeUtil.today());
			}	
			
			Sheet<Yydirectbuy> sheet = facade.queryYydirectbuy(yydirectbuy, fliper);
			this.mergePagedDataModel(sheet, fliper);	
			
		}else{
			
			// Successful orders use a separate value type, so each filter field is copied across
			// by hand, and a new filter on Yydirectbuy is ignored here unless it is copied too.
			Yydirectbuyok yydirectbuyok = new Yydirectbuyok();
			yydirectbuyok.setFromdate(yydirectbuy.getFromdate());
			yydirectbuyok.setTodate(yydirectbuy.getTodate());

			yydirectbuyok.setDirectbuyid(yydirectbuy.getDirectbuyid());
			yydirectbuyok.setOurproductno(yydirectbuy.getOurproductno());
			yydirectbuyok.setGoodsexchangeno(yydirectbuy.getGoodsexchangeno());	
			yydirectbuyok.setPayuserid(yydirectbuy.getPayuserid());	
			yydirectbuyok.setGetuserid(yydirectbuy.getGetuserid());	
			yydirectbuyok.setExt99billorderid(yydirectbuy.getExt99billorderid());
					
			logger.info("ext99billorderid="+yydirectbuyok.getExt99billorderid());
			
			if(this.isEmpty(yydirectbuyok.getFromdate())){
				// The defaults go into both beans: yydirectbuyok drives the query, and yydirectbuy
				// keeps the form showing the dates actually used.
				yydirectbuy.setFromdate(Utility.addDate(Utility.dateofnow(),"D",-1));
				yydirectbuyok.setFromdate(Utility.addDate(Utility.dateofnow(),"D",-1));
			}
			
			if(this.isEmpty(yydirectbuyok.getTodate())){
				yydirectbuy.setTodate(DatetimeUtil.today());
				yydirectbuyok.setTodate(DatetimeUtil.today());
			}
			Sheet<Yydirectbuyok> sheet = facade.queryYydirectbuyok(yydirectbuyok, fliper);		
			this.mergePagedDataModel(sheet, fliper);			
		}
		
		return "";
		
	}

	/**
	 * Fixed Y/N choices labelled success and failure, matching getYydirectbuyorderstatusMap.
	 */
	public SelectItem[] getYydirectbuystatus() {
		SelectItem[] items = new SelectItem[2];
		items[0] = new SelectItem("Y", "成功");
		items[1] = new SelectItem("N", "失败");

		return items;
	}

	public Hashtable<String, String> getYydirectbuyorderstatusMap() {
		Hashtable<String, String> ht = new Hashtable<String, String>();

		ht.put("Y", "成功");
		ht.put("N", "失败");

		return ht;

	}

	/**
	 * The first call in a request loads the "GamePointStatus" code class into a map of item number
	 * to item name, and later calls in the same request reuse the cached attribute. A duplicate
	 * item number keeps the last name read.
	 */
	public Hashtable<String, String> getGamepointstatusMap() {
		Hashtable<String, String> ht = (Hashtable<String, String>) this
				.getRequestAttribute("gamepointstatusMap");

		if (ht == null) {
			ht = new Hashtable<String, String>();
			List<LibClassD> list = commfacade.getLibClassDByClassNo("GamePointStatus");
			for (LibClassD data : list) {
				ht.put(data.getItemno(), data.getItemname());
			}
			this.setRequestAttribute("gamepointstatusMap", ht);
			return ht;
		}

		return ht;
	}

	/**
	 * The same per-request caching as the game-point map, keyed "yythunderstatusMap" and loaded
	 * from the "YyThunderStatus" code class.
	 */
	public Hashtable<String, String> getYythunderstatusMap() {
		Hashtable<String, String> ht = (Hashtable<String, String>) this
				.getRequestAttribute("yythunderstatusMap");

		if (ht == null) {
			ht = new Hashtable<String, String>();
			List<LibClassD> list = commfacade.getLibClassDByClassNo("YyThunderStatus");
			for (LibClassD data : list) {
				ht.put(data.getItemno(), data.getItemname());
			}
			this.setRequestAttribute("yythunderstatusMap", ht);
			return ht;
		}

		return ht;
	}
	
	/**
	 * Each label is flag, a dash, then name; for example flag "A" and name "Card" give "A-Card".
	 * The array is cached in the request and also kept in the allproducts field.
	 */
	public SelectItem[] getAllproducts() {
		SelectItem[] items = (SelectItem[]) this.getRequestAttribute("allproducts");
		if (items==null){
			List<Ourproducts> list = (List<Ourproducts>) IFacade.INSTANCE.queryOurproducts(null, null)
					.getDatas();
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getOurproductno(), list.get(i).getOurproductflag()+"-"+list.get(i).getOurproductname());
			}
			allproducts=items;

			this.setRequestAttribute("allproducts", items);
			return items;
		}	
		return items;
	}
	
	/**
	 * Unlike getAllproducts, this map's labels hold the product name only, without the flag.
	 */
	public Hashtable<String, String> getAllproductsMap() {
		Hashtable<String, String> ht = (Hashtable<String, String>) this
				.getRequestAttribute("allproductsMap");

		if (ht == null) {
			ht = new Hashtable<String, String>();
			
			List<Ourproducts> list = (List<Ourproducts>) IFacade.INSTANCE.queryOurproducts(null, null)
					.getDatas();
			for (Ourproducts data : list) {
				ht.put(data.getOurproductno(), data.getOurproductname());
			}

			this.setRequestAttribute("allproductsMap", ht);
			return ht;
		}
		return ht;
	}
	
 
	/**
	 * Loads the order by seq id, then the payment records with the order's ext99billorderid, and
	 * updates only the first record as a manual success by the current user and IP, with the fee
	 * derived from the paid amount. With no matching record nothing is submitted and no message is
	 * shown. Any exception, including a missing order, is reported through alertJS.
	 */
	public String doCallUUExt99bill(){
		Yydirectbuy yydirectbuy = null;
		Ext99bill ext99bill = null;
		try{
			long seqid = findParamLong("cur_directbuyseqid");
			yydirectbuy = facade.getYydirectbuyById(seqid);
			ext99bill = new Ext99bill();
			List<Ext99bill> ext99billList = facade.getExt99billByOrderId(yydirectbuy.getExt99billorderid());
			
			if(ext99billList.size()>0){
				ext99bill = ext99billList.get(0);
				ext99bill.setResultfrom("M");
				ext99bill.setResultby(this.currentUserLogo());
				ext99bill.setExt99billstatus("Y");
				ext99bill.setOperateip(this.currentUserLogIP());
				ext99bill.setFareamt(Utility.getFareamt(ext99bill.getPayedamt()));
				String bankname = "";
				// The bank name comes from the first product exchange of type "B" and falls back
				// to the label for other banks when none exists.
				List<Extproductexchange> extproductexchangeList = facade.getExtproductexchangeByExtProductNo(ext99bill.getExtproductno(),"B");
				if(extproductexchangeList.size()==0){
					bankname = "其他银行";
				}else{
					Extproductexchange extpro = extproductexchangeList.get(0);
					bankname = extpro.getExtproductname();
				}
				
				ext99bill.setBankname(bankname);
				
				facade.callUUExt99bill(ext99bill);
			}
			
			
		}catch(Exception e){
			e.printStackTrace();
			this.alertJS("订单提交失败:" + e.getMessage());
		}
		
		return "";
	}
	
	/**
	 * Reruns the game-point credit for one successful order, and any failure is shown through
	 * alertJS.
	 */
	public String doGamePointBuy() {
		
		Yydirectbuyok yydirectbuyok = null;
		try {
			long seqid = findParamLong("cur_directbuyseqid");

			yydirectbuyok = facade.getYydirectbuyokById(seqid);

			facade.doManulYydirectbuyok(yydirectbuyok);

		} catch (Exception e) {
			e.printStackTrace();
			this.alertJS("再次充游戏点失败:" + e.getMessage());
		}

		return "";
	}
	
	/**
	 * True only when the last list query read ok=0, meaning the all-orders view.
	 */
	public boolean isEnabledM(){
		if (okflag == 0) {
			return true;
		}
		return false;
	}

}
