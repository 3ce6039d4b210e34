package com.cyvolio.channel.common.logic.config.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.cyvolio.channel.common.logic.config.constants.LogicalOperation;
import com.cyvolio.channel.api.util.JacksonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 条件集合.
 * @Title: Conditions.java
 */
@Data
public class Conditions {
	/**
	 * 子条件
	 */
	private List<Condition> conditions;
	/**
	 * 子条件集合
	 */
	private Conditions subConditions;
	/**
	 * 当处理满足 调置条件 的记录时, 需要做一个逻辑运算
	 * <ul>
	 *     <li>{@code AND} 所有子条件为真则为真.
	 *     <li>{@code OR} 所有子条件有一个为真则为真.
	 *     <li>{@code NOT} 所有子条件为假则为真.
	 *     <li>{@code XOR} 所有子条件有一个为真则为真.
	 *     <li>{@code XNOR} 所有子条件有一个为真则为假.
	 * </ul>
	 * @see com.cyvolio.channel.common.logic.config.constants.LogicalOperation
	 */
	private LogicalOperation logicalOperation;
	/**
	 * 是否可用的过滤条件.
	 * <code>true</code> 所有集合条件可用,不会经过过滤器.
	 */
	private boolean available = true;

	/**
	 * Creates the list on the first add. The check and the add run under the lock, so a list
	 * another thread set meanwhile is kept with its entries.
	 */
	public void addCondition(Condition condition) {
		synchronized (this) {
			if (conditions == null) {
				conditions = new ArrayList<>();
			}
			// Appends to whatever list is set, so a list assigned through the setter must be mutable.
			conditions.add(condition);
		}
	}

	/**
	 * 返回Json字符串.
	 */
	@JsonIgnore
	public String toJsonString() {
		return JacksonHelper.getJsonString(this);
	}

	/**
	 * 解析为条件集合.
	 * @param json json字符串
	 * @throws IOException 解析异常
	 */

	@JsonIgnore
	public static Conditions fromJsonString(String json) throws IOException {
		// Fields missing from the JSON keep their defaults, e.g. available stays true.
		return JacksonHelper.convertJsonByClass(json, Conditions.class);
	}
}
