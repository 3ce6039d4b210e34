/*
 * Adds no fields to AbstractBaseEntity; all its state is inherited.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 用户 (user)
 */
public class User extends AbstractBaseEntity {
	private static final long serialVersionUID = 880637999080253970L;


}
