/*
 * Declares a single read operation, a paged query by example over per-rule statistics rows;
 * nothing in this interface writes them.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Monitorstat2;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IMonitorstat2Dao {

	Sheet<Monitorstat2> queryMonitorstat2(Monitorstat2 data, PagedFliper fliper);
}
