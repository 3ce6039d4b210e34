/*
 * Describes the unified-order call as an annotated XML request object. The class annotations take
 * its endpoint URL, RSA private signing key and configuration source from JDH5Config, and choose
 * JDSignUtil and a jdpay-rooted XML body. Per-call values come in through the constructor. Fields
 * marked @ConfigValue have no setter here, and tradeType stays QR. getSpecialDataProcessor
 * supplies RequestProcessor to encrypt the body, and customResponseProcess supplies the processor
 * that decrypts and checks the reply.
 */
package com.cyvolio.channel.common.http.predefine.jd.uniorder;

import com.cyvolio.channel.common.http.annotation.API;
import com.cyvolio.channel.common.http.annotation.Format;
import com.cyvolio.channel.common.http.annotation.ParamAttr;
import com.cyvolio.channel.common.http.annotation.Sign;
import com.cyvolio.channel.common.http.core.RequestDataProcessor;
import com.cyvolio.channel.common.http.object.XMLBodyRequestObject;
import com.cyvolio.channel.config.annotation.ConfigLocator;
import com.cyvolio.channel.config.annotation.ConfigValue;
import com.cyvolio.channel.config.annotation.Timestamp;
import com.cyvolio.channel.config.predefine.JDH5Config;

import java.util.function.Function;

@API(api = @ConfigValue(beanType = JDH5Config.class,key = "api_uniorder_url"))
@Sign(typeName = "ignore_type",key = @ConfigValue(beanType = JDH5Config.class,key = "rsaPrivateKey"),location = ParamAttr.Location.REQUEST_BODY, signUtil = JDSignUtil.class)
@ConfigLocator(beanType = JDH5Config.class)
@Format(format = Format.DataFormat.XML,root = "jdpay")
public class JDUniorderRequest extends XMLBodyRequestObject<JDUniorderResponse> {
	@ConfigValue
	private String version;
	@ConfigValue
	private String merchant;
	/**
	 * The pattern yyyyMMddHHmmss gives 14 digits, from year down to second.
	 */
	@Timestamp(pattern = "yyyyMMddHHmmss",type = Timestamp.Type.FORMAT)
	private String tradeTime;
	@ConfigValue
	private String orderType;
	@ConfigValue
	private String currency;
	@ConfigValue
	private String notifyUrl;

	private String tradeType = "QR";

	private String tradeNum;
	private String tradeName;
	private String userId;
	private String callbackUrl;
	/**
	 * A whole-number long; no unit or range check is applied here.
	 */
	private long amount;
	private String tradeDesc;

	@Override
	public RequestDataProcessor getSpecialDataProcessor(){
		return new RequestProcessor();
	}
	/**
	 * tradeNum has no setter, so this value is its only one; no argument is checked for null.
	 */
	public JDUniorderRequest(String tradeNum, String tradeName, long amount, String userId, String callbackUrl, String tradeDesc) {
		this.tradeNum = tradeNum;
		this.tradeName = tradeName;
		this.amount = amount;
		this.userId = userId;
		this.callbackUrl = callbackUrl;
		this.tradeDesc = tradeDesc;
	}

	@Override
	protected Function customResponseProcess() {
		// The processor returns null on any decryption or signature failure, so the request's
		// result may be null.
		return new JDUnionOrderResponseProcessor();
	}

	public String getTradeNum() {
		return tradeNum;
	}

	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public String getTradeDesc() {
		return tradeDesc;
	}

	public void setTradeDesc(String tradeDesc) {
		this.tradeDesc = tradeDesc;
	}
}
