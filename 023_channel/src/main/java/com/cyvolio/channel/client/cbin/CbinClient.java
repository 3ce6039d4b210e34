/*
 * Declares a Feign HTTP client whose target service name is read from the feign.cbin property.
 * Every method sends a GET to the root path, choosing the remote operation through the service
 * query parameter and filling the userid, name or userType placeholders from its arguments.
 * Placeholders bind by their @PathVariable name, not by argument position, which is why
 * getUserBaseInfo can take usertype before userid.
 */
package com.cyvolio.channel.client.cbin;

import com.cyvolio.channel.client.cbin.dto.UserBaseInfoResponse;
import com.cyvolio.channel.client.cbin.dto.UserIdResponse;
import com.cyvolio.channel.client.cbin.dto.UserNameResponse;
import com.cyvolio.channel.client.cbin.dto.UserPhoneResponse;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The name is a property placeholder, so configuration decides which service receives these calls.
 */
@FeignClient(name="${feign.cbin}")
public interface CbinClient {

	//通过userid查用户名
	@RequestMapping(method= RequestMethod.GET,
			path="/?service=getUserName&userid={userid}&userType=2")
	UserNameResponse getUserName(@PathVariable("userid") String userid);
	
	/**
	 * This sends the same request as the one-argument overload, but the caller supplies userType
	 * instead of it being fixed at 2.
	 */
	@RequestMapping(method= RequestMethod.GET,
			path="/?service=getUserName&userid={userid}&userType={usertype}")
	UserNameResponse getUserName(@PathVariable("userid") String userid, @PathVariable("usertype") String usertype);

	///?service=getUserIdByName&name=<userName>&userType=-1
	@RequestMapping(method= RequestMethod.GET,
			path="/?service=getUserIdByName&name={name}&userType=-1")
	UserIdResponse getUserIdByName(@PathVariable("name") String name);

	///?service=getUserPhoneById&userid=<userId>&userType=2
	@RequestMapping(method= RequestMethod.GET,
			path="/?service=getUserPhoneById&userid={userid}&userType=2")
	UserPhoneResponse getUserPhoneById(@PathVariable("userid") String userid);

	///?service=getUserPhoneById&userid=<userId>&userType=<usertype>
	@RequestMapping(method= RequestMethod.GET,
			path="/?service=getUserPhoneById&userid={userid}&userType={usertype}")
	UserPhoneResponse getUserPhoneById(@PathVariable("userid") String userid, @PathVariable("usertype") String usertype);


	///?service=getUserBaseInfo&userid=<userId>&userType=<usertype>
	@RequestMapping(method= RequestMethod.GET,
			path="/?service=getUserBaseInfo&userid={userid}&userType={usertype}")
	UserBaseInfoResponse getUserBaseInfo(@PathVariable("usertype") String usertype, @PathVariable("userid") String userid);

}
