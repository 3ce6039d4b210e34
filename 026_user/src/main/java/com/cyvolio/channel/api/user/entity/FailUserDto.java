/*
 * Turns the request's comma-separated bizNos and payTypes into arrays and into IN-list text, which
 * UserNotOkDao splices after its IN keywords. Each parse call rebuilds its fields from the current
 * request values.
 */
package com.cyvolio.channel.api.user.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.cyvolio.channel.common.utils.sql.SqlUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Description: 出现失败订单，后续没有成功相同用户
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FailUserDto extends FailUserRequest {

    /**
     * Both InSql fields stay null until parseBizNos or parsePayTypes runs.
     */
    private String[] bizNoArray;
    private String   bizNoInSql;
    private String[] payTypeArray;
    private String   payTypeInSql;

    /**
     * Null or empty input gives an empty array, because splitting an empty string would yield one
     * empty element; "1,2" gives two entries.
     */
    @JsonIgnore
    public void parseBizNoArray() {
        String fromBizNos = super.getBizNos();
        if (fromBizNos == null || "".equals(fromBizNos)) {
            this.bizNoArray = new String[0];
        } else {
            this.bizNoArray = fromBizNos.split(BIZ_NO_DELIMITER);
        }
    }

    @JsonIgnore
    public void parseBizNos() {
        parseBizNoArray();
        // With no entries, bizNoInSql matches nothing.
        if (this.bizNoArray == null) {
            return;
        }
        // The list text is whatever SqlUtils builds from the array, including when the array is
        // empty.
        this.bizNoInSql = SqlUtils.buildArgsToInStatements(this.bizNoArray);
    }

    @JsonIgnore
    public void parsePayTypeArray() {
        String fromPayTypes = super.getPayTypes();
        if (fromPayTypes == null || "".equals(fromPayTypes)) {
            this.payTypeArray = new String[0];
        } else {
            // Pay types are split on the same comma delimiter as business numbers.
            this.payTypeArray = fromPayTypes.split(BIZ_NO_DELIMITER);
        }
    }

    @JsonIgnore
    public void parsePayTypes() {
        parsePayTypeArray();
        if (payTypeArray == null) {
            return;
        }
        this.payTypeInSql = SqlUtils.buildArgsToInStatements(this.payTypeArray);
    }
}
