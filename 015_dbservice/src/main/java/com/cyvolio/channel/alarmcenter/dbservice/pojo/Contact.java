/*
 * Row bean for the contact table with plain accessors; ContactRequest extends it to require a
 * name.
 */
package com.cyvolio.channel.alarmcenter.dbservice.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 联系人（表 contact）。
 */
public class Contact {

    private Long id;

    private String name;

    private String email;

    private String mobile;

    /**
     * Kept as raw text; this class never parses it.
     */
    private String extraJson;

    // Boolean 的 isInUse 不被 Jackson 当作 getter，故在字段上标注
    @JsonProperty
    private Boolean inUse;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    /**
     * Returns the wrapper, so a caller that unboxes it gets a NullPointerException when the value
     * is unset.
     */
    public Boolean isInUse() {
        return inUse;
    }

    public void setInUse(Boolean inUse) {
        this.inUse = inUse;
    }

    @Override
    public String toString() {
        // Omits extraJson; the other fields print even when null.
        return "Contact{id=" + id + ", name='" + name + "', email='" + email + "', mobile='" + mobile + "', inUse=" + inUse + "}";
    }
}
