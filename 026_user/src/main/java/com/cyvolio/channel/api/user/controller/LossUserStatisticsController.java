/*
 * Answers two GET queries for lost users: direct loss (/direct) and repeated loss (/twice). Both
 * use the same flow. convertToVo fixes a seven-day window ending on the balance date, and the
 * pay-proxy and gateway DAOs each return their own loss list. Each channel's losses are then
 * reduced by the other channel's successful users in diffUserSet, and the two remainders are
 * merged into one de-duplicated set for UserResult.
 */
package com.cyvolio.channel.api.user.controller;

import com.cyvolio.channel.api.base.sign.annotation.CheckSign;
import com.cyvolio.channel.api.entity.ReturnResult;
import com.cyvolio.channel.api.user.dao.GatewayLossUserDao;
import com.cyvolio.channel.api.user.dao.PayProxyLossUserDao;
import com.cyvolio.channel.api.user.entity.UserResult;
import com.cyvolio.channel.api.user.entity.UserStatisticsDto;
import com.cyvolio.channel.api.user.entity.UserStatisticsRequest;
import com.cyvolio.channel.api.user.entity.UserVo;
import com.cyvolio.channel.common.utils.date.DateUtils;
import com.cyvolio.channel.common.utils.string.StringUtils;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流失用户统计查询
 */
@RestController
@RequestMapping("/lossUser")
@ApiResponses({
		@ApiResponse(code = 200, message = "OK", response = UserResult.class),
		@ApiResponse(code = 0, message = "FAILED", response = ReturnResult.class) })
public class LossUserStatisticsController {

	/**
	 * 往前倒6天查 加上balance_date 查7天
	 */
	public static final int DAYS_BEFORE = 6;

	private static final Logger logger = LoggerFactory.getLogger(LossUserStatisticsController.class);

	@Autowired
	private PayProxyLossUserDao proxyLossUserDao;

	@Autowired
	private GatewayLossUserDao gatewayLossUserDao;

	/**
	 * 直接流失用户
	 */
	@ApiOperation(value = "查询直接流失用户")
	@GetMapping(value = "/direct")
	public ReturnResult directLossUser(@CheckSign @Valid UserStatisticsRequest userStatisticsRequest, BindingResult bindingResult) {
		try {
			// 将本次请求转为统计VO
			UserStatisticsDto userStatisticsVo = convertToVo(userStatisticsRequest);

			// 查询直接发起代付渠道失败的用户
			List<UserVo> proxyLossUser = proxyLossUserDao.findDirectLossUser(userStatisticsVo);
			// 查询直接调用第三方渠道失败的用户
			List<UserVo> gatewayLossUser = gatewayLossUserDao.findDirectLossUser(userStatisticsVo);

			// 查询网关7天内支付成功的用户
			List<UserVo> gatewaySuccessUser = gatewayLossUserDao.findSuccessUser(userStatisticsVo);
			// 对直接流失用户进行差排除
			Set<UserVo> proxyFinalLossUser = diffUserSet(proxyLossUser, gatewaySuccessUser);
			logger.info("userStatisticsRequest: {} proxyLossUser: {} proxyFinalLossUser: {}", userStatisticsRequest, proxyLossUser, proxyFinalLossUser);

			// 查询代付渠道7天内支付成功的用户
			List<UserVo> proxySuccessUser = proxyLossUserDao.findSuccessUser(userStatisticsVo);
			// 对直接流失用户进行差排除
			Set<UserVo> gatewayFinalLossUser = diffUserSet(gatewayLossUser, proxySuccessUser);
			logger.info("userStatisticsRequest: {} gatewayLossUser: {} gatewayFinalLossUser: {}", userStatisticsRequest, gatewayLossUser, gatewayFinalLossUser);

			// The union is a HashSet, so a user lost on both channels appears once, as decided by
			// UserVo's equals and hashCode.
			Set<UserVo> result = new HashSet<>();
			result.addAll(proxyFinalLossUser);
			result.addAll(gatewayFinalLossUser);
			logger.info("final direct loss user: {}", result);
			return UserResult.newResult(result);
		} catch (ParseException e) {
			// A balance date that cannot be parsed as yyyy-MM-dd ends here as a system error.
			return ReturnResult.SYSTEM_ERROR;
		}
	}


	@ApiOperation(value = "查询二次流失用户")
	@GetMapping(value = "/twice")
	public ReturnResult twiceLossUser(@CheckSign @Valid UserStatisticsRequest userStatisticsRequest, BindingResult bindingResult) {
		try {
			// 将本次请求转为统计VO
			UserStatisticsDto userStatisticsVo = convertToVo(userStatisticsRequest);

			// 查询多次尝试支付但一次也没有成功的用户
			List<UserVo> proxyLossUser = proxyLossUserDao.findTwiceLossUser(userStatisticsVo);
			// 查询多次尝试支付但一次也没有成功的用户
			List<UserVo> gatewayLossUser = gatewayLossUserDao.findTwiceLossUser(userStatisticsVo);

			// 查询网关7天支付成功用户
			List<UserVo> gatewaySuccessUser = gatewayLossUserDao.findSuccessUser(userStatisticsVo);

			// 对用户进行差排除,筛选出确实多次支付且一次也没成功的用户
			Set<UserVo> proxyFinalLossUser = diffUserSet(proxyLossUser, gatewaySuccessUser);
			logger.info("userStatisticsRequest: {} proxyLossUser: {} proxyFinalLossUser: {}", userStatisticsRequest, proxyLossUser, proxyFinalLossUser);
			// 查询代付渠道7天支付成功用户
			List<UserVo> proxySuccessUser = proxyLossUserDao.findSuccessUser(userStatisticsVo);
			// Unlike the proxy side, no log line sits between fetching proxy successes and this
			// diff; the gateway remainder is logged right after.
			Set<UserVo> gatewayFinalLossUser = diffUserSet(gatewayLossUser, proxySuccessUser);
			logger.info("userStatisticsRequest: {} gatewayLossUser: {} gatewayFinalLossUser: {}", userStatisticsRequest, gatewayLossUser, gatewayFinalLossUser);

			Set<UserVo> result = new HashSet<>();
			result.addAll(proxyFinalLossUser);
			result.addAll(gatewayFinalLossUser);

			logger.info("final twice loss user: {}", result);
			return UserResult.newResult(result);
		} catch (ParseException e) {
			return ReturnResult.SYSTEM_ERROR;
		}
	}

	// Returns the loss users minus the success users as a new set, leaving both inputs unchanged.
	// For example, loss {A, B, C} and success {B} give {A, C}. A null or empty loss collection
	// returns an empty set before the success collection is read.
	private Set<UserVo> diffUserSet(Collection<UserVo> lossUsers, Collection<UserVo> successUsers) {
		Set<UserVo> lossUserSet = new HashSet<>();
		if (CollectionUtils.isEmpty(lossUsers)) {
			return lossUserSet;
		}
		lossUserSet.addAll(lossUsers);
		Set<UserVo> successUserSet = new HashSet<>();
		// Successes are copied into a HashSet so that removeAll works against a hashed collection.
		successUserSet.addAll(successUsers);
		lossUserSet.removeAll(successUserSet);
		return lossUserSet;
	}

	/**
	 * 将前端请求转为本地Vo
	 */
	public static UserStatisticsDto convertToVo(UserStatisticsRequest userStatisticsRequest) throws ParseException {
		UserStatisticsDto userStatisticsVo = new UserStatisticsDto();

		BeanUtils.copyProperties(userStatisticsRequest, userStatisticsVo);

		String balanceDate = userStatisticsRequest.getBalanceDate();
		// copyProperties has already copied the empty value, so the fallback date must also be
		// written back to the DTO for the :balanceDate parameter.
		if (StringUtils.isEmpty(balanceDate)) {
			balanceDate = DateUtils.getNowDate();
			userStatisticsVo.setBalanceDate(balanceDate);
		}

		// 当前对账日期
		Date date = DateUtils.parseDateByFormat(balanceDate, "yyyy-MM-dd");
		// 对账日期前六天
		Date fromDate = DateUtils.getDateAfterDays(date, -DAYS_BEFORE);
		// fromDate is written in the same yyyy-MM-dd form as the balance date, which lets the SQL
		// compare it with left(create_time, 10) and balance_date.
		String fromDateStr = DateUtils.getDateStringByFormat(fromDate, "yyyy-MM-dd");

		userStatisticsVo.setFromDate(fromDateStr);

		// 注意 这里对业务号进行解析
		userStatisticsVo.parseBizNos();

		return userStatisticsVo;
	}

}
