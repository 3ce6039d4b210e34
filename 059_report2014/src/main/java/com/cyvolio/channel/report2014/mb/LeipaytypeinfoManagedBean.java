/*
 * Backs the page that lists, adds, edits and deletes Lei_paytypeinfo records through the shared
 * IReportFacade singleton. Each action first calls an inherited authenticate check for its kind of
 * operation. It then reads the Lei_paytypeinfo bean keyed "leipaytypeinfo" with findBean, calls
 * the facade, and reruns getQuery so the paged table reflects the change. Exceptions inside each
 * try block are logged and shown to the page as a message rather than rethrown.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.facade.IReportFacade;
import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.vo.Lei_paytypeinfo;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FunRef(Constants.PAYPROXY_LEI_PAYTYPEINFO)
public class LeipaytypeinfoManagedBean extends BaseManagedBean {
	private static final IReportFacade facade=IReportFacade.INSTANCE;

	private final Logger logger = LoggerFactory.getLogger(LeipaytypeinfoManagedBean.class);
	
	/**
	 * Filters by the fields set on the "leipaytypeinfo" bean, pages with the shared fliper, and
	 * merges the facade result into the page's data model. Returns an empty string; the other
	 * actions call it after each change.
	 */
	public String getQuery() {
		logger.debug("query");
		authenticateRun();
		
		Lei_paytypeinfo data = findBean(Lei_paytypeinfo.class,
		"leipaytypeinfo");
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("  ");//添加缺省字段排序,注意此处只能写vo的属性
		Sheet<Lei_paytypeinfo> sheet = facade.queryLeipaytypeinfo(data,fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	
	public void addOne() {
		try {
			logger.debug("addOne");
			authenticateAdd();
			Lei_paytypeinfo data = findBean(
					Lei_paytypeinfo.class, "leipaytypeinfo");

			// Paytype, paytypename, rate and realpaytype are all required. StringUtils.isEmpty
			// treats null and "" alike, so any missing one alerts, refreshes the list and inserts
			// nothing.
			if(StringUtils.isEmpty(data.getPaytype())
					||StringUtils.isEmpty(data.getPaytypename())
					||StringUtils.isEmpty(data.getRate())
					||StringUtils.isEmpty(data.getRealpaytype())){
				this.alertJS("填写信息不完整");
				this.getQuery();
				return;
			}

			
			facade.insertLeipaytypeinfo(data);
			getQuery();
		}catch(Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(),e);
		}
	}
	
	public void deleteSelects() {
		// Runs before the try block, so anything it throws is not caught or logged here.
		authenticateDel();
		try {
			long[] findParamSeqids = findParamSeqids();
			logger.info("deleteSelects " + Arrays.toString(findParamSeqids));
			facade.deleteLeipaytypeinfoByIds(findParamSeqids);
			this.getQuery();
		} catch (Exception e) {
			alertJS(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
	
	public void editOne() {
		try {
			logger.debug("editOne");
			authenticateEdit();
			Lei_paytypeinfo data = findBean(
					Lei_paytypeinfo.class, "leipaytypeinfo");
			
			// Same required-field check as addOne; on failure nothing is updated.
			if(StringUtils.isEmpty(data.getPaytype())
					||StringUtils.isEmpty(data.getPaytypename())
					||StringUtils.isEmpty(data.getRate())
					||StringUtils.isEmpty(data.getRealpaytype())){
				this.alertJS("填写信息不完整");
				this.getQuery();
				return;
			}
			
			facade.updateLeipaytypeinfo(data);
			this.getQuery();
		}catch(Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(),e);
		}
	}
	
	
}
