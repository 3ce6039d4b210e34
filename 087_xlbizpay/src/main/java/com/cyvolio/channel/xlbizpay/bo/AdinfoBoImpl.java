/*
 * Business layer for Adinfo records that passes every call unchanged to the IAdinfoDao in
 * adinfodao, with no checks, caching or logic of its own. The DAO must be injected through
 * setAdinfodao before any other method runs, because each method uses it directly.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.dao.IAdinfoDao;
import com.cyvolio.channel.xlbizpay.vo.Adinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class AdinfoBoImpl extends BaseBo implements IAdinfoBo {
  private IAdinfoDao adinfodao;

  public IAdinfoDao getAdinfodao() {
    return adinfodao;
  }

  public void setAdinfodao(IAdinfoDao adinfodao) {
    this.adinfodao = adinfodao;
  }

  public Adinfo findAdinfo(Adinfo data) {
    return adinfodao.findAdinfo(data);
  }

  public Adinfo findAdinfoById(long id) {
    return adinfodao.findAdinfoById(id);
  }

  public Sheet<Adinfo> queryAdinfo(Adinfo data, PagedFliper pager) {

    return adinfodao.queryAdinfo(data, pager);
  }

  public void insertAdinfo(Adinfo data) {
    adinfodao.insertAdinfo(data);
  }

  public void updateAdinfo(Adinfo data) {

    adinfodao.updateAdinfo(data);
  }

  public void deleteAdinfo(Adinfo data) {

    adinfodao.deleteAdinfo(data);

  }

  /**
   * The varargs ids go to the DAO as one array; a call with no ids passes an empty array.
   */
  public void deleteAdinfoByIds(long... ids) {

    adinfodao.deleteAdinfoByIds(ids);

  }

}
