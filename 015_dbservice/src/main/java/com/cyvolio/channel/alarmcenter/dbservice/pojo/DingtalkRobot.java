/*
 * Carries just a nullable Long id and its two accessors.
 */
package com.cyvolio.channel.alarmcenter.dbservice.pojo;

/**钉钉机器人信息*/
public class DingtalkRobot {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
