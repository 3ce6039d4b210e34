/*
 * Backs the balance-control list page: it reads the filter bean "card_balancecontrol", sorts by
 * balancedate ascending unless the page chose a sort, fills empty date bounds, and merges the
 * facade's page into the data model.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Balancecontrol;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

@FunRef(CardFunctionConstant.CARD_FUNC_BALANCECONTROL)
public class BalanceControlManagedBean extends BaseManagedBean
{
    public String getQueryBalancecontrollist()
    {
        PagedFliper fliper = getFliper();
        fliper.setSortColumnIfEmpty("balancedate asc");
        Balancecontrol data = findBean(Balancecontrol.class, "card_balancecontrol");
        // As in the alarm list, empty bounds default to today shifted by -1 in TimeUtil's "D"
        // unit.
        if (isEmpty(data.getFromdate())) {
            data.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -1));
        }
        if (isEmpty(data.getTodate())) {
            data.setTodate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -1));
        }
        Sheet<Balancecontrol> sheet = facade.queryBalancecontrol(data, fliper);
        mergePagedDataModel(sheet, fliper);
        return "";
    }
   

}
