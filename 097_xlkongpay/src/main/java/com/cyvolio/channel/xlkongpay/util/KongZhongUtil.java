/*
 * Looks up a mobile number's subscription through one HTTP GET, splits the reply into
 * '$'-separated records and keeps the first record that fits the service type. That record must
 * have four comma-separated fields, and the second one gives the status. Codes are "00" when
 * subscribed, "01" when not subscribed or nothing matched, "99" for no reply or a badly formed
 * record, and "999" for an I/O error.
 */
package com.cyvolio.channel.xlkongpay.util;

import com.cyvolio.channel.xlkongpay.ResultInfo;
import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;

import java.io.IOException;

import org.apache.log4j.Logger;

public class KongZhongUtil {
	
	private static Logger logger = Logger.getLogger(KongZhongUtil.class);
	
	/**
	 * Read once when the class loads; a missing bundle or key makes class initialisation fail.
	 */
	private static String kongzhongQueryInterface = java.util.ResourceBundle.getBundle("xlkongpay").getString("kongzhongQueryInterface");
	
	public static ResultInfo queryByMobile(String mobile, String orderid, String serivetype) {
		ResultInfo ri = new ResultInfo();
		String param = "mobile=" + mobile + "&mark=subsms";
		logger.info("param: " + param);
        try {
        	logger.info("begin send GET! RequestUrl: " + kongzhongQueryInterface);
        	String result = HttpGetAndPostSender.sendGet(kongzhongQueryInterface, param);
        	logger.info("end send GET! Result: " + result);
        	
        	if(result == null){
        		ri.setCode("99");
    			ri.setMessage("查询失败！");
    			return ri;
        	}
        	
        	// The '$' is escaped because split takes a regular expression.
        	String[] vips = result.split("\\$");
        	result = "";
        	for(String vip : vips){
        		// Any service type other than "A" or "F" matches no record, which leaves result
        		// empty.
        		if("A".equals(serivetype) && (vip.contains("幸福时光") || vip.contains("英语教室"))){
        			result = vip;
        			break;
        		}else if("F".equals(serivetype) && vip.contains("笑话包月")){
        			result = vip;
        			break;
        		}
        	}
        	
        	if("".equals(result)){
        		ri.setCode("01");
    			ri.setMessage("此号码未定制成功！");
    			return ri;
        	}
        	
        	// For example, "x, 1 ,y,z" gives four fields, and the trimmed second field "1" yields
        	// "00".
        	String[] params = result.split(",");
        	
        	if(params.length != 4){
        		ri.setCode("99");
    			ri.setMessage("查询失败！");
    			return ri;
        	}
        	
        	String status = params[1];
        	if (status.trim().equals("1")) {// 成功
				ri.setCode("00");
				ri.setMessage("此号码定制成功！");
				return ri;
			}else {
				ri.setCode("01");
    			ri.setMessage("此号码未定制成功！");
    			return ri;
			}
        } catch (IOException e) {
        	e.printStackTrace();
        	logger.error(e.getMessage(), e);
			// The exception's message becomes the result message, and ri is returned below.
			ri.setCode("999");
			ri.setMessage(e.getMessage());
        } 
        return ri;
	}
	public static void main(String[] args) {
		ResultInfo ri = new ResultInfo();
		ri=queryByMobile("13900000000", "111219427964584403", "F");
		System.out.println(ri.getMessage());
	}
}
