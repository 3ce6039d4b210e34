/*
 * Inherits every income query and export step and differs only in its FunRef constant.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.common.util.FunRef;

@FunRef(Constants.PAYPROXY_REPORT2014_DATA_INCOME_WANGYOU)
public class IncomeWangyouManagedBean extends IncomeDataBaseManagedBean{

}
