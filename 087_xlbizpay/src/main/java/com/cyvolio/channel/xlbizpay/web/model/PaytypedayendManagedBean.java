/*
 * Backs the daily pay-type summary page. getQueryPaytypedayendList defaults the date range to
 * yesterday and limits the query to the user's business numbers. It loads summary rows from the
 * facade and fills each row's success-amount ratio before storing the list as datas. The ratio
 * pass depends on subtotal rows and a grand-total row being present in the facade result. The
 * bizno and pay-type getters build lookup maps and option arrays from the proxy facade, and
 * getBiznoMap is passed into the query.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.util.BizpayFunctionConstant;
import com.cyvolio.channel.xlbizpay.vo.Paydayend;
import com.cyvolio.channel.xlpayproxy.facade.IFacade;
import com.cyvolio.channel.xlpayproxy.util.Utility;
import com.cyvolio.channel.xlpayproxy.vo.Copbizinfo;
import com.cyvolio.channel.xlpayproxy.vo.Libclassd;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.Sheet;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(BizpayFunctionConstant.PAY_FUNC_PAYTYPEDAYEND)
public class PaytypedayendManagedBean extends BaseManagedBean{
	
	private static final Logger logger = Logger.getLogger(PaydayendManagedBean.class);
	private static SelectItem[] biznoItem;
	private static Map<String,String> biznoMap;
	private static SelectItem[] paytypeItem;
	private static Map<String,String> paytypeMap;
	
	
	public String getQueryPaytypedayendList(){
		
		authenticateRun();//权限检查
		Paydayend paydayend = findBean(Paydayend.class, "pay_paydayend");
		
		// Empty from and to dates both default to yesterday, so an untouched form shows a single
		// day.
		if(Utility.isEmpty(paydayend.getFromdate())){
			paydayend.setFromdate(DatetimeUtil.yesterday());
		}
		if(Utility.isEmpty(paydayend.getTodate())){
			paydayend.setTodate(DatetimeUtil.yesterday());
		}
		paydayend.setBiznos(getBiznnos());
		// A fresh bizno-to-name map, filtered to status N and the current roles, goes to the
		// facade along with the criteria.
		List<Paydayend> list = facade.queryPaytypedayend(paydayend,getBiznoMap());
		Map<String,Double> successamtMap = new HashMap<String,Double>();
		for(Paydayend p:list){
			// First pass: collect denominators. A subtotal row, one whose name contains the
			// subtotal marker, is stored under its name without the first four characters. The
			// grand-total row is stored under its own name.
			if(p.getBizname().indexOf("小结")>=0){//存小结应成功交易金额
				logger.info("getQueryPaytypedayendList-----bizname="+p.getBizname());
				logger.info("bizno :"+p.getBizno()+";successamt :"+p.getSuccessamt());
				successamtMap.put(p.getBizname().substring(4), p.getSuccessamt());
			}
			if(p.getBizname().equals("总计")){
				logger.info("getQueryPaytypedayendList-----bizname="+p.getBizname());
				successamtMap.put(p.getBizname(), p.getSuccessamt());
			}
		}
		
		for(Paydayend pd:list){
			// Second pass: a zero amount gets ratio 0 without dividing. Any other row divides its
			// amount by the entry stored under its name, subtotals trimmed the same way. For
			// example, 30 over an entry of 120 gives 0.25. A name with no entry unboxes null and
			// throws NullPointerException.
			if(pd.getSuccessamt()==0){
				pd.setSuccessamtW(0.00);
			}else{
				//获取比例
				String newBizName = pd.getBizname();
				
				if(newBizName.indexOf("小结")>=0){
					newBizName = newBizName.substring(4);
				}
				 
				double successamtResult = successamtMap.get(newBizName);
				double resultD = pd.getSuccessamt()/successamtResult;
				
				pd.setSuccessamtW(resultD);
			}
		}
		
		// The list with ratios filled in replaces the bean property datas that the page reads.
		mergeBean(list, "datas");
		return "";
	}
	
	public Map<String, String> getPaytypeMap() {
		final List<Libclassd> list = IFacade.INSTANCE.getLibclassdByClassNo("PayTypeShow");
		final Map<String, String> map = new Hashtable<String, String>();
		for (final Libclassd data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		logger.info("paydayend-----paytypemap="+map);
		paytypeMap = map;
		return map;
	}

	public SelectItem[] getPaytypeItem() {
		final List<Libclassd> list = IFacade.INSTANCE.getLibclassdByClassNo("PayTypeShow");
		SelectItem[] items;
		if (list == null) {
			items = new SelectItem[0];
		} else {
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
			}
		}
		paytypeItem = items;
		return items;
	}
	
	public Map<String, String> getBiznoMap() {
		
		Copbizinfo queryCopbizinfo = new Copbizinfo();
		queryCopbizinfo.setBizstatus("N");
		Sheet<Copbizinfo> sheet = IFacade.INSTANCE.queryCopbizinfo(queryCopbizinfo,recRoles(),null);
		List<Copbizinfo> list = (List) sheet.getDatas();
		
		final Map<String, String> map = new Hashtable<String, String>();
		for (final Copbizinfo data : list) {
			map.put(data.getBizno(), data.getBizname());
		}
		logger.info("paydayend-----biznomap="+map);
		biznoMap = map;
		return map;
	}
	
	public SelectItem[] getBiznoItem() {
		
		Copbizinfo queryCopbizinfo = new Copbizinfo();
		queryCopbizinfo.setBizstatus("N");
		Sheet<Copbizinfo> sheet = IFacade.INSTANCE.queryCopbizinfo(queryCopbizinfo,recRoles(),null);
		List<Copbizinfo> list = (List) sheet.getDatas();
		
		SelectItem[] items;
		if (list == null) {
			items = new SelectItem[0];
		} else {
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getBizno(), list.get(i).getBizname());
			}
		}
		biznoItem = items;
		return items;
	}
}
