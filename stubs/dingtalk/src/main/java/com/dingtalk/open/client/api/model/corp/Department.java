/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.api.model.corp;

public class Department {

    private Long id;
    private String name;
    private Long parentid;

    public Department() {
    }

    public Department(Long id, String name, Long parentid) {
        this.id = id;
        this.name = name;
        this.parentid = parentid;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getParentid() {
        return parentid;
    }

    @Override
    public String toString() {
        return "Department{id=" + id + ", name=" + name + ", parentid=" + parentid + "}";
    }
}
