/*
 * Serves the "/incomeBizMenuCmd" command by looking up the child menu entries of one parent code
 * in the injected IncomeBizMenuCache and returning them serialized with JSONUtil. The response is
 * set to JSON with the shared report charset before the lookup, and a parent with no entry yields
 * an empty list.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.cyvolio.channel.channelreport.repo.cache.IncomeBizMenuCache;
import com.cyvolio.channel.channelreport.util.ReportRepoUtil;
import com.cyvolio.channel.channelreport.vo.IncomeBizMenu;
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
 * 收入业务菜单 
 */
@Service
public class IncomeBizMenuCmd extends DefaultCmd {

	private static Logger log = LoggerFactory.getLogger(IncomeBizMenuCmd.class);
	
	@Autowired
	private IncomeBizMenuCache incomeBizMenuCache;
	
	@CmdMapper("/incomeBizMenuCmd")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		String parentCode = request.getParameter("parentCode");
		log.info("parentCode:{}" , parentCode);
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		// A request without parentCode is looked up under the empty-string key, so the lookup
		// still goes through the same children map instead of using a null key.
		if(null == parentCode){
			parentCode = "";
		}
		List<IncomeBizMenu> children = incomeBizMenuCache.getChildrenInfo().get(parentCode);
		// An unknown parent code gets an empty list, so JSONUtil never receives null.
		if(null == children){
			children = new ArrayList<IncomeBizMenu>();
		}
		return JSONUtil.fromObject(children);
	}
	
}
