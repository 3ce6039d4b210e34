package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpRequest;
import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;

/**
 * 命令接口类，所有命令均以Cmd结尾，如MonibiznoCmd，
 * QrybalanceCmd等，均要实现ICommand接口；
 * @see com.cyvolio.thundercore.server.cmd.MonibiznoCmd
 * @see com.cyvolio.thundercore.server.cmd.QrybalanceCmd
 */
public interface ICommand {
	/**
	 * Parses the HTTP request into the command's request; null after an error reply was sent.
	 */
	AbstractCommandRequest genarateCommandRequest(HttpRequest httpReq,
			HttpResponse httpResp);

	/**
	 * Runs one parsed request and builds the response that is sent back.
	 */
	AbstractCommandResponse excute(AbstractCommandRequest cmdReq,
			HttpResponse httpResp);
}
