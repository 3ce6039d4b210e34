/*
 * Builds a query-string URL from the getter values of a MemberServiceAuthRequest, sends it as an
 * HTTP GET to the member auth service, and reads ReturnMsgNo, ReturnTradeSeq and ReturnAuthCode
 * from the XML reply into a MemberServiceAuthResponse. getMemberServiceAuthResult drives that flow
 * through getMemberServiceAuthReqUrl, which uses formatObject2Map to collect the parameters by
 * reflection. The two remaining helpers only append an auth code, and for the cost list also a
 * one-time password, to a given base URL.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardmemberpay;

import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyCardMemberPayUtil  {
	private static final Logger logger = LoggerFactory.getLogger(MyCardMemberPayUtil.class);
    
	/**
	 * Any HTTP or XML parsing failure is thrown to the caller. A child element missing from the
	 * root makes dom4j's elementText return null, so the matching response field is left null
	 * rather than failing.
	 */
	public static MemberServiceAuthResponse getMemberServiceAuthResult(String authServiceUrl,MemberServiceAuthRequest auth) throws Exception {
    	String authUrl = getMemberServiceAuthReqUrl(authServiceUrl,auth);
    	logger.info("authUrl:{}",authUrl);
		String resp = HttpClientUtil.doGet(authUrl,new HashMap<String,String>(),null);
		logger.info("auth with resp:{}",resp);
		// external entities and DTDs are not resolved
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document document = reader.read(new StringReader(resp));
		Element root = document.getRootElement();
		String returnMsgNo = root.elementText("ReturnMsgNo");
		String returnTradeSeq = root.elementText("ReturnTradeSeq");
		String returnAuthCode = root.elementText("ReturnAuthCode");
		MemberServiceAuthResponse result = new MemberServiceAuthResponse();
		result.setReturnAuthCode(returnAuthCode);
		result.setReturnMsgNo(returnMsgNo);
		result.setReturnTradeSeq(returnTradeSeq);
		return result;
    }
    
    /**
     * Produces base?Key=value&Key=value with keys and values appended exactly as given. The
     * parameter order follows HashMap iteration, so it is not fixed from one request class to
     * another.
     */
    private static String getMemberServiceAuthReqUrl(String authServiceUrl,MemberServiceAuthRequest authRequest){
     	StringBuilder authUrl = new StringBuilder(authServiceUrl);
     	authUrl.append("?");
     	Map<String,String> authMap = formatObject2Map(authRequest);
     	
    	Iterator<Map.Entry<String, String>> iterator = authMap.entrySet().iterator();
        
    	while(iterator.hasNext()) {
    		Map.Entry<String, String> entry = iterator.next();
    		String key = entry.getKey();
    		String val = entry.getValue();
    		// The '&' is written only when another entry follows, so {A=1,B=2} yields ?A=1&B=2
    		// with no trailing separator. An empty map leaves the URL ending in '?'.
    		if(iterator.hasNext()) {
    			authUrl.append(key).append("=").append(val).append("&");
    		}else {
    			authUrl.append(key).append("=").append(val);
    		}
    	}
    			
    	String url = authUrl.toString();
    	logger.debug("getMemberServiceAuthReqUrl :{}",url);
    	return url;
    }
    
    
    /**
     * Only methods declared on the object's own class are scanned, not inherited ones. Each name
     * starting with "get" becomes a key without that prefix, so getReturnUrl gives ReturnUrl. A
     * getter that returns null throws NullPointerException on toString, which none of the catch
     * clauses handle. The caught reflection errors are only logged, and that key is skipped.
     */
    private static Map<String,String> formatObject2Map(Object obj) {
        Map<String,String> map = new HashMap<String,String>();
        Class<? extends Object> clazz = obj.getClass();
        Method[] methods = clazz.getDeclaredMethods();
        for(Method one : methods){
            if(one.getName().startsWith("get")){
                try {
                    map.put(one.getName().substring(3), one.invoke(obj).toString());
                } catch (IllegalArgumentException e) {
                    logger.error("",e);
                } catch (IllegalAccessException e) {
                	logger.error("",e);
                } catch (InvocationTargetException e) {
                    logger.error("method : {} InvocationTargetException : ",one.getName(),e);
                }
            }
        }
        return map;
    }
    
    public static String getMemberLoginServiceUrl(String memberLoginServiceUrl,String authcode){
    	return memberLoginServiceUrl + "?AuthCode=" +authcode;
    }
    
    public static String getMemberCostListRenderUrl(String memberCostListRenderUrl,String authcode,String oneTimePassword){
    	return memberCostListRenderUrl + "?AuthCode=" +authcode+"&OneTimePassword="+oneTimePassword;
    }
    

}
