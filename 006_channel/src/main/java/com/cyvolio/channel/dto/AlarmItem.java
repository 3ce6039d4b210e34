/*
 * Alarm item data carrier bound to and from JSON, whose Lombok annotations generate accessors,
 * both constructors, toString and an equality that ignores fields inherited from Timestamped.
 */
package com.cyvolio.channel.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"name","alarmId","owner","description","strategy","targetList","alarmType","inUse"})))
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmItem extends Timestamped {
    // Field order must match the ConstructorProperties names, because Jackson passes them to the
    // all-args constructor by position.
    private String name;
    private String alarmId;
    private String owner;
    private String description;
    private String strategy;
    private String targetList;
    //AlarmType 枚举的字符串形式
    private String alarmType;
    // Boxed, so an absent JSON value stays null instead of false.
    private Boolean inUse;
}
