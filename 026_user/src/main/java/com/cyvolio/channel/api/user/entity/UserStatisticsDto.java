/*
 * Adds derived fields to the statistics request: parseBizNos splits fromBizNos on commas into
 * bizNos, then builds bizNoInSql from that array through SqlUtils if it has any entries.
 */
package com.cyvolio.channel.api.user.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.cyvolio.channel.common.utils.sql.SqlUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class UserStatisticsDto extends UserStatisticsRequest {

    @JsonIgnore
    private String fromDate;

    private String[] bizNos;

    private String bizNoInSql;

    @JsonIgnore
    public void parseBizNoArray() {
        String fromBizNos = getFromBizNos();
        // A missing or empty list gives an empty array, so parseBizNos returns early and leaves
        // bizNoInSql unchanged.
        if (fromBizNos == null || "".equals(fromBizNos)) {
            this.bizNos = new String[0];
        } else {
            this.bizNos = fromBizNos.split(BIZ_NO_DELIMITER);
        }
    }

    @JsonIgnore
    public void parseBizNos() {
        parseBizNoArray();
        if (this.bizNos == null || this.bizNos.length == 0) {
            return;
        }
        this.bizNoInSql = SqlUtils.buildArgsToInStatements(this.bizNos);
    }
}
