package com.cyvolio.channel.dto;

/**
 * 通讯录申请/查询条件
 */
public class ContactRequest extends Contact {
}
