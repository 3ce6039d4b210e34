/*
 * Reply carrying a Set of UserVo: newResult copies code, message and describe from the SUCCESS
 * constant that ResponseResult makes visible, and stores the set as resultInfo without checking
 * it.
 */
package com.cyvolio.channel.api.user.entity;

import com.cyvolio.channel.api.entity.ResponseResult;

import java.util.Set;

/**
 * 流失用户查询结果
 */
public class UserResult extends ResponseResult<Set<UserVo>> {

	public static UserResult newResult(Set<UserVo> userVos) {
		UserResult result = new UserResult();
		result.setCode(SUCCESS.getCode());
		result.setMessage(SUCCESS.getMessage());
		result.setDescribe(SUCCESS.getDescribe());
		result.setResultInfo(userVos);
		return result;
	}
}
