/*
 * Backs the income report pages. It turns the criteria held in the shared payproxy_XlReportBean
 * into GET requests against the remote report service, then either hands the JSON back to the page
 * through mergeBean or converts it into an xlsx workbook streamed as a download.
 * getIncomeReportHeader is the common path for the header view and both exports, and it fills in
 * missing dates on the shared bean before it builds a daily or monthly URL. The list methods fill
 * SelectItem arrays for the business and pay-channel dropdowns from menu URLs, and they read codes
 * that the page must set through the setters first. A successful reload of the first channel level
 * empties the second, and the multi-sheet export borrows the shared bean's bizCode and puts it
 * back afterwards.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.utils.ExcelUtils;
import com.cyvolio.channel.report2014.utils.XlReportModelUtil;
import com.cyvolio.payproxy.util.HttpGetAndPostSender;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncomeDataBaseManagedBean extends BaseManagedBean {
	private static Logger LOG = LoggerFactory.getLogger(IncomeDataBaseManagedBean.class);
	/**
	 * Path below the report service domain, set by the page before getReportData; it is prefixed
	 * with XlReportModelUtil.DOMAIN and then checked to still point at that host.
	 */
	private String dataUrl;
	/**
	 * Paging values passed unchanged to ExcelUtils.getReportDataJson; like the other Integer
	 * fields they stay null until the page sets them.
	 */
	private Integer pageNum;
	private Integer pageSize;
	/**
	 * Parent business code, package-private, read by listBiz and, as the bizCode query parameter,
	 * by listFirstChannel.
	 */
	String bizParentCode;
	/**
	 * Business dropdown items rebuilt by listBiz; the getter turns null into an empty array so the
	 * page never receives null.
	 */
	private SelectItem[] bizItem;
	private SelectItem[] firstChannelTypeItem;
	/**
	 * Parent pay-channel code for getChannelTypeChildren; when it is blank there is no second
	 * level.
	 */
	private String paytypeParentCode;
	/**
	 * Business code for the channel menu queries, kept apart from the bizCode inside XlReportBean
	 * that drives the report itself.
	 */
	private String bizCode;
	/**
	 * Second-level channel items; emptied whenever the first level is reloaded successfully, so a
	 * stale second level never outlives its parent.
	 */
	private SelectItem[] secondChannelTypeItem;
	
	/**
	 * Fetches the report header JSON for the current criteria and stores it in the view under
	 * the_report_header; it always returns an empty string, and a failure surfaces only as a
	 * JavaScript alert plus a log entry, never as an exception.
	 */
	public String getIncomeHeader() {
		authenticateRun();
		XlReportBean xlReportBean = findBean(XlReportBean.class, "payproxy_XlReportBean");
		LOG.debug("request XlReportBean:{}", xlReportBean.toString());
		String reportHeader = "";
		try {
			reportHeader = getIncomeReportHeader(xlReportBean);
			//把common-report服务的域名去掉 以使用访问资源文件
			reportHeader = reportHeader.replaceAll(XlReportModelUtil.DOMAIN, "");
			mergeBean(reportHeader, "the_report_header");
		} catch (Exception e) {
			alertJS("报表服务后台出错!错误信息为:" + e.getMessage());
			LOG.error("invoke report service fail!,ErrMsg:", e);
		}
		return "";
	}
	/**
	 * Builds the header URL from the bean, issues a GET and returns the raw JSON. The bean is
	 * changed in place: missing dates are written back, so later calls and the page see the
	 * defaults. Request errors are logged and swallowed here, which leaves resJson empty and turns
	 * every failure into the one Exception thrown below.
	 */
	public String getIncomeReportHeader(XlReportBean xlReportBean) throws Exception {
		authenticateRun();
		String resJson = "";
		// 没有查询起始日期的话 默认查询起始日期为当前时间的前14天
		if (xlReportBean.getFromDate() == null
				|| xlReportBean.getFromDate().length() < 10) {
			Calendar ca = Calendar.getInstance();
			ca.add(Calendar.DATE, -14);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			xlReportBean.setFromDate(format.format(ca.getTime()));
		}
		// 没有查询结束日期的话默认查询结束日期为当前时间
		if (xlReportBean.getToDate() == null
				|| xlReportBean.getToDate().length() < 10) {
			Calendar ca = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			xlReportBean.setToDate(format.format(ca.getTime()));
		}
		try {
			StringBuilder url;
			//每月统计
			if(xlReportBean.getDateType() == 1){
				url = new StringBuilder(XlReportModelUtil.INCOME_MONTH_TABLE_URL);
				// substring(0, 7) keeps the yyyy-MM prefix, so a ten-character date becomes a
				// seven-character month; the length checks above guarantee at least ten
				// characters, so it cannot throw. tolevel is fixed at 4 in both branches.
				url.append("&frommonth=")
						.append(xlReportBean.getFromDate().substring(0, 7))
						.append("&tomonth=")
						.append(xlReportBean.getToDate().substring(0, 7))
						.append("&paytypecode=").append(xlReportBean.getPaytypeCode())
						.append("&bizcode=").append(xlReportBean.getBizCode())
						.append("&fromlevel=").append(xlReportBean.getFromLevel())
						.append("&tolevel=").append(4);
			}else{//每日统计
				url = new StringBuilder(XlReportModelUtil.INCOME_DAY_TABLE_URL);
				url.append("&fromdate=")
						.append(xlReportBean.getFromDate())
						.append("&todate=")
						.append(xlReportBean.getToDate())
						.append("&paytypecode=").append(xlReportBean.getPaytypeCode())
						.append("&bizcode=").append(xlReportBean.getBizCode())
						.append("&fromlevel=").append(xlReportBean.getFromLevel())
						.append("&tolevel=4");
			}
			// The URL is logged only after the call returns, so a request that throws is reported
			// by the catch below without it.
			String resp = HttpGetAndPostSender.sendGet(url.toString());
			LOG.info("invoking url:{}", url);
			resJson = resp;
		} catch (Exception e) {
			LOG.error("invoke report service fail!,ErrMsg:", e);
		}
		// Null and empty both count as failure, and this includes the case where the request threw
		// above.
		if (resJson == null || "".equals(resJson)) {
			LOG.error("somthing is wrong,json is empty!");
			throw new Exception("get empty result from report service!");
		}
		LOG.debug("getReportHeader response:{}", resJson);
		return resJson;
	}

	/**
	 * Loads one page of report data from the URL the page supplied and stores the JSON under
	 * the_report_data; it returns an empty string whether or not data was loaded.
	 */
	public String getReportData() {
		authenticateRun();
		LOG.info("getReportData...dataUrl:{},pageNum:{},pageSize:{}", dataUrl, pageNum, pageSize);
		String reportUrl = XlReportModelUtil.DOMAIN + dataUrl;
		// dataUrl is appended to the domain as plain text, so a value starting with @ would turn
		// the domain into user info and send the request to another host; comparing protocol and
		// authority rejects anything that leaves the report service host and port.
		if (!isReportServiceUrl(reportUrl)) {
			LOG.error("dataUrl does not point to the report service:{}", dataUrl);
			return "";
		}
		String resp = ExcelUtils.getReportDataJson(reportUrl, pageNum, pageSize);
		mergeBean(resp, "the_report_data");
		return "";
	}

	/**
	 * True only when url parses and has the same protocol and the same authority (user info, host
	 * and port) as the domain, ignoring case; paths are not compared. String.valueOf lets two null
	 * authorities compare equal instead of throwing, and any malformed URL yields false.
	 */
	private static boolean isReportServiceUrl(String url) {
		try {
			URL base = new URL(XlReportModelUtil.DOMAIN);
			URL target = new URL(url);
			return base.getProtocol().equalsIgnoreCase(target.getProtocol())
					&& String.valueOf(base.getAuthority()).equalsIgnoreCase(String.valueOf(target.getAuthority()));
		} catch (MalformedURLException e) {
			return false;
		}
	}
	/**
	 * Exports the current report as a one-sheet xlsx download. On a header failure it alerts and
	 * returns before touching the response; otherwise it writes the workbook and ends the JSF
	 * lifecycle. It always returns null, so navigation stays on the current view.
	 */
	public String exportIncomeExcel() {
		LOG.info("exportIncomeExcel...");
		authenticateRun();
		XlReportBean xlReportBean = findBean(XlReportBean.class,
				"payproxy_XlReportBean");
		String reportHeader = "";
		JsonNode json = null;
		ObjectMapper mapper = new ObjectMapper();
		try {
			reportHeader = getIncomeReportHeader(xlReportBean);
			json = mapper.readTree(reportHeader);
		} catch (Exception e) {
			alertJS("导出Excel出错!错误信息为:" + e.getMessage());
			LOG.error("exportIncomeExcel fail!,ErrMsg:", e);
			return null;
		}
		// 创建XSSFWorkbook对象(excel的文档对象)  
		Workbook wb = new XSSFWorkbook();
		// The title field names both the sheet and the download file, so a title X gives sheet X
		// and file X.xlsx.
		String title = json.get("title").getTextValue();
		//获取表title作为sheet名称
		Sheet sheet = ExcelUtils.createSheet(wb, title);
		String fileName = title + ".xlsx";
		ExcelUtils.addSheetDatas(wb, sheet, json);
		HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
		HttpServletResponse response = (HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse();
		OutputStream ouputStream = null;
		// reset discards any headers and buffered output already in the response, so only the
		// workbook bytes go out.
		response.reset();
		response.setContentType("application/ms-excel");
		response.setHeader("Cache-Control", "private");
		response.setHeader("Pragma", "private");
		// This later Content-Type header replaces the type set above, so the response is sent as
		// application/force-download.
		response.setHeader("Content-Type", "application/force-download");
		try {
			fileName = ExcelUtils.processFileName(request.getHeader("USER-AGENT"),fileName);
			response.setHeader("Content-Disposition", "attachment;filename="+ fileName);
			ouputStream = response.getOutputStream();
			wb.write(ouputStream);
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
		// responseComplete makes JSF skip rendering the view, because the body already holds the
		// workbook.
		FacesContext.getCurrentInstance().responseComplete();
		LOG.info("exportIncomeExcel...done");
		return null;
	}
	
	/**
	 * Exports a workbook whose first sheet is the report for the selected business, followed by
	 * one sheet for each child business returned by the menu service. Each child report is fetched
	 * by setting that child's code on the shared bean, so the original code is restored on both
	 * the abort path and the success path.
	 */
	public String exportIncomeExcelWithAllSheet() {
		LOG.info("exportIncomeExcelWithAllSheet...");
		authenticateRun();
		XlReportBean xlReportBean = findBean(XlReportBean.class,
				"payproxy_XlReportBean");
		JsonNode json  = getHeaderJsonNode(xlReportBean);
		if (json == null) {
			return null;
		}
		// 创建XSSFWorkbook对象(excel的文档对象)  
		Workbook wb = new XSSFWorkbook();
		String title = json.get("title").getTextValue();
		//获取表title作为sheet名称
		String bizCode = xlReportBean.getBizCode();
		String firstSheetName = title;
		// A selected code shorter than six characters names the first sheet 合计 (total) instead of
		// the report title; a code of six or more characters keeps the title.
		if(bizCode.length() < 6){
			firstSheetName = "合计";
		}
		Sheet sheet = ExcelUtils.createSheet(wb, firstSheetName);
		String fileName = title + ".xlsx";
		ExcelUtils.addSheetDatas(wb, sheet, json);
		// Saved separately because the bizCode variable is reused for each child inside the loop.
		String originalBizCode = xlReportBean.getBizCode();
		//循环子业务获得每个业务的结果
		List<JsonNode> bizCodeList = getBizChildrenList(xlReportBean.getBizCode());
		for(JsonNode biz : bizCodeList){
			String bizName = biz.get("name").getTextValue();
			bizCode = biz.get("fieldcode").getTextValue();
			LOG.info("add sheet for biz:{}",bizName);
			xlReportBean.setBizCode(bizCode);
			json = getHeaderJsonNode(xlReportBean);
			// One failing child aborts the whole export with no response written;
			// getHeaderJsonNode has already shown the alert.
			if (json == null) {
				xlReportBean.setBizCode(originalBizCode);
				return null;
			}
			// Child sheets are named after each child's name field, in the order the service
			// returned them.
			sheet = ExcelUtils.createSheet(wb, bizName);
			ExcelUtils.addSheetDatas(wb, sheet, json);
		}
		//恢复原始bizCode避免影响页面业务
		xlReportBean.setBizCode(originalBizCode);
		HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
		HttpServletResponse response = (HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse();
		OutputStream ouputStream = null;
		response.reset();
		response.setContentType("application/ms-excel");
		response.setHeader("Cache-Control", "private");
		response.setHeader("Pragma", "private");
		response.setHeader("Content-Type", "application/force-download");
		try {
			fileName = ExcelUtils.processFileName(request.getHeader("USER-AGENT"),fileName);
			response.setHeader("Content-Disposition", "attachment;filename="+ fileName);
			ouputStream = response.getOutputStream();
			wb.write(ouputStream);
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
		FacesContext.getCurrentInstance().responseComplete();
		LOG.info("exportIncomeExcelWithAllSheet...done");
		return null;
	}
	
	/**
	 * Fetches and parses the header in one step, showing an alert and returning null on any
	 * failure so callers only need a null check.
	 */
	private JsonNode getHeaderJsonNode(XlReportBean xlReportBean){
		ObjectMapper mapper = new ObjectMapper();
		try {
			String reportHeader = getIncomeReportHeader(xlReportBean);
			return mapper.readTree(reportHeader);
		} catch (Exception e) {
			alertJS("导出Excel出错!错误信息为:" + e.getMessage());
			LOG.error("exportIncomeExcel fail!,ErrMsg:", e);
			return null;
		}
	}
	
	/**
	 * Returns every element of the child menu JSON in order. A null parent is sent as an empty
	 * code, and any failure, including a null response from getBizChildrenJson, gives an empty
	 * list rather than null.
	 */
	private List<JsonNode> getBizChildrenList(String parentCode) {
		if (parentCode == null) {
			parentCode = "";
		}
		List<JsonNode> list = new LinkedList<JsonNode>();
		String json = getBizChildrenJson(parentCode);
		ObjectMapper mapper = new ObjectMapper();
		try {
			JsonNode result = mapper.readTree(json);
			// getElements walks the node's elements (array entries or object values), so each menu
			// node becomes one list item.
			Iterator<JsonNode> children = result.getElements();
			while (children.hasNext()) {
				JsonNode child = children.next();
				list.add(child);
			}
			return list;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
		return list;
	}
	
	public void setBizParentCode(String bizParentCode) {
		this.bizParentCode = bizParentCode;
	}
	/**
	 * Rebuilds bizItem from the children of bizParentCode, using fieldcode as the value and name
	 * as the label. A null or empty parent gives an empty list without calling the service, and a
	 * failed request or parse also leaves an empty list.
	 */
	public String listBiz() {
		LOG.info("listBiz...parentCode:{}", bizParentCode);
		if (bizParentCode == null || "".equals(bizParentCode)) {
			bizItem = new SelectItem[0];
			return "";
		}
		String json = getBizChildrenJson(bizParentCode);
		ObjectMapper mapper = new ObjectMapper();
		try {
			JsonNode result = mapper.readTree(json);
			// Sized from result.size(), so each returned node fills exactly one slot; three nodes
			// fill indices 0 to 2.
			bizItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while (children.hasNext()) {
				JsonNode child = children.next();
				bizItem[i++] = new SelectItem(child.get("fieldcode")
						.getTextValue(), child.get("name").getTextValue());
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			bizItem = new SelectItem[0];
		}
		return "";
	}

	/**
	 * GETs the business menu for parentCode and returns the raw body. On IOException it returns
	 * null, which makes the callers' readTree fail into their own catch blocks.
	 */
	private String getBizChildrenJson(String parentCode) {
		try {
			String url = new StringBuilder(XlReportModelUtil.INCOME_BIZ_MENU_URL).append("&parentCode=").append(parentCode).toString();
			LOG.debug(url);
			String json = HttpGetAndPostSender.sendGet(url);
			LOG.debug("response:{}", json);
			return json;
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
			return null;
		}

	}

	public String getDataUrl() {
		return dataUrl;
	}
	public void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}
	public Integer getPageNum() {
		return pageNum;
	}
	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public SelectItem[] getBizItem() {
		if(bizItem == null){
			bizItem = new SelectItem[0];
		}
		return bizItem;
	}

	/**
	 * Reloads the first channel level for bizParentCode, passed as the bizCode parameter, and
	 * empties the second level. Only IOException is caught, and on such an error both arrays keep
	 * their earlier contents.
	 */
	public String listFirstChannel() {
		LOG.info("listFirstChannel...parentCode:{}", bizParentCode);
		authenticateRun();
		String json;
		try {
			json = HttpGetAndPostSender.sendGet(new StringBuilder(XlReportModelUtil.INCOME_PAYTYPE_MENU_URL).append("&bizCode=").append(bizParentCode).toString());
			ObjectMapper mapper = new ObjectMapper();
			JsonNode result = mapper.readTree(json);
			firstChannelTypeItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while (children.hasNext()) {
				JsonNode child = children.next();
				firstChannelTypeItem[i++] = new SelectItem(child.get("fieldcode")
						.getTextValue(), child.get("name").getTextValue());
			}
			secondChannelTypeItem = new SelectItem[0];
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
		}
		
		return "";
	}
	public SelectItem[] getFirstChannelTypeItem() {
		if(firstChannelTypeItem == null){
			firstChannelTypeItem = new SelectItem[0];
		}
		return firstChannelTypeItem;
	}
	public void setPaytypeParentCode(String paytypeParentCode) {
		this.paytypeParentCode = paytypeParentCode;
	}
	/**
	 * Loads the second channel level under paytypeParentCode, limited to the business in bizCode.
	 * A blank parent empties the list without a request, and a null bizCode is stored back as an
	 * empty string before the query.
	 */
	public String getChannelTypeChildren(){
		LOG.info("getChannelTypeChildren...parentCode:{},bizCode:{}", paytypeParentCode,bizCode);
		authenticateRun();
		if (paytypeParentCode == null || "".equals(paytypeParentCode)) {
			secondChannelTypeItem = new SelectItem[0];
			return "";
		}
		if(bizCode == null){
			bizCode = "";
		}
		String json;
		try {
			json = HttpGetAndPostSender.sendGet(new StringBuilder(XlReportModelUtil.INCOME_PAYTYPE_MENU_URL).append("&parentCode=").append(paytypeParentCode).append("&bizCode=").append(bizCode).toString());
			ObjectMapper mapper = new ObjectMapper();
			JsonNode result = mapper.readTree(json);
			secondChannelTypeItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while (children.hasNext()) {
				JsonNode child = children.next();
				secondChannelTypeItem[i++] = new SelectItem(child.get("fieldcode")
						.getTextValue(), child.get("name").getTextValue());
			}
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
		}
		return "";
	}
	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}
	/**
	 * Reloads the first channel level for bizCode and empties the second, as listFirstChannel does
	 * but keyed on bizCode instead of bizParentCode. It also clears firstChannelType on the shared
	 * XlReportBean; that happens only when the request and parse succeed, because the step sits
	 * inside the try.
	 */
	public String getBizChannelTypeChildren(){
		LOG.info("getBizChannelTypeChildren...bizCode:{}", bizCode);
		authenticateRun();
		if(bizCode == null){
			bizCode = "";
		}
		String json;
		try {
			json = HttpGetAndPostSender.sendGet(new StringBuilder(XlReportModelUtil.INCOME_PAYTYPE_MENU_URL).append("&bizCode=").append(bizCode).toString());
			LOG.info("returned:"+json);
			ObjectMapper mapper = new ObjectMapper();
			JsonNode result = mapper.readTree(json);
			firstChannelTypeItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while (children.hasNext()) {
				JsonNode child = children.next();
				firstChannelTypeItem[i++] = new SelectItem(child.get("fieldcode")
						.getTextValue(), child.get("name").getTextValue());
			}
			secondChannelTypeItem = new SelectItem[0];
			//更改渠道层级 通道值为空
			XlReportBean xlReportBean = findBean(XlReportBean.class,
					"payproxy_XlReportBean");
			if(xlReportBean != null){
				xlReportBean.setFirstChannelType("");
			}
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
		}
		return "";
	}
	public SelectItem[] getSecondChannelTypeItem() {
		if(secondChannelTypeItem == null){
			secondChannelTypeItem = new SelectItem[0];
		}
		return secondChannelTypeItem;
	}
}
