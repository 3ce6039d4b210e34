/*
 * Declares robot record storage: insert, lookup by id through getById, and listing every robot.
 */
package com.cyvolio.channel.alarmcenter.dbservice.orm;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.DingtalkRobot;

import java.util.List;

public interface DingtalkRobotMapper {
    int insert(DingtalkRobot record);

    DingtalkRobot getById(long id);

    List<DingtalkRobot> listAll();
}
