/*
 * Reply carrying a list of FailUserVo: newResult copies code, message and describe from the
 * SUCCESS constant that ResponseResult makes visible, and stores the given list as resultInfo as
 * it is, null or empty included.
 */
package com.cyvolio.channel.api.user.entity;

import com.cyvolio.channel.api.entity.ResponseResult;

import java.util.List;

/**
 * 支付失败用户查询结果
 */
public class FailUserResult extends ResponseResult<List<FailUserVo>> {

	public static FailUserResult newResult(List<FailUserVo> failUserVos) {
		FailUserResult result = new FailUserResult();
		result.setCode(SUCCESS.getCode());
		result.setMessage(SUCCESS.getMessage());
		result.setDescribe(SUCCESS.getDescribe());
		result.setResultInfo(failUserVos);
		return result;
	}
}
