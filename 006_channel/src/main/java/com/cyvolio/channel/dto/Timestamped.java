package com.cyvolio.channel.dto;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * DTO with the row id and its create and update times (kept by the DB service)
 */
@Data
@EqualsAndHashCode(callSuper = false)
public abstract class Timestamped extends Identity {
    private Date createTime;
    private Date updateTime;
}
