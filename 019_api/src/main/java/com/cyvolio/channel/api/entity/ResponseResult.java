/*
 * Generic response wrapper that adds a typed payload to ReturnResult's code, message and describe.
 * Lombok generates the accessors, and equals, hashCode and toString also cover the parent's
 * fields.
 */
package com.cyvolio.channel.api.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 请求响应返回对象封装
 * 封装响应码、响应信息、响应描述及返回对象
 *
 * @param <T> 返回对象类型
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ResponseResult<T> extends ReturnResult {

    @ApiModelProperty("响应成功时，返回对象")
    private T resultInfo;

    public ResponseResult(Integer code, String message, String describe, T resultInfo) {
        super(code, message, describe);
        this.resultInfo = resultInfo;
    }

    public ResponseResult(Integer code, String message, String describe) {
        super(code, message, describe);
    }

    public ResponseResult() {
    }

    /**
     * 成功结果
     */
    public static <T> ResponseResult<T> newResult(T t) {
        // Copies the three values from SUCCESS, so every success result carries the same code,
        // message and describe.
        ResponseResult<T> response = new ResponseResult<>(SUCCESS.getCode(), SUCCESS.getMessage(), SUCCESS.getDescribe());
        response.setResultInfo(t);
        return response;
    }
}
