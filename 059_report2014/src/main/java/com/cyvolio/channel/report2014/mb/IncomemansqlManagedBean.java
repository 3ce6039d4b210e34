/*
 * Backs a paged page of entries holding a pay type, a bizno and a report SQL text: getQuery loads
 * a filtered page, addOne and editOne require all three fields before inserting or updating, and
 * deleteSelects removes the selected ids. Every change action reloads the list with getQuery after
 * the facade call succeeds.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.facade.IReportFacade;
import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.vo.Income_mansql;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FunRef(Constants.PAYPROXY_INCOME_MANSQL)
public class IncomemansqlManagedBean extends BaseManagedBean {
	
	private static final IReportFacade facade = IReportFacade.INSTANCE;
	
	private final Logger logger = LoggerFactory.getLogger(IncomemansqlManagedBean.class);
	
	public String getQuery() {
		logger.debug("query");
		authenticateRun();
		Income_mansql data = findBean(Income_mansql.class, "incomemansql");
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("  ");
		Sheet<Income_mansql> sheet = facade.queryIncomemansql(data, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}

	/**
	 * The add permission check runs before the try, unlike deleteSelects and editOne.
	 */
	public void addOne() {
		logger.debug("addOne");
		authenticateAdd();
		try {
			Income_mansql data = findBean(Income_mansql.class, "incomemansql");
			// A blank pay type, bizno or report SQL stops the save with an alert and a reloaded
			// list.
			if(StringUtils.isEmpty(data.getPaytype()) || StringUtils.isEmpty(data.getBizno())
					|| StringUtils.isEmpty(data.getReportsql())){
				alertJS("填写信息不完整");
				getQuery();
				return;
			}
			facade.insertIncomemansql(data);
			getQuery();
		} catch (Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * The permission check sits inside the try here, so anything it throws is shown through
	 * alertJS and logged instead of leaving the method; editOne does the same with mergeJsmessage.
	 */
	public void deleteSelects() {
		try {
			authenticateDel();
			long[] findParamSeqids = findParamSeqids();
			logger.info("deleteSelects...ids:"+Arrays.toString(findParamSeqids));
			facade.deleteIncomemansqlByIds(findParamSeqids);
			getQuery();
		} catch (Exception e) {
			alertJS(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
	public void editOne() {
		try {
			logger.debug("editOne");
			authenticateEdit();
			Income_mansql data = findBean(Income_mansql.class, "incomemansql");
			if(StringUtils.isEmpty(data.getPaytype()) || StringUtils.isEmpty(data.getBizno())
					|| StringUtils.isEmpty(data.getReportsql())){
				alertJS("填写信息不完整");
				getQuery();
				return;
			}
			facade.updateIncomemansql(data);
			getQuery();
		} catch (Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
}
