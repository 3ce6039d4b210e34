/*
 * Holds one reference for each BO interface of the xlpay channel, eighteen in all, so any code
 * that has the factory can reach any business object through a getter. Each reference is filled
 * only by its setter. The class creates nothing, checks nothing and has no constructor logic, so a
 * getter returns null until its setter has been called.
 */
package com.cyvolio.channel.xlpay.bo;

public class BoFactory {
	
	/**
	 * Each field is written only by its setter and read only by its getter. A setter accepts null
	 * and simply replaces the earlier value.
	 */
	private ILibConfigBo libConfigBo;
	private ILibClassDBo libClassDBo;
	private ILibClassMBo libClassMBo;
	private IDayendBo dayendBo;
	private IDayendcontrolBo dayendcontrolBo;
	private IDirectbuyBo directbuyBo;
	private IDirectbuylogBo directbuylogBo;
	private IDirectbuyokBo directbuyokBo;
	private IOurgoodsBo ourgoodsBo;
	private IOurgoodsexchangeBo ourgoodsexchangeBo;
	private IOurproductsBo ourproductsBo;
	/**
	 * These are the four Act BOs, whose implementations forward every call to their own DAO.
	 */
	private IActawardsBo actawardsBo;
	private IActawardinfosBo actawardinfosBo;
	private IActinfosBo actinfosBo;
	private IActcontactBo actcontactBo;
	/**
	 * gamepayBo and gamepayokBo are held separately. GamepayBoImpl does not read gamepayokBo; it
	 * writes completed orders through its own injected Gamepayok DAO.
	 */
	private IGamepayBo gamepayBo;
	private IGamepayokBo gamepayokBo;
	private IMyinformsBo myinformsBo;
	
/**
 * Getters return the stored reference itself, so every caller of the factory shares one BO
 * instance per type.
 */
public IActcontactBo getActcontactBo() {
		return actcontactBo;
	}
	public void setActcontactBo(IActcontactBo actcontactBo) {
		this.actcontactBo = actcontactBo;
	}
	public IActawardinfosBo getActawardinfosBo() {
		return actawardinfosBo;
	}
	public void setActawardinfosBo(IActawardinfosBo actawardinfosBo) {
		this.actawardinfosBo = actawardinfosBo;
	}
	public IActinfosBo getActinfosBo() {
		return actinfosBo;
	}
	public void setActinfosBo(IActinfosBo actinfosBo) {
		this.actinfosBo = actinfosBo;
	}
	public IActawardsBo getActawardsBo() {
		return actawardsBo;
	}
	public void setActawardsBo(IActawardsBo actawardsBo) {
		this.actawardsBo = actawardsBo;
	}
	public ILibConfigBo getLibConfigBo() {
		return libConfigBo;
	}
	public void setLibConfigBo(ILibConfigBo libConfigBo) {
		this.libConfigBo = libConfigBo;
	}
	public ILibClassDBo getLibClassDBo() {
		return libClassDBo;
	}
	public void setLibClassDBo(ILibClassDBo libClassDBo) {
		this.libClassDBo = libClassDBo;
	}
	public ILibClassMBo getLibClassMBo() {
		return libClassMBo;
	}
	public void setLibClassMBo(ILibClassMBo libClassMBo) {
		this.libClassMBo = libClassMBo;
	}
	
	public IDayendBo getDayendBo() {
		return dayendBo;
	}
	public void setDayendBo(IDayendBo dayendBo) {
		this.dayendBo = dayendBo;
	}
	public IDirectbuyBo getDirectbuyBo() {
		return directbuyBo;
	}
	public void setDirectbuyBo(IDirectbuyBo directbuyBo) {
		this.directbuyBo = directbuyBo;
	}
	public IDirectbuylogBo getDirectbuylogBo() {
		return directbuylogBo;
	}
	public void setDirectbuylogBo(IDirectbuylogBo directbuylogBo) {
		this.directbuylogBo = directbuylogBo;
	}
	public IDirectbuyokBo getDirectbuyokBo() {
		return directbuyokBo;
	}
	public void setDirectbuyokBo(IDirectbuyokBo directbuyokBo) {
		this.directbuyokBo = directbuyokBo;
	}
	public IOurgoodsBo getOurgoodsBo() {
		return ourgoodsBo;
	}
	public void setOurgoodsBo(IOurgoodsBo ourgoodsBo) {
		this.ourgoodsBo = ourgoodsBo;
	}
	public IOurgoodsexchangeBo getOurgoodsexchangeBo() {
		return ourgoodsexchangeBo;
	}
	public void setOurgoodsexchangeBo(IOurgoodsexchangeBo ourgoodsexchangeBo) {
		this.ourgoodsexchangeBo = ourgoodsexchangeBo;
	}
	public IOurproductsBo getOurproductsBo() {
		return ourproductsBo;
	}
	public void setOurproductsBo(IOurproductsBo ourproductsBo) {
		this.ourproductsBo = ourproductsBo;
	}
	public IDayendcontrolBo getDayendcontrolBo() {
		return dayendcontrolBo;
	}
	public void setDayendcontrolBo(IDayendcontrolBo dayendcontrolBo) {
		this.dayendcontrolBo = dayendcontrolBo;
	}
	public IGamepayBo getGamepayBo() {
		return gamepayBo;
	}
	public void setGamepayBo(IGamepayBo gamepayBo) {
		this.gamepayBo = gamepayBo;
	}
	public IGamepayokBo getGamepayokBo() {
		return gamepayokBo;
	}
	public void setGamepayokBo(IGamepayokBo gamepayokBo) {
		this.gamepayokBo = gamepayokBo;
	}
	public void setMyinformsBo(IMyinformsBo myinformsBo) {
		this.myinformsBo = myinformsBo;
	}
	public IMyinformsBo getMyinformsBo() {
		return myinformsBo;
	}
	
}
