/*
 * Holds one reference to each of 25 business-object interfaces and exposes each through a getter
 * and setter pair. It creates none of them: every field starts null and is filled only when its
 * setter is called. Whatever wires the application must therefore call each needed setter before
 * the matching getter is used. Callers take a Bo from here and call its methods, which in the
 * implementations shown forward to a DAO. No method does more than read or write a single field.
 */
package com.cyvolio.channel.xlthundercore.bo;

public class BoFactory {

	/**
	 * Each field is typed by its interface, so any implementation can be supplied, for example
	 * BizinfoBoImpl for IBizinfoBo.
	 */
	private IFeeusersBo feeusersBo;
	private ILibclassdBo libclassdBo;
	private IBizinfoBo bizinfoBo;
	private IUserstatuslogBo userstatuslogBo;
	
	private IItemsBo itemsBo;
	private IThundertransBo thundertransBo;
	private IThundertransfailBo thundertransfailBo;
	private IThundertransfailhisBo thundertransfailhisBo;
	private IThunderfrozeBo thunderfrozeBo;
	private IThunderfrozerstBo thunderfrozerstBo;
	private IThunderfrozersthisBo thunderfrozersthisBo;
	private IAccountitemBo accountitemBo;
	private IAccountitemhisBo accountitemhisBo;
	private ILibconfigBo libconfigBo;
	private ILibclassmBo libclassmBo;
	private IDayitemBo dayitemBo;
	private IDaybalanceBo daybalanceBo;
	private IBalancecontrolBo balancecontrolBo;
	private IAlarmsBo alarmsBo;
	private IDaybizBo daybizBo;
	private IDaysysBo daysysBo;
	private IDayendBo dayendBo;
	private ITransBo transBo;
	private IMonitbiznoBo monitbiznoBo;
	private IDailyuserstatBo dailyuserstatBo;


	/**
	 * Returns null until setMonitbiznoBo has been called, and the same holds for every getter in
	 * this class.
	 */
	public IMonitbiznoBo getMonitbiznoBo() {
		return monitbiznoBo;
	}

	/**
	 * Setters replace the held reference without a null check, so passing null clears it and later
	 * getters return null.
	 */
	public void setMonitbiznoBo(IMonitbiznoBo monitbiznoBo) {
		this.monitbiznoBo = monitbiznoBo;
	}

	/**
	 * When DayendBoImpl is the supplied implementation, this gives access to doDayendDataTransfer.
	 */
	public IDayendBo getDayendBo() {
		return dayendBo;
	}

	public void setDayendBo(IDayendBo dayendBo) {
		this.dayendBo = dayendBo;
	}

	public ILibconfigBo getLibconfigBo() {
		return libconfigBo;
	}

	public void setLibconfigBo(ILibconfigBo libconfigBo) {
		this.libconfigBo = libconfigBo;
	}

	public ILibclassmBo getLibclassmBo() {
		return libclassmBo;
	}

	public void setLibclassmBo(ILibclassmBo libclassmBo) {
		this.libclassmBo = libclassmBo;
	}

	public ILibclassdBo getLibclassdBo() {
		return libclassdBo;
	}

	public void setLibclassdBo(ILibclassdBo libclassdBo) {
		this.libclassdBo = libclassdBo;
	}

	public IDayitemBo getDayitemBo() {
		return dayitemBo;
	}

	public void setDayitemBo(IDayitemBo dayitemBo) {
		this.dayitemBo = dayitemBo;
	}

	public IDaybalanceBo getDaybalanceBo() {
		return daybalanceBo;
	}

	public void setDaybalanceBo(IDaybalanceBo daybalanceBo) {
		this.daybalanceBo = daybalanceBo;
	}

	public IBalancecontrolBo getBalancecontrolBo() {
		return balancecontrolBo;
	}

	public void setBalancecontrolBo(IBalancecontrolBo balancecontrolBo) {
		this.balancecontrolBo = balancecontrolBo;
	}

	public IAlarmsBo getAlarmsBo() {
		return alarmsBo;
	}

	public void setAlarmsBo(IAlarmsBo alarmsBo) {
		this.alarmsBo = alarmsBo;
	}

	public IDaybizBo getDaybizBo() {
		return daybizBo;
	}

	public void setDaybizBo(IDaybizBo daybizBo) {
		this.daybizBo = daybizBo;
	}

	public IDaysysBo getDaysysBo() {
		return daysysBo;
	}

	public void setDaysysBo(IDaysysBo daysysBo) {
		this.daysysBo = daysysBo;
	}

	public IFeeusersBo getFeeusersBo() {
		return feeusersBo;
	}

	public void setFeeusersBo(IFeeusersBo feeusersBo) {
		this.feeusersBo = feeusersBo;
	}

	/**
	 * When BizinfoBoImpl is supplied, inserts made through this Bo go through its duplicate-bizno
	 * lookup before reaching the DAO.
	 */
	public IBizinfoBo getBizinfoBo() {
		return bizinfoBo;
	}

	public void setBizinfoBo(IBizinfoBo bizinfoBo) {
		this.bizinfoBo = bizinfoBo;
	}

	public IUserstatuslogBo getUserstatuslogBo() {
		return userstatuslogBo;
	}

	public void setUserstatuslogBo(IUserstatuslogBo userstatuslogBo) {
		this.userstatuslogBo = userstatuslogBo;
	}

	public IItemsBo getItemsBo() {
		return itemsBo;
	}

	public void setItemsBo(IItemsBo itemsBo) {
		this.itemsBo = itemsBo;
	}

	public IThundertransBo getThundertransBo() {
		return thundertransBo;
	}

	public void setThundertransBo(IThundertransBo thundertransBo) {
		this.thundertransBo = thundertransBo;
	}

	public IThundertransfailBo getThundertransfailBo() {
		return thundertransfailBo;
	}

	public void setThundertransfailBo(IThundertransfailBo thundertransfailBo) {
		this.thundertransfailBo = thundertransfailBo;
	}

	public IThunderfrozeBo getThunderfrozeBo() {
		return thunderfrozeBo;
	}

	public void setThunderfrozeBo(IThunderfrozeBo thunderfrozeBo) {
		this.thunderfrozeBo = thunderfrozeBo;
	}

	public IThunderfrozerstBo getThunderfrozerstBo() {
		return thunderfrozerstBo;
	}

	public void setThunderfrozerstBo(IThunderfrozerstBo thunderfrozerstBo) {
		this.thunderfrozerstBo = thunderfrozerstBo;
	}

	public IThunderfrozersthisBo getThunderfrozersthisBo() {
		return thunderfrozersthisBo;
	}

	public void setThunderfrozersthisBo(
			IThunderfrozersthisBo thunderfrozersthisBo) {
		this.thunderfrozersthisBo = thunderfrozersthisBo;
	}

	public IAccountitemBo getAccountitemBo() {
		return accountitemBo;
	}

	public void setAccountitemBo(IAccountitemBo accountitemBo) {
		this.accountitemBo = accountitemBo;
	}

	/**
	 * The history Bo is separate from getAccountitemBo, and in the implementations shown each
	 * works on its own DAO, so a caller that needs both current and history records fetches both.
	 */
	public IAccountitemhisBo getAccountitemhisBo() {
		return accountitemhisBo;
	}

	public void setAccountitemhisBo(IAccountitemhisBo accountitemhisBo) {
		this.accountitemhisBo = accountitemhisBo;
	}

	public ITransBo getTransBo() {
		return transBo;
	}

	public void setTransBo(ITransBo transBo) {
		this.transBo = transBo;
	}

	public IThundertransfailhisBo getThundertransfailhisBo() {
		return thundertransfailhisBo;
	}

	public void setThundertransfailhisBo(
			IThundertransfailhisBo thundertransfailhisBo) {
		this.thundertransfailhisBo = thundertransfailhisBo;
	}

	/**
	 * When DailyuserstatBoImpl is supplied, this Bo also offers getAddThunderConsumeBonusCount
	 * alongside its CRUD methods.
	 */
	public IDailyuserstatBo getDailyuserstatBo() {
		return dailyuserstatBo;
	}

	public void setDailyuserstatBo(IDailyuserstatBo dailyuserstatBo) {
		this.dailyuserstatBo = dailyuserstatBo;
	}

	
}
