/*
 * Declares a paged search of myinforms by a sample object and the insertion of one new record. It
 * offers no update or delete.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Myinforms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Messages to users (myinforms).
 */
public interface IMyinformsBo {

	Sheet<Myinforms> queryMyinforms(Myinforms data, PagedFliper fliper);

	void insertMyinforms(Myinforms data);
}
