package com.cyvolio.channel.api.cbin;

import com.cyvolio.channel.api.cbin.dto.UserBaseInfoResponse;
import com.cyvolio.channel.api.cbin.dto.UserIdResponse;
import com.cyvolio.channel.api.cbin.dto.UserNameResponse;
import com.cyvolio.channel.api.cbin.dto.UserPhoneResponse;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${feign.cbin}")
public interface CbinClient {

	/**
	 * 获取用户基本信息
	 * 
	 * @param userType 用户类型
	 * @param userId 用户ID
	 * @return 用户基本信息
	 */

	@RequestMapping(method = RequestMethod.GET, value = "/?service=getUserBaseInfo&userid={userid}&userType={usertype}")
	public UserBaseInfoResponse getUserBaseInfo(@PathVariable("usertype") String userType, @PathVariable("userid") String userId);

	/**
	 * 根据 nickName 获取用户ID
	 * @param userName 用户名
	 * @return 用户ID
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/?service=getUserIdByName&name={name}&userType=-1")
	public UserIdResponse getUserIdByName(@PathVariable("name")String userName);

	/**
	 * 获取用户nickName（用户类型固定为2）
	 * 
	 * @param userId 用户id
	 * @return 用户nickName
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/?service=getUserName&userid={userid}&userType=2")
	public UserNameResponse getUserName(@PathVariable("userid") String userId);

	/**
	 * 获取用户nickName
	 * 
	 * @param userId 用户id
	 * @param userType 用户类型
	 * @return 用户nickName
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/?service=getUserName&userid={userid}&userType={usertype}")
	public UserNameResponse getUserName(@PathVariable("userid") String userId, @PathVariable("usertype") String userType);


	/**
	 * 获取用户已绑定手机号（用户类型固定为2）
	 * 
	 * @param userId 用户id
	 * @return 用户手机号
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/?service=getUserPhoneById&userid={userid}&userType=2")
	public UserPhoneResponse getUserPhoneById(@PathVariable("userid") String userId);

	/**
	 * 获取用户已绑定手机号
	 * 
	 * @param userId 用户id
	 * @param userType 用户类型
	 * @return 用户手机号
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/?service=getUserPhoneById&userid={userid}&userType={usertype}")
	public UserPhoneResponse getUserPhoneById(@PathVariable("userid") String userId, @PathVariable("usertype") String userType);

}
