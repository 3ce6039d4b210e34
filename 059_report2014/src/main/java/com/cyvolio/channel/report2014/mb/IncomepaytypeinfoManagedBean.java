/*
 * Backs a paged page of pay-type rows, each with a pay type, inrealrate, real pay type and display
 * name; the monthly-report bean copies the real pay type and name from these rows when it saves.
 * addOne and editOne require those four fields, and addOne also checks the SQL-source flag against
 * existing SQL entries before inserting. Each successful change reloads the list through getQuery.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.facade.IReportFacade;
import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.vo.Income_mansql;
import com.cyvolio.channel.report2014.vo.Income_paytypeinfo;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FunRef(Constants.PAYPROXY_INCOME_PAYTYPEINFO)
public class IncomepaytypeinfoManagedBean extends BaseManagedBean {
	
	private static final IReportFacade facade = IReportFacade.INSTANCE;
	
	private final Logger logger = LoggerFactory.getLogger(IncomepaytypeinfoManagedBean.class);
	
	public String getQuery() {
		authenticateRun();
		Income_paytypeinfo data = findBean(Income_paytypeinfo.class, "incomepaytypeinfo");
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("  ");
		Sheet<Income_paytypeinfo> sheet = facade.queryIncomepaytypeinfo(data, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	public void addOne() {
		authenticateAdd();
		try {
			Income_paytypeinfo data = findBean(Income_paytypeinfo.class, "incomepaytypeinfo");
			if(StringUtils.isEmpty(data.getPaytype()) || StringUtils.isEmpty(data.getInrealrate())
					|| StringUtils.isEmpty(data.getRealpaytype()) || StringUtils.isEmpty(data.getPaytypename())){
				alertJS("填写信息不完整");
				getQuery();
				return;
			}
			//sql来源为"M"时, 该支付类型须已有收入sql配置
			if("M".equals(data.getSqlconfigfrom())){
				// The lookup reuses the page's own pager and passes when the returned sheet,
				// filtered by this pay type, holds at least one entry.
				Income_mansql mansql = new Income_mansql();
				mansql.setPaytype(data.getPaytype());
				Sheet<Income_mansql> sheet = facade.queryIncomemansql(mansql, getFliper());
				if(sheet.isEmpty()){
					alertJS("请先去'收入sql配置'里配置该支付渠道信息!");
					getQuery();
					return;
				}
			}
			facade.insertIncomepaytypeinfo(data);
			getQuery();
		} catch (Exception e) {
			// Errors here go to alertJS, while editOne reports them through mergeJsmessage.
			alertJS(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Removes all selected ids in one facade call and reloads the list; unlike the other beans, no
	 * log line is written first.
	 */
	public void deleteSelects() {
		authenticateDel();
		try {
			long[] findParamSeqids = findParamSeqids();
			facade.deleteIncomepaytypeinfoByIds(findParamSeqids);
			getQuery();
		} catch (Exception e) {
			alertJS(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Checks only the four required fields; the SQL-source rule from addOne is not applied on
	 * edit.
	 */
	public void editOne() {
		authenticateEdit();
		try {
			Income_paytypeinfo data = findBean(Income_paytypeinfo.class, "incomepaytypeinfo");
			if(StringUtils.isEmpty(data.getPaytype()) || StringUtils.isEmpty(data.getInrealrate())
					|| StringUtils.isEmpty(data.getRealpaytype()) || StringUtils.isEmpty(data.getPaytypename())){
				alertJS("填写信息不完整");
				getQuery();
				return;
			}
			
			facade.updateIncomepaytypeinfo(data);
			getQuery();
		} catch (Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
}
