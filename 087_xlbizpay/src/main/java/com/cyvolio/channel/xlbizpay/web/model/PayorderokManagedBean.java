/*
 * Backs the successful-order query page. getQuery picks its data source from the criteria dates:
 * the history table, the live table, or both merged. It then appends one extra row whose only
 * field set is orderamt, the total amount. The criteria bean's from-date is changed for the live
 * query in the mixed case and restored afterwards. The remaining getters build code-to-name maps
 * and JSF option arrays for the VIP-open status, operation result and remark dictionaries. Each of
 * them queries the pay facade again on every call.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.util.BizpayFunctionConstant;
import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.channel.xlbizpay.vo.Payorderokhis;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.channel.xlpayproxy.util.TimeUtil;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * <p/>
 * title: PayorderokManagedBean
 * </p>
 */
@FunRef(BizpayFunctionConstant.PAY_FUNC_PAYORDEROK)
public class PayorderokManagedBean extends BaseManagedBean{
	
	private static final Logger logger = Logger.getLogger(PayorderokManagedBean.class);
	/**
	 * Each static field holds the last result of its getter, shared by all instances and
	 * overwritten on each call.
	 */
	private static Map<String,String> openvipstatusMap;
	private static SelectItem[] openvipstatusItem;

    private static SelectItem[] opresultItem;
    private static Map<String,String> opresultMap;
    private static SelectItem[] remarkItem;
    private static Map<String,String> remarkMap;
    
    
    /**
     * Runs only when the pay_payorderok criteria bean exists. It loads a page sorted
     * newest-success-first into the paged data model and always returns an empty string.
     */
    public String getQuery(){
		logger.info("PayorderokManagedBean-----getQuery-----run at : " + new Date());
		authenticateRun();//权限检查
		Payorderok payorderok = findBean(Payorderok.class, "pay_payorderok");
		if (payorderok != null) {
			logger.info("PayorderokManagedBean-----getQuery-----payorderok is not null");
			// Blank dates default from today, so an untouched form asks for the current day only,
			// which takes the live-table branch.
			if (StringTools.isEmpty(payorderok.getFromdate())) {
				payorderok.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", 0));
			}
			if (StringTools.isEmpty(payorderok.getTodate())) {
				payorderok.setTodate(DatetimeUtil.today());
			}
			final PagedFliper fliper = getFliper();
			fliper.setSortColumnIfEmpty("successdate desc,successtime desc");

			Sheet<Payorderok> sheet = new Sheet<Payorderok>();
			
			// When befSixMonth gives zero or less for the from-date, history data is involved. The
			// to-date then decides whether history alone is queried or history and live are
			// merged.
			if(TimeUtil.befSixMonth(payorderok.getFromdate())<=0){//判断是否为半年前的数据
				logger.info("PayorderokManagedBean-----getQuery-----fromdate为："+payorderok.getFromdate()+"，为半年前的日期");
				if(TimeUtil.befSixMonth(payorderok.getTodate())<=0){//判断初始和截止时间都为半年前的数据
					logger.info("PayorderokManagedBean-----getQuery-----todate为："+payorderok.getTodate()+"，为半年前的日期");
					Payorderokhis payorderokhis = new Payorderokhis();
					payorderokhis.setFromdate(payorderok.getFromdate());
					payorderokhis.setTodate(payorderok.getTodate());
					payorderokhis.setUsername(payorderok.getUsername());
					payorderokhis.setUserid(payorderok.getUserid());
					payorderokhis.setOrderid(payorderok.getOrderid());
					// Both dates fall on the history side. Only the date range, user name, user id
					// and order id are copied into the history criteria, and the history sheet is
					// used as is. The sum row is added only when rows came back.
					sheet = facade.querypayorderokhisTo(payorderokhis, fliper);
					if(sheet.getRowcount()>0){//需要添加表的数据求和，同下
						Payorderokhis sumhis = facade.querypayorderokhisSum(payorderokhis, fliper);
						Payorderok sum = new Payorderok();
						sum.setOrderamt(sumhis.getOrderamt());
						sheet.getDatas().add(sum);
					}
				}else{//开始时间为半年前，截止时间为不是半年前，即查询正在使用的和历史使用表
					int sumCounts = 0;
					logger.info("PayorderokManagedBean-----getQuery-----todate为："+payorderok.getTodate()+"，不是半年前的日期");
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					//先查询历史表，若有数据继续
					Calendar sixMonth = Calendar.getInstance();
					sixMonth.add(Calendar.DATE, -180);
					Payorderokhis payorderokhis = new Payorderokhis();
					payorderokhis.setFromdate(payorderok.getFromdate());
					payorderokhis.setTodate(payorderok.getTodate());
					payorderokhis.setUsername(payorderok.getUsername());
					payorderokhis.setUserid(payorderok.getUserid());
					payorderokhis.setOrderid(payorderok.getOrderid());
					logger.info("PayorderokManagedBean-----getQuery-----payorderokhis中fromdate: "+payorderokhis.getFromdate()+", todate: "+payorderokhis.getTodate());
					// The history table is queried first over the user's full date range, with the
					// same fliper that the live query will use.
					Sheet<Payorderok> sheetHis = facade.querypayorderokhisTo(payorderokhis, fliper);
					logger.info("PayorderokManagedBean-----getQuery-----sheethis的大小为： "+sheetHis.getRowcount());
					if(sheetHis.getRowcount()>0){
						Payorderokhis sumhis = facade.querypayorderokhisSum(payorderokhis, fliper);
						// The running total is cast to int after each addition, which drops the
						// fraction. For example, 0 + 99.75 stores 99, and a later 10.5 makes
						// (int)109.5 = 109.
						sumCounts = (int) (sumCounts + sumhis.getOrderamt());
						logger.info("PayorderokManagedBean-----getQuery-----sum大小为: "+sumhis.getOrderamt());
					}
					//再查询正在使用的表
					sixMonth = Calendar.getInstance();
					sixMonth.add(Calendar.DATE, -179);
					String userFromdate = payorderok.getFromdate();
					// The live query starts at today minus 179 days, formatted yyyy-MM-dd. The
					// user's own from-date is saved first and put back once both queries are done,
					// so the form keeps showing what was entered.
					payorderok.setFromdate(format.format(sixMonth.getTime()));
					logger.info("PayorderokManagedBean-----getQuery-----extalipaydutok中fromdate: "+payorderok.getFromdate()+", todate: "+payorderok.getTodate());
					sheet = facade.queryPayorderok(payorderok, fliper);
					logger.info("PayorderokManagedBean-----getQuery-----此时获取sheet的大小为： "+sheet.getRowcount());
					if(sheet.getRowcount()>0){//需要合并两个表的数据，且需要求和
						// History rows are appended after the live rows. The live sum row then has
						// its amount replaced by the combined int total and goes last. For
						// example, a history sum of 200.4 and a live sum of 50.9 give (int)200.4 =
						// 200, then (int)250.9 = 250.
						sheet.getDatas().addAll(sheetHis.getDatas());
						Payorderok sum = facade.querypayorderokSum(payorderok, fliper);
						sumCounts = (int) (sumCounts + sum.getOrderamt());
						logger.info("获取的sum大小为："+sum.getOrderamt());
						sum.setOrderamt(sumCounts);
						sheet.getDatas().add(sum);
					}else if(sheetHis.getRowcount()>0){//只需要存在历史表的内容，此处需要封装sum记录
						Payorderok sumHis = new Payorderok();
						sumHis.setOrderamt(sumCounts);
						sheetHis.getDatas().add(sumHis);
						sheet = sheetHis;
					}
					payorderok.setFromdate(userFromdate);
					logger.info("PayorderokManagedBean-----getQuery-----总sheet的大小为： "+sheet.getRowcount());
				}
			}else{//不为半年前的数据，只需查询正在使用的表即可
				logger.info("PayorderokManagedBean-----getQuery-----fromdate为："+payorderok.getFromdate()+"，不是半年前的日期");
				// Both dates are recent, so only the live table is read, and the facade's sum row
				// is appended when rows exist.
				sheet = facade.queryPayorderok(payorderok, fliper);
				if(sheet.getRowcount()>0){
					Payorderok sum = facade.querypayorderokSum(payorderok, fliper);
					sheet.getDatas().add(sum);
				}
			}
			
			mergePagedDataModel(sheet, fliper);
		}
		return "";
	}
	
	
	
	public Map<String, String> getOpenvipstatusMap() {
	
		// These lookup maps use Hashtable, so a null item number or name throws
		// NullPointerException. The matching Item getters instead turn a null list into an empty
		// option array.
		final List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_PAYORDEROK_OPENVIPSTATUS);
		final Map<String, String> map = new Hashtable<String, String>();
		for (final LibClassD data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		logger.info("bizpayok-----openvipstatusMap="+map);
		openvipstatusMap = map;
		return map;
	}

	public SelectItem[] getOpenvipstatusItem() {
		final List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_PAYORDEROK_OPENVIPSTATUS);

		SelectItem[] items;
		if (list == null) {
			items = new SelectItem[0];
		} else {
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
			}
		}
		openvipstatusItem = items;
		return items;
	}

    public Map<String, String> getOpresultMap() {

        final List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_PAYORDEROK_OPRESULT);
        final Map<String, String> map = new Hashtable<String, String>();
        for (final LibClassD data : list) {
            map.put(data.getItemno(), data.getItemname());
        }
        logger.info("bizpay-----opresultMap="+map);
        opresultMap = map;
        return map;
    }

    public SelectItem[] getOpresultItem() {
        final List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_PAYORDEROK_OPRESULT);

        SelectItem[] items;
        if (list == null) {
            items = new SelectItem[0];
        } else {
            items = new SelectItem[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
            }
        }
        opresultItem = items;
        return items;
    }

    public Map<String, String> getRemarkMap() {

        final List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_PAYORDER_REMARK);
        final Map<String, String> map = new Hashtable<String, String>();
        for (final LibClassD data : list) {
            map.put(data.getItemno(), data.getItemname());
        }
        remarkMap = map;
        return map;
    }

    public SelectItem[] getRemarkItem() {
        final List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_PAYORDER_REMARK);

        SelectItem[] items;
        if (list == null) {
            items = new SelectItem[0];
        } else {
            items = new SelectItem[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
            }
        }
        remarkItem = items;
        return items;
    }
   


}
