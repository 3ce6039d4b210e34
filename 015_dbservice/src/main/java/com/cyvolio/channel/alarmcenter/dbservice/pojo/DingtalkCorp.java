/*
 * Holds only a nullable Long id with a getter and a setter.
 */
package com.cyvolio.channel.alarmcenter.dbservice.pojo;

/**钉钉corp信息*/
public class DingtalkCorp {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
