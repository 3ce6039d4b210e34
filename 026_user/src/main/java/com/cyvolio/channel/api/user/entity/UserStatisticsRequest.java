/*
 * Holds the user statistics query parameters: a balance date and a comma-separated business-number
 * list, each checked by a validation pattern.
 */
package com.cyvolio.channel.api.user.entity;

import com.cyvolio.channel.api.entity.RequestBase;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class UserStatisticsRequest extends RequestBase {
    public static final String BIZ_NO_DELIMITER = ",";
    @Pattern(regexp = "\\d{4}(-\\d{2}){2}")
    @ApiModelProperty(value = "要查询的日期", example = "2017-01-01")
    private String balanceDate;

    /**
     * Matches an empty value or digit groups joined by commas, as in "12,345"; ",5" also passes.
     */
    @Pattern(regexp = "([0-9]*(,[0-9]+)*)")
    @ApiModelProperty("要查询的业务号集合。多个bizNo用逗号(,)分隔")
    private String fromBizNos;
}
