/*
 * Business layer for Paydayend records that passes each call straight to the IPaydayendDao in
 * paydayenddao, including the summary and per-type queries, with no logic of its own. The DAO must
 * be injected through setPaydayenddao before use, since every method dereferences it without a
 * check.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.dao.IPaydayendDao;
import com.cyvolio.channel.xlbizpay.vo.Paydayend;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;
import java.util.Map;

public class PaydayendBoImpl extends BaseBo implements IPaydayendBo {

  private IPaydayendDao paydayenddao;

  public IPaydayendDao getPaydayenddao() {
    return paydayenddao;
  }

  public void setPaydayenddao(IPaydayendDao paydayenddao) {
    this.paydayenddao = paydayenddao;
  }

  public Paydayend findPaydayend(Paydayend data) {
    return paydayenddao.findPaydayend(data);
  }

  public Paydayend findPaydayendById(long id) {
    return paydayenddao.findPaydayendById(id);
  }

  public Sheet<Paydayend> queryPaydayend(Paydayend data, PagedFliper pager) {

    return paydayenddao.queryPaydayend(data, pager);
  }

  public void insertPaydayend(Paydayend data) {
    paydayenddao.insertPaydayend(data);
  }

  public void updatePaydayend(Paydayend data) {

    paydayenddao.updatePaydayend(data);
  }

  public void deletePaydayend(Paydayend data) {

    paydayenddao.deletePaydayend(data);

  }

  public void deletePaydayendByIds(long... ids) {

    paydayenddao.deletePaydayendByIds(ids);

  }

  /**
   * Returns the single aggregate record the DAO builds from the filter and pager, not a Sheet.
   */
  public Paydayend queryPaydayendSum(Paydayend data, PagedFliper pager) {

    return paydayenddao.queryPaydayendSum(data, pager);
  }

  @Override
  public List<Paydayend> queryPaytypedayend(Paydayend data, Map<String, String> paramMap) {

    // Both the example record and the string map go to the DAO unchanged; the result is an unpaged
    // list.
    return paydayenddao.queryPaytypedayend(data, paramMap);
  }

  @Override
  public List<Paydayend> queryPaytypedayendByBizno(Paydayend data) {

    // Unpaged list query driven only by the example record; which fields it filters on is decided
    // in the DAO.
    return paydayenddao.queryPaytypedayendByBizno(data);
  }

}
