/*
 * Builds a deduction-query XML from the value object with a Velocity template and posts it as a
 * GB2312 form to the server configured in IcbcUtil. The reply body must begin with "reqData" and
 * carry Base64 text that decodes to an XML document. getIcbcResult then reads RetCode and Result
 * from that document. Transport and format failures come back as a one-entry map whose "status" is
 * 12, 13 or 14. A completed deduction comes back as status "00" plus "amt".
 */
package com.cyvolio.channel.xlicbcretrievepay.manager;

import com.cyvolio.channel.xlicbcretrievepay.util.IcbcUtil;
import com.cyvolio.channel.xlicbcretrievepay.vo.IcbcRetrieveVo;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.apache.velocity.app.VelocityEngine;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.velocity.VelocityEngineUtils;
import org.xml.sax.SAXException;

/**
 * 工行代扣查询
 */
public class RetrieveManagerImpl implements RetrieveManager {
	private final static Logger log = Logger.getLogger(RetrieveManagerImpl.class);
	
	/**
	 * Must be set, by Spring or the setter, before retrieveIcbcDudect runs, because every request
	 * is rendered from the template.
	 */
	@Autowired
	VelocityEngine velocityEngine;
	
	/**
	 * Resolved by the engine's own resource loader.
	 */
	private static final String templatename ="IcbcRetrieve.html";

	public VelocityEngine getVelocityEngine() {
		return velocityEngine;
	}

	public void setVelocityEngine(VelocityEngine velocityEngine) {
		this.velocityEngine = velocityEngine;
	}
	
	@Override
	public Map retrieveIcbcDudect(IcbcRetrieveVo retrieveVo) {
		// Each key is a variable name that the template reads, so renaming a key changes the
		// rendered XML.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("transCode",retrieveVo.getTransCode());
		map.put("CIS",retrieveVo.getCIS());
		map.put("bankCode",retrieveVo.getBankCode());
		map.put("ID",retrieveVo.getID());
		map.put("tranDate",retrieveVo.getTranDate());
		map.put("tranTime",retrieveVo.getTranTime());
		map.put("fSeqno",retrieveVo.getfSeqno());
		map.put("qryfSeqno",retrieveVo.getQryfSeqno());
		map.put("QrySerialNo",retrieveVo.getQrySerialNo());
		map.put("reqReserved1",retrieveVo.getReqReserved1());
		map.put("reqReserved2",retrieveVo.getReqReserved2());
		map.put("iSeqno",retrieveVo.getiSeqno());
		map.put("qryiSeqno",retrieveVo.getQryiSeqno());
		map.put("qryOrderNo",retrieveVo.getQryOrderNo());
		map.put("reqReserved3",retrieveVo.getReqReserved3());
		map.put("reqReserved4",retrieveVo.getReqReserved4());
		String XMLReqData=VelocityEngineUtils.mergeTemplateIntoString(velocityEngine, templatename,map);
		log.info("xml明文"+XMLReqData);

		String resultXML="";
		Map<String,String> resultMap=new HashMap<String,String>();
		try {
			// The request XML is sent as plain text in the reqData form field.
			HttpResponse response = sendData(IcbcUtil.safeServerIp, retrieveVo, XMLReqData);
			String result = EntityUtils.toString(response.getEntity(), "GB2312");
			// A body without the reqData prefix is treated as a bank-side rejection, status 14,
			// rather than as an exception.
			if(!result.startsWith("reqData")){
				resultMap.put("status", "14");
				return resultMap;
			}
			// The offset 8 is the length of "reqData=". For "reqData=PD94" the substring is
			// "PD94".
			resultXML = result.substring(result.indexOf("reqData=") + 8);
			// The MIME decoder tolerates line breaks in the Base64 text; the bytes are read as
			// GB2312.
			resultXML = IcbcUtil.decstrFromBase64(resultXML);
			log.info("INFO:" + resultXML);
		} catch (Exception e) {
			log.error("发送或返回异常:"+e.getMessage());
			resultMap.put("status", "12");
			return resultMap;
		}
		
		// Only text with an XML declaration is parsed; anything else is status 13.
		if(resultXML.startsWith("<?xml")){
			resultMap = getIcbcResult(resultXML);
		}else{
			resultMap=new HashMap<String,String>();
			log.error("工行返回有误"+resultXML);
			resultMap.put("status", "13");   //返回非xml
		}
		
		return resultMap;
	}
	
	
	/**
	 * 调用工商安全加密程序
	 * @param XMLReqData
	 * @return
	 */
	private String getSignData(String XMLReqData) {
		HttpClient client = new DefaultHttpClient();
        org.apache.http.HttpEntity httpEntity = null;
        HttpPost post = null;
        String certdata = "";
        int len1 = XMLReqData.getBytes().length;
		try {
			StringEntity entity = new StringEntity(XMLReqData);
            post = new HttpPost(IcbcUtil.signServerIp);
            post.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            post.setHeader("Content-Type", "INFOSEC_SIGN/1.0");
            post.setEntity(entity);
            HttpResponse res = client.execute(post);
            httpEntity = res.getEntity();
            if (httpEntity != null) {
                certdata = EntityUtils.toString(httpEntity);
            }
            
            client.getConnectionManager().shutdown();
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        int start = certdata.indexOf("<sign>");
        if (start != -1) {
            certdata = certdata.substring(start + "<sign>".length());
        }
        int end = certdata.indexOf("</sign>");
        if (end != -1) {
            certdata = certdata.substring(0, end);
        }
		
		return certdata;
	}
	
	/**
	 * 提交数据至服务器,返回response
	 * @param path
	 * @param model
	 * @param certdata
	 * @return
	 */
	public HttpResponse sendData(String path, IcbcRetrieveVo model, String certdata) throws Exception{

		// path is concatenated directly with "userID=", so it must already end with the query
		// separator. SendTime is the 14-digit local time at the moment of sending.
		log.info("path : "+path);
		HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(path + "userID=" + model.getID() + "&PackageID=" + model.getfSeqno() + "&SendTime=" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));

		List<NameValuePair> list = new ArrayList<NameValuePair> ();
    	// The form fields echo the user and package ID from the URL; the request XML travels in
    	// reqData after trimming.
    	list.add(new BasicNameValuePair("Version", IcbcUtil.pikouversion));
    	list.add(new BasicNameValuePair("TransCode", model.getTransCode()));
    	list.add(new BasicNameValuePair("BankCode", model.getBankCode()));
    	list.add(new BasicNameValuePair("GroupCIS", model.getCIS()));
    	list.add(new BasicNameValuePair("ID", model.getID()));
    	list.add(new BasicNameValuePair("PackageID", model.getfSeqno()));
    	list.add(new BasicNameValuePair("Cert", ""));
    	list.add(new BasicNameValuePair("reqData", certdata.trim()));
    	
    	post.setHeader("Content-Type","application/x-www-form-urlencoded");
    	post.setHeader("User-Agent", "directclient");
    	try {
    		// The form is encoded as GB2312 to match the charset used when the reply is decoded.
    		post.setEntity(new UrlEncodedFormEntity(list, "GB2312"));
    		// Sends the body at once instead of waiting for a 100-continue reply.
    		post.getParams().setBooleanParameter("http.protocol.expect-continue", false);
    		HttpResponse res = client.execute(post);
    		if (res.getEntity() != null) {
    			// Buffering reads the whole body into memory, so it stays readable after the
    			// finally block shuts down the connection manager.
    			res.setEntity(new BufferedHttpEntity(res.getEntity()));
    		}
    		return res;
    	} catch (Exception e) {
    		log.info("连接超时"+e.getMessage());
    		throw e;
    	} finally {
    		client.getConnectionManager().shutdown();
    	}
	}

	
	/**
	 * 解析返回业务xml
	 * @param xmlPlain
	 * @return
	 */
	public Map<String,String> getIcbcResult(String xmlPlain) {
		
		// Maps the parsed reply to status codes: "00" when RetCode is 0 and Result is 7, "15" when
		// that success has no RetTotalAmt, the bank's Result digit when RetCode is 0 and Result is
		// something else, "16" when RetCode is missing or not 0. An empty map is returned when
		// RetCode is 0 but Result is absent, and null is returned when parsing fails.
		Map<String,String> map = new HashMap<String,String>();
		
		try {
			// 工行返回XML明文，禁止加载外部实体
			SAXReader reader = new SAXReader();
			// Disabling external entities and external DTD loading keeps the parser from fetching
			// any resource that the reply names.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = reader.read(new StringReader(xmlPlain));
			
			
			// Paths start with "//" and so match a CMS element at any depth.
			Element e = (Element) document.selectSingleNode("//CMS/eb/out/rd/Result");
			log.info("result +================="+(e != null ? e.getText() : null));
			
			Element retCode = (Element)document.selectSingleNode("//CMS/eb/pub/RetCode");
			Element retMsg = (Element)document.selectSingleNode("//CMS/eb/pub/RetMsg");
			Element iRetMsg = (Element)document.selectSingleNode("//CMS/eb/out/rd/iRetMsg");
			// RetCode 0 only means the instruction was accepted; Result carries the execution
			// state.
			if(retCode!=null && "0".equals(retCode.getText())){
				//0表示指令已提交成功
				if(e!=null && "7".equals(e.getText())){
					map.put("status", "00");// 成功
					Element amt = (Element)document.selectSingleNode("//CMS/eb/out/RetTotalAmt"); // 扣款金额
					if(amt!=null){
						map.put("amt",amt.getText());
					}else{
						// The amount is required for success, so a missing RetTotalAmt downgrades
						// status "00" to "15".
						map.put("status", "15");
					}
				}else if(e!=null){
					//不等于7表示如下状态,没处理.  如果有需要后续处理
					//0-未处理 1-未到执行时间 2-执行中 3-执行后再确认或调端操作才成功 4-其他处理中 5-执行失败 
					//6-执行部分成功 7-执行成功	
					log.info("指令提交成功，但未处理"+e.getText());
					// For example, Result 5 (execution failed) is returned as status "5".
					map.put("status", e.getText());//返回银行执行状态，作为后续处理标志
				}
			}else{
				//指令提交可能未成功
				log.info("指令提交可能未成功");
				map.put("status", "16"); //让客户查询该笔 或联系开发或运维
			}
			
		} catch (DocumentException | SAXException e) {
			log.debug("==================>>>>载入xml出错");
			// Callers get null instead of a status map when the text is not well-formed XML.
			return null;
		}
		return map;
	}
}
