package com.cyvolio.channel.thirdparty.channels.arsoft;

/**
 * Names of the ArSoft query parameters and of the gateway_arsoft config keys, with a description.
 */
public enum ArsoftHandlerHelper {
	Merc_Id("merc_id", "商户号"),
	APP_OID("app_orderid", "商户订单号"),
	Time("time", "时间戳(秒)"),
	Sign("sign", "签名"),
	Key("key", "签名密钥"),
	Query_Pay("query_pay_url", "订单查询地址");

	private final String name;
	private final String value;

	private ArsoftHandlerHelper(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
