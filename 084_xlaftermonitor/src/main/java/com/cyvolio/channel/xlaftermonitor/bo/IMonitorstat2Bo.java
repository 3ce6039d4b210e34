/*
 * Read-only contract for Monitorstat2: a single paged query and no write methods.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.vo.Monitorstat2;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IMonitorstat2Bo {

	Sheet<Monitorstat2> queryMonitorstat2(Monitorstat2 data, PagedFliper fliper);
}
