/*
 * JPA entity for one row of the alarm_data table, with an id the database assigns on insert.
 * Lombok generates the accessors, equals, hashCode, toString and the no-argument constructor that
 * JPA needs, and Jackson skips unknown JSON properties instead of failing.
 */
package com.cyvolio.channel.example.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Table(name = "alarm_data")
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmData {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String alarmId;
    private String groupId;
    private String content;
    private String extraJson;
    private String signature;
    private Boolean alarmed;
}
