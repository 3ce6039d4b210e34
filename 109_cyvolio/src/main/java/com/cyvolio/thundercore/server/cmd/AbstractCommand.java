/*
 * Defines the shared request-handling steps for server commands. genarateCommandRequest gets a
 * fresh request from the subclass and fills it from the HTTP request, checkMac verifies the
 * client's MD5 MAC against the business key, the subclass's excute produces a response, and
 * afterExcute turns it into an xlaccount XML reply and writes it. Each failing step writes its own
 * error reply and returns null or false, so the caller must stop at that point. The charset field
 * is shared by decoding, MAC computation and reply encoding.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpRequest;
import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.util.CommandUtil;
import com.cyvolio.channel.thundercore.client.util.MD5;
import com.cyvolio.thundercore.util.RtnUtil;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public abstract class AbstractCommand implements ICommand {
	protected Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Used as a charset name for getBytes in checkMac and in writing the reply, so it needs a
	 * value before those run.
	 */
	private String charset;
	
	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}
	
	@Override
	public AbstractCommandRequest genarateCommandRequest(
			HttpRequest httpReq, HttpResponse httpResp) {
		AbstractCommandRequest cmdReq = getCommandRequest();
		cmdReq.setCharset(getCharset());
		// On a failed fill the invalid-params error is already written, and null is returned, so
		// callers must treat null as answered and not continue.
		if (!cmdReq.fill(httpReq)) {
			RtnUtil.sendError(httpResp, ThundercoreConstant.RTN_CODE_INVALID_PARAMS, cmdReq.getApplyId());
			return null;
		}
		cmdReq.setCharset(getCharset());
		return cmdReq;
	}

	private boolean checkUniqueness = true;
	
	public boolean isCheckUniqueness() {
		return checkUniqueness;
	}

	public void setCheckUniqueness(boolean checkUniqueness) {
		this.checkUniqueness = checkUniqueness;
	}

	/**
	 * Default duplicate check goes through account items; CommitfzCmd overrides it with a
	 * freeze-based check.
	 */
	public boolean checkUniqueness(AbstractCommandRequest cmdReq) {
		return CommandUtil.checkAccountitemUniqueness(cmdReq);
	}

	/**
	 * Each subclass returns a new request object of its own type, which genarateCommandRequest
	 * then fills.
	 */
	protected abstract AbstractCommandRequest getCommandRequest();
	
	/**
	 * Called by afterExcute only when the return code is OK, to append command-specific elements
	 * to the reply root.
	 */
	protected abstract void wapperOkResult(AbstractCommandResponse cmdResp, 
			Element root);
	
	/**
	 * Recomputes the MAC as MD5 over the request's MAC data and the business key, both encoded in
	 * charset, and compares it to the client's value. A missing MAC, an encoding failure or a
	 * mismatch each write the invalid-MAC error and return false.
	 */
	public boolean checkMac(AbstractCommandRequest cmdReq, 
			HttpResponse httpResp, Bizinfo bizinfo) {
		String cMac = cmdReq.getMac();
		if (cMac == null) {
			RtnUtil.sendError(httpResp, ThundercoreConstant.RTN_CODE_INVALID_MAC, cmdReq.getApplyId());
			return false;
		}
		String key = bizinfo.getBizkey();
		String cData = cmdReq.getMacData();
		String sMac = null;
		try {
			sMac = MD5.getMD5(cData.getBytes(charset), key.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			RtnUtil.sendError(httpResp, ThundercoreConstant.RTN_CODE_INVALID_MAC, cmdReq.getApplyId());
			return false;
		}
		// The comparison is exact and case-sensitive, so the client must send the digest in the
		// same text form MD5.getMD5 returns.
		if (!cMac.equals(sMac)) {
			RtnUtil.sendError(httpResp, ThundercoreConstant.RTN_CODE_INVALID_MAC, cmdReq.getApplyId());
			return false;
		}
		return true;
	}
	
	/**
	 * Always returns true; write failures are only logged in afterWapperResult.
	 */
	public boolean afterExcute(AbstractCommandResponse cmdResp, 
			HttpResponse httpResp) {
		Document doc = beforeWapperOkResult(cmdResp);
		Element root = doc.getRootElement();
		// On any other code the root holds only rtnCode and applyId when genarateMac runs.
		if (cmdResp.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
			wapperOkResult(cmdResp, root);
		}
		// Runs after the OK fields are added, so the root it receives already holds every element
		// of the reply body.
		cmdResp.genarateMac(root);
		afterWapperResult(doc, httpResp);
		return true;
	}

	/**
	 * Every reply starts as an xlaccount root with rtnCode and then applyId.
	 */
	private Document beforeWapperOkResult(AbstractCommandResponse cmdResp) {
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("xlaccount");
		Element e = root.addElement("rtnCode");
		e.setText(cmdResp.getRtnCode());
		e = root.addElement("applyId");
		e.setText(cmdResp.getApplyId());
		return doc;
	}

	private void afterWapperResult(Document doc, HttpResponse httpResp) {
		try {
			// The XML text is encoded with the same charset used for the MAC check.
			httpResp.doWrite(ByteBuffer.wrap(doc.asXML().getBytes(charset)));
		} catch (UnsupportedEncodingException e) {
			logger.error("UnsupportedEncodingException: " + e.getMessage());
		} catch (IOException e) {
			logger.error("IOException: " + e.getMessage());
		}
	}
}
