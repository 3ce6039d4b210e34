/*
 * Maintains Income_bizinfo records: it lists them with paging, adds, deletes selected ids and
 * edits, all through the shared IReportFacade instance. Form values come from the incomebizinfo
 * bean, and each action first runs its matching permission check. Every path that does not throw
 * ends by calling getQuery, so the list is refreshed.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.facade.IReportFacade;
import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.vo.Income_bizinfo;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FunRef(Constants.PAYPROXY_INCOME_BIZNIFO)
public class IncomebizinfoManagedBean extends BaseManagedBean {
	private final static IReportFacade facade = IReportFacade.INSTANCE;
	private final Logger logger = LoggerFactory.getLogger(IncomebizinfoManagedBean.class);
	
	/**
	 * Queries one page of records matching the form bean with the current fliper and merges the
	 * page and paging state into the view.
	 */
	public String getQuery(){
		authenticateRun();
		Income_bizinfo data = findBean(Income_bizinfo.class,"incomebizinfo");
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("  ");
		Sheet<Income_bizinfo> sheet = facade.queryIncomebizinfo(data, fliper);
		mergePagedDataModel(sheet,fliper);
		return "";
	}

	public void addOne() {
		authenticateAdd();
		try {
			Income_bizinfo data = findBean(Income_bizinfo.class,"incomebizinfo");
			if(StringUtils.isEmpty(data.getBizname()) || StringUtils.isEmpty(data.getBizno())){
				alertJS("填写信息不完整");
				this.getQuery();
				return;
			}
			
			// Duplicates are detected by bizno alone, using a fresh probe with just bizno set.
			Income_bizinfo bizinfo = new Income_bizinfo();
			bizinfo.setBizno(data.getBizno());
			Income_bizinfo searchResult = facade.findIncomebizinfo(bizinfo);
			if(searchResult != null){
				alertJS("bizno:" + data.getBizno() + "已存在，请勿重复添加");
				this.getQuery();
				return;
			}
			facade.insertIncomebizinfo(data);
			getQuery();
		} catch (Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}

	public void deleteSelects() {
		authenticateDel();
		try {
			// Selected ids come from the request parameters, and the whole batch goes to the
			// facade in one call.
			long[] ids = findParamSeqids();
			logger.info("delete ids:"+Arrays.toString(ids));
				facade.deleteIncomebizinfoByIds(ids);
			getQuery();
		} catch (Exception e) {
			alertJS(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
	public void editOne() {
		authenticateEdit();
		try {
			Income_bizinfo data = findBean(Income_bizinfo.class,"incomebizinfo");
			// Editing repeats the required-field check but not the duplicate-bizno check that
			// addOne makes.
			if(StringUtils.isEmpty(data.getBizname()) || StringUtils.isEmpty(data.getBizno())){
				alertJS("填写信息不完整");
				this.getQuery();
				return;
			}
			facade.updateIncomebizinfo(data);
			getQuery();
		} catch (Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
}
