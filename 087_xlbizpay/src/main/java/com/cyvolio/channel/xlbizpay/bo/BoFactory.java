/*
 * Holder for one instance of each business object interface, filled through its setters and read
 * through its getters; it creates nothing itself. Every field starts null, and each getter returns
 * null until its setter has run, so whatever builds this object must set every business object
 * before callers ask for one.
 */
package com.cyvolio.channel.xlbizpay.bo;

public class BoFactory {

  /**
   * None of the setters checks its argument; passing null clears the slot, and a later getter call
   * returns null.
   */
  private IAdinfoBo adinfoBo;

  private IBizvipBo bizvipBo;

  private IHelpBo helpBo;

  private IPaydayendBo paydayendBo;

  private IPayorderBo payorderBo;

  private IPayorderokhisBo payorderokhisBo;

  private IPayorderokBo payorderokBo;

  private ISwitchpicBo switchpicBo;

  private IBizvipokBo bizvipokBo;

  public IAdinfoBo getAdinfoBo() {
    return adinfoBo;
  }

  public void setAdinfoBo(IAdinfoBo adinfoBo) {
    this.adinfoBo = adinfoBo;
  }

  public IBizvipBo getBizvipBo() {
    return bizvipBo;
  }

  public void setBizvipBo(IBizvipBo bizvipBo) {
    this.bizvipBo = bizvipBo;
  }

  public IHelpBo getHelpBo() {
    return helpBo;
  }

  public void setHelpBo(IHelpBo helpBo) {
    this.helpBo = helpBo;
  }

  public IPaydayendBo getPaydayendBo() {
    return paydayendBo;
  }

  public void setPaydayendBo(IPaydayendBo paydayendBo) {
    this.paydayendBo = paydayendBo;
  }

  public IPayorderBo getPayorderBo() {
    return payorderBo;
  }

  public void setPayorderBo(IPayorderBo payorderBo) {
    this.payorderBo = payorderBo;
  }

  public IPayorderokhisBo getPayorderokhisBo() {
    return payorderokhisBo;
  }

  public void setPayorderokhisBo(IPayorderokhisBo payorderokhisBo) {
    this.payorderokhisBo = payorderokhisBo;
  }

  public IPayorderokBo getPayorderokBo() {
    return payorderokBo;
  }

  public void setPayorderokBo(IPayorderokBo payorderokBo) {
    this.payorderokBo = payorderokBo;
  }

  public ISwitchpicBo getSwitchpicBo() {
    return switchpicBo;
  }

  public void setSwitchpicBo(ISwitchpicBo switchpicBo) {
    this.switchpicBo = switchpicBo;
  }

  public IBizvipokBo getBizvipokBo() {
    return bizvipokBo;
  }

  public void setBizvipokBo(IBizvipokBo bizvipokBo) {
    this.bizvipokBo = bizvipokBo;
  }

}
