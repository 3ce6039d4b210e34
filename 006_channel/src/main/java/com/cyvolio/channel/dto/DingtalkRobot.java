/*
 * Two-field DTO; unknown JSON properties are ignored, and equality rests on name and accessToken
 * alone, not on id.
 */
package com.cyvolio.channel.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class DingtalkRobot extends Identity {
    private String name;
    private String accessToken;
}
