/*
 * Verifies AppIdRequestBase signatures against an appId and a secret held in config_info under the
 * base_sign group. checkSign rejects a request that is missing its timestamp, appId or sign, then
 * merges the request's own and inherited fields into one map. It then loads the base_sign config
 * rows and requires the request's appId to equal the configured one. Only then does SignUtils
 * compare the sign over all fields except sign.
 */
package com.cyvolio.channel.api.base.sign.service;

import com.cyvolio.channel.api.base.sign.dao.ConfigInfoSign;
import com.cyvolio.channel.api.base.sign.dao.ConfigInfoSignDao;
import com.cyvolio.channel.api.entity.AppIdRequestBase;
import com.cyvolio.channel.api.util.reflect.ReflectionUtils;
import com.cyvolio.channel.api.util.sign.SignUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class SignUtilsService {

    private static final Logger logger = LoggerFactory.getLogger(SignUtilsService.class);

    @Autowired
    private ConfigInfoSignDao configInfoDao;

    public static String BASE_SIGN = "base_sign";
    public static String SIGN_APPID = "sign_appid";
    public static String SIGN_APPSECRET = "sign_appsecret";

    
    public boolean checkSign(AppIdRequestBase appIdRequestBase) {
       
    	if(StringUtils.isEmpty(appIdRequestBase.getTimestamp()) || StringUtils.isEmpty(appIdRequestBase.getAppId()) || StringUtils.isEmpty(appIdRequestBase.getSign())){
    		return false;
    	}
    	// 需要加密的字段
        Map<String, String> signParams = getSignParams(appIdRequestBase);
        List<ConfigInfoSign> list = configInfoDao.findValue(BASE_SIGN, null);
        
        // 加密字符串
        String key = "";
        String appIds = "";
        String appId = "";
        // When several rows share a property key, the last one read wins. Without a sign_appid
        // row, appId stays empty, so any non-empty appId in the request fails the check below.
        for(ConfigInfoSign configInfo : list){
        	if(SIGN_APPID.equals(configInfo.getPropertyKey())){
        		appId = configInfo.getPropertyValue();
        	}
        	if(SIGN_APPSECRET.equals(configInfo.getPropertyKey())){
        		key = configInfo.getPropertyValue();
        	}
        }
        if(!appIdRequestBase.getAppId().equals(appId)){
        	logger.error("appId is error");
        	return false;
        }
        
        // 用签名字段检查{@link ignoreFieldSet} 
        return SignUtils.checkSign(appIdRequestBase.getSign(), signParams,ignoreFieldSet(), key, "UTF-8", true);//验签
    }


    private Map<String, String> getSignParams(AppIdRequestBase appIdRequestBase) {
        Map<String,String> map=ReflectionUtils.convertObjectFieldsToMap(appIdRequestBase);
        // Fields declared on AppIdRequestBase are merged in last, so on a name clash their value
        // replaces the one read from the request first.
        Map<String,String> mapSuper=ReflectionUtils.convertObjectFieldsToMap(appIdRequestBase,AppIdRequestBase.class);
        map.putAll(mapSuper);
        return map;
    }

    private Set<String> ignoreFieldSet() {
        HashSet<String> ignoreFieldSet  = new HashSet<>();
        ignoreFieldSet.add("sign");
        return ignoreFieldSet;
    }
}
