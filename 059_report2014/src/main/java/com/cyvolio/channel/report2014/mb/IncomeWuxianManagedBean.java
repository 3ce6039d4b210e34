package com.cyvolio.channel.report2014.mb;

import com.cyvolio.common.util.FunRef;

/**
 * Behavior is all inherited; only the FunRef key differs.
 */
@FunRef("Report2014DataIncomeWuxian")
public class IncomeWuxianManagedBean extends IncomeDataBaseManagedBean{

}
