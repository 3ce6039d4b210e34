/*
 * Plain mutable bean of three String fields with a toString; it keeps Object's equals and
 * hashCode, so two instances with the same id are still different HashSet entries or map keys, and
 * unlike BizInfo it is not Serializable.
 */
package com.cyvolio.channel.sms.entity;

/**
 * Company of a business (table company_info).
 */
public class CompanyInfo {
    private String id;
    private String departmentName;
    private String companyName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public String toString() {
        return "CompanyInfo{" + "id=" + id + ", " + "departmentName=" + departmentName + ", " + "companyName=" + companyName + '}';
    }
}
