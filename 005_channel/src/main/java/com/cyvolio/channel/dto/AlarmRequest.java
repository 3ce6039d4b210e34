/*
 * Request body posted by AlarmRequestClient.alarmRequestByXml, with Lombok-generated accessors.
 */
package com.cyvolio.channel.dto;

import lombok.Data;

@Data
public class AlarmRequest {
    private String groupId;
    private String alarmId;
    private String content;
    private String extraJson;
}
