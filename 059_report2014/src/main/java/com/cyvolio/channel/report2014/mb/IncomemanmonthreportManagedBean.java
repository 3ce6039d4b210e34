/*
 * Backs a paged admin page of manually entered monthly income rows: getQuery loads the filtered
 * page, addOne and editOne validate the submitted form bean and then insert or update it, and the
 * delete methods remove rows by sequence id. Both save paths run the same checks in the same
 * order, stop at the first failure with an alert and a reloaded list, and fill the business-line
 * name, pay-type name and real pay type from lookup rows before saving. updateMonthReport pushes
 * the selected rows on to the monthly report, and two getters supply the drop-down options.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.facade.IReportFacade;
import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.utils.DateUtils;
import com.cyvolio.channel.report2014.vo.Income_bizinfo;
import com.cyvolio.channel.report2014.vo.Income_manmonthreport;
import com.cyvolio.channel.report2014.vo.Income_paytypeinfo;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FunRef(Constants.PAYPROXY_INCOME_MANMONTHREPORT)
public class IncomemanmonthreportManagedBean extends BaseManagedBean {
	
	/**
	 * One static facade instance is shared by every bean of this class and serves all queries and
	 * writes.
	 */
	private static final IReportFacade facade = IReportFacade.INSTANCE;
	
	private final Logger logger = LoggerFactory.getLogger(IncomemanmonthreportManagedBean.class);
	
	public static final double MAX_AMT = 9999999999d;//上限, 用于所有金额字段
	
	/**
	 * Reads the filter bean bound as incomemanmonthreport and the current pager, asks the facade
	 * for one page and hands it with the pager to the base class for display; the save actions
	 * call it after a failed check so the list is shown again.
	 */
	public String getQuery() {
		authenticateRun();
		Income_manmonthreport data = findBean(Income_manmonthreport.class, "incomemanmonthreport");
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("  ");
		Sheet<Income_manmonthreport> sheet = facade.queryIncomemanmonthreport(data, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	public void addOne() {
		authenticateAdd();
		try {
			Income_manmonthreport data = findBean(Income_manmonthreport.class, "incomemanmonthreport");
			// All seven text fields must be non-empty before any number is parsed; a null or empty
			// value in any one stops here.
			if(StringUtils.isEmpty(data.getBalancemonth()) || StringUtils.isEmpty(data.getBizno())
					|| StringUtils.isEmpty(data.getPayamt()) || StringUtils.isEmpty(data.getPaytype())
					|| StringUtils.isEmpty(data.getRealamt()) || StringUtils.isEmpty(data.getRefundamt()) 
					|| StringUtils.isEmpty(data.getSettleamt())){
				alertJS("填写信息不完整");
				getQuery();
				return;
			}
			
			// Each amount is parsed as a double and must lie within 0 to MAX_AMT inclusive, and a
			// parse failure gets the same alert as an out-of-range value: "12.5" passes, "-1" and
			// "1e11" fail the range test, and "12,5" throws and is caught.
			try {
				double payamt=Double.parseDouble(data.getPayamt());
				if(payamt<0||payamt>MAX_AMT){
					alertJS("无效的交易金额");
					getQuery();
					return;
				}
			} catch (Exception e1) {
				alertJS("无效的交易金额");
				getQuery();
				return;
			}
			
			try {
				double settleamt=Double.parseDouble(data.getSettleamt());
				if(settleamt<0||settleamt>MAX_AMT){
					alertJS("无效的应收金额");
					getQuery();
					return;
				}
			} catch (Exception e1) {
				alertJS("无效的应收金额");
				getQuery();
				return;
			}
			
			try {
				double realAmt=Double.parseDouble(data.getRealamt());
				if(realAmt<0||realAmt>MAX_AMT){
					alertJS("无效的实收金额");
					getQuery();
					return;
				}
			} catch (Exception e1) {
				alertJS("无效的实收金额");
				getQuery();
				return;
			}
			
			try {
				double refundAmt=Double.parseDouble(data.getRefundamt());
				if(refundAmt<0||refundAmt>MAX_AMT){
					alertJS("无效的退款金额");
					getQuery();
					return;
				}
			} catch (Exception e1) {
				alertJS("无效的退款金额");
				getQuery();
				return;
			}
			
			// The month must parse with the yyyy-MM pattern; input such as "2014/05" throws and is
			// handled as an invalid month.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
			try{
				Date date = format.parse(data.getBalancemonth());
				if(date == null){
					alertJS("月份无效");
					getQuery();
					return;
				}
			}catch (Exception e) {
				alertJS("月份无效");
				getQuery();
				return;
			}
			
			// The business line is looked up by bizno alone; an unknown code aborts, otherwise its
			// stored name is copied onto the row so the saved record carries it.
			Income_bizinfo binfo = new Income_bizinfo();
			binfo.setBizno(data.getBizno());
			Income_bizinfo dbBizinfo = facade.findIncomebizinfo(binfo);
			
			if(dbBizinfo == null){
				alertJS("无效的业务线");
				getQuery();
				return;
			}
			
			data.setBizname(dbBizinfo.getBizname());
			
			// Same pattern for the pay type: the matching pay-type row supplies the real pay type
			// and pay-type name saved with the report row.
			Income_paytypeinfo info = new Income_paytypeinfo();
			info.setPaytype(data.getPaytype());
			Income_paytypeinfo dbInfo = facade.findIncomepaytypeinfo(info);
			if(dbInfo == null){
				alertJS("无效的支付类型");
				getQuery();
				return;
			}
			
			data.setRealpaytype(dbInfo.getRealpaytype());
			data.setPaytypename(dbInfo.getPaytypename());
			
			// Edit time and editor are stamped only after every check has passed.
			data.setEdittime(DateUtils.nowDetails());
			data.setEditby(currentUserInfo().getTrueName());
			facade.insertIncomemanmonthreport(data);
		} catch (Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Deletes the one row whose id arrives in the del_seqid request parameter, loading it first
	 * and handing the loaded row to the facade; failures are shown with alertJS and logged.
	 */
	public void deleteOne() {
		authenticateDel();
		try {
			long seqid = findParamLong("del_seqid");
			logger.info("delete seqid:" + seqid);
			Income_manmonthreport data = facade.findIncomemanmonthreportById(seqid);
			facade.deleteIncomemanmonthreport(data);
		} catch (Exception e) {
			alertJS(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
	public void deleteSelects() {
		authenticateDel();
		try {
			long[] findParamSeqids = findParamSeqids();
			logger.info("delete seqids:" + Arrays.toString(findParamSeqids));
			facade.deleteIncomemanmonthreportByIds(findParamSeqids);
		} catch (Exception e) {
			alertJS(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Runs the same validation and lookups as addOne, then updates instead of inserting; a change
	 * to one check has to be made in both methods to keep them in step.
	 */
	public void editOne() {
		authenticateEdit();
		try {
			Income_manmonthreport data = findBean(Income_manmonthreport.class, "incomemanmonthreport");
			if(StringUtils.isEmpty(data.getBalancemonth()) || StringUtils.isEmpty(data.getBizno())
					|| StringUtils.isEmpty(data.getPayamt()) || StringUtils.isEmpty(data.getPaytype())
					|| StringUtils.isEmpty(data.getRealamt()) || StringUtils.isEmpty(data.getRefundamt()) 
					|| StringUtils.isEmpty(data.getSettleamt())){
				alertJS("填写信息不完整");
				getQuery();
				return;
			}
			
			try {
				double payamt=Double.parseDouble(data.getPayamt());
				if(payamt<0||payamt>MAX_AMT){
					alertJS("无效的交易金额");
					getQuery();
					return;
				}
			} catch (Exception e1) {
				alertJS("无效的交易金额");
				getQuery();
				return;
			}
			
			try {
				double settleamt=Double.parseDouble(data.getSettleamt());
				if(settleamt<0||settleamt>MAX_AMT){
					alertJS("无效的应收金额");
					getQuery();
					return;
				}
			} catch (Exception e1) {
				alertJS("无效的应收金额");
				getQuery();
				return;
			}
			
			try {
				double realAmt=Double.parseDouble(data.getRealamt());
				if(realAmt<0||realAmt>MAX_AMT){
					alertJS("无效的实收金额");
					getQuery();
					return;
				}
			} catch (Exception e1) {
				alertJS("无效的实收金额");
				getQuery();
				return;
			}
			
			try {
				double refundAmt=Double.parseDouble(data.getRefundamt());
				if(refundAmt<0||refundAmt>MAX_AMT){
					alertJS("无效的退款金额");
					getQuery();
					return;
				}
			} catch (Exception e1) {
				alertJS("无效的退款金额");
				getQuery();
				return;
			}
			
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
			try{
				Date date = format.parse(data.getBalancemonth());
				if(date == null){
					alertJS("月份无效");
					getQuery();
					return;
				}
			}catch (Exception e) {
				alertJS("月份无效");
				getQuery();
				return;
			}
			
			Income_bizinfo binfo = new Income_bizinfo();
			binfo.setBizno(data.getBizno());
			Income_bizinfo dbBizinfo = facade.findIncomebizinfo(binfo);
			
			if(dbBizinfo == null){
				alertJS("无效的业务线");
				getQuery();
				return;
			}
			
			data.setBizname(dbBizinfo.getBizname());
			
			Income_paytypeinfo info = new Income_paytypeinfo();
			info.setPaytype(data.getPaytype());
			Income_paytypeinfo dbInfo = facade.findIncomepaytypeinfo(info);
			if(dbInfo == null){
				alertJS("无效的支付类型");
				getQuery();
				return;
			}
			
			data.setRealpaytype(dbInfo.getRealpaytype());
			data.setPaytypename(dbInfo.getPaytypename());
			
			data.setEdittime(DateUtils.nowDetails());
			data.setEditby(currentUserInfo().getTrueName());
			
			facade.updateIncomemanmonthreport(data);
		} catch (Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Has no try block, so an exception from the facade propagates, and the success alert appears
	 * only after the update call returns.
	 */
	public String updateMonthReport(){
		authenticateEdit();
		long[] findParamSeqids = findParamSeqids();
		logger.info("updateMonthReport...seqids:{}",Arrays.toString(findParamSeqids));
		facade.updateMonthReportByMonthReportIds(findParamSeqids);
		alertJS("已更新到月报表");
		return "";
	}

	/**
	 * Builds the options fresh from the facade on each call and copies the list into an array of
	 * the list's size.
	 */
	public SelectItem[] getIncomePaytypeSelectItem() {
		List<SelectItem> list = facade.queryIncomepaytypeInfoSelectItem();
		return  list.toArray(new SelectItem[list.size()]);
	}
	
	public SelectItem[] getIncomeBizSelectItem() {
		List<SelectItem> list = facade.queryIncomeBizSelectItem();
		return  list.toArray(new SelectItem[list.size()]);
	}
}
