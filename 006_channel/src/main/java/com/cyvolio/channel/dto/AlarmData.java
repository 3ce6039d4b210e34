/*
 * Lombok @Data DTO over Identity; @JsonIgnoreProperties lets JSON with extra fields bind, and
 * equals ignores the inherited id because callSuper is false.
 */
package com.cyvolio.channel.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmData extends Identity {
    private String alarmId;
    private String groupId;
    private String content;
    private String extraJson;
    private String signature;
    private Boolean alarmed;
}
