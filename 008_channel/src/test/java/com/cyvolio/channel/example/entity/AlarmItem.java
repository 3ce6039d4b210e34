/*
 * JPA entity for the alarm_item table. Lombok writes the accessors and the empty constructor, and
 * its equals and hashCode also call the superclass's versions because of callSuper. Unknown JSON
 * properties are ignored when it is read.
 */
package com.cyvolio.channel.example.entity;

import com.cyvolio.channel.bean.IT;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Entity
@Table(name = "alarm_item")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmItem extends IT {

    private String alarmId;
    private String name;
    private String owner;
    private String description;
    private String strategy;
    private String targetList;
    private String alarmType;
    private Boolean inUse;
}
