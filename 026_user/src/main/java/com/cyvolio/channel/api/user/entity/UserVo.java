/*
 * Pairs a user's id with a display name; equality and hash code use only xunleiId.
 */
package com.cyvolio.channel.api.user.entity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(of = "xunleiId")
public class UserVo {
	@ApiModelProperty("内部id")
	private String xunleiId;
	@ApiModelProperty("昵称")
	private String userShow;
}
