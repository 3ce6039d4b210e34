/*
 * Serves the /leiPaytypeMenuCmd request. It looks up the child paytype list for a parentCode in
 * the map that LeiPaytypeMenuCache.getChildrenInfo returns, and sends that list back through
 * JSONUtil.fromObject. An unknown parent yields an empty list instead of an error.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.cyvolio.channel.channelreport.repo.cache.LeiPaytypeMenuCache;
import com.cyvolio.channel.channelreport.util.ReportRepoUtil;
import com.cyvolio.channel.channelreport.vo.LeiPaytypeMenu;
import com.cyvolio.httptool.login.DefaultCmd;
import com.cyvolio.json.JSONUtil;
import com.cyvolio.netty.httpserver.cmd.CmdMapper;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 雷月报--根据父支付类型编码编号获取子支付类型信息
 */
@Service
public class LeiPaytypeMenuCmd extends DefaultCmd {

	private static Logger log = LoggerFactory.getLogger(LeiPaytypeMenuCmd.class);

	@Autowired
	private LeiPaytypeMenuCache leiPaytypeMenuCache;
	
	@CmdMapper("/leiPaytypeMenuCmd")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		
		String parentCode = request.getParameter("parentCode");
		
		// The JSON headers are set before the lookup, so they apply to every answer, including the
		// empty one.
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		
		// A missing parameter is looked up under "" rather than null. Only the empty key is
		// reached that way.
		if (null == parentCode ){
			parentCode = "";
		}
		
		log.info("parentCode:{}", parentCode);
		
		// The result is a plain map lookup on the cached children map; nothing is loaded per
		// request.
		List<LeiPaytypeMenu> list = leiPaytypeMenuCache.getChildrenInfo().get(parentCode);
		
		// Without this step a parent with no entry would give null to JSONUtil; with it the reply
		// is an empty JSON list.
		if (null == list){
			list = new ArrayList<LeiPaytypeMenu>();
		}

		return JSONUtil.fromObject(list);
	}

}
