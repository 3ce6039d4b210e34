/*
 * Row bean for alarm_item with plain getters and setters and no logic; AlarmItemRequest extends it
 * to add validation to alarmId.
 */
package com.cyvolio.channel.alarmcenter.dbservice.pojo;

/**
 * 报警项（表 alarm_item）。strategy 为策略json，如 {"PriorityStrategyVo":{"point":5}}。
 */
public class AlarmItem {

    /**
     * Wrapper Long, null when unset.
     */
    private Long id;

    private String alarmId;

    private String name;

    private String owner;

    private String description;

    /**
     * Stored as raw JSON text; this class never parses it.
     */
    private String strategy;

    /**
     * Boolean wrapper, so an unset value stays null; the getter is getInUse.
     */
    private Boolean inUse;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public Boolean getInUse() {
        return inUse;
    }

    public void setInUse(Boolean inUse) {
        this.inUse = inUse;
    }
}
