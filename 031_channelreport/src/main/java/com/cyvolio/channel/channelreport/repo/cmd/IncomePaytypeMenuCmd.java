/*
 * Serves "/incomePaytypeMenuCmd", returning the child pay-type menu entries of a parent code from
 * IncomePaytypeMenuCache, serialized with JSONUtil. Without a bizCode it reads the cache's general
 * children map. With one, it first selects that business's own parent-to-children map from
 * getBizPaytypeMenuMap. Every miss yields an empty list.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.repo.cache.IncomePaytypeMenuCache;
import com.cyvolio.channel.channelreport.util.ReportRepoUtil;
import com.cyvolio.channel.channelreport.vo.IncomePaytypeMenu;
import com.cyvolio.httptool.login.DefaultCmd;
import com.cyvolio.json.JSONUtil;
import com.cyvolio.netty.httpserver.cmd.CmdMapper;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 收入支付方式菜单 
 */
@Service
public class IncomePaytypeMenuCmd extends DefaultCmd {

	private static Logger log = LoggerFactory.getLogger(IncomePaytypeMenuCmd.class);
	
	@Autowired
	private IncomePaytypeMenuCache incomePaytypeMenuCache;
	
	@CmdMapper("/incomePaytypeMenuCmd")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		// Unlike the report commands, these parameter names are camelCase: parentCode and bizCode.
		String parentCode = request.getParameter("parentCode");
		String bizCode = request.getParameter("bizCode");
		log.info("bizCode:{},parentCode:{}" , bizCode,parentCode);
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		// A null parentCode becomes the empty-string key for both lookups below.
		if(null == parentCode){
			parentCode = "";
		}
		// 没有业务代码
		if(Strings.isNullOrEmpty(bizCode)){
			List<IncomePaytypeMenu> children = incomePaytypeMenuCache.getChildrenInfo().get(parentCode);
			if(null == children){
				children = new ArrayList<IncomePaytypeMenu>();
			}
			return JSONUtil.fromObject(children);
		}else{
			// This is a two-level lookup where bizCode selects a map from parent code to children.
			// An unknown bizCode returns an empty list at once, without looking at parentCode.
			Map<String,List<IncomePaytypeMenu>> bizMap = incomePaytypeMenuCache.getBizPaytypeMenuMap().get(bizCode);
			if(null == bizMap){
				return JSONUtil.fromObject(new ArrayList<IncomePaytypeMenu>());
			}
			List<IncomePaytypeMenu> children = bizMap.get(parentCode);
			// A known business that lacks this parent code also falls back to an empty list.
			if(null == children){
				children = new ArrayList<IncomePaytypeMenu>();
			}
			return JSONUtil.fromObject(children);
		}
	}
	
}
