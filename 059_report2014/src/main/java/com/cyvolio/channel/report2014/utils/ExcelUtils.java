/*
 * Builds an Excel sheet with Apache POI from a JSON description. addSheetDatas lays out a
 * multi-row, possibly merged header from "tableheader" through generateHeaderArray, and maps each
 * field name in the last header row to its column. It then pages through the "dataurl" endpoint
 * 100 rows at a time, and insertData writes the "rows" of each page and then the "footer" of the
 * last page fetched. After the data it hides payamt columns whose footer reads "0.00", appends
 * remark rows fetched from the configured remark URL, and sets column widths and a freeze pane.
 * One style map from createStyles is shared by every writer and looked up by key.
 */
package com.cyvolio.channel.report2014.utils;

import com.cyvolio.channel.report2014.vo.CellVO;
import com.cyvolio.payproxy.util.HttpGetAndPostSender;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelUtils {
	
	private static Logger logger = LoggerFactory.getLogger(ExcelUtils.class);
	
	/**
	 * Encodes a download file name for the browser named in the user agent. IE gets the name
	 * URL-encoded as UTF-8, and other browsers get its UTF-8 bytes reread as ISO-8859-1, so the
	 * raw bytes pass through one char each. Any exception, such as a null fileNames, is logged and
	 * null is returned.
	 */
	public static String processFileName(String agent,String fileNames) {
		logger.info("agent:{}",agent);
		String codedfilename = null;  
		try{  
            // && binds tighter than ||, so this is (non-null and has MSIE) or (non-null and has
            // Trident); a null agent takes the else branch.
            if (null != agent && -1 != agent.indexOf("MSIE") || null != agent  
                    && -1 != agent.indexOf("Trident")) {// ie  
                String name = URLEncoder.encode(fileNames, "UTF8");  
                codedfilename = name;  
            } else {// 火狐,chrome等  
                codedfilename = new String(fileNames.getBytes("UTF-8"), "iso-8859-1");  
            }  
        } catch (Exception e) {  
            logger.error(e.getMessage(),e);
        }  
		return codedfilename;
    }
	
	/**
	 * Creates a sheet with no gridlines on screen or in print, set to print landscape, centered
	 * horizontally and scaled to one page wide and one page tall.
	 */
	public static Sheet createSheet(Workbook wb,String sheetName){
		Sheet sheet = wb.createSheet(sheetName);
		sheet.setDisplayGridlines(false);  
        sheet.setPrintGridlines(false);  
        sheet.setFitToPage(true);  
        sheet.setHorizontallyCenter(true);  
        PrintSetup printSetup = sheet.getPrintSetup();  
        printSetup.setLandscape(true);  
        sheet.setAutobreaks(true);  
        printSetup.setFitHeight((short) 1);  
        printSetup.setFitWidth((short) 1);
        return sheet;
	}
	
	/**
	 * Reads the response as GBK and joins its lines. readLine drops the line breaks, so a two-line
	 * body "a","b" comes back as "ab". A failure to connect throws IOException before the reader
	 * exists, so the finally block only closes a reader that was opened.
	 */
	public static String sendGet(String url) throws IOException {  
        String result="";  
        BufferedReader in = null;  
        String urlName=url;  
        URL connUrl = new URL(urlName);  
        URLConnection connection = connUrl.openConnection();  
        connection.setUseCaches(false);  
        connection.connect();  
        in=new BufferedReader(new InputStreamReader(connection.getInputStream(),"gbk"));  
        try {
            String line;  
            while ((line = in.readLine()) != null) {  
                result += line;
            }  
        } finally {
            in.close();
        }
        
        return result;  
    }
	
	/**
	 * Turns the header JSON, an array of {row:[{title,field,colspan,rowspan}]}, into a grid of
	 * CellVO per row and writes it. Every row is as wide as the sum of the first row's colspans.
	 * Each cell goes to the first empty slot of its row, so slots already filled by a rowspan from
	 * above are skipped. Example: row0 A(rowspan 2), B(colspan 2); row1 C, D gives width 3. A sits
	 * at 0 with a copy in row1[0], and B at 1 with a copy at 2. C and D land at 1 and 2, and A and
	 * B are merged.
	 */
	public static Map<Integer,CellVO[]> generateHeaderArray(Sheet sheet,JsonNode header,Map<String,CellStyle> styles){
		int rowCount = header.size();
		Map<Integer,CellVO[]> rowMap = new HashMap<Integer,CellVO[]>();
		if(rowCount<1) return rowMap;
		int rowColCount = getRowColCount(header.get(0).get("row"));
		for(int i=0;i<rowCount;i++){
			rowMap.put(i, new CellVO[rowColCount]);
		}
		List<CellVO> mergeList = new LinkedList<CellVO>();
		for(int i=0;i<header.size();i++){//行
			JsonNode row = header.get(i).get("row");
			for(int j=0;j<row.size();j++){//列
				int columnIndex = getStartCellIndex(rowMap.get(i));
				int cellIndex = columnIndex;
				JsonNode cell = row.get(j);
				CellVO cv = new CellVO();
				cv.setTitle(cell.get("title").getTextValue());
				int colspan = cell.get("colspan").getIntValue();
				int rowspan = cell.get("rowspan").getIntValue();
				String field = cell.get("field").getTextValue();
				cv.setField(field);
				cv.setFirstRow(i);
				// Span bounds are inclusive: rowspan 1 gives lastRow == firstRow.
				cv.setLastRow(i+rowspan-1);
				cv.setFirstColumn(columnIndex);
				cv.setLastColumn((columnIndex+colspan)-1);
				rowMap.get(i)[cellIndex++] = cv;
				if(colspan>1){
					cv.setNeedMerge(true);
					for(int k=1;k<colspan;k++){
						CellVO cloneCV = cv.clone();
						cloneCV.setNeedMerge(false);
						rowMap.get(i)[cellIndex++] = cloneCV;
					}
				}
				// Copies mark every column of the span in the rows below, so those rows start
				// later. rowMap must hold row i+m, so a rowspan cannot reach past the last header
				// row.
				if(rowspan>1){
					cv.setNeedMerge(true);
					for(int m=1;m<rowspan;m++){
						for(int n=0;n<colspan;n++){
							CellVO cloneCV = cv.clone();
							cloneCV.setNeedMerge(false);
							rowMap.get(i+m)[columnIndex+n] = cloneCV;
						}
					}
				}
				// Only the original cell goes on the list, never its copies, so each spanning cell
				// yields one merged region.
				if(cv.isNeedMerge()){
					mergeList.add(cv);
				}
			}
		}
		
		int rowIndex = 0;
		// Every slot is written, copies included, so every slot must be filled: the spans have to
		// tile the grid exactly. A merged region then shows only its top-left title.
		for(int i=0;i<rowCount;i++){
			Row headerRow = sheet.createRow(rowIndex++);
			headerRow.setHeightInPoints(24.75f);
			CellVO[] columnList = rowMap.get(i);
			for(int j=0;j<columnList.length;j++){
				Cell cell = headerRow.createCell(j);  
				cell.setCellValue(columnList[j].getTitle());  
				cell.setCellStyle(styles.get("header"));  
			}
		}
		
		for(CellVO merge : mergeList){
			sheet.addMergedRegion(new CellRangeAddress(merge.getFirstRow(), merge.getLastRow(),merge.getFirstColumn(), merge.getLastColumn()));
		}

		// The returned grid's last row gives the field for each column, which addSheetDatas relies
		// on.
		return rowMap;
	}
	
	/**
	 * Index of the first null slot. A null array, or one with no null slot, gives 0.
	 */
	private static int getStartCellIndex(CellVO[] cellVOs){
		if(cellVOs==null) return 0;
		for(int i=0;i<cellVOs.length;i++){
			if(cellVOs[i]==null){
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Width of a header row as the sum of its colspans; a null row gives 0.
	 */
	private static int getRowColCount(JsonNode row){
		if(row==null) return 0;
		int count = 0;
		for(int i=0;i<row.size();i++){
			JsonNode cell = row.get(i);
			int colspan = cell.get("colspan").getIntValue();
			count += colspan;
		}
		return count;
	}
	
	/**
	 * Writes one sheet row per element of the jsonNode array, starting at rowIndex, and returns
	 * the next free row index. For each field the cell goes to the column feildMap gives it. A
	 * double is written as a number. Text is written as text, but a leading "w" is dropped and the
	 * style turns red, so "w12.5" shows "12.5" in red. A field name containing "balance" is
	 * centered, and a missing field becomes a centered blank.
	 */
	public static int insertData(Sheet sheet,JsonNode jsonNode,int rowIndex,Map<String,Integer> feildMap,Map<String,CellStyle> styles){
		Set<String> keySet = feildMap.keySet();
		int dataRowCount = jsonNode.size();
		for(int i=0;i<dataRowCount;i++){
			Row dataRow = sheet.createRow(rowIndex++);
			for(String feild : keySet){
				Cell cell = dataRow.createCell(feildMap.get(feild));
				JsonNode value = jsonNode.get(i).get(feild);
				if(value!=null){
					// Only JSON doubles count here; integers fall through and are written as text,
					// so 12 becomes the string "12".
					if(value.isDouble()){
						cell.setCellValue(value.getDoubleValue());
						cell.setCellStyle(styles.get("cell_b_right"));
					}else{
						// Values that are not doubles are written as their text, and a JSON null as blank.
						String val = value.isNull() ? "" : value.getValueAsText();
						if(val.startsWith("w")){
							cell.setCellValue(val.substring(1));
							cell.setCellStyle(styles.get("cell_b_right_special"));
						}else{
							cell.setCellValue(val);
							if(feild.contains("balance")){
								cell.setCellStyle(styles.get("cell_b_centered"));
							}else{
								cell.setCellStyle(styles.get("cell_b_right"));
							}
						}
					}
				}else{
					cell.setCellValue("");
					cell.setCellStyle(styles.get("cell_b_centered"));
				}
			}
		}
		return rowIndex;
	}
	
	/**
	 * Builds the named styles that the writers look up by key, each from its own bordered base:
	 * header is bold on light blue, the cell_b variants differ in alignment and font color, and
	 * the cell_sum variants are light green.
	 */
	public static Map<String, CellStyle> createStyles(Workbook wb){  
        Map<String, CellStyle> styles = new HashMap<String, CellStyle>();  
        CellStyle style;  
        Font headerFont = wb.createFont();  
        headerFont.setBoldweight(Font.BOLDWEIGHT_BOLD);  
        style = createBorderedStyle(wb);  
        style.setAlignment(CellStyle.ALIGN_CENTER);  
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  
        style.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());  
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);  
        style.setFont(headerFont);  
        styles.put("header", style);  
  
        Font cellFont = wb.createFont();  
  
        style = createBorderedStyle(wb);  
        style.setAlignment(CellStyle.ALIGN_LEFT);  
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  
        style.setFont(cellFont);  
        styles.put("cell_b", style);  
  
        style = createBorderedStyle(wb);  
        style.setAlignment(CellStyle.ALIGN_CENTER);  
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  
        style.setFont(cellFont);  
        styles.put("cell_b_centered", style);  
  
        style = createBorderedStyle(wb);  
        style.setAlignment(CellStyle.ALIGN_RIGHT);  
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  
        style.setFont(cellFont);  
        styles.put("cell_b_right", style);
        
        Font redFont = wb.createFont();
        redFont.setColor(IndexedColors.RED.getIndex());
        
        style = createBorderedStyle(wb);  
        style.setAlignment(CellStyle.ALIGN_RIGHT);  
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  
        style.setFont(redFont);  
        styles.put("cell_b_right_special", style);
  
        style = createBorderedStyle(wb);  
        style.setAlignment(CellStyle.ALIGN_LEFT);  
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  
        style.setFont(cellFont);  
        styles.put("cell_b_left", style);  
  
        style = createBorderedStyle(wb);  
        style.setAlignment(CellStyle.ALIGN_CENTER);  
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  
        style.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        style.setFont(cellFont);  
        styles.put("cell_sum_centered", style);  
  
        style = createBorderedStyle(wb);  
        style.setAlignment(CellStyle.ALIGN_RIGHT);  
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);  
        style.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        style.setFont(cellFont);  
        styles.put("cell_sum_right", style);  
          
        return styles;  
    }  
    
    /**
     * Returns a new style with thin 50% grey borders on all four sides; each call makes a separate
     * style in the workbook.
     */
    private static CellStyle createBorderedStyle(Workbook wb) {  
        CellStyle style = wb.createCellStyle();  
        style.setBorderRight(CellStyle.BORDER_THIN);  
        style.setRightBorderColor(IndexedColors.GREY_50_PERCENT.getIndex());  
        style.setBorderBottom(CellStyle.BORDER_THIN);  
        style.setBottomBorderColor(IndexedColors.GREY_50_PERCENT.getIndex());  
        style.setBorderLeft(CellStyle.BORDER_THIN);  
        style.setLeftBorderColor(IndexedColors.GREY_50_PERCENT.getIndex());  
        style.setBorderTop(CellStyle.BORDER_THIN);  
        style.setTopBorderColor(IndexedColors.GREY_50_PERCENT.getIndex());  
        return style;  
    }
    
    /**
     * Expects json to have "tableheader" and "dataurl". Every failure inside the try, such as bad
     * page JSON or a missing "total", is logged and leaves the sheet as far as it got.
     */
    public static void addSheetDatas(Workbook wb,Sheet sheet,JsonNode json) {
    	ObjectMapper mapper = new ObjectMapper();
    	Map<String, CellStyle> styles = createStyles(wb);
    	
    	int rowIndex = 0;
    	Map<Integer,CellVO[]> headerRowMap = generateHeaderArray(sheet,json.get("tableheader"), styles);
    	if(headerRowMap.size()>0){
    		// Data starts right below the header, so with 2 header rows the first data row is
    		// index 2.
    		rowIndex = headerRowMap.size();//行数组，最大行索引-1
    		Map<String,Integer> fieldMap = new HashMap<String,Integer>();//业务字段及对应列的索引
    		CellVO[] lastHeaderArray = headerRowMap.get(headerRowMap.size()-1);//最后一行
    		List<String> fieldList = new ArrayList<String>(lastHeaderArray.length);
    		for(int i=0;i<lastHeaderArray.length;i++){
    			// A field that appears twice in the last header row keeps only its later column in
    			// fieldMap.
    			fieldMap.put(lastHeaderArray[i].getField(), i);
    			fieldList.add(lastHeaderArray[i].getField());
    		}
    		
    		// getReportDataJson appends "&pageno=...", so dataurl must already carry a query
    		// string.
    		String dataUrl = json.get("dataurl").getTextValue();
    		int pageSize = 100;
    		int pageNo = 1;
    		String firstPageJson = getReportDataJson(dataUrl,pageNo,pageSize);
    		JsonNode dataJson;
    		try {
    			dataJson = mapper.readTree(firstPageJson);
    			int total = dataJson.get("total").getIntValue();
    			// With a total of 0 or less only the header is written: no footer, remarks or
    			// widths.
    			if(total>0){
    				rowIndex = insertData(sheet, dataJson.get("rows"),rowIndex, fieldMap,styles);
    				if(total>pageSize){
    					// The page count is total divided by pageSize, rounded up. 250 rows fetch
    					// pages 2 and 3, and 200 rows fetch only page 2.
    					int page = (total+pageSize-1)/pageSize;
    					for(int i=2;i<=page;i++){
    						String pageJson = getReportDataJson(dataUrl,i,pageSize);
    						// dataJson is replaced by each page, so the footer below comes from
    						// the last page fetched, or from page 1 when the total is 100 or less.
    						dataJson = mapper.readTree(pageJson);
        					rowIndex = insertData(sheet, dataJson.get("rows"),rowIndex, fieldMap,styles);
    					}
    				}
    				
    				rowIndex = insertData(sheet, dataJson.get("footer"),rowIndex, fieldMap,styles);
    				
    				// rowIndex-1 is the last row insertData wrote, which is the footer row when
    				// the footer has one element.
    				hidingEmptyColumns(sheet, rowIndex-1, fieldList);
    				
    				addExcelRemarks(sheet, rowIndex,lastHeaderArray,styles);
    				
    				for(int i=0;i<lastHeaderArray.length;i++){
        				// Widths are in 1/256 of a character, so each column is 10 characters
        				// wide.
        				sheet.setColumnWidth(i, 10*256);
        			}
    			}
			} catch (Exception e) {
				logger.error(e.getMessage(),e);
			}
    	}
    	// Freezes the first column, even when no header was written.
    	sheet.createFreezePane(1, 0, 1, 0);//固定窗口
    }
    
    /**
     * Scans row sumRowIndex from column 1 on, reading each payamt column's cell as text; a cell
     * holding "0.00" hides it. The flag persists, so the columns after a payamt column follow it
     * until the next payamt column. Example: fields [d, payamt1, x, payamt2] with "0.00" under
     * payamt1 and "5.00" under payamt2 hide columns 1 and 2 and keep column 3.
     */
    public static void hidingEmptyColumns(Sheet sheet,int sumRowIndex,List<String> fieldList){
    	logger.debug("hidingEmptyColumns...sumRowIndex:{},columnSize:{}",sumRowIndex,fieldList.size());
    	Row row = sheet.getRow(sumRowIndex);
    	boolean hidden = false;
    	if(row!=null){
    		for(int i=1;i<fieldList.size();i++){
    			String field = fieldList.get(i);
    			if(field.startsWith("payamt")){
    				String cellValue = row.getCell(i).getStringCellValue();
    				logger.debug("hiding empty columns...cellValue:{}",cellValue);
    				if("0.00".equals(cellValue)){
    					hidden = true;
    				}else{
    					hidden = false;
    				}
    			}
    			if(hidden){
    				sheet.setColumnHidden(i, true);
    			}
    		}
    	}
    }
    
    /**
     * Fetches the remark array and creates remarks+1 rows from rowIndex, each with bordered blank
     * cells and columns 1 to the end merged. Writing starts at rowIndex+1, so the first new row
     * stays blank, and the label goes in column 0 of the second row. Example: 2 remarks at
     * rowIndex 50 create rows 50 to 52; 51 gets the label and remark 0, and 52 gets remark 1.
     */
    private static void addExcelRemarks(Sheet sheet,int rowIndex,CellVO[] lastHeaderArray,Map<String, CellStyle> styles){
    	String json = getIncomeRemarkJson();
		logger.debug("remark json:{}",json);
		if(json!=null){
			ObjectMapper mapper = new ObjectMapper();
			JsonNode remarkJson;
			try {
				remarkJson = mapper.readTree(json);
				int start = rowIndex+1;// 创建Excel行的起始索引
				for(int i=0;i<remarkJson.size()+1;i++){//+1标题
					Row remarkRow = sheet.createRow(rowIndex);
					for(int j=0;j<lastHeaderArray.length;j++){
    					Cell cell = remarkRow.createCell(j);  
    					cell.setCellValue("");
    					if(j==0){
    						cell.setCellStyle(styles.get("cell_b_centered")); 
    					}else{
    						cell.setCellStyle(styles.get("cell_b_left")); 
    					}
    				}
					sheet.addMergedRegion(new CellRangeAddress(rowIndex,rowIndex, 1, lastHeaderArray.length-1));
					
					rowIndex++;
				}

				Row remarkRow = sheet.getRow(start);
				Cell cell = remarkRow.getCell(0);//第一个单元
				cell.setCellValue("备注");
				for(int i=0;i<remarkJson.size();i++){
					remarkRow = sheet.getRow(start);//逐行添加数据
					cell = remarkRow.getCell(1);//第二个单元
					cell.setCellValue(remarkJson.get(i).get("remark").getTextValue());
					start++;
				}
			} catch (Exception e) {
				logger.error(e.getMessage(),e);
			}
		}
    }
    /**
     * Sends a GET to the configured remark URL; an IOException is logged and null is returned,
     * which makes addExcelRemarks skip the remarks.
     */
    private static String getIncomeRemarkJson(){
    	try {
			return HttpGetAndPostSender.sendGet(XlReportModelUtil.INCOME_PATYPE_REMARK_URL);
		} catch (IOException e) {
			logger.error(e.getMessage(),e);
		}
    	return null;
    }
    
    /**
     * Appends the paging parameters, then adds onlyjson=1 unless "onlyjson" appears anywhere in
     * the URL. For example "?d=1", page 2, size 100 becomes
     * "?d=1&pageno=2&pagesize=100&onlyjson=1". Any failure is logged and an empty string is
     * returned.
     */
    public static String getReportDataJson(String dataUrl,Integer pageNum,Integer pageSize){
    	StringBuilder sb = new StringBuilder(dataUrl).append("&pageno=").append(pageNum).append("&pagesize=").append(pageSize);
    	if(!sb.toString().contains("onlyjson")){
    		sb.append("&onlyjson=1");
    	}
    	try {
			String resp = HttpGetAndPostSender.sendGet(sb.toString());
			logger.info("getReportData...dataurl:{},reponse:{}",sb.toString(),resp);
			return resp;
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
    	return "";
    }
}
