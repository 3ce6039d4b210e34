/*
 * Verifies a RequestBase signature against the key stored for its bizNo. checkSign turns the
 * request's fields into a map and fetches the key through BizInfoDao. SignUtils then recomputes
 * the signature over all fields except signMessage, using UTF-8, and compares it with the one
 * sent.
 */
package com.cyvolio.channel.api.base.sign.service;

import com.google.common.collect.Sets;
import com.cyvolio.channel.api.base.sign.dao.BizInfoDao;
import com.cyvolio.channel.api.entity.RequestBase;
import com.cyvolio.channel.api.util.reflect.ReflectionUtils;
import com.cyvolio.channel.api.util.sign.SignUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class SignService {

	private static final Logger logger = LoggerFactory.getLogger(SignService.class);

	@Autowired
	private BizInfoDao bizInfoDao;
	
	/**
	 * 检查是否签名正确
	 * @param requestBase
	 * @return
	 */
	public Boolean checkSign(RequestBase requestBase) {

		String bizNo = requestBase.getBizNo();
		String signMessage = requestBase.getSignMessage();
		// 需要加密的字段
		Map<String, String> map = ReflectionUtils.convertObjectFieldsToMap(requestBase);
		// 加密字符串
		String key = bizInfoDao.findBizKey(bizNo);
		
		// A missing or empty key fails verification right away, before any signature is computed.
		if (StringUtils.isEmpty(key)) {
			logger.warn("Could'nt found key of bizNo: {}", bizNo);
			return false;
		}
		
		// 创建签名
		String signed = SignUtils.sign(map, Sets.newHashSet("signMessage"), key, "UTF-8", true);//生成签名

		boolean isMatch = SignUtils.checkSign(signMessage, map, Sets.newHashSet("signMessage"), key, "UTF-8", true);//验签

		if (isMatch) {
			if (logger.isDebugEnabled()) {
				logger.debug("Success check sign! signed: {}, signMessage: {}", signed, signMessage);
			}
		} else {
			logger.warn("Mismatch sign message! signed: {}, signMessage: {}", signed, signMessage);
		}

		return isMatch;
	}


}
