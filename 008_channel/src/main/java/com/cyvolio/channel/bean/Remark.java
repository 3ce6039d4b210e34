/*
 * Mapped superclass that contributes only a remark column, with no id.
 */
package com.cyvolio.channel.bean;

import javax.persistence.MappedSuperclass;

import lombok.Data;

/**
 * 实体基类：备注
 */
@Data
@MappedSuperclass
public abstract class Remark {

    private String remark;
}
