/*
 * Jackson model whose one string field is written verbatim as raw JSON, wrapped under the root
 * name xlresult when root wrapping is enabled.
 */
package com.cyvolio.channel.gateway.common.result;

import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("xlresult")
public class TestResult {

    @JsonRawValue
    private String xlresult;

    public String getXlresult() {
        return xlresult;
    }

    public void setXlresult(String xlresult) {
        this.xlresult = xlresult;
    }
}
