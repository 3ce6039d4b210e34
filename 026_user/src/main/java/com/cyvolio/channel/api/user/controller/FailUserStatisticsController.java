/*
 * Serves a GET endpoint that returns users whose payments failed within a query window. The
 * request is copied into a FailUserDto and its business and pay-type fields are parsed. The time
 * span is then checked against a one-day limit, and only after that does UserNotOkDao run the
 * query. Its list is wrapped in a FailUserResult.
 */
package com.cyvolio.channel.api.user.controller;

import com.cyvolio.channel.api.base.sign.annotation.CheckSign;
import com.cyvolio.channel.api.entity.ResponseResult;
import com.cyvolio.channel.api.entity.ReturnResult;
import com.cyvolio.channel.api.user.dao.fail.UserNotOkDao;
import com.cyvolio.channel.api.user.entity.FailUserDto;
import com.cyvolio.channel.api.user.entity.FailUserRequest;
import com.cyvolio.channel.api.user.entity.FailUserResult;
import com.cyvolio.channel.api.user.entity.FailUserVo;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 支付失败用户统计查询
 */
@RestController
@RequestMapping("/user/statistics")
@ApiResponses({
		@ApiResponse(code = 200, message = "OK", response = FailUserResult.class),
		@ApiResponse(code = 0, message = "FAILED", response = ReturnResult.class) })
public class FailUserStatisticsController {

	private static final Logger logger = LoggerFactory.getLogger(FailUserStatisticsController.class);

	// Both fromTime and toTime must match this pattern; otherwise verify throws ParseException,
	// which findFailUsers turns into SYSTEM_ERROR.
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	// Limit in seconds: 24 × 60 × 60 = 86400.
	public static final int MAX_DURATION = 24 * 60 * 60;  // 一天

	@Autowired
	private UserNotOkDao userNotOkDao;


	@ApiOperation(value = "查询支付失败用户")
	@GetMapping(value = "/failed")
	public ReturnResult findFailUsers(@CheckSign @Valid FailUserRequest failUserRequest , BindingResult bindingResult) {
		// Conversion runs before validation, so verify reads the time fields from the DTO copied
		// off the request.
		FailUserDto failUserDto = convertRequestToDto(failUserRequest);
		try {
			// A failed span check returns its error result directly and skips the database query.
			ReturnResult result = verify(failUserDto);
			if (!result.isSuccess()) {
				return result;
			}
		} catch (ParseException e) {
			logger.error("", e);
			// An unparsable time is logged with its stack trace and reported as a system error
			// rather than a check error.
			return ReturnResult.SYSTEM_ERROR;
		}
		List<FailUserVo> failUserVos = userNotOkDao.failUserVoList(failUserDto);
		ResponseResult<List<FailUserVo>> failUserResult = FailUserResult.newResult(failUserVos);
		logger.info("Found result: {} by query: {}", failUserResult, failUserRequest);
		return failUserResult;
	}

	// Compares the span between the two times in whole seconds with MAX_DURATION. For example, 25
	// hours is 90000 seconds, which exceeds 86400 and gives CHECK_DATE_ERROR; exactly 24 hours
	// passes. A toTime earlier than fromTime yields a negative span and so passes.
	protected ReturnResult verify(FailUserDto failUserDto) throws ParseException {
		// 查询开始时间
		String fromTime = failUserDto.getFromTime();
		// 查询结束时间
		String toTime = failUserDto.getToTime();
		// A new SimpleDateFormat is created per call, so concurrent requests never share one
		// instance.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
		Date fromTimeDate = simpleDateFormat.parse(fromTime);
		Date toTimeDate = simpleDateFormat.parse(toTime);
		if ((toTimeDate.getTime() - fromTimeDate.getTime()) / 1000 > MAX_DURATION) {
			return ReturnResult.CHECK_DATE_ERROR;
		}
		return ReturnResult.SUCCESS;
	}

	private FailUserDto convertRequestToDto(FailUserRequest failUserRequest) {
		FailUserDto failUserDto = new FailUserDto();
		// Same-named properties are copied first, so the two parse calls that follow run on the
		// request's values.
		BeanUtils.copyProperties(failUserRequest, failUserDto);
		// 解析业务号
		failUserDto.parseBizNos();
		// 解析支付方式
		failUserDto.parsePayTypes();
		return failUserDto;
	}

}
