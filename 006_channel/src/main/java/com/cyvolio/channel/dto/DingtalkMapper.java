/*
 * JSON-bound holder for a phone, corp id and DingTalk id, with Lombok accessors and constructors;
 * equality uses only these three strings, not fields from Identity.
 */
package com.cyvolio.channel.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"phone","corpId","dingTalkId"})))
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class DingtalkMapper extends Identity {

    // Declaration order must follow the ConstructorProperties list phone, corpId, dingTalkId.
    private String phone;
    private String corpId;
    private String dingTalkId;
}
