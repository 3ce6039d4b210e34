/*
 * Declares generating a new number for a given column of a given table.
 */
package com.cyvolio.channel.api.basechannel.service;

/**
 * 生成编号服务
 */
public interface CommonService {

    String getCommonNo(String tablecolume, String tablename);
}
