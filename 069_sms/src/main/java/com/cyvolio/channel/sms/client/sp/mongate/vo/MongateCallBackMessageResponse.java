/*
 * Maps an XML reply whose root element is ArrayOfString onto a list of its string values, read and
 * written through a plain getter and setter.
 */
package com.cyvolio.channel.sms.client.sp.mongate.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

@JsonRootName(value = "ArrayOfString")
public class MongateCallBackMessageResponse {
    /**
     * Each repeated string child element becomes one list entry. Turning wrapping off lets the
     * items sit directly under the root, with no enclosing list element.
     */
    @JsonProperty("string")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<String> mongateCallBackResults;

    public List<String> getMongateCallBackResults() {
        return mongateCallBackResults;
    }

    public void setMongateCallBackResults(List<String> mongateCallBackResults) {
        this.mongateCallBackResults = mongateCallBackResults;
    }

    @Override
    public String toString() {
        return "MongateCallBackMessageResponse{" + "mongateCallBackResults=" + mongateCallBackResults + '}';
    }
}
