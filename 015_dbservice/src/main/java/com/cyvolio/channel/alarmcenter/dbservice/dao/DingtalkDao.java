/*
 * Defines storage for DingTalk corp records, phone-to-group mapping records and robot records.
 * Each save returns the insert's int result, each list call takes no filter, and robots and corps
 * can also be read by numeric id.
 */
package com.cyvolio.channel.alarmcenter.dbservice.dao;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.DingtalkCorp;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.DingtalkMapper;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.DingtalkRobot;

import java.util.List;

public interface DingtalkDao {

	/**保存钉钉corp信息**/
	int saveDingtalkCorp(DingtalkCorp record);

	/**保存手机号和group关系**/
	int saveDingtalkMapper(DingtalkMapper record);

	/**保存钉钉机器人信息，记录**/
	int saveDingtalkRobot(DingtalkRobot robot);

	/**查询所有钉钉机器人**/
	List<DingtalkRobot> listRobots();

	/**查询所有钉钉映射关系**/
	List<DingtalkMapper> listMappers();

	/**
	 * Lists every stored corp record, matching the other two list methods.
	 */
	List<DingtalkCorp> listCorps();

	/**查询钉钉机器人**/
	DingtalkRobot selectRobot(long id);

	/**查询钉钉corp信息**/
	DingtalkCorp selectCorp(long id);
	
}
