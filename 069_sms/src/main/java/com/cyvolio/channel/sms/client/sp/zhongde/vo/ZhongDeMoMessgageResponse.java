/*
 * Maps an XML reply rooted at returnsms into a list of callbox entries. Wrapping is switched off,
 * so Jackson XML reads each repeated callbox element straight into the list rather than looking
 * for an enclosing element around them.
 */
package com.cyvolio.channel.sms.client.sp.zhongde.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

@JsonRootName(value = "returnsms")
public class ZhongDeMoMessgageResponse {
    /**
     * A reply with no callbox element leaves this list null rather than empty.
     */
    @JsonProperty(value = "callbox")
    @JacksonXmlElementWrapper(useWrapping = false)
    //此注解用上，list不会再包一层元素
    private List<ZhongDeMoMessgageResult> zhongDeMoMessgageResults;
    public List<ZhongDeMoMessgageResult> getZhongDeMoMessgageResults() {
        return zhongDeMoMessgageResults;
    }
    public void setZhongDeMoMessgageResults(List<ZhongDeMoMessgageResult> zhongDeMoMessgageResults) {
        this.zhongDeMoMessgageResults = zhongDeMoMessgageResults;
    }
    @Override
    public String toString() {
        return "ZhongDeMoMessgageResponse{" +
                "zhongDeMoMessgageResults=" + zhongDeMoMessgageResults +
                '}';
    }
}
