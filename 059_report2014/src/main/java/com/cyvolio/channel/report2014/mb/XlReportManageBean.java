/*
 * Serves a report page by calling a remote report service over HTTP GET and passing its JSON on
 * through mergeBean, or streaming it out as an Excel download. Two report families share the same
 * shape: "income", whose queries carry a business code and go down to level 4, and "Lei", which go
 * down to level 3. Setters store codes, a data URL and paging values as bean fields, and the
 * action methods read them later, so the setters must run before the action that uses them. The
 * header fetchers also write default dates back into the shared XlReportBean. Each export method
 * builds a POI workbook, writes it straight to the servlet response and ends the JSF response
 * itself.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.utils.ExcelUtils;
import com.cyvolio.channel.report2014.utils.XlReportModelUtil;
import com.cyvolio.channel.report2014.vo.CellVO;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.payproxy.util.HttpGetAndPostSender;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the selected codes and the dropdown item arrays as fields, so values loaded by one action
 * are what the matching getters return on later reads.
 */
@FunRef(Constants.PAYPROXY_REPORT2014_DATA)
public class XlReportManageBean extends BaseManagedBean {

	private static final Logger LOG = LoggerFactory
			.getLogger(XlReportManageBean.class);

	/**
	 * Path relative to XlReportModelUtil.DOMAIN; getReportData prefixes the domain before
	 * fetching.
	 */
	private String dataUrl;

	/**
	 * Page number and page size are passed unchanged with dataUrl to ExcelUtils.getReportDataJson.
	 */
	private Integer pageNum;

	private Integer pageSize;

	/**
	 * Read by listBiz and listFirstChannel; an empty value makes listBiz produce no items without
	 * calling the service.
	 */
	String bizParentCode;

	/**
	 * Each SelectItem array is rebuilt on every successful load; the getters replace a null array
	 * with an empty one.
	 */
	private SelectItem[] bizItem;

	private SelectItem[] firstChannelTypeItem;

	/**
	 * Parent code for the second-level payment type lists in getChannelTypeChildren and
	 * getLeiPaytypeChildren.
	 */
	private String paytypeParentCode;

	/**
	 * Set through setBizCode and turned into "" when null before it is put into a query string.
	 */
	private String bizCode;

	private SelectItem[] secondChannelTypeItem;

	private SelectItem[] leiFirstChannelTypeItem;

	private SelectItem[] leiSecondChannelTypeItem;

	/**
	 * Fetches the income header JSON and merges it as "the_report_header"; it always returns an
	 * empty string, so the result travels only through mergeBean.
	 */
	public String getIncomeHeader() {
		authenticateRun();
		XlReportBean xlReportBean = findBean(XlReportBean.class,
				"payproxy_XlReportBean");
		LOG.debug("request XlReportBean:{}", xlReportBean.toString());
		String reportHeader = "";
		try {
			reportHeader = getIncomeReportHeader(xlReportBean);
			// 去掉服务器域名
			reportHeader = reportHeader.replaceAll(XlReportModelUtil.DOMAIN, "");
			mergeBean(reportHeader, "the_report_header");
		} catch (Exception ex) {
			// Failures reach the user through alertJS and the log; nothing is merged, so the
			// earlier header value is left as it was.
			alertJS("报表服务后台出错!错误信息为:" + ex.getMessage());
			LOG.error("invoke report service fail!,ErrMsg:", ex);
		}

		return "";
	}

	/**
	 * Builds the income table URL from the bean and returns the raw JSON body. Because the
	 * defaulted dates are written back into the caller's bean, later calls with the same bean
	 * reuse them.
	 */
	public String getIncomeReportHeader(XlReportBean xlReportBean)
			throws Exception {
		authenticateRun();
		String resJson = "";
		// Any date shorter than ten characters, the length of yyyy-MM-dd, counts as missing and is
		// replaced.
		if (xlReportBean.getFromDate() == null
				|| xlReportBean.getFromDate().length() < 10) {
			// 赋值成起始时间为从当日起回溯14天
			Calendar ca = Calendar.getInstance();
			ca.add(Calendar.DATE, -14);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			xlReportBean.setFromDate(format.format(ca.getTime()));
		}
		if (xlReportBean.getToDate() == null
				|| xlReportBean.getToDate().length() < 10) {
			// 赋值成结束时间为当日
			Calendar ca = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			xlReportBean.setToDate(format.format(ca.getTime()));
		}
		try {
			StringBuilder url;
			// A date type of 1 asks for the month table and sends only the first seven characters
			// of each date, the yyyy-MM part. Every other value asks for the day table with the
			// full dates.
			if (xlReportBean.getDateType() == 1) {
				url = new StringBuilder(XlReportModelUtil.INCOME_MONTH_TABLE_URL);
				url.append("&frommonth=")
						.append(xlReportBean.getFromDate().substring(0, 7))
						.append("&tomonth=")
						.append(xlReportBean.getToDate().substring(0, 7))
						.append("&paytypecode=")
						.append(xlReportBean.getPaytypeCode())
						.append("&bizcode=").append(xlReportBean.getBizCode())
						.append("&fromlevel=")
						.append(xlReportBean.getFromLevel())
						.append("&tolevel=4");
			} else {
				url = new StringBuilder(XlReportModelUtil.INCOME_DAY_TABLE_URL);
				url.append("&fromdate=").append(xlReportBean.getFromDate())
						.append("&todate=").append(xlReportBean.getToDate())
						.append("&paytypecode=")
						.append(xlReportBean.getPaytypeCode())
						.append("&bizcode=").append(xlReportBean.getBizCode())
						.append("&fromlevel=")
						.append(xlReportBean.getFromLevel())
						.append("&tolevel=4");
			}
			// Any exception from the call is only logged below, so resJson keeps its empty value
			// and the check after the try reports it as an empty result.
			String resp = HttpGetAndPostSender.sendGet(url.toString());
			LOG.info("invoking url:{}", url);
			resJson = resp;
		} catch (Exception e) {
			LOG.error("invoke report service fail!,ErrMsg:", e);
		}
		// A null or empty body becomes a thrown Exception; callers show its message through
		// alertJS.
		if (resJson != null && !"".equals(resJson)) {
			LOG.debug("getReportHeader response:{}", resJson);
			return resJson;
		} else {
			LOG.error("somthing is wrong,json is empty!");
			throw new Exception("get empty result from report service!");
		}
	}

	/**
	 * Same flow as getIncomeHeader, but for the Lei header; it also merges into
	 * "the_report_header".
	 */
	public String getLeiHeader() {
		authenticateRun();
		XlReportBean xlReportBean = findBean(XlReportBean.class,
				"payproxy_XlReportBean");
		LOG.info("getLeidianHeader...XlReportBean:{}", xlReportBean.toString());
		String reportHeader = "";
		try {
			reportHeader = getLeiReportHeader(xlReportBean);
			// 去掉服务器域名
			reportHeader = reportHeader.replaceAll(XlReportModelUtil.DOMAIN, "");
			mergeBean(reportHeader, "the_report_header");
		} catch (Exception ex) {
			alertJS("报表服务后台出错!错误信息为:" + ex.getMessage());
			LOG.error("invoke report service fail!,ErrMsg:", ex);
		}

		return "";
	}

	/**
	 * Same as getIncomeReportHeader except that the query has no bizcode and uses tolevel=3.
	 */
	public String getLeiReportHeader(XlReportBean xlReportBean)
			throws Exception {
		authenticateRun();
		String resJson = "";
		if (xlReportBean.getFromDate() == null
				|| xlReportBean.getFromDate().length() < 10) {
			// 赋值成起始时间为从当日起回溯14天
			Calendar ca = Calendar.getInstance();
			ca.add(Calendar.DATE, -14);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			xlReportBean.setFromDate(format.format(ca.getTime()));
		}
		if (xlReportBean.getToDate() == null
				|| xlReportBean.getToDate().length() < 10) {
			// 赋值成结束时间为当日
			Calendar ca = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			xlReportBean.setToDate(format.format(ca.getTime()));
		}
		try {
			StringBuilder url;
			if (xlReportBean.getDateType() == 1) {
				url = new StringBuilder(XlReportModelUtil.LEI_DIAN_MONTH_TABLE_URL);
				url.append("&frommonth=")
						.append(xlReportBean.getFromDate().substring(0, 7))
						.append("&tomonth=")
						.append(xlReportBean.getToDate().substring(0, 7))
						.append("&paytypecode=")
						.append(xlReportBean.getPaytypeCode())
						.append("&fromlevel=")
						.append(xlReportBean.getFromLevel()).append("&tolevel=3");
			} else {
				url = new StringBuilder(XlReportModelUtil.LEI_DIAN_DAY_TABLE_URL);
				url.append("&fromdate=").append(xlReportBean.getFromDate())
						.append("&todate=").append(xlReportBean.getToDate())
						.append("&paytypecode=")
						.append(xlReportBean.getPaytypeCode())
						.append("&fromlevel=")
						.append(xlReportBean.getFromLevel()).append("&tolevel=3");
			}
			String resp = HttpGetAndPostSender.sendGet(url.toString());
			LOG.info("invoking url:{}", url);
			resJson = resp;
		} catch (Exception e) {
			LOG.error("invoke report service fail!,ErrMsg:", e);
		}
		if (resJson != null && !"".equals(resJson)) {
			LOG.debug("getReportHeader response:{}", resJson);
			return resJson;
		} else {
			LOG.error("somthing is wrong,json is empty!");
			throw new Exception("get empty result from report service!");
		}
	}

	/**
	 * Loads one page of rows for the table named by dataUrl and merges it as "the_report_data".
	 * setDataUrl, setPageNum and setPageSize must run first.
	 */
	public String getReportData() {
		authenticateRun();
		LOG.info("getReportData...dataUrl:{},pageNum:{},pageSize:{}", dataUrl,
				pageNum, pageSize);
		String reportUrl = XlReportModelUtil.DOMAIN + dataUrl;
		// The prefixed URL is fetched only if it still resolves to the report server. For example,
		// a dataUrl starting with "@" turns the domain's host into user info and moves the host
		// elsewhere, so the check returns false and nothing is merged.
		if (!isOnReportServer(reportUrl)) {
			LOG.warn("dataUrl does not point to report server:{}", dataUrl);
			return "";
		}
		String resp = ExcelUtils.getReportDataJson(reportUrl, pageNum, pageSize);
		mergeBean(resp, "the_report_data");
		return "";
	}

	private static boolean isOnReportServer(String url) {
		try {
			URL base = new URL(XlReportModelUtil.DOMAIN);
			URL target = new URL(url);
			int basePort = base.getPort() == -1 ? base.getDefaultPort() : base.getPort();
			int targetPort = target.getPort() == -1 ? target.getDefaultPort() : target.getPort();
			return target.getUserInfo() == null
					&& base.getProtocol().equalsIgnoreCase(target.getProtocol())
					&& base.getHost().equalsIgnoreCase(target.getHost())
					&& basePort == targetPort;
		} catch (MalformedURLException e) {
			return false;
		}
	}

	/*********************** 导出excel ************************/
	public String exportIncomeExcel() {
		// Exports the current income header's table as a single-sheet workbook. The sheet content
		// comes from ExcelUtils.addSheetDatas working on the header JSON.
		LOG.info("exportIncomeExcel...");
		authenticateRun();
		XlReportBean xlReportBean = findBean(XlReportBean.class,
				"payproxy_XlReportBean");

		String reportHeader = "";
		JsonNode json = null;
		final ObjectMapper mapper = new ObjectMapper();
		try {
			// 拿到json
			reportHeader = getIncomeReportHeader(xlReportBean);

			json = mapper.readTree(reportHeader);

		} catch (Exception e) {
			alertJS("导出Excel出错!错误信息为:" + e.getMessage());
			LOG.error("exportIncomeExcel fail!,ErrMsg:", e);
		}
		// A null tree means the fetch or the parse failed and the user has already been alerted,
		// so no response is written.
		if (json == null) {
			return null;
		}
		// 第一步，创建一个webbook，对应一个Excel文件
		Workbook wb = new XSSFWorkbook();

		// The header JSON must hold a textual "title"; it names both the sheet and the download
		// file.
		String title = json.get("title").getTextValue();
		Sheet sheet = ExcelUtils.createSheet(wb, title);

		String fileName = title + ".xlsx";
		ExcelUtils.addSheetDatas(wb, sheet, json);

		final HttpServletRequest request = (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
		final HttpServletResponse response = (HttpServletResponse) FacesContext
				.getCurrentInstance().getExternalContext().getResponse();

		// reset discards anything already buffered in the response, so the download body holds
		// only the workbook bytes.
		response.reset();
		response.setContentType("application/ms-excel");
		response.setHeader("Cache-Control", "private");
		response.setHeader("Pragma", "private");
		response.setHeader("Content-Type", "application/force-download");

		try {
			// The file name is passed through ExcelUtils.processFileName together with the
			// browser's user agent before it goes into Content-Disposition.
			fileName = ExcelUtils.processFileName(request.getHeader("USER-AGENT"), fileName);
			response.setHeader("Content-Disposition", "attachment;filename=" + fileName);
			wb.write(response.getOutputStream());
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}

		// The body is already written, so responseComplete stops JSF from rendering a view;
		// returning null keeps navigation where it is.
		FacesContext.getCurrentInstance().responseComplete();
		LOG.info("exportIncomeExcel...done");
		return null;
	}

	/*********************** 导出excel ************************/
	public String exportIncomeExcelWithAllSheet() {
		// Exports one sheet for the selected business code, followed by one sheet per child
		// business returned by the menu service. The first header call fills in any missing dates
		// on the bean, so every sheet uses the same date range.
		LOG.info("exportIncomeExcelWithAllSheet...");
		authenticateRun();
		XlReportBean xlReportBean = findBean(XlReportBean.class,
				"payproxy_XlReportBean");

		JsonNode json = getHeaderJsonNode(xlReportBean);
		if (json == null) {
			return null;
		}
		// 第一步，创建一个webbook，对应一个Excel文件
		Workbook wb = new XSSFWorkbook();

		String title = json.get("title").getTextValue();
		String bizCode = xlReportBean.getBizCode();
		String firstSheetName = title;
		// A business code shorter than six characters gets the fixed first-sheet name instead of
		// the title; the file name still uses the title.
		if (bizCode.length() < 6) {
			firstSheetName = "合计";
		}
		Sheet sheet = ExcelUtils.createSheet(wb, firstSheetName);

		String fileName = title + ".xlsx";
		ExcelUtils.addSheetDatas(wb, sheet, json);

		// 按子业务获取数据添加sheet
		String originalBizCode = xlReportBean.getBizCode();
		List<JsonNode> bizCodeList = getBizChildrenList(xlReportBean.getBizCode());
		for (JsonNode biz : bizCodeList) {
			String bizName = biz.get("name").getTextValue();
			bizCode = biz.get("fieldcode").getTextValue();
			LOG.info("add sheet for biz:{}", bizName);
			xlReportBean.setBizCode(bizCode);
			// If any child header fails, the whole export stops with no download, after an alert
			// raised inside getHeaderJsonNode.
			json = getHeaderJsonNode(xlReportBean);
			if (json == null) {
				xlReportBean.setBizCode(originalBizCode);
				return null;
			}
			sheet = ExcelUtils.createSheet(wb, bizName);
			ExcelUtils.addSheetDatas(wb, sheet, json);
		}
		xlReportBean.setBizCode(originalBizCode);

		final HttpServletRequest request = (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
		final HttpServletResponse response = (HttpServletResponse) FacesContext
				.getCurrentInstance().getExternalContext().getResponse();

		response.reset();
		response.setContentType("application/ms-excel");
		response.setHeader("Cache-Control", "private");
		response.setHeader("Pragma", "private");
		response.setHeader("Content-Type", "application/force-download");

		try {
			fileName = ExcelUtils.processFileName(request.getHeader("USER-AGENT"), fileName);
			response.setHeader("Content-Disposition", "attachment;filename=" + fileName);
			wb.write(response.getOutputStream());
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}

		FacesContext.getCurrentInstance().responseComplete();
		LOG.info("exportIncomeExcelWithAllSheet...done");
		return null;
	}

	/**
	 * Wraps getIncomeReportHeader and parsing. Any failure alerts the user, logs, and returns
	 * null; callers use null as the signal to abort.
	 */
	private JsonNode getHeaderJsonNode(XlReportBean xlReportBean) {
		// 拿到json
		String reportHeader = "";
		final ObjectMapper mapper = new ObjectMapper();
		try {
			reportHeader = getIncomeReportHeader(xlReportBean);
			return mapper.readTree(reportHeader);
		} catch (Exception e) {
			alertJS("导出Excel出错!错误信息为:" + e.getMessage());
			LOG.error("exportIncomeExcel fail!,ErrMsg:", e);
			return null;
		}
	}

	/**
	 * Turns the menu service's children of parentCode into a list of nodes in response order; a
	 * null code is queried as an empty one.
	 */
	private List<JsonNode> getBizChildrenList(String parentCode) {
		if (parentCode == null) {
			parentCode = "";
		}
		List<JsonNode> list = new LinkedList<JsonNode>();
		String json = getBizChildrenJson(parentCode);
		final ObjectMapper mapper = new ObjectMapper();
		// A parse failure is logged and the empty list is returned, so the multi-sheet export then
		// writes only its first sheet.
		try {
			final JsonNode result = mapper.readTree(json);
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
	 * Fills bizItem with the children of bizParentCode, using "fieldcode" as the value and "name"
	 * as the label. A blank parent clears the list without calling the service, and a failure also
	 * leaves an empty list.
	 */
	public String listBiz() {
		LOG.info("listBiz...parentCode:{}", bizParentCode);
		if (bizParentCode == null || "".equals(bizParentCode)) {
			bizItem = new SelectItem[0];
			return "";
		}

		String json = getBizChildrenJson(bizParentCode);
		final ObjectMapper mapper = new ObjectMapper();
		try {
			final JsonNode result = mapper.readTree(json);
			// 生成selectItem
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
	 * Returns the raw menu JSON for parentCode, or null when the GET throws IOException.
	 */
	private String getBizChildrenJson(String parentCode) {
		String json;
		try {
			String url = XlReportModelUtil.INCOME_BIZ_MENU_URL
					+ "&parentCode=" + parentCode;
			LOG.debug(url);
			json = HttpGetAndPostSender.sendGet(url);
			LOG.debug("response:{}", json);
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
			return null;
		}
		return json;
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

	/**
	 * Empty instead of null, so a view can read the list before listBiz has run.
	 */
	public SelectItem[] getBizItem() {
		if (bizItem == null) {
			bizItem = new SelectItem[0];
		}
		return bizItem;
	}

	/**
	 * Loads first-level payment types for bizParentCode, which is sent as the bizCode parameter.
	 * The second-level list is cleared because it belonged to the previous first-level choice. On
	 * IOException both arrays keep their earlier contents.
	 */
	public String listFirstChannel() {
		LOG.info("listFirstChannel...parentCode:{}", bizParentCode);
		authenticateRun();
		try {
			String json = HttpGetAndPostSender
					.sendGet(XlReportModelUtil.INCOME_PAYTYPE_MENU_URL
							+ "&bizCode=" + bizParentCode);
			final ObjectMapper mapper = new ObjectMapper();
			// 返回一级的Json
			final JsonNode result = mapper.readTree(json);
			firstChannelTypeItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while (children.hasNext()) {
				JsonNode child = children.next();
				firstChannelTypeItem[i++] = new SelectItem(child.get(
						"fieldcode").getTextValue(), child.get("name")
						.getTextValue());
			}

			secondChannelTypeItem = new SelectItem[0];

		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
		}
		return "";
	}

	public SelectItem[] getFirstChannelTypeItem() {
		if (firstChannelTypeItem == null) {
			firstChannelTypeItem = new SelectItem[0];
		}
		return firstChannelTypeItem;
	}

	public void setPaytypeParentCode(String paytypeParentCode) {
		this.paytypeParentCode = paytypeParentCode;
	}

	/**
	 * Loads second-level payment types under paytypeParentCode, limited to bizCode;
	 * setPaytypeParentCode and setBizCode must be called first. A blank parent just clears the
	 * list.
	 */
	public String getChannelTypeChildren() {
		LOG.info("getChannelTypeChildren...parentCode:{},bizCode:{}", paytypeParentCode, bizCode);
		authenticateRun();
		if (paytypeParentCode == null || "".equals(paytypeParentCode)) {
			secondChannelTypeItem = new SelectItem[0];
			return "";
		}
		if (bizCode == null) {
			bizCode = "";
		}
		try {
			String json = HttpGetAndPostSender
					.sendGet(XlReportModelUtil.INCOME_PAYTYPE_MENU_URL
							+ "&parentCode=" + paytypeParentCode + "&bizCode=" + bizCode);
			final ObjectMapper mapper = new ObjectMapper();
			// 返回子级的Json
			final JsonNode result = mapper.readTree(json);
			secondChannelTypeItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while (children.hasNext()) {
				JsonNode child = children.next();
				secondChannelTypeItem[i++] = new SelectItem(child.get(
						"fieldcode").getTextValue(), child.get("name")
						.getTextValue());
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
	 * Reloads the first-level list for bizCode, clears the second level, and blanks the bean's
	 * firstChannelType so a choice from the previous business is not kept.
	 */
	public String getBizChannelTypeChildren() {
		LOG.info("getBizChannelTypeChildren...bizCode:{}", bizCode);
		authenticateRun();
		if (bizCode == null) {
			bizCode = "";
		}
		try {
			String json = HttpGetAndPostSender
					.sendGet(XlReportModelUtil.INCOME_PAYTYPE_MENU_URL
							+ "&bizCode=" + bizCode);
			LOG.info("returned:" + json);
			final ObjectMapper mapper = new ObjectMapper();
			// 返回一级的Json
			final JsonNode result = mapper.readTree(json);
			firstChannelTypeItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while (children.hasNext()) {
				JsonNode child = children.next();
				firstChannelTypeItem[i++] = new SelectItem(child.get(
						"fieldcode").getTextValue(), child.get("name")
						.getTextValue());
			}

			secondChannelTypeItem = new SelectItem[0];
			XlReportBean xlReportBean = findBean(XlReportBean.class,
					"payproxy_XlReportBean");
			// The bean lookup may return null; in that case only the item arrays are reset.
			if (xlReportBean != null) {
				xlReportBean.setFirstChannelType("");
			}
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
		}
		return "";
	}

	public SelectItem[] getSecondChannelTypeItem() {
		if (secondChannelTypeItem == null) {
			secondChannelTypeItem = new SelectItem[0];
		}
		return secondChannelTypeItem;
	}

	public SelectItem[] getLeiSecondChannelTypeItem() {
		if (leiSecondChannelTypeItem == null) {
			leiSecondChannelTypeItem = new SelectItem[0];
		}
		return leiSecondChannelTypeItem;
	}

	/**
	 * Calls the service on every read instead of caching. On IOException it returns the array from
	 * the last successful load, which is null if no load has succeeded yet.
	 */
	public SelectItem[] getLeiFirstChannelTypeItem() {
		try {
			String json = HttpGetAndPostSender
					.sendGet(XlReportModelUtil.LEI_PAYTYPE_MENU_URL);
			final ObjectMapper mapper = new ObjectMapper();
			// 返回一级的Json
			final JsonNode result = mapper.readTree(json);
			leiFirstChannelTypeItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while (children.hasNext()) {
				JsonNode child = children.next();
				leiFirstChannelTypeItem[i++] = new SelectItem(child.get(
						"fieldcode").getTextValue(), child.get("name")
						.getTextValue());
			}
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
		}
		return leiFirstChannelTypeItem;
	}

	/**
	 * Lei counterpart of getChannelTypeChildren: it has no business filter, and a blank parent
	 * clears leiSecondChannelTypeItem.
	 */
	public String getLeiPaytypeChildren() {
		LOG.info("getLeiPaytypeChildren...parentCode:{}", paytypeParentCode);
		if (paytypeParentCode == null || "".equals(paytypeParentCode)) {
			leiSecondChannelTypeItem = new SelectItem[0];
			return "";
		}
		try {
			String json = HttpGetAndPostSender
					.sendGet(XlReportModelUtil.LEI_PAYTYPE_MENU_URL
							+ "&parentCode=" + paytypeParentCode);
			final ObjectMapper mapper = new ObjectMapper();
			// 返回子级的Json
			final JsonNode result = mapper.readTree(json);
			leiSecondChannelTypeItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while (children.hasNext()) {
				JsonNode child = children.next();
				leiSecondChannelTypeItem[i++] = new SelectItem(child.get(
						"fieldcode").getTextValue(), child.get("name")
						.getTextValue());
			}

		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
		}
		return "";
	}

	/**
	 * Builds the Lei workbook directly instead of using addSheetDatas. Header rows are written
	 * first, then every data page and the footer, with empty columns hidden. The download is
	 * written even if the data step fails, and then holds only what was inserted before the
	 * failure.
	 */
	public String exportLeiExcel() {
		LOG.info("exportLeiExcel...");
		authenticateRun();
		XlReportBean xlReportBean = findBean(XlReportBean.class,
				"payproxy_XlReportBean");

		String reportHeader = "";
		JsonNode json = null;
		ObjectMapper mapper = new ObjectMapper();
		try {
			// 拿到json
			reportHeader = getLeiReportHeader(xlReportBean);

			json = mapper.readTree(reportHeader);

		} catch (Exception e) {
			alertJS("导出Excel出错!错误信息为:" + e.getMessage());
			LOG.error("exportLeiExcel fail!,ErrMsg:", e);
		}
		if (json == null) {
			return null;
		}
		// 第一步，创建一个webbook，对应一个Excel文件
		Workbook wb = new XSSFWorkbook();

		Map<String, CellStyle> styles = ExcelUtils.createStyles(wb);

		String title = json.get("title").getTextValue();
		Sheet sheet = wb.createSheet(title);

		// Print setup is landscape and scaled to one page wide and one page tall, with no
		// gridlines on screen or on paper.
		sheet.setDisplayGridlines(false);
		sheet.setPrintGridlines(false);
		sheet.setFitToPage(true);
		sheet.setHorizontallyCenter(true);
		PrintSetup printSetup = sheet.getPrintSetup();
		printSetup.setLandscape(true);

		sheet.setAutobreaks(true);

		printSetup.setFitHeight((short) 1);
		printSetup.setFitWidth((short) 1);

		int rowIndex = 0;
		String fileName = title + ".xlsx";
		// The map is keyed by header row index from 0, so its size is also the first free data
		// row. Its last row gives the leaf fields, and a field's position there is its column.
		Map<Integer, CellVO[]> headerRowMap = ExcelUtils.generateHeaderArray(
				sheet, json.get("tableheader"), styles);
		// With no header rows nothing is fetched, and the sheet is exported empty apart from the
		// freeze pane.
		if (headerRowMap.size() > 0) {
			rowIndex = headerRowMap.size();
			Map<String, Integer> fieldMap = new HashMap<String, Integer>();
			CellVO[] lastHeaderArr = headerRowMap.get(headerRowMap.size() - 1);
			List<String> fieldList = new ArrayList<String>(lastHeaderArr.length);
			for (int i = 0; i < lastHeaderArr.length; i++) {
				fieldMap.put(lastHeaderArr[i].getField(), i);
				fieldList.add(lastHeaderArr[i].getField());
			}
			String dataUrl = json.get("dataurl").getTextValue();
			// Rows are fetched 100 per page. Page 1 is read first to learn the total, then pages
			// 2..total/100 rounded up follow; for example, a total of 250 gives pages 2 and 3.
			int pageSize = 100;
			int pageNo = 1;
			String firstPageJson = ExcelUtils.getReportDataJson(dataUrl,
					pageNo, pageSize);
			try {
				JsonNode dataJson = mapper.readTree(firstPageJson);
				int total = dataJson.get("total").getIntValue();
				// A total of 0 writes no rows, no footer, and hides no columns.
				if(total>0){
					rowIndex = ExcelUtils.insertData(sheet, dataJson.get("rows"),
							rowIndex, fieldMap, styles);
					if (total>pageSize) {
						int page = (total + pageSize - 1) / pageSize;
						// totalPage
						for (int i = 2; i <= page; i++) {
							String pageJson = ExcelUtils.getReportDataJson(dataUrl, i,
									pageSize);
							dataJson = mapper.readTree(pageJson);
							rowIndex = ExcelUtils.insertData(sheet, dataJson.get("rows"),
									rowIndex, fieldMap, styles);
						}
					}
					// The footer is read from the last page that was fetched, because dataJson is
					// replaced on each loop pass.
					rowIndex = ExcelUtils.insertData(sheet, dataJson.get("footer"),
							rowIndex, fieldMap, styles);
					// rowIndex points one past the last written row, so rowIndex - 1 is the last
					// filled row given to the column-hiding step.
					ExcelUtils.hidingEmptyColumns(sheet, rowIndex - 1, fieldList);
				}
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			}
		}
		
		// Only the first column is auto-sized. The freeze pane keeps that column visible while
		// scrolling sideways.
		sheet.autoSizeColumn(0);
		sheet.createFreezePane(1, 0, 1, 0);

		final HttpServletRequest request = (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
		final HttpServletResponse response = (HttpServletResponse) FacesContext
				.getCurrentInstance().getExternalContext().getResponse();
		response.reset();
		response.setContentType("application/ms-excel");
		response.setHeader("Cache-Control", "private");
		response.setHeader("Pragma", "private");
		response.setHeader("Content-Type", "application/force-download");
		try {
			fileName = ExcelUtils.processFileName(request.getHeader("USER-AGENT"), fileName);
			response.setHeader("Content-Disposition", "attachment;filename="
					+ fileName);
			wb.write(response.getOutputStream());
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
		FacesContext.getCurrentInstance().responseComplete();
		LOG.info("exportLeiExcel...done");
		return null;
	}
}
