/*
 * Holds no columns of its own; all its state comes from AbstractBaseEntity.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 合作伙伴 (partner)
 */
public class Partner extends AbstractBaseEntity {
	private static final long serialVersionUID = 318698632461973597L;


}
