/*
 * Declares one day-end step that takes a date and reports failure as XLThunderCoreException.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.util.XLThunderCoreException;

/**
 * 记账结果数据转日结
 */
public interface IDayendBo {
	public abstract void doDayendDataTransfer(String date)throws XLThunderCoreException;
}
