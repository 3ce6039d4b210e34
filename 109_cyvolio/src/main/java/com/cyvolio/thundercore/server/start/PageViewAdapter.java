/*
 * Routes each HTTP request to a command chosen by the path segment before the query string, then
 * runs it. The name is looked up in the CommandFactory, the command builds its request object,
 * beforeExcute checks the business number, MAC, caller IP and business status, and the command
 * executes and finishes its reply in afterExcute. Commands that ask for uniqueness run while
 * holding a monitor on one interned key string, so requests with the same key run one at a time
 * across handler threads. Rejections found in this class are written through RtnUtil.sendError.
 */
package com.cyvolio.thundercore.server.start;

import com.cyvolio.stat.util.net.HttpAdapter;
import com.cyvolio.stat.util.net.HttpRequest;
import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.thundercore.server.cmd.AbstractCommand;
import com.cyvolio.thundercore.server.cmd.CommandFactory;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.util.RtnUtil;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;

import java.io.IOException;
import java.net.InetAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 处理接入客户的请求
 */
public class PageViewAdapter implements HttpAdapter {
	
	private static final Logger logger = LoggerFactory
			.getLogger(PageViewAdapter.class);
	
	private CommandFactory cmdFactory;
	
	public PageViewAdapter(CommandFactory commandFactory) {
		this.cmdFactory = commandFactory; 
	}

	
	/**
	 * 接受HTTP请求的统一处理类
	 */
	public void service(HttpRequest httpReq, HttpResponse httpResp) throws IOException {

		logger.info("===========start request==========");
		
		String service = httpReq.requestURI();
		logger.info("request url: " + service);
		
		byte[] addrbyte = httpReq.remoteAddr();
		// getByAddress turns the raw address bytes into text, used for logging and for the IP list
		// check in beforeExcute.
		InetAddress net = InetAddress.getByAddress(addrbyte);
		String ip = net.getHostAddress();
		logger.info("request ip : " + ip);

		// A request URI with no query string skips everything below and nothing is written back.
		int end = service.indexOf("?");
		if(end > -1 ) {
			
			// Drops the leading slash: for /transfer?x=1, end is 9 and the service name is
			// transfer.
			service = service.substring(1,end);
			if (service == null) {
				return;
			}
			
			// 获取处理该service的命令
			logger.debug("call service : " + service);
			
			AbstractCommand command = (AbstractCommand) cmdFactory.getCommand(service);
			if (command == null) {
				// 该service下没法获取拥有处理的功能，则返回错误
				RtnUtil.sendError(httpResp, ThundercoreConstant.RTN_CODE_INVALID_AUTH, httpReq.getParameter("applyId"));
				return;
			}

			// 初始化命令请求参数
			logger.debug("===start genarateCommandRequest===");
			// A null means the command could not build its request, and nothing more is written
			// here.
			AbstractCommandRequest cmdReq = command.genarateCommandRequest(httpReq, httpResp);
			if (cmdReq == null) {
				return;
			}
			// Service and IP are set after building so that beforeExcute and the command can read
			// them.
			cmdReq.setService(service);
			cmdReq.setIp(ip);
			

			// 验证请求数据及安全信息，若不合规则直接返回
			logger.debug("===before Excute===");
			if (!beforeExcute(command, cmdReq, httpResp)) {
				return;
			}
			
			AbstractCommandResponse cmdResp = null;
			// 唯一性判断: bizno + applyId + accountno
			if (command.isCheckUniqueness()) {

				String bizno = cmdReq.getBizNo();
				String applyid = cmdReq.getApplyId();
				String accountno = cmdReq.getUserId();
				
				// The key is bizNo, applyId and userId joined with no separator; intern() gives
				// one canonical String per text, so every thread with the same key synchronizes on
				// the same object.
				String lock = bizno + applyid + accountno;
				
				// 保证唯一性的组合插入
				synchronized(lock.intern()) {
					
					// Check and execute sit in one synchronized block, so two requests with the
					// same key cannot both pass the check before either has executed.
					if (command.checkUniqueness(cmdReq)) {
						// 完成交易
						logger.debug("===start excute command with synchronized bizno:{}, applyid:{}, accountno:{} ===", 
								new Object[] { bizno,applyid,accountno });
						cmdResp = command.excute(cmdReq, httpResp);
						
					} else {
						// 请求数据在数据存在相同纪录，则视为不合法请求，不执行命令
						RtnUtil.sendError(httpResp, ThundercoreConstant.RTN_CODE_APPLYID_DUPLICATE, httpReq.getParameter("applyId"));
						return;
					}
				}
				
			} else {
				// 完成交易
				logger.debug("===start excute command===");
				cmdResp = command.excute(cmdReq, httpResp);
			}
			
			logger.info("rtncode: " + cmdResp.getRtnCode());
			// Copies bizNo and applyId from the request so that afterExcute can echo them in the
			// reply.
			cmdResp.setBizNo(cmdReq.getBizNo());
			cmdResp.setApplyId(cmdReq.getApplyId());
			
			// 将命令结果返回
			logger.debug("===end excute command===");
			// 完成请求后的操作
			logger.debug("===after Excute===");
			command.afterExcute(cmdResp, httpResp);
			logger.info("=========over request=========");
		}

	}

	/**
	 * 校验安全信息
	 * 
	 */
	private boolean beforeExcute(AbstractCommand command,
			AbstractCommandRequest cmdReq, HttpResponse httpResp) {
		
		// 服务方标识
		String bizNo = cmdReq.getBizNo();
		// Checks run in a fixed order, and each one stops at the first failure: business number
		// present, business known in the configured map, MAC valid, caller IP listed, business not
		// closed.
		if (bizNo == null) {
			RtnUtil.sendError(httpResp, "05", cmdReq.getApplyId());
			return false;
		}
		// 服务方信息
		Bizinfo bizinfo = ThundercoreConstant.getBizInfoMap().get(bizNo);
		if (bizinfo == null) {
			RtnUtil.sendError(httpResp, "05", cmdReq.getApplyId());
			return false;
		}
		
		// 校验服务方信息\sign\mac
		// cmdReq请求数据，appendMacParams()方法生成后，进行MAC校验
		if (!command.checkMac(cmdReq, httpResp, bizinfo)) {
			// No error is sent here on a failed MAC check; any reply is up to checkMac.
			return false;
		}
		
		// 服务方的IP校验
		String ip = cmdReq.getIp();
		// The caller IP taken from the socket must appear in the business's configured addresses.
		if (!bizinfo.getIpaddress().contains(ip)) {
			RtnUtil.sendError(httpResp, ThundercoreConstant.RTN_CODE_INVALID_IP, cmdReq.getApplyId());
			return false;
		}
		
		// 该服务方是否启用
		if (bizinfo.getBizstatus().equals(ThundercoreConstant.BIZ_STATUS_CLOSED)) {
			RtnUtil.sendError(httpResp, ThundercoreConstant.RTN_CODE_BIZNO_CLOSED, cmdReq.getApplyId());
			return false;
		}
		return true;
	}

}
