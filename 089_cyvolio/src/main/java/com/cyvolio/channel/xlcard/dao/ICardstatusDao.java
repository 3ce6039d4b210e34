package com.cyvolio.channel.xlcard.dao;

/**
 * 会卡状态表DAO接口
 */
public interface ICardstatusDao {
}
