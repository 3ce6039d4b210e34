/*
 * Groups several daily amounts, a date range and two Sheet collections into one serializable
 * object, using plain getters and setters. Every value is set from outside, and no method derives
 * one field from another.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.channel.xlaftermonitor.vo.Checkfails;
import com.cyvolio.common.util.Sheet;

import java.io.Serializable;

/**
 * 总裁工作台
 */
public class Superworkdesk implements Serializable {

	/**
	 * Declared explicitly, so the serialized form does not depend on a JVM-computed value;
	 * getSerialVersionUID only exposes this constant.
	 */
	private static final long serialVersionUID = 1L;
	
	// 今日充值合计
	private double channelrecharge;
	
	// 今日销售合计
	private double bonusrecharge;
	
	// 今日核心充值
	private double corerecharge;
	
	// 核心账户充值余额
	private String rechargebalance;
	
	// 今日核心消费
	private double coreconsume;
	
	//渠道充值与核心消费差额
	private double difference;
	
	// 渠道对账异常开始日期
	private String fromdate;
	
	// 渠道对账异常结束日期
	private String todate;
	
	// 渠道对账异常
	private Sheet<Copbizchannel> copbizchannelsheet;

	//上游渠道对账异常
	private Sheet<Checkfails> checkfailssheet;
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public double getChannelrecharge() {
		return channelrecharge;
	}

	public void setChannelrecharge(double channelrecharge) {
		this.channelrecharge = channelrecharge;
	}

	public double getBonusrecharge() {
		return bonusrecharge;
	}

	public void setBonusrecharge(double bonusrecharge) {
		this.bonusrecharge = bonusrecharge;
	}

	public double getCorerecharge() {
		return corerecharge;
	}

	public void setCorerecharge(double corerecharge) {
		this.corerecharge = corerecharge;
	}

	/**
	 * Kept as a String, unlike the other amounts here, so it carries whatever formatting the
	 * caller applied and reads null until set.
	 */
	public String getRechargebalance() {
		return rechargebalance;
	}

	public void setRechargebalance(String rechargebalance) {
		this.rechargebalance = rechargebalance;
	}

	public double getCoreconsume() {
		return coreconsume;
	}

	public void setCoreconsume(double coreconsume) {
		this.coreconsume = coreconsume;
	}

	public double getDifference() {
		return difference;
	}

	/**
	 * Stores the value as given; it is not recomputed from channelrecharge and coreconsume, so it
	 * matches them only if the caller computed it that way.
	 */
	public void setDifference(double difference) {
		this.difference = difference;
	}

	public String getFromdate() {
		return fromdate;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

	public Sheet<Copbizchannel> getCopbizchannelsheet() {
		return copbizchannelsheet;
	}

	/**
	 * Serializing this object also writes both sheets, so each Sheet and its elements must be
	 * serializable, or writing fails with NotSerializableException.
	 */
	public void setCopbizchannelsheet(Sheet<Copbizchannel> copbizchannelsheet) {
		this.copbizchannelsheet = copbizchannelsheet;
	}

	public Sheet<Checkfails> getCheckfailssheet() {
		return checkfailssheet;
	}

	public void setCheckfailssheet(Sheet<Checkfails> checkfailssheet) {
		this.checkfailssheet = checkfailssheet;
	}
	
	
}
