/*
 * Holds the inputs for the failed-order user search, with Bean Validation patterns that check
 * their text shape before FailUserDto parses them.
 */
package com.cyvolio.channel.api.user.entity;

import com.cyvolio.channel.api.entity.RequestBase;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Description: 出现失败订单，后续没有成功相同用户 查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class FailUserRequest extends RequestBase {

    public static final String BIZ_NO_DELIMITER = ",";

    @Pattern(regexp = "([\\w]*(," + "[\\w]+)*)")
    @ApiModelProperty("查询条件：支付方式。目标数据是从这些支付方式中拿取")
    private String payTypes;

    @Pattern(regexp = "([0-9]*(," + "[0-9]+)*)")
    @ApiModelProperty("查询条件：业务号。目标数据是从这些业务号中拿取")
    private String bizNos;

    /**
     * Requires the "yyyy-MM-dd HH:mm:ss" shape, which the DAO relies on when it takes the first
     * ten characters; digit ranges are not checked.
     */
    @Pattern(regexp = "\\d{4}(-\\d{2}){2}\\s(\\d{2}:){2}\\d{2}")
    @ApiModelProperty("查询条件：失败起始时间")
    private String fromTime;

    @Pattern(regexp = "\\d{4}(-\\d{2}){2}\\s(\\d{2}:){2}\\d{2}")
    @ApiModelProperty("查询条件：失败终止时间")
    private String toTime;
}
