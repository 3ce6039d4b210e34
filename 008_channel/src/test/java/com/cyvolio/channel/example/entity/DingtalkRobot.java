/*
 * JPA entity for the dingtalk_robot table, a name and an accessToken under an id the database
 * generates. Lombok supplies the accessors and the empty constructor, and unknown JSON properties
 * are ignored.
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
@Table(name = "dingtalk_robot")
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DingtalkRobot {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;
    private String accessToken;
}
