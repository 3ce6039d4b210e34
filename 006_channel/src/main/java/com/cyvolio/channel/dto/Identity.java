package com.cyvolio.channel.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * DTO with the row id (the DB service's key)
 */
@Data
@EqualsAndHashCode(callSuper = false)
public abstract class Identity extends DtoBase {
    private Long id;
}
