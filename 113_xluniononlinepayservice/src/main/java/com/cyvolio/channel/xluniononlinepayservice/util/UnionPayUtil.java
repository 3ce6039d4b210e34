/*
 * Turns a UnionDataDictonary into a signed request map, posts such maps to UnionPay and verifies
 * the replies, and fills beans from maps. getMapFromParams gets the parameter list and its
 * defaults from FaceFileReader and copies each named field out of the dictionary by reflection. It
 * fills in defaults, rejects missing required values and then signs the map with MpiUtil.
 * unionHttpPost sends a map, and a reply is returned only after its status, body and signature
 * have all passed their checks. EXPPARAM lists the parameters that are exempt from the
 * required-value check.
 */
package com.cyvolio.channel.xluniononlinepayservice.util;

import com.unionpay.mpi.HttpClient;
import com.unionpay.mpi.MpiUtil;
import com.cyvolio.channel.xluniononlinepayservice.constant.UnionPayRes;
import com.cyvolio.channel.xluniononlinepayservice.dictonary.UnionDataDictonary;
import com.cyvolio.channel.xluniononlinepayservice.exception.UnionPayException;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnionPayUtil {
	
	private static Logger log = LoggerFactory.getLogger(UnionPayUtil.class);
	
	/**
	 * Used for signing, posting and verification here and in UnionPayService, so all of them share
	 * UTF-8.
	 */
	public static final String ENCODING = "UTF-8";
	/**
	 * Parameters named here may be null in the dictionary without error; they are copied as they
	 * are.
	 */
	public static final String[] EXPPARAM ={"certId","signature"};
	
	/**
	 * 根据接口名称构造Map
	 * @param data	参数字典
	 * @return
	 * @throws Exception 
	 */
	public static Map<String,String> getMapFromParams(UnionDataDictonary data) throws Exception{
		String faceFileName = data.getFaceFileName();
		/*接口所有参数*/
		Map<String,String> res = new HashMap<String,String>();
		/*接口必须参数*/
		Map<String,String> params = FaceFileReader.getMustParamMap(faceFileName);
		
		log.info("接口名:"+faceFileName+",一共需要发送"+params.size()+"个参数");
		/*接口必须参数遍历*/
		Iterator<String> it = params.keySet().iterator();
		while(it.hasNext()){
			String param = it.next();
			String dvalue = params.get(param);
			// Each parameter name in the interface file must match a declared field of
			// UnionDataDictonary exactly, or NoSuchFieldException is thrown. The cast expects a
			// String field.
			Field field = UnionDataDictonary.class.getDeclaredField(param);
			field.setAccessible(true);
			String value = (String) field.get(data);
			// Example: a null field with dvalue "01" puts "01"; a null field with no dvalue throws
			// RTN000002 naming the file and the parameter. A non-null field value always wins over
			// the default.
			if(null == value && !isExpParam(param)){//必填项目为空时取默认值,无默认值抛出异常
				if(null != dvalue && !"".equals(dvalue)){
					res.put(param, dvalue);
				}else{
					String message = "according to faceFile["+faceFileName+"] param ["+param+"] can not be null!";
					throw new UnionPayException(UnionPayRes.RTN000002.getCode(),message);
				}
			}else if(isExpParam(param)){
				res.put(param, value);
			}else{
				res.put(param, value);
			}
		}
		
		// Signing comes after all parameters are in place. The return value of sign is not
		// checked, and res is returned as it stands after the call.
		MpiUtil.sign(res, UnionPayUtil.ENCODING);
		return res;
	}
	
	/**
	 * 底层单号发送方法
	 * @param url
	 * @param params
	 * @param encoding
	 * @return
	 * @throws Exception
	 */
	public static Map<String,String> unionHttpPost(String url, Map<String, String> params,
			String encoding) throws Exception{
		log.info(new StringBuilder().append("invoking url[").append(url).append("]").append("sending params").append(params).append(" using encoding[").append(encoding).append("]").toString());
		HttpClient hc = new HttpClient(url, 5000, 30000);
		int status = hc.send(params, encoding);
		// Only status 200 goes on; any other status throws RTN000003 with the status in the
		// message.
		if (200 == status) {
			String result = hc.getResult();
			log.info("Url return result[" + result + "]");
			if (null != result && !"".equals(result)) {
				// The body is parsed into a map, and its signature is verified before the map is
				// returned; a failed check throws RTN000005.
				Map<String, String> resData = MpiUtil.coverResultString2Map(result);
				log.info("After convert map is[" + resData + "]");
				if (MpiUtil.validate(resData, encoding)) {
					//验证成功
					return resData;
				} else {
					throw new UnionPayException(UnionPayRes.RTN000005);
				}
			}else{
				String message = "Connect to url["+url+"] fail,response is null";
				throw new UnionPayException(UnionPayRes.RTN000004.getCode(),message);
			}
		}else{
			String message = "Connect to url["+url+"] fail,status is ["+status+"]";
			throw new UnionPayException(UnionPayRes.RTN000003.getCode(),message);
		}
	}
	
	public static boolean isExpParam(String paramName){
		// Exact, case-sensitive match against each entry of EXPPARAM.
		for(int i=0;i<EXPPARAM.length;i++){
			if(EXPPARAM[i].equals(paramName)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Map转换Bean<br>
	 * 根据Map的Key，将Map的属性设置入Bean中
	 * @param map
	 * @param clazz
	 * @return
	 * @throws Exception
	 */
	public static Object mapToBean(Map<String,String> map,Class<?> clazz) throws Exception{
		// newInstance needs an accessible no-argument constructor. Each map key must name a field
		// declared on clazz itself, not an inherited one, and that field must accept a String.
		Object obj = clazz.newInstance();
		
		Iterator<String> it = map.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			String value = map.get(key);
			Field field = clazz.getDeclaredField(key);
			if(null ==field){
				continue;
			}
			field.setAccessible(true);
			field.set(obj, value);
		}
		
		return obj;
	}

}
