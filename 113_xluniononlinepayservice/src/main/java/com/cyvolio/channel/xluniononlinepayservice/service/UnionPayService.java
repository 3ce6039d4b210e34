/*
 * Builds the parameter maps used to talk to UnionPay. Both redService and dirServiceRes first
 * check that the dictionary names an interface file, then look up that file's URL and build a
 * signed map through UnionPayUtil.getMapFromParams. redService returns the signed map with the URL
 * added under "action", for the caller to post from a page. dirServiceRes posts the map itself and
 * returns the response map once its signature has been checked. The static block loads the MPI
 * configuration when the class loads, before any method here runs; the other helpers encode
 * customer info, verify signatures and decode compressed Base64 data.
 */
package com.cyvolio.channel.xluniononlinepayservice.service;

import com.unionpay.mpi.MpiConfig;
import com.unionpay.mpi.MpiUtil;
import com.unionpay.mpi.SecureUtil;
import com.cyvolio.channel.xluniononlinepayservice.constant.UnionPayRes;
import com.cyvolio.channel.xluniononlinepayservice.dictonary.CustomerInfo;
import com.cyvolio.channel.xluniononlinepayservice.dictonary.UnionDataDictonary;
import com.cyvolio.channel.xluniononlinepayservice.exception.UnionPayException;
import com.cyvolio.channel.xluniononlinepayservice.util.FaceFileReader;
import com.cyvolio.channel.xluniononlinepayservice.util.UnionPayUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 银联在线接口服务类<br>
 * 用以获取与银联通信的参数
 * 
 */
public class UnionPayService {
	private static final Logger LOG = LoggerFactory.getLogger(UnionPayService.class);
	
	static{//类加载时初始化加载配置文件
		// Runs once when the class is loaded, so every static method below finds the configuration
		// already loaded.
		init();
	}
	
	/**
	 * 读入配置文件;<br>
	 * 系统初始化
	 */
	public static void init(){
		// Reads the properties into the object returned by MpiConfig.getConfig(); calling init
		// again repeats the load on that object.
		MpiConfig.getConfig().loadPropertiesFromSrc();	
		LOG.info("UnionPayService init success!");
	}
	
	/**
	 * 生成含有前台跳转Url与参数以及签名摘要的Map
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public static Map<String, String> redService(UnionDataDictonary data) throws Exception {
		/*验证*/
		validate(data);
		LOG.info("orderid:{},begin redService,FaceFileName:{}",data.getOrderId(),data.getFaceFileName());
		/**
		 * 根据接口名称动态将dic中的参数动态转换为Map，并生成签名摘要放入Map中返回
		 */
		Map<String,String> hiddens =  UnionPayUtil.getMapFromParams(data);
		// The URL is added after getMapFromParams has signed the map, so "action" is not covered
		// by the signature, and it replaces any parameter already named "action".
		String url = FaceFileReader.getFaceURL(data.getFaceFileName());
		hiddens.put("action", url);
		return hiddens;
	}
	
	/**
	 * 直连接口服务<br>
	 * 生成参数Map并向银联请求执行操作，接收返回结果
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public static Map<String, String> dirServiceRes(UnionDataDictonary data) throws Exception {
		/*验证*/
		validate(data);
		LOG.info("orderid:{},begin dirServiceRes,FaceFileName:{}",data.getOrderId(),data.getFaceFileName());
		/*获取接口地址*/
		String url = FaceFileReader.getFaceURL(data.getFaceFileName());
		/*组装参数Map*/
		Map<String, String> params = UnionPayUtil.getMapFromParams(data);
		/*发送请求，接收结果参数Map*/
		return UnionPayUtil.unionHttpPost(url, params, UnionPayUtil.ENCODING);
	}
	
	/**
	 * 参数验证
	 * @param data
	 * @throws Exception
	 */
	public static void validate(UnionDataDictonary data) throws Exception{
		// Only the interface file name is checked here; each parameter is checked later in
		// getMapFromParams. A null data throws NullPointerException at this point.
		String faceFileName = data.
				getFaceFileName();
		// Null and the empty string are both rejected with RTN000001.
		if(null ==faceFileName || "".equals(faceFileName)){
			LOG.error("===orderId:{},FaceFileName is empty!===",data.getOrderId());
			throw new UnionPayException(UnionPayRes.RTN000001);
		}
	}
	
	/**
	 * 将拼装客户信息并且Base64转码<br>
	 * 已设置为8个属性<br><br>
	 * <b>转码逻辑:属性间用竖线分隔,并用大括号括起</b>
	 * @param customerInfo
	 * @return
	 */
	public static String getCustomer(CustomerInfo customerInfo){
		// Each of the eight fields becomes "" when null, so the text always has exactly seven
		// separators. For example, "A", "B" and six nulls give "{A|B||||||}" before encoding.
		String encoding = "UTF-8";
		StringBuffer sf = new StringBuffer("{");
		String CustomerInfo01="";
		if(null !=customerInfo.getCustomerInfo01()){
			CustomerInfo01 = customerInfo.getCustomerInfo01();
		}
		String CustomerInfo02="";
		if(null !=customerInfo.getCustomerInfo02()){
			CustomerInfo02 = customerInfo.getCustomerInfo02();
		}
		String CustomerInfo03="";
		if(null !=customerInfo.getCustomerInfo03()){
			CustomerInfo03 = customerInfo.getCustomerInfo03();
		}
		String CustomerInfo04="";
		if(null !=customerInfo.getCustomerInfo04()){
			CustomerInfo04 = customerInfo.getCustomerInfo04();
		}
		String CustomerInfo05="";
		if(null !=customerInfo.getCustomerInfo05()){
			CustomerInfo05 = customerInfo.getCustomerInfo05();
		}
		String CustomerInfo06="";
		if(null !=customerInfo.getCustomerInfo06()){
			CustomerInfo06 = customerInfo.getCustomerInfo06();
		}
		String CustomerInfo07="";
		if(null !=customerInfo.getCustomerInfo07()){
			CustomerInfo07 = customerInfo.getCustomerInfo07();
		}
		String CustomerInfo08="";
		if(null !=customerInfo.getCustomerInfo08()){
			CustomerInfo08 = customerInfo.getCustomerInfo08();
		}
		sf.append(CustomerInfo01).append("|");
		sf.append(CustomerInfo02).append("|");
		sf.append(CustomerInfo03).append("|");
		sf.append(CustomerInfo04).append("|");
		sf.append(CustomerInfo05).append("|");
		sf.append(CustomerInfo06).append("|");
		sf.append(CustomerInfo07).append("|");
		sf.append(CustomerInfo08);
		sf.append("}");
		// The assembled text is logged in plain form, before Base64 encoding.
		LOG.info("customerInfo is :{"+sf.toString()+"}");
		try {
			// Returns the Base64 of the UTF-8 bytes. On an encoding or IO exception the stack
			// trace is printed and "" is returned instead of throwing.
			return new String(SecureUtil.base64Encode(sf.toString().getBytes(encoding)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	
	/**
	 * 验签服务
	 * @param map
	 * @return 成功:true,失败:false
	 */
	public static boolean validateSign(Map<String, String> map){
		LOG.info("validateSign invoking!map:{}",map);
		// Delegates to MpiUtil.validate with the shared UTF-8 encoding; the whole map is logged
		// before the check.
		return MpiUtil.validate(map, UnionPayUtil.ENCODING);
	}
		
	/**
	 * Base64解码后解压
	 */
	public static byte[] base64Decode(String info) throws Exception{
		// Base64-decodes the UTF-8 bytes of info, then inflates the result. A null info throws
		// NullPointerException.
		return SecureUtil.inflater(SecureUtil
				.base64Decode(info.getBytes("UTF-8")));
	}
	
	/**
	 * Manual entry point that runs base64Decode on a fixed string and prints the result; any
	 * exception is printed, not rethrown.
	 */
	public static void main(String[] args) {
		String str="eJw0mHc81Y8X/++1bpmRcSura14urhHZhZtrZ29de49kZt2McAmX7CQzsq69ude+VkbJCOESkULFlfj5fH+/3//vx/tx3u9zzuv1fJ2HOpRUrAAA4AogRE9WI3T6DaY9FgD45woCcAHYAFr6+pIycEkpybt3rfQe3ZW/KyMDl5aTl5eGw+FypiZXAZTGkFUjV4FVI9MQKsAv4C/";
		String str2="我擦啊!";
		try {
			str2.getBytes();
			System.out.println(base64Decode(str));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
