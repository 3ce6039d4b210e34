/*
 * Backs the "Lei" report pages by calling a remote report service over HTTP GET.
 * getLeiReportHeader defaults the date range, builds a day or month URL and returns the header
 * JSON. getLeiHeader publishes that JSON to the page, and exportLeiExcel turns it into an xlsx
 * download. State is shared between requests: the page sets dataUrl, pageNum and pageSize before
 * getReportData runs. It also sets paytypeParentCode before getLeiPaytypeChildren, which fills the
 * second-level select list that getLeiSecondChannelTypeItem returns.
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

@FunRef(Constants.PAYPROXY_REPORT2014_DATA_LEI)
public class LeiDataManagedBean extends BaseManagedBean{

	private static final Logger LOG = LoggerFactory.getLogger(LeiDataManagedBean.class);
	
	/**
	 * A path relative to XlReportModelUtil.DOMAIN, not a full URL; getReportData prepends the
	 * domain.
	 */
	private String dataUrl;
	private Integer pageNum;
	private Integer pageSize;
	private SelectItem[] leiFirstChannelTypeItem;
	private SelectItem[] leiSecondChannelTypeItem;
	
	private String paytypeParentCode;

	public String getLeiHeader(){
		
		this.authenticateRun();
		XlReportBean xlReportBean = this.findBean(XlReportBean.class, "payproxy_XlReportBean");

		LOG.info("getLeidianHeader...XlReportBean:{}",xlReportBean.toString());
		String reportHeader = "";
		try{
			reportHeader = this.getLeiReportHeader(xlReportBean);
			// The service's header contains absolute links. Removing DOMAIN leaves paths relative,
			// which is the form getReportData expects back in dataUrl.
			reportHeader = reportHeader.replaceAll(XlReportModelUtil.DOMAIN, "");
			mergeBean(reportHeader, "the_report_header");
		}catch(Exception e){
			// Failures still return "", so the page renders with an alert instead of an error
			// page.
			this.alertJS("报表服务后台出错!错误信息为:"+e.getMessage());
			LOG.error("invoke report service fail!,ErrMsg:",e);
		}
		
		return "";
	}
	
	/**
	 * Fills in missing dates on the passed bean itself, so callers see the defaults afterwards. It
	 * throws when the service yields nothing.
	 */
	public String getLeiReportHeader(XlReportBean xlReportBean) throws Exception{
		this.authenticateRun();
		String resJson = "";
		// A date shorter than 10 characters (the length of "yyyy-MM-dd") counts as missing and
		// defaults to 14 days before today.
		if(xlReportBean.getFromDate() == null || xlReportBean.getFromDate().length() < 10){
			Calendar ca = Calendar.getInstance();
			ca.add(Calendar.DAY_OF_MONTH, -14);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			xlReportBean.setFromDate(format.format(ca.getTime()));
		}
		if(xlReportBean.getToDate() == null || xlReportBean.getToDate().length() < 10){
			Calendar ca = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			xlReportBean.setToDate(format.format(ca.getTime()));
		}
		try{
			
			StringBuilder url = null;
			// For dateType 1, only the first 7 characters ("yyyy-MM") are sent as month bounds.
			// Any other value sends full dates to the day URL. tolevel is always 3, matching the
			// menu's leaf depth.
			if(xlReportBean.getDateType()==1){
				//按月份取数
				url = new StringBuilder(XlReportModelUtil.LEI_DIAN_MONTH_TABLE_URL);
				url.append("&frommonth=").append(xlReportBean.getFromDate().substring(0, 7))
				   .append("&tomonth=").append(xlReportBean.getToDate().substring(0, 7))
				   .append("&paytypecode=").append(xlReportBean.getPaytypeCode())
				   .append("&fromlevel=").append(xlReportBean.getFromLevel())
				   .append("&tolevel=3");
			}else{
				url = new StringBuilder(XlReportModelUtil.LEI_DIAN_DAY_TABLE_URL);
				url.append("&fromdate=").append(xlReportBean.getFromDate())
				   .append("&todate=").append(xlReportBean.getToDate())
				   .append("&paytypecode=").append(xlReportBean.getPaytypeCode())
				   .append("&fromlevel=").append(xlReportBean.getFromLevel())
				   .append("&tolevel=3");
			}
			// Any exception here is only logged and leaves resJson as "". The caller then sees the
			// generic "empty result" exception thrown below.
			String resp = HttpGetAndPostSender.sendGet(url.toString());
			LOG.info("invoking url:{}",url);
			resJson = resp;
		}catch(Exception e){
			LOG.error("invoke report service fail!,ErrMsg:",e);
		}
		
		if(resJson == null || "".equals(resJson)){
			LOG.error("somthing is wrong,json is empty!");
			throw new Exception("get empty result from report service!");
		}else{
			LOG.debug("getReportHeader response:{}",resJson);
			return resJson;
		}
	}

	/**
	 * 查询报表数据
	 * @return
	 */
	public String getReportData(){
		this.authenticateRun();
		
		LOG.info("getReportData...dataUrl:{},pageNum:{},pageSize:{}",dataUrl,pageNum,pageSize);
		
		// dataUrl comes from the request and is joined as plain text, so the result could name a
		// different host. It is checked before any fetch is made.
		String reportUrl = XlReportModelUtil.DOMAIN + dataUrl;
		if(!isOnReportDomain(reportUrl)){
			LOG.warn("getReportData...rejected dataUrl:{}",dataUrl);
			return "";
		}
		
		// The result, including any error text the utility returns, is published unchanged as
		// "the_report_data".
		String resp = ExcelUtils.getReportDataJson(reportUrl, pageNum, pageSize);
		
		mergeBean(resp, "the_report_data");
		
		return "";
	}
	
	/**
	 * True only when the scheme and the authority (host plus any port) equal DOMAIN's, ignoring
	 * case. String.valueOf turns a null authority into "null" so the comparison cannot throw. A
	 * URL that cannot be parsed is refused.
	 */
	private static boolean isOnReportDomain(String url){
		try{
			URL base = new URL(XlReportModelUtil.DOMAIN);
			URL target = new URL(url);
			return base.getProtocol().equalsIgnoreCase(target.getProtocol())
					&& String.valueOf(base.getAuthority()).equalsIgnoreCase(String.valueOf(target.getAuthority()));
		}catch(MalformedURLException e){
			return false;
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
	
	public SelectItem[] getLeiSecondChannelTypeItem() {
		// Never returns null, so the page can render the second list before any parent is chosen.
		if(leiSecondChannelTypeItem==null){
			leiSecondChannelTypeItem = new SelectItem[0];
		}
		return leiSecondChannelTypeItem;
	}
	
	/**
	 * Asks the service for the top-level menu on every call. Each JSON element becomes an option
	 * whose value is fieldcode and whose label is name. On IOException the previous array is
	 * returned, which is null before the first success.
	 */
	public SelectItem[] getLeiFirstChannelTypeItem() {
		
		try {
			String json = HttpGetAndPostSender.sendGet(XlReportModelUtil.LEI_PAYTYPE_MENU_URL);
			ObjectMapper mapper = new ObjectMapper();
			JsonNode result = mapper.readTree(json);
			leiFirstChannelTypeItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while(children.hasNext()){
				JsonNode child = children.next();
				leiFirstChannelTypeItem[i++] = new SelectItem(
						child.get("fieldcode").getTextValue(),
						child.get("name").getTextValue());
			}
		} catch (IOException e) {
			LOG.error(e.getMessage(),e);
		}
		
		return leiFirstChannelTypeItem;
	}

	public String getPaytypeParentCode() {
		return paytypeParentCode;
	}

	public void setPaytypeParentCode(String paytypeParentCode) {
		this.paytypeParentCode = paytypeParentCode;
	}
	
	public String getLeiPaytypeChildren(){
		LOG.info("getLeiPaytypeChildren...parentCode:{}",paytypeParentCode);
		// A cleared parent empties the second list without calling the service.
		if(paytypeParentCode==null||"".equals(paytypeParentCode)){
			leiSecondChannelTypeItem = new SelectItem[0];
			return "";
		}
		
		try {
			// Same request as the first-level list, narrowed by parentCode; the result replaces
			// leiSecondChannelTypeItem.
			String json = HttpGetAndPostSender.sendGet(XlReportModelUtil.LEI_PAYTYPE_MENU_URL+"&parentCode="+paytypeParentCode);
			ObjectMapper mapper = new ObjectMapper();
			JsonNode result = mapper.readTree(json);
			leiSecondChannelTypeItem = new SelectItem[result.size()];
			Iterator<JsonNode> children = result.getElements();
			int i = 0;
			while(children.hasNext()){
				JsonNode child = children.next();
				leiSecondChannelTypeItem[i++] = new SelectItem(
						child.get("fieldcode").getTextValue(),
						child.get("name").getTextValue());
			}
		} catch (IOException e) {
			LOG.error(e.getMessage(),e);
		}
		return "";
	}
	
	/**
	 * 导出excel
	 * @return
	 */
	public String exportLeiExcel(){
		
		LOG.info("exportLeiExcel...");
		
		this.authenticateRun();
		XlReportBean xlReportBean = this.findBean(XlReportBean.class, "payproxy_XlReportBean");
		
		String reportHeader = "";
		JsonNode json = null;
		ObjectMapper mapper = new ObjectMapper();
		try{
			// Uses the same header request as the page, including its date defaults.
			reportHeader = this.getLeiReportHeader(xlReportBean);
			json = mapper.readTree(reportHeader);
		}catch(Exception e){
			this.alertJS("导出Excel出错!错误信息为:"+e.getMessage());
			LOG.error("exportLeiExcel fail!,ErrMsg:",e);
			// Returning null keeps the current view when the header cannot be fetched.
			return null;
		}
		
		Workbook wb = new XSSFWorkbook();
        Map<String, CellStyle> styles = ExcelUtils.createStyles(wb);
        
        // The title names both the sheet and the downloaded file.
        String title = json.get("title").getTextValue();
        Sheet sheet = wb.createSheet(title);
        sheet.setDisplayGridlines(false);
        sheet.setPrintGridlines(false);
        // Landscape printing, scaled to fit one page wide and one page tall.
        sheet.setFitToPage(true);
        sheet.setHorizontallyCenter(true);
        PrintSetup printSetup = sheet.getPrintSetup();
        printSetup.setLandscape(true);
        sheet.setAutobreaks(true); 
        printSetup.setFitHeight((short)1);
        printSetup.setFitWidth((short)1);
        
        int rowIndex = 0;
        
        String fileName = title+".xlsx";
        
        // Writes the header rows and returns them keyed by row index. The code below relies on the
        // keys running from 0 to size-1.
        Map<Integer, CellVO[]> headerRowMap = ExcelUtils.generateHeaderArray(sheet, json.get("tableheader"), styles);
        
        if(headerRowMap.size()>0){
        	
        	// Data rows start directly under the header rows.
        	rowIndex = headerRowMap.size();
        	
        	Map<String, Integer> fieldMap = new HashMap<String, Integer>();
        	
        	// The last header row holds the leaf columns. Its field names map to column indexes so
        	// insertData can place each JSON value in its column.
        	CellVO[] lastHeaderArr = headerRowMap.get(headerRowMap.size()-1); 
        	List<String> fieldList = new ArrayList<String>(lastHeaderArr.length);
        	for(int i = 0;i<lastHeaderArr.length;i++){
        		fieldMap.put(lastHeaderArr[i].getField(), i);
        		fieldList.add(lastHeaderArr[i].getField());
        	}
        	
        	String dataUrl = json.get("dataurl").getTextValue();
        	// Data is fetched in pages of 100. Page 1 also supplies total, which decides how many
        	// more pages are needed.
        	int pageSize = 100;
        	int pageNo = 1;
        	String firstPageJson = ExcelUtils.getReportDataJson(dataUrl, pageNo, pageSize);
        	try{
	        	JsonNode dataJson = mapper.readTree(firstPageJson);
	        	int total = dataJson.get("total").getIntValue();
	        	// When total is 0, no data or footer rows are written and the sheet holds only
	        	// headers.
	        	if(total>0){
	        		
	        		rowIndex = ExcelUtils.insertData(sheet,dataJson.get("rows"),rowIndex,fieldMap,styles);
	        		
	        		if(total>pageSize){
	        			//超过一页时逐页查询剩余数据
	        			int page = (total+pageSize-1)/pageSize;
	        			// Pages 2 through total/100 rounded up are fetched next. For example, total
	        			// 250 fetches pages 2 and 3. dataJson ends up holding the last page fetched,
	        			// and that page's footer becomes the totals row.
	        			for(int i = 2; i<=page; i++){
	        				String pageJson = ExcelUtils.getReportDataJson(dataUrl, i, pageSize);
	        				dataJson = mapper.readTree(pageJson);
	                    	rowIndex = ExcelUtils.insertData(sheet,dataJson.get("rows"),rowIndex,fieldMap,styles);
	        			}
	        		}
	        		//插入合计行
	        		rowIndex = ExcelUtils.insertData(sheet,dataJson.get("footer"),rowIndex,fieldMap,styles);

	        		//隐藏所有没有数据的列
	        		ExcelUtils.hidingEmptyColumns(sheet, rowIndex-1, fieldList);
	        		
	        	}
        	}catch(Exception e){
        		// A failure while reading data is only logged; the partly filled workbook is still
        		// sent.
        		LOG.error(e.getMessage(),e);
        	}
        }
        
        sheet.autoSizeColumn(0);
        // Freezes the first column so row labels stay visible while scrolling.
        sheet.createFreezePane( 1, 0, 1, 0 );
        
        HttpServletRequest request = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest(); 
        HttpServletResponse response = (HttpServletResponse)FacesContext.getCurrentInstance().getExternalContext().getResponse();
        // Clears any buffered output and headers before the binary workbook is written.
        response.reset();
        response.setContentType("application/ms-excel");
        response.setHeader("Cache-Control", "private");
        response.setHeader("Pragma", "private");
        response.setHeader("Content-Type", "application/force-download");
        try {
        	// The file name is encoded according to the browser's User-Agent before it goes into
        	// Content-Disposition.
        	fileName = ExcelUtils.processFileName(request.getHeader("USER-AGENT"), fileName);
        	response.setHeader("Content-Disposition", "attachment;filename=" + fileName);
			wb.write(response.getOutputStream());
		} catch (Exception e) {
			LOG.error(e.getMessage(),e);
		}
        // Tells JSF the response is already written, so it renders no view over the file.
        FacesContext.getCurrentInstance().responseComplete();
        
        LOG.info("exportLeiExcel...done");
        
		return null;
	}

}
