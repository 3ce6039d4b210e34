package com.cyvolio.channel.thirdparty.channels.jdpay.vo;

/**
 * 查询响应: resultCode 0 = success, and the signed data.
 */
public class JdPayQueryResponse implements Vo {
	private static final long serialVersionUID = 1L;

	private int resultCode;
	private String resultMsg;
	private JdPayQueryResponseSignedData resultData;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public JdPayQueryResponseSignedData getResultData() {
		return resultData;
	}

	public void setResultData(JdPayQueryResponseSignedData resultData) {
		this.resultData = resultData;
	}

}
