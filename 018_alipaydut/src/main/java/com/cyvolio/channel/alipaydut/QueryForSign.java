/*
 * Looks up whether a user has a signed agreement, by one of two routes, and returns the answer as
 * an AlipaydutVo. queryByXunleiId sends a signed GET to the URL from the dutquery bundle and
 * parses the XML reply in doRequest. queryBySignNo_XunleiId instead calls
 * QueryAlipaydut.dealRequest with the sign number and checks that the returned map echoes the
 * caller's sign number and user id. One instance, created when the class loads, holds the
 * configuration that init reads once.
 */
package com.cyvolio.channel.alipaydut;

import com.cyvolio.channel.alipaydut.util.QueryAlipaydut;
import com.cyvolio.payproxy.util.HttpGetAndPostSender;
import com.cyvolio.payproxy.util.Md5Encrypt;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class QueryForSign {
     protected Logger log = Logger.getLogger(QueryForSign.class);
     
     private String queryUrl = "";
     private String bizno = "";
     private String bizkey = "";
     
 	 /**
 	  * Created eagerly, so init runs during class initialisation; a missing dutquery bundle or key
 	  * fails that initialisation rather than a later call.
 	  */
 	 private static QueryForSign queryForSign = new QueryForSign();
 	 
 	public static QueryForSign getInstance() {
		return queryForSign;
	}

	 
     private QueryForSign(){
    	 this.init();
     }

	 /**
	  * Signs bizNo, type and xunleiId in that fixed order, e.g. bizNo=B1&type=Q&xunleiId=42, as
	  * the MD5 of that string with bizkey appended. The same string plus &signMsg=<sign> is
	  * appended straight to queryUrl, which therefore has to end with its own separator.
	  */
	 public AlipaydutVo queryByXunleiId(String xunleiid){
		 String type = "Q";
		 StringBuffer signMsg = new StringBuffer();
		 signMsg.append("bizNo=").append(bizno).append("&");
		 signMsg.append("type=").append(type).append("&");
		 signMsg.append("xunleiId=").append(xunleiid);
		 String sign=Md5Encrypt.md5(signMsg.toString()+bizkey);
		 StringBuffer query = new StringBuffer(queryUrl);
		 query.append(signMsg.toString()).append("&signMsg=").append(sign);
		 log.info("queryUrl-->"+query.toString());
		 AlipaydutVo alipaydutVo =this.doRequest(query.toString());
		 if(alipaydutVo==null){
			 return null;
		 }
		 // doRequest does not read the user id from the reply, so it is copied from the argument.
		 alipaydutVo.setXunleiid(xunleiid);
		 return alipaydutVo;
	 }
	 
	 /**
	  * Each return hands back a new AlipaydutVo; the success flag says whether the call worked and
	  * the echoed values matched.
	  */
	 public AlipaydutVo queryBySignNo_XunleiId(String external_sign_no,String xunleiid){
		 AlipaydutVo alipaydutVo = new AlipaydutVo();
		 Map<String,String> alipaydutMap = QueryAlipaydut.dealRequest(external_sign_no);
		 log.info("QueryForSign-----直接调用支付宝一键支付查询接口返回map为："+alipaydutMap);
		 // getValue turns a missing key into an empty string, so a reply without success falls to
		 // the else branch instead of throwing.
		 if(getValue(alipaydutMap,"success").trim().equals("T")){ //是否调用成功
			 alipaydutVo.setSuccess(true);
			 alipaydutVo.setErrcode("");
			 alipaydutVo.setAlipay_userid(getValue(alipaydutMap,"alipay_user_id"));
			 String sign_no = getValue(alipaydutMap,"external_sign_no").trim();
			 String userid = getValue(alipaydutMap,"external_user_id");
			 // The returned sign number is trimmed but the argument is not, so an argument with
			 // surrounding spaces never matches; a wrong sign number is reported before a wrong
			 // user id.
			 if(!sign_no.equals(external_sign_no)||!userid.equals(xunleiid)){
				 if(!sign_no.equals(external_sign_no)){
					 alipaydutVo.setSuccess(false);
					 alipaydutVo.setErrcode("返回的支付宝签约号不正确");
					 return alipaydutVo;
				 }
				 if(!userid.equals(xunleiid)){
					 alipaydutVo.setSuccess(false);
					 alipaydutVo.setErrcode("返回的迅雷id不正确");
					 return alipaydutVo;
				 }
			 }
			 alipaydutVo.setExternal_sign_no(external_sign_no);
			 alipaydutVo.setXunleiid(xunleiid);
			 alipaydutVo.setMobile(getValue(alipaydutMap,"mobile"));
			 alipaydutVo.setModify_time(getValue(alipaydutMap,"modify_date"));
			 alipaydutVo.setSign_date(getValue(alipaydutMap,"sign_date"));
			 alipaydutVo.setStatus(getValue(alipaydutMap,"status"));
			 alipaydutVo.setUser_logon_id(getValue(alipaydutMap,"user_logon_id"));
			 // This route reads no usershow from the map, so it is set to empty.
			 alipaydutVo.setUsershow("");
			 log.info("alipaydutvo-----tostring: "+ alipaydutVo.toString());
		 }else{
			 alipaydutVo.setSuccess(false);
			 alipaydutVo.setErrcode(getValue(alipaydutMap,"error"));
		 }
		 return alipaydutVo;
	 }
	 
	 /**
	  * Maps a missing key to an empty string and trims a present value, so callers can compare
	  * with equals without null checks.
	  */
	 private String getValue(Map<String,String> map,String key){
		 return map.get(key)==null?"":map.get(key).trim();
	 }
	 
     private void init(){
    	// 读取查询接口配置
    	java.util.ResourceBundle rb = java.util.ResourceBundle.getBundle("dutquery");
    	queryUrl = rb.getString("queryUrl");
    	bizno = rb.getString("bizno");
    	bizkey = rb.getString("bizkey");
     }
     
     /**
      * Returns null on an empty body, XML that cannot be read, or an IOException; otherwise the
      * signresult element, which must exist, decides the branch.
      */
     private AlipaydutVo doRequest(String queryUrl){
    	 AlipaydutVo alipaydutVo = null;
		 try {
			String result = HttpGetAndPostSender.sendGet(queryUrl.toString());
			if (result==null || "".equals(result)) {
				return null;
			}
			log.info("query result-->"+result);
			Document document=null;
			try {
				//不解析外部实体
				SAXReader xmlReader = new SAXReader();
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				document = xmlReader.read(new StringReader(result));
			} catch (DocumentException e) {
				log.debug("读入xml出错");
				return null;
			} catch (SAXException e) {
				log.debug("读入xml出错");
				return null;
			}
			Element root = document.getRootElement();
			String is_success = root.element("signresult").getText();
			alipaydutVo = new AlipaydutVo();
			
			// usershow, userlogonid, alipayuserid, mobile and signdate must be present on this
			// branch; only modifytime, externalsignno and status fall back to an empty string when
			// absent.
			if("00".equals(is_success)){//表明是签约用户，需要返回支付宝签约usershow，userlogonid，alipayuserid，signdate，modifytime
				String usershow = root.element("usershow").getText();
				String userlogonid = root.element("userlogonid").getText();
				String alipayuserid = root.element("alipayuserid").getText();
				String mobile = root.element("mobile").getText();
				String signdate = root.element("signdate").getText();
				String modifytime = root.element("modifytime")==null?"":root.element("modifytime").getText();
				String externalsignno = root.element("externalsignno")==null?"":root.element("externalsignno").getText();
				String status = root.element("status")==null?"":root.element("status").getText();
				alipaydutVo.setSuccess(true);
				alipaydutVo.setUsershow(usershow);
				alipaydutVo.setUser_logon_id(userlogonid);
				alipaydutVo.setAlipay_userid(alipayuserid);
				alipaydutVo.setSign_date(signdate);
				alipaydutVo.setModify_time(modifytime);
				alipaydutVo.setStatus(status);
				alipaydutVo.setMobile(mobile);
				alipaydutVo.setExternal_sign_no(externalsignno);
			}else{ //表明不是签约用户
				// A reply for a user who has not signed must carry errcode.
				String errcode = root.element("errcode").getText();
    		    String externalsignno = root.element("externalsignno")==null?"":root.element("externalsignno").getText();
    		    alipaydutVo.setExternal_sign_no(externalsignno);
       		    alipaydutVo.setSuccess(false);
			    alipaydutVo.setErrcode(errcode);
			}
    		return alipaydutVo;
		} catch (IOException e) {
			e.printStackTrace();
		}
     	return null;
     }
     
     /**
      * Manual run of the sign-number route with fixed values; the result is not printed.
      */
     public static void main(String[] args){ 	 
    	 QueryForSign.getInstance().queryBySignNo_XunleiId("121031166527370900","36132045");
     }

}
