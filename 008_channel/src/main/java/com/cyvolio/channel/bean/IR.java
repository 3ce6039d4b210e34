/*
 * JPA mapped superclass: subclasses inherit an id the database assigns on insert (IDENTITY) and a
 * free remark column.
 */
package com.cyvolio.channel.bean;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Data;

/**
 * 实体基类：自增主键id，备注
 */
@Data
@MappedSuperclass
public abstract class IR {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String remark;
}
