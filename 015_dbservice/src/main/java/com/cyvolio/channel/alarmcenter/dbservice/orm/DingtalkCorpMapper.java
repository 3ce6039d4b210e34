/*
 * Declares corp record storage: insert, lookup by primary key, and listing every corp.
 */
package com.cyvolio.channel.alarmcenter.dbservice.orm;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.DingtalkCorp;

import java.util.List;

public interface DingtalkCorpMapper {

    int insert(DingtalkCorp record);

    DingtalkCorp selectByPrimaryKey(long id);

    List<DingtalkCorp> getAllCrops();

}
