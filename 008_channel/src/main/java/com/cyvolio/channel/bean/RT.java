/*
 * Mapped superclass with a remark and audit times but no id, so each subclass must declare its own
 * @Id.
 */
package com.cyvolio.channel.bean;

import java.util.Date;

import javax.persistence.EntityListeners;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;

import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
 * 实体基类：备注，创建时间、更新时间（由JPA审计填写）
 */
@Data
@MappedSuperclass
@EntityListeners(AuditingEntityListener.class)
public abstract class RT {

    private String remark;

    /**
     * Set once by AuditingEntityListener when the entity is first persisted.
     */
    @CreatedDate
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    @LastModifiedDate
    @Temporal(TemporalType.TIMESTAMP)
    private Date updateTime;
}
