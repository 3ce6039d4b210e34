/*
 * Maps an XML reply rooted at returnsms into a list of statusbox entries, one per repeated
 * statusbox element. The list is not wrapped in an extra element. Jackson fills it through the
 * annotated field and the setter.
 */
package com.cyvolio.channel.sms.client.sp.zhongde.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

@JsonRootName(value = "returnsms")
public class ZhongDeMtStatusMessgageResponse {
    @JsonProperty(value = "statusbox")
    @JacksonXmlElementWrapper(useWrapping = false)
    //此注解用上，list不会再包一层元素
    private List<ZhongDeMtStatusMessgageResult> zhongDeMtStatusMessgageResults;
    
    @JsonIgnore
    public List<ZhongDeMtStatusMessgageResult> getZhongDeMtStatusMessgageResults() {
        return zhongDeMtStatusMessgageResults;
    }
     
    /**
     * A reply without any statusbox element never calls this setter, so the list stays null.
     */
    public void setZhongDeMtStatusMessgageResults(List<ZhongDeMtStatusMessgageResult> zhongDeMtStatusMessgageResults) {
        this.zhongDeMtStatusMessgageResults = zhongDeMtStatusMessgageResults;
    }
    @Override
    public String toString() {
        return "ZhongDeMtStatusMessgageResponse{" +
                "zhongDeMtStatusMessgageResults=" + zhongDeMtStatusMessgageResults +
                '}';
    }
}
