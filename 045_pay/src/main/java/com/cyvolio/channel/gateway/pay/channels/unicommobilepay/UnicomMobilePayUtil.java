/*
 * Validates the HTTP requests of an SMS payment channel, builds results from them, and supplies
 * string helpers for that work. Each request check reads servlet parameters, tests that they are
 * present, checks the caller IP against a configured whitelist and compares an MD5 digest of
 * request fields plus a configured key. Failures are thrown as UnicomMobilePayException with a
 * response code, which generatePayResult can turn into a DirectSDKPayResult. All configuration
 * comes from UnicomMobilePayChannelInfo.getConfigValue. The class keeps no mutable state, only
 * static compiled patterns and a logger, so calls need no set order.
 */
package com.cyvolio.channel.gateway.pay.channels.unicommobilepay;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.SimpleType;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectSDKPayResult;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnicomMobilePayUtil {

    public final static Logger logger = LoggerFactory.getLogger(UnicomMobilePayUtil.class);
    /**
     * In Java regex \d means ASCII 0-9 by default, so only strings of exactly 11 plain digits
     * match.
     */
    private static final String                     PHONE_NUMBER                = "^[\\d]{11}$";
    /**
     * Matches a single character in the CJK range U+4E00 to U+9FA5, and is used one character at a
     * time by the Chinese-word helpers.
     */
    private static final Pattern                    CHINESE_PATTERN             = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern                    PHONE_NUMBER_PATTERN        = Pattern.compile(PHONE_NUMBER);

    public static final String                      EXTRA_PARAM_PHONE           = "phone";
    public static final String                      EXTRA_PARAM_OTHER1           = "other1";
    public static final String                      EXTRA_JSON_DEST             = "dest";
    public static final String                      EXTRA_JSON_LINK_ID          = "linkid";
    public static final String                      EXTRA_JSON_CMD              = "cmd";
    public static final String                      EXTRA_JSON_SVCID            = "svcid";
    public static final String                      EXTRA_JSON_UP_TIME          = "uptime";
    public static final String                      EXTRA_JSON_FEE              = "fee";
    public static final String                      EXTRA_JSON_SUCCESS_TIME     = "successTime";

    public static final String                      SIGN_PARAMETER_NAME         = "signMsg";

    public static final String                      STATU_O                     = "O";
    public static final String                      STATU_W                     = "W";
    public static final String                      STATU_Y                     = "Y";
    public static final String                      STATU_F                     = "F";
    public static final String                      STATU_U                     = "U";


    /**
     * 检测是否是电话号码
     * @param number
     * @return
     */
    public static boolean isMobile(String number){
        // matches() needs the whole string to fit the pattern, so "12345678901" passes while a
        // 12-digit string or one with a leading "+" fails.
        Matcher m = PHONE_NUMBER_PATTERN.matcher(number);
    	return m.matches();
    }

    /**
     * 生成返回结果
     * @param isSuccess
     * @param code
     * @param errMsg
     * @return
     */
    public static DirectSDKPayResult generatePayResult(InterfaceReqResult isSuccess, UnicomMobileResponseCode code, String errMsg){
        // All three overloads pass the same constant second argument and null as the last
        // argument, so only success flag, code and message vary.
        return  new DirectSDKPayResult(isSuccess, "10", code.getCode(), errMsg, null);
    }

    /**
     * 生成返回结果（包含错误码）
     * @param isSuccess
     * @param code
     * @param errMsg
     * @return
     */
    public static DirectSDKPayResult generatePayResult(InterfaceReqResult isSuccess, String code, String errMsg){
        return  new DirectSDKPayResult(isSuccess, "10", code, errMsg, null);
    }

    /**
     * 生成返回结果
     * @param e
     * @return
     */
    public static DirectSDKPayResult generatePayResult(UnicomMobilePayException e){
        // An exception always becomes a FAIL result, reusing its error code and message.
        return new DirectSDKPayResult(InterfaceReqResult.FAIL, "10", e.getErrCode(), e.getMessage(), null);
    }
    /**
     * 获取请求参数，并检验合法性
     * 仅仅用于取消短信
     * @param request
     * @return
     * @throws UnicomMobilePayException
     */
    public static Map<String,String> getRequestParamsMap( HttpServletRequest request
            ,UnicomMobilePayChannelInfo channelInfo) throws UnicomMobilePayException{
        // Parameter names here are camel-case ("linkId"), unlike the capitalized names ("Linkid")
        // read by the other request methods.
        String linkId = request.getParameter("linkId");
        String mobile = request.getParameter("mobile");
        String time = request.getParameter("time");
        String status = request.getParameter("status");
        String auth = request.getParameter("auth");
        
        // Each missing or empty parameter is rejected on its own with RTN1, so the first absent
        // one in this order decides the message.
        if(StringUtils.isAnyNullOrEmpty(linkId)){
            throw new UnicomMobilePayException("linkId can not be null!", UnicomMobileResponseCode.RTN1.getCode());
        }
        if(StringUtils.isAnyNullOrEmpty(mobile)){
            throw new UnicomMobilePayException("mobile can not be null!",  UnicomMobileResponseCode.RTN1.getCode());
        }
        if(StringUtils.isAnyNullOrEmpty(time)){
        	 throw new UnicomMobilePayException("time can not be null!",UnicomMobileResponseCode.RTN1.getCode());
        }
        if(StringUtils.isAnyNullOrEmpty(status)){
         	 throw new UnicomMobilePayException("status can not be null!",UnicomMobileResponseCode.RTN1.getCode());
         }
        if(StringUtils.isAnyNullOrEmpty(auth)){
            throw new UnicomMobilePayException("auth can not be null!",UnicomMobileResponseCode.RTN1.getCode());
        }

        // The number is checked before the signature, so a non-channel number gets RTN8 even when
        // the auth is wrong.
        if(!isLTMobile(channelInfo, mobile)){
            throw new UnicomMobilePayException("mobile:" + mobile + " is illegal!", UnicomMobileResponseCode.RTN8.getCode());
        }

        // A DELIVRD status is refused with RTN6, so only other statuses lead to removal.
        if( "DELIVRD".equals(status) ){
            throw new UnicomMobilePayException("status:"+ status +" is success,can not remove Order!", UnicomMobileResponseCode.RTN6.getCode());
        }
        
        String authString = linkId + mobile + time + status + channelInfo.getConfigValue(UnicomMobilePayChannelInfo.AUTHORITY_KEY);// linkId + mobile + time + status + authkey
        // the authority key is left out of the log
        logger.info("=====ExtunionmobilepayRemoveOrderServlet authString is:{}=====",linkId + mobile + time + status);
        // The digest covers the raw time string, so it must be computed before formatTime rewrites
        // the time.
        String signMsg = MD5Utils.getMD5Str(authString, "UTF-8");
       
        logger.info("remote auth is:{} local auth is:{}",auth,signMsg);
        // The comparison is case-sensitive, unlike checkLegalParam, so the remote auth must use
        // the same hex case as MD5Utils produces.
        if (null == signMsg || !signMsg.equals(auth)) {
            throw new UnicomMobilePayException("auth is illegal!", UnicomMobileResponseCode.RTN2.getCode());
        } 
        
        try {
            // Turns yyyyMMddHHmmss into yyyy-MM-dd HH:mm:ss. A value that cannot be parsed is
            // mapped to RTN6.
            time = formatTime(time);
        } catch (ParseException e) {
        	  throw new UnicomMobilePayException("time:"+ time + " is illegal!", UnicomMobileResponseCode.RTN6.getCode());
        }
        
        // The X-Real-IP header, when present, wins over the socket address. Without it the remote
        // address of the connection is checked.
        String clientIp = request.getHeader("X-Real-IP");
		if (clientIp == null) {
			clientIp = request.getRemoteAddr();
		}
		// A null or empty whitelist makes isInList return false, so every request is refused until
		// IP_WHITE_LIST is configured.
		if(!UnicomMobilePayUtil.isInList(clientIp,channelInfo.getConfigValue(UnicomMobilePayChannelInfo.IP_WHITE_LIST))){
			 throw new UnicomMobilePayException("Ip:" + clientIp + " verify fail!", UnicomMobileResponseCode.RTN2.getCode());
		}else{
            // The returned map holds the reformatted time, not the signed raw value.
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("linkId", linkId);
            paramsMap.put("mobile", mobile);
            paramsMap.put("time", time);
            paramsMap.put("status", status);
            logger.info("=====ExtunionmobilepayRemoveOrderServlet request params:{}=====", paramsMap);
			return paramsMap;
		}
    }

    /**
     * 封装请求参数
     * @param request
     * @return
     * @throws Exception
     */
    public static UnicomMobilePayChannelData getRequestBean(HttpServletRequest request) throws Exception{
        //获取接口请求参数
        String Linkid = request.getParameter("Linkid");
        // Copies parameters without any check, so absent ones stay null in the bean. Callers
        // needing non-empty values run verifyRequestParam first.
        String Status = request.getParameter("Status");
        String Src = request.getParameter("Src");
        String Rtime = request.getParameter("RTime");
        String STime = request.getParameter("STime");
        String Spid = request.getParameter("Spid");
        String Dest = request.getParameter("Dest");
        String Cmd = request.getParameter("Cmd");
        // Reads "Fee" with a capital F, while checkLegalParam and validateOrderParam read
        // lowercase "fee".
        String fee = request.getParameter("Fee");
        String Svcid = request.getParameter("Svcid");
        UnicomMobilePayChannelData result = new UnicomMobilePayChannelData();
        result.setLinkId(Linkid);
        result.setStatus(Status);
        result.setSrc(Src);
        result.setrTime(Rtime);
        result.setsTime(STime);
        result.setSpId(Spid);
        result.setDest(Dest);
        result.setCmd(Cmd);
        result.setFee(fee);
        result.setSvcId(Svcid);
        return result;
    }

    /** 请求参数验证（IP白名单与Auth鉴权）
     * @param  request
     * @return 封装后的请求参数
     */
    public static UnicomMobilePayChannelData checkLegalParam(HttpServletRequest request, UnicomMobilePayChannelInfo channelInfo) throws Exception{
        // Checks the IP whitelist first and the auth second, so a rejected IP fails with RTN2
        // before any digest is computed.
        logger.debug("===========begin checkLegalParam==============");
        String Spid = request.getParameter("Spid");
        String Src = request.getParameter("Src");
        String Dest = request.getParameter("Dest");
        String Linkid = request.getParameter("Linkid");
        String Cmd = request.getParameter("Cmd");
        String fee = request.getParameter("fee");
        String Time = request.getParameter("STime");
        String Svcid = request.getParameter("Svcid");
        String singMsgRemost = request.getParameter("Auth");

		String clientIp = request.getHeader("X-Real-IP");
		if (clientIp == null) {
			clientIp = request.getRemoteAddr();
		}
		if(!UnicomMobilePayUtil.isInList(clientIp,channelInfo.getConfigValue(UnicomMobilePayChannelInfo.IP_WHITE_LIST))){
			throw new UnicomMobilePayException("Ip verify fail!", UnicomMobileResponseCode.RTN2.getCode());
		}

        // The digest is Linkid + key + STime. A null Linkid or STime is concatenated as the text
        // "null" rather than rejected here, so presence checks belong to validateOrderParam.
        String signMsgLocal = MD5Utils.getMD5Str(Linkid + channelInfo.getConfigValue(UnicomMobilePayChannelInfo.AUTHORITY_KEY) + Time, "UTF-8"); // LinkID+authkey+STime
        logger.info("request Auth is:{} local Auth is:{}",singMsgRemost,signMsgLocal);
        // equalsIgnoreCase accepts the remote digest in either hex case. A null remote Auth
        // compares false and fails with RTN2.
        if (null == signMsgLocal || !signMsgLocal.equalsIgnoreCase(singMsgRemost)) {
            throw new UnicomMobilePayException("Auth verify fail!", UnicomMobileResponseCode.RTN2.getCode());
        }
		// Status and RTime are not copied here, so those fields of the returned bean stay unset.
		UnicomMobilePayChannelData channelData = new UnicomMobilePayChannelData();
		channelData.setSpId(Spid);
		channelData.setSrc(Src);
		channelData.setDest(Dest);
		channelData.setCmd(Cmd);
		channelData.setLinkId(Linkid);
		channelData.setFee(fee);
		channelData.setsTime(Time);
		channelData.setSvcId(Svcid);
		channelData.setAuth(singMsgRemost);
		return channelData;
    }
    
    /**
     * 调用联通短信回调时，参数检查
     * @param request
     * @throws UnicomMobilePayException
     */
    public static void verifyCallBackRequestParam(HttpServletRequest request) throws UnicomMobilePayException {
        logger.debug("===========begin verifyRequestParam==============");
        // Only these two names are required. The first that is missing or empty throws RTN1 with a
        // message naming it.
        String[] params = { "outTradeNo", "paymentcodesms" };
        for (int i = 0; i < params.length; i++) {
            String paramName = params[i];
            String value = request.getParameter(paramName);
            if (StringUtils.isAnyNullOrEmpty(value)) {
                throw new UnicomMobilePayException(UnicomMobileResponseCode.getIllegalMsg(paramName), UnicomMobileResponseCode.RTN1.getCode());
            }

        }
    }

    /** 请求参数验证（非空校验及联通号码校验）
     * @param  request
     */
    public static void validateOrderParam(HttpServletRequest request, UnicomMobilePayChannelInfo channelInfo) throws Exception{
        logger.debug("===========begin validateParam==============");
        // Parameter names are matched exactly as written, so "fee" here is lowercase.
        String[] params = { "Src", "Dest", "Linkid", "Cmd", "fee", "STime", "Svcid", "Auth" };
        for (int i = 0; i < params.length; i++) {
            String paramName = params[i];
            String value = request.getParameter(paramName);
            if (StringUtils.isAnyNullOrEmpty(value)) {
                 throw new UnicomMobilePayException(UnicomMobileResponseCode.getIllegalMsg(paramName), UnicomMobileResponseCode.RTN1.getCode());
            }

        }
        // Src is the paying number. After the non-empty checks it must also be 11 digits and start
        // with a configured section, or RTN8 is thrown.
        String mobile = request.getParameter("Src");
        if(!isLTMobile(channelInfo, mobile)){
            throw new UnicomMobilePayException(UnicomMobileResponseCode.getIllegalMsg("Src"), UnicomMobileResponseCode.RTN8.getCode());
        }
        
    }
    
    /**
     * 校验请求参数非空，并检测号码是否为联通号码
     * @param request
     * @throws Exception
     */
    public static void verifyRequestParam(HttpServletRequest request, UnicomMobilePayChannelInfo channelInfo) throws Exception{
        logger.debug("===========begin verifyRequestParam==============");
        // A wider list than validateOrderParam: it adds Status and RTime and uses "Fee" with a
        // capital F, matching the names getRequestBean reads.
        String[] params = { "Linkid", "Status", "Src","RTime", "Auth", "Dest", "Cmd", "Fee", "Svcid", "STime" };
        for (int i = 0; i < params.length; i++) {
            String paramName = params[i];
            String value = request.getParameter(paramName);
            if (StringUtils.isAnyNullOrEmpty(value)) {
                 throw new UnicomMobilePayException(UnicomMobileResponseCode.getIllegalMsg(paramName), UnicomMobileResponseCode.RTN1.getCode());
            }

        }
        
        String mobile = request.getParameter("Src");
        if(!isLTMobile(channelInfo, mobile)){
            throw new UnicomMobilePayException(UnicomMobileResponseCode.getIllegalMsg("Src"), UnicomMobileResponseCode.RTN8.getCode());
        }
    }

    /** 非空条件判断 传入为空、或大小为0 的情况 
     * @param list 
     * @param listName msg  list 名称
     * @return true:存在该参数，false：不存在
     */
    public static boolean isInList(String param,String listName,List<String> list){
        // A null or empty list counts as "not found", and the log names the list so missing
        // configuration can be told apart from a real miss.
        if(null == list || list.size() <= 0 ){
            logger.info("propertie named [{}] is null or dispose incorrectly!", listName );
            return false;
        } else {
            // Uses the list's own contains, so matching is exact, case-sensitive and untrimmed.
            if(list.contains(param)){
                logger.info("according to [{}],param[{}] was be found!", listName , param);
                return true;
            }else {
                logger.info("according to [{}],param[{}] was not found!", listName ,param);
                return false;
            }
        }
    }
    
    /**判断参数是否存在于参数组成的字符串中<br>
     * 
     * @param param
     * @param list
     * @exmaple 作用等价于isInList(String param, String listName, List<String> list)
     * @return
     */
    public static boolean isInList(String param , String list){
        // Returns false when either argument is null or empty, so a missing whitelist rejects
        // every value.
        if(StringUtils.isAnyNullOrEmpty(list,param)){
            return false;
        }
        // Entries are trimmed before comparison, so for list "a, b" the input "b" matches even
        // with the space after the comma. Partial matches never count.
        String[] split = list.split(",");
        for (String s : split) {
            if(param.equals(s.trim())){
                return true;
            }
        }
        return false;
    }
	 /**
     * 获取号码的地区代码
     * @param mobile
     * @return
     */
	public static String getAreaCodeFromMb(String mobile){
		// Null or empty input gives null. Other input returns characters at indices 3 to 6, so
		// "xxx1234yyyy" yields "1234", and strings shorter than seven characters make substring
		// throw.
		if(null == mobile || "".equals(mobile)){
			return null;
		}else{
			return mobile.substring(3,7);
		}
	}
    public static boolean isLTMobile(UnicomMobilePayChannelInfo info , String number){
        // The 11-digit check runs first, so prefix matching only ever sees well-formed numbers.
        if( !isMobile(number)){
            return false;
        }
        // UNICOM_MOBILE_NUMBER_SECTIONS is a comma-separated list of prefixes. With "130,131" a
        // number starting with 131 passes on the second entry.
        String configValue = info.getConfigValue(UnicomMobilePayChannelInfo.UNICOM_MOBILE_NUMBER_SECTIONS);
        String[] split = configValue.split(",");
        for (String s : split) {
            if(number.startsWith(s.trim())){
                return true;
            }
        }
        return false;
    }
    
    /**
     * 创建MD5签名 
     * @param params
     * @param secret
     * @return Token
     */
    public static String createToken(Map params, String secret) {
        // Builds "k1=v1&k2=v2&key=<secret>" in the map's iteration order. For a HashMap that order
        // is not sorted, so both sides must iterate keys the same way to agree.
        String tr = "";
        Set<String> set = params.keySet();
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            // A null value is appended as the text "null" by string concatenation.
            tr += key + "=" + params.get(key);
            tr += "&";
        }
        tr += "key=";
        // the secret is left out of the log
        String unsigned = tr;
        tr += secret;
        logger.info("before encrypt: {}",unsigned);
        String encode = MD5Utils.getMD5Str(tr, "UTF-8");
        logger.info("after encrypt: {}",encode);
        return encode;
    }
    
    /**
     * Jackson parses the text as a JSON object with String keys and values. Malformed JSON or a
     * non-object body throws IOException.
     */
    public static Map<String, String> json2map(String response) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		JavaType javaType = MapType.construct(
				Map.class, SimpleType.construct(String.class), SimpleType.construct(String.class));
		return mapper.readValue(response, javaType);
    }
    
    /**
     * 通过联通提供的svcid获取到本地设置的bizno
     * @param svcid
     * @param channelInfo
     * @return
     * 
     */
    public static String getBiznoBySvcid(String svcid,UnicomMobilePayChannelInfo channelInfo){
        // BIZNO_REMOTE and BIZNO_LOCAL are parallel comma lists. With remote "s1,s2" and local
        // "b1,b2", svcid "s2" returns "b2".
        Map<String, String> biznoMap = getMapFromProperties(channelInfo.getConfigValue(UnicomMobilePayChannelInfo.BIZNO_REMOTE), channelInfo.getConfigValue(UnicomMobilePayChannelInfo.BIZNO_LOCAL));
        logger.debug("biznoMap: {}",biznoMap);
        // An empty map means configuration was missing or the two lists had different lengths.
        // Either way null is returned; an svcid absent from a valid map also yields null.
        if(null == biznoMap || biznoMap.size() <= 0){
            logger.error("can not get bizno from properties,please check properties file!");
            return null;
        }
        return biznoMap.get(svcid);
    }
    /**
     * 以Key-Value方式解析properties 将两者以（prop1=prop2）的形式返回数据
     * @param prop1
     * @param prop2
     * @return
     * 
     */
    private static Map<String,String> getMapFromProperties(String prop1,String prop2){
        // A new map is returned on every call, and it is empty on any configuration error rather
        // than null.
        Map<String, String> result = new HashMap<String, String>();
        //判断这两个参数是否合法
        if(StringUtils.isAnyNullOrEmpty(prop1,prop2)){
            logger.error("Analysis properties fail,propertie [biznoRemote] or [biznnoLocal] does not exist!");
        }else {
            //没有异常情况下，将两者分割为数组
            String[] prop1s = prop1.split(",");
            String[] prop2s = prop2.split(",");
            if(prop2s.length == prop1s.length){
                for (int i = 0; i < prop1s.length; i++) {
                    // Duplicate remote keys keep the last paired local value, since HashMap.put
                    // overwrites.
                    result.put(prop1s[i], prop2s[i]);
                }
            }else {
                logger.error("Analysis properties fail,propertie [biznoRemote] must match [biznoLocal]!");
            }
            
        }
        
        return  result;
    }
    /**
     * 将给定的字符串转换成成 yyyy-MM-dd HH:mm:ss 格式的字符串
     * @param time
     * @return
     * @throws ParseException
     */
    public static String formatTime(String time) throws ParseException{
        // New formatter instances are created per call because SimpleDateFormat is not safe to
        // share across threads.
        SimpleDateFormat sp = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sp2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // parse reads from the start of the string and may ignore trailing text, and the default
        // lenient mode rolls over values such as month 13 instead of failing.
        return sp2.format(sp.parse(time));
    }
    
  //判断字符串中是否含有中文字符
	public static boolean containsChineseWords(String content) {
		// find() stops at the first CJK character, so "abc中" returns true and a string with none
		// returns false.
		Matcher matcher = CHINESE_PATTERN.matcher(content);
		return matcher.find();
	}

	// 抽取字符串中的中文字符，并合并
	public static String findChineseWords(String content) {
		// Keeps only CJK characters in their original order, so "a中b文" becomes "中文". Input without
		// any gives an empty string.
		StringBuilder builder = new StringBuilder();
		Matcher matcher = CHINESE_PATTERN.matcher(content);
		while (matcher.find()) {
			String group = matcher.group();
			builder.append(group);
		}
		return builder.toString();
	}

	// 判断字符串中是否含有全角字符
	public static boolean isContainsFullWidth(String content) {
		// 字符串本身为半角字符时
		if (content.getBytes().length == content.length()) {
			// getBytes() uses the platform default charset, so the result depends on it. Under
			// UTF-8 "abc" is 3 bytes for 3 chars and returns false here.
			return false;
		} else if (content.getBytes().length == content.length() * 2) {// 字符串本身为全角字符时
			// Under UTF-8 a CJK character takes 3 bytes, so "中" falls through to the next branch
			// rather than this one.
			return true;
		} else if (content.getBytes().length > content.length() && content.getBytes().length != content.length()) {// 字符串中含有全角字符时
			// Any byte count above the char count means at least one multi-byte character, so "a中"
			// (4 bytes, 2 chars) returns true.
			return true;
		}
		return false;
	}
	
	//将string转成unicode
	public static String stringToUnicode(String string) {
		StringBuffer unicode = new StringBuffer();  
		for (int i = 0; i < string.length(); i++) {  
			// 取出每一个字符  
			char c = string.charAt(i);  
			// 转换为unicode  
			unicode.append("\\u" + Integer.toHexString(c));  
		}  
		return unicode.toString();
	}
	
	//将unicode转成string
	public static String unicodeToString(String unicode) { 
		StringBuffer string = new StringBuffer(); 
		String[] hex = unicode.split("\\\\u"); 
		for (int i = 1; i < hex.length; i++) { 
			// 转换出每一个代码点 
			int data = Integer.parseInt(hex[i], 16); 
			// 追加成string 
			string.append((char) data);  
		} 
		return string.toString(); 
	}
	
}
