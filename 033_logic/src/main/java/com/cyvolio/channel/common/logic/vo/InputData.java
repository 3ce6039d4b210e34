package com.cyvolio.channel.common.logic.vo;

import com.cyvolio.channel.common.logic.config.annotation.ConditionField;

/**
 * 业务逻辑条件处理的输入数据
 * 
 */
@ConditionField
public interface InputData {
}
