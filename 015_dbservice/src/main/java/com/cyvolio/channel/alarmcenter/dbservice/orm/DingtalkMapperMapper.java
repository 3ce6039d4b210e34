/*
 * Declares storage for phone-to-group mapping records: insert one, or list them all.
 */
package com.cyvolio.channel.alarmcenter.dbservice.orm;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.DingtalkMapper;

import java.util.List;

public interface DingtalkMapperMapper {

    int insert(DingtalkMapper record);

    List<DingtalkMapper> listAll();
}
