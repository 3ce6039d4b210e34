/*
 * Builds a URL-style variable string for a chart. createChar fills a FlashChart from axis labels,
 * per-line values, line names and positional display options. getFlashVars then turns the chart's
 * non-static, non-final fields into name=value pairs joined by "&", each read through its getter.
 * Inside one value, points are comma-separated and lines are separated by "@". createChar_Ext
 * calls createChar and appends an additionExpress part.
 */
package com.cyvolio.channel.xlpayproxyutil.common.flash;


import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class FlashAnalyse {

	/**
	 * 
	 * @param xDayDatas X轴上的期数
	 * @param LinesData 相应期数对应的 一条线上的数值
	 * @param IfosData 线的名称
	 * @param params 0 Title 标题  <br>
	 * 				 1 Y名字<br>
 	 *               2 X名字<br>
	 *               3 线宽 <br>
	 *               4-*  线的颜色<br>
	 * @return
	 */
	public static String createChar(String[] xDayDatas, double[][] LinesData, String[] IfosData, String... params){
		// The chart is created outside the try, so fields set before an exception still reach
		// getFlashVars.
		FlashChart flashChart = new FlashChart();
		try{
			// There are 18 default colours, given out by line index when no colour params are
			// passed; a 19th or later line gets an empty colour.
			String[] defaultLineColors = new String[]{"0xCC0033", "0xCC6633","0x00CC99","0x4B0082",
				"0xff8080","0xCC33CC","0x000CC","0xFFCC66","0x711e0f","0xffff00",
				"0xbcc738","0x5c5b23","0x5a0f71","0x584127","0x435629","0x661a62",
				"0x000080","0x747d02"
			};
			String[] userLineColors = null;
			StringBuilder x_datas = new StringBuilder();
			StringBuilder y_datas = new StringBuilder();
			StringBuilder x_titles = new StringBuilder();
			StringBuilder lineColors = new StringBuilder();
			
			if(params != null && params.length > 0){
				int num = params.length;
				//标题
				if( num >=1 && isNotEmpty(params[0])){
					flashChart.setTitle(params[0]);
				}
				//Y名字
				if( num >=2 && isNotEmpty(params[1])){
					flashChart.setYName(params[1]);
				}
				//X名字
				if( num >=3 && isNotEmpty(params[2])){
					flashChart.setXName(params[2]);
				}
				//线宽
				if( num >=4 && isNotEmpty(params[3])){
					// A non-numeric width makes Integer.valueOf throw NumberFormatException. The
					// catch below then skips every later step (default colours, styling, data,
					// names and colours).
					flashChart.setLineThickness(Integer.valueOf(params[3]));
				}
				//线的颜色 
				if(num >=5 ){
					// Every param from index 4 on is a colour, one per line in order, so 6 params
					// give 2 colours.
					userLineColors = new String[num - 4];
					for (int i = 0; i < num - 4; i++) {
						userLineColors[i] = params[4 + i];
					}
				}
			}
			
			//如果颜色为空,使用默认颜色
			if(userLineColors == null && IfosData != null){
				// Defaults apply only when no colour params were given and line names exist, and
				// the array is sized by the names, not by LinesData.
				userLineColors = new String[IfosData.length];
				for (int i = 0; i < IfosData.length; i++) {
					if(i < defaultLineColors.length){
						userLineColors[i] = defaultLineColors[i];
					}else{
						userLineColors[i] = "";
					}
				}
			}
			
			//鼠标到某一点提示的字体颜色
			flashChart.setTipColor("0xff0000");
			// These fixed style values are set on every chart and are not overridable through
			// params.
			flashChart.setBgColor("0xF1F1F1");
			flashChart.setYNameSize("12");
			flashChart.setShowAllSize("12");
			flashChart.setLabelDataSize("12");
			flashChart.setTagSize("12");
			flashChart.setShowCurrentSize("12");
			flashChart.setBarColor("0xCCCCCC");
			//x轴上的期数
			if(xDayDatas != null){
				//期数大于30不显示点了
				if(xDayDatas.length>30){
					// With more than 30 x labels, points are hidden, so 31 labels turn them off
					// and 30 keep them.
					flashChart.setShowPoint(false);
				}
				for (String xData : xDayDatas) {
					x_datas.append(xData).append(",");
				}
				if(x_datas.length() > 0){
					// The last comma is cut, so {"a","b"} gives "a,b".
					flashChart.setXDayDatas(x_datas.substring(0,x_datas.length()-1));
				}
			}
			//线上的数值
			if(LinesData != null){
				for (double[] datas : LinesData) {
					for (double data : datas) {
						y_datas.append(data).append(",");
					}
					if(y_datas.length() > 0 && y_datas.charAt(y_datas.length() - 1) == ','){
						y_datas.deleteCharAt(y_datas.length() - 1);
					}
					y_datas.append("@");					
				}
				if(y_datas.length()>0){
					flashChart.setLinesData(y_datas.substring(0,y_datas.length()-1));
				}
			}
			//线的名字
			if(IfosData != null){
				for (String infos : IfosData) {
					x_titles.append(infos).append("@");
				}
			}
			if(x_titles.length() > 0){
				// Names are joined with "@" and the last "@" is removed, so {"x","y"} gives "x@y".
				flashChart.setIfosData(x_titles.substring(0, x_titles.length() - 1));
			}
			//线的颜色
			if(userLineColors != null){
				for (String linecolor : userLineColors) {
					lineColors.append(linecolor).append("@");
				}
			}
			if(lineColors.length() > 0){
				// Colours are joined the same way, and empty default colours still keep their "@"
				// slot.
				flashChart.setLineColor(lineColors.substring(0, lineColors.length() -1));
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return getFlashVars(flashChart);
	}
	
	
	/**
	 * 附件信息(如点击某一点所表示的意义等)
	 */
	public static String createChar_Ext(String[] xDayDatas, double[][] LinesData, String[] IfosData,String[][] additionExpress, String... params){
		StringBuilder sb = new StringBuilder();
		
		// The base string is built first, and the extra part is appended only when it yields text.
		String chars = createChar(xDayDatas, LinesData, IfosData, params);
		
		if(additionExpress != null){
			for (String[] expresses : additionExpress) {
				for (String str : expresses) {
					sb.append(str).append(",");
				}
				sb.append("@");
			}
			if(sb.length() > 0){
				// Only the last "@" is removed, so the rows stay "@"-separated.
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		if(sb.length()>0){
			return chars+"&additionExpress=" + sb.toString();
		}else{
			return chars;
		}
	}
	
	/**
	 * Reflects over the chart's declared fields. The JDK does not specify the order of
	 * getDeclaredFields, so the order of the pairs is not guaranteed.
	 */
	private static String getFlashVars(FlashChart flashChart){
		StringBuilder sb = new StringBuilder();
		
		if(flashChart != null){
			try {
				Class<? extends FlashChart> clazz = flashChart.getClass();
				Method md = null;
				String fname = "";
				for (Field f : clazz.getDeclaredFields()) {
					if( !Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())){
						fname = f.getName();
						// Each field needs a public-or-private no-arg getter named get plus the
						// capitalized field name. A missing getter ends the loop, keeping the
						// pairs already appended.
						md = clazz.getDeclaredMethod("get"+fname.substring(0,1).toUpperCase()+fname.substring(1)); 
						
						// Only the title key is renamed to start in upper case. Values are then
						// escaped with "%" first, so the %25 it produces is not escaped again;
						// "a&b=c" becomes "a%26b%3Dc".
						if(fname.equals("title")) fname = "Title";
						
						//设置每个字段的值 参数1
						sb.append(fname).append("=").append(String.valueOf(md.invoke(flashChart)).replace("%", "%25").replace("&", "%26").replace("=", "%3D").replace("+", "%2B")).append("&");
					}
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		if(sb.length()>0){
			// Drops the final "&", and an empty builder returns "".
			return sb.substring(0,sb.length()-1);
		}else{
			return sb.toString();
		}
	}
	
	/**
	 * A string of only whitespace counts as empty, so a param like " " is ignored.
	 */
	private static boolean isNotEmpty(String str){
		if(str != null && str.trim().length() > 0)  return true;
		return false;
	}
	
	/**
	 * Demo call with one line and only a title and Y name, so the line gets the first default
	 * colour and the default thickness.
	 */
	public static void main(String[] args) {
		String[] xDayDatas = new String[]{"2008.03.01","2008.03.02","2008.03.03",
				"2008.03.04","2008.03.05",
				"2008.03.06","2008.03.07"};
		double[][] LinesData = new double[][]{
				{11,11,111,1111,11111,111111}
		};
		String[] IfosData = new String[]{"第一条"};
		
		System.out.println(createChar(xDayDatas, LinesData, IfosData, "迅雷联盟", "下载量"));
	}
}
