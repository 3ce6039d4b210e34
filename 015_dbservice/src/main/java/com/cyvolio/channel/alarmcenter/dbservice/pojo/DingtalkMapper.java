/*
 * Holds one mapping row that links a phone number and corp id to a DingTalk id, plus its own
 * numeric id.
 */
package com.cyvolio.channel.alarmcenter.dbservice.pojo;

/**dingtalk调用群会话的映射关系*/
public class DingtalkMapper {
    /**
     * Boxed so it can stay null until a stored row assigns it, because the three-argument
     * constructor leaves it unset.
     */
    private Long id;

    private String phone;

    private String corpId;

    private String dingTalkId;

    
    public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getDingTalkId() {
        return dingTalkId;
    }

    public void setDingTalkId(String dingTalkId) {
        this.dingTalkId = dingTalkId;
    }

    public DingtalkMapper(String phone, String corpId, String dingTalkId) {
        this.phone = phone;
        this.corpId = corpId;
        this.dingTalkId = dingTalkId;
    }

    
    /**
     * Leaves every field null so the object can be filled through the setters.
     */
    public DingtalkMapper() {
	}
}
