/*
 * Verifies a request signature for an app. Blank inputs are rejected first. The allowed appId and
 * secret are then read from the config entries under Constants.BASE_SIGN, and the appId must match
 * exactly. Finally SignUtils recomputes an MD5 over the request fields other than sign, with the
 * secret appended, and compares it with the supplied sign.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.dao.ConfigInfoDao;
import com.cyvolio.channel.api.basechannel.entity.ConfigInfo;
import com.cyvolio.channel.api.basechannel.entity.QueryRequest;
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

/**
 * 验签服务
 */
@Service
public class SignUtilsServiceImpl implements SignUtilsService{
    
    private static final Logger logger = LoggerFactory.getLogger(SignUtilsServiceImpl.class);

    @Autowired
    private ConfigInfoDao configInfoDao;
    /**
     *  检查签名
     * @param timestamp
     * @param appId
     * @param sign
     * @return
     */
    @Override
    public boolean checkSign(String timestamp,String appId,String sign){
        // Any blank argument fails before the config lookup, so incomplete requests never reach
        // the DAO.
        if(StringUtils.isEmpty(timestamp)||StringUtils.isEmpty(appId)||StringUtils.isEmpty(sign)){
            return false;
        }
        //获取签名参数
        Map<String,String> signParams = getSignParams(timestamp, appId, sign);
        //获取签名key
        List<ConfigInfo> configInfoList = configInfoDao.findValue(Constants.BASE_SIGN, null);
        // Both stay empty when no matching config entry exists; an empty appIds then fails the
        // comparison below, because appId is non-empty by this point.
        String key = "";
        String appIds = "";
        // If several entries share a property key, the last one in list order wins.
        for(ConfigInfo configInfo : configInfoList){
            if(Constants.SIGN_APPID.equals(configInfo.getPropertyKey())){
                appIds = configInfo.getPropertyValue();
            }
            if(Constants.SIGN_APPSECRET.equals(configInfo.getPropertyKey())){
                key = configInfo.getPropertyValue();
            }
        }
        // Only the single configured appId is accepted, compared exactly and case-sensitively.
        if(!appIds.equals(appId)){
            logger.error("appId is error");
            return false;
        }
        // The sign field is excluded from hashing, empty values are dropped, and the secret is
        // appended to the sign string.
        return SignUtils.checkSign(sign, signParams, ignoreFieldSet(), key, "UTF-8", true);
    }
    
    /**
     * Builds the parameters by reflection over a QueryRequest holding the three values; entries
     * from the class-scoped conversion overwrite equal keys from the first map.
     */
    private Map<String, String> getSignParams(String timestamp,String appId,String sign){
        QueryRequest queryRequest = new QueryRequest();
        queryRequest.setTimestamp(timestamp);
        queryRequest.setAppId(appId);
        queryRequest.setSign(sign);
        Map<String, String> map = ReflectionUtils.convertObjectFieldsToMap(queryRequest);
        Map<String, String> mapSuper = ReflectionUtils.convertObjectFieldsToMap(queryRequest,QueryRequest.class);
        map.putAll(mapSuper);
        return map;
    }
    
    /**
     * 不需要进行sign的字段
     * 
     * @return
     */
    private Set<String> ignoreFieldSet() {
        Set<String> ignoreFieldSet = new HashSet<String>();
        ignoreFieldSet.add("sign");
        return ignoreFieldSet;
    }

}
