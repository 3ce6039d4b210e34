/*
 * Pages through a user's transaction history. excute sends a Trans of kind TRANS_KIND_QRYTRANS
 * with the user, transaction type, date range and paging values, then turns each returned
 * Thundertrans into a TransRecord with a direction letter and amounts converted via Arith.mul with
 * 100. wapperOkResult writes the paging counters, then one record element per entry under a trans
 * element. Page size and page number are echoed from the request. rowCount comes from the call,
 * and noteCount is the size of the returned list.
 */
package com.cyvolio.thundercore.server.cmd;

import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.thundercore.server.request.QrytransRequest;
import com.cyvolio.thundercore.server.response.AbstractCommandResponse;
import com.cyvolio.thundercore.server.response.QrytransResponse;
import com.cyvolio.thundercore.server.response.TransRecord;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.channel.xlthundercore.vo.Trans;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class QrytransCmd extends AbstractCommand {

	@Override
	protected AbstractCommandRequest getCommandRequest() {
		return new QrytransRequest();
	}

	@Override
	protected void wapperOkResult(AbstractCommandResponse cmdResp, Element root) {
		QrytransResponse resp = (QrytransResponse) cmdResp;
		Element e = root.addElement("rowCount");
		e.setText(resp.getRowCount());
		e = root.addElement("pageSize");
		e.setText(resp.getPageSize());
		e = root.addElement("pageNo");
		e.setText(resp.getPageNo());
		e = root.addElement("noteCount");
		e.setText(resp.getNoteCount());
		// The trans element is always written. When no records came back, excute leaves the list
		// null and the element stays empty.
		e = root.addElement("trans");
		List<TransRecord> list = resp.getTransRecordList();
		if (list != null) {
			for (TransRecord t : list) {
				Element r = e.addElement("record");
				Element m = r.addElement("transType");
				m.setText(t.getTransType());
				m = r.addElement("transValue");
				m.setText(t.getTransValue());
				m = r.addElement("transBalance");
				m.setText(t.getTransBalance());
				m = r.addElement("transtime");
				m.setText(t.getTranstime());
				m = r.addElement("remark");
				m.setText(t.getRemark());
				m = r.addElement("oldapplyId");
				m.setText(t.getOldapplyId());
			}
		}
	}

	@Override
	public AbstractCommandResponse excute(AbstractCommandRequest cmdReq,
			HttpResponse httpResp) {
		QrytransRequest req = (QrytransRequest) cmdReq;
		Trans trans = new Trans();
		trans.setTransKind(ThundercoreConstant.TRANS_KIND_QRYTRANS);
		trans.setClientip(req.getIp());
		trans.setBizNo(req.getBizNo());
		trans.setUserShow(req.getUserName());
		trans.setUserId(req.getUserId());
		trans.setTransType(req.getTransType());
		trans.setFromDate(req.getFromDate());
		trans.setToDate(req.getToDate());
		// Integer.valueOf runs before the try block, so a missing or non-numeric pageSize or
		// pageNo throws out of excute instead of yielding a return code.
		trans.setPageSize(Integer.valueOf(req.getPageSize()));
		trans.setPageNo(Integer.valueOf(req.getPageNo()));

		QrytransResponse cmdResp = new QrytransResponse();
		// The paging values are set before the call so they are echoed back even when the call
		// fails.
		cmdResp.setPageSize(req.getPageSize());
		cmdResp.setPageNo(req.getPageNo());
		try {
			Trans rtnTrans = IFacade.INSTANCE.callTrans(trans);
			cmdResp.setRowCount(String.valueOf(rtnTrans.getRowCount()));
			List<Thundertrans> tList = rtnTrans.getThundertranslist();
			// A null list throws here and is caught as RTN_CODE_UNKNOW, by which point rowCount
			// has already been set on the response.
			int noteCount = tList.size();
			cmdResp.setNoteCount(String.valueOf(noteCount));
			if (noteCount > 0) {
				List<TransRecord> list = new ArrayList<TransRecord>(noteCount);
				for (Thundertrans t : tList) {
					TransRecord record = new TransRecord();
					// credit maps to "I", debit to "O"
					if (t.getTransdirection().equalsIgnoreCase(ThundercoreConstant.TRANS_DIRECTION_CREDIT)) {
						record.setTransType("I");
					} else if (t.getTransdirection().equalsIgnoreCase(ThundercoreConstant.TRANS_DIRECTION_DEBIT)) {
						record.setTransType("O");
					} else {
						// Any other direction leaves transType empty. A null direction throws at
						// the first comparison, which ends the whole request with RTN_CODE_UNKNOW.
						record.setTransType("");
					}
					// Math.abs removes the sign because direction already lives in transType; for
					// example, -12.5 becomes 12.5 before Arith.mul with 100 and the int cast. The
					// balance below keeps its sign.
					record.setTransValue(""
							+ (int) (Arith.mul(Math.abs(t.getTransvalue()),
									100)));
					record.setTransBalance(""
							+ (int) (Arith.mul(t.getTransbalance(), 100)));
					record.setTranstime(t.getTranstime());
					record.setRemark(t.getRemark());
					// The record's oldapplyId is filled from the entry's applyid.
					record.setOldapplyId(t.getApplyid());
					list.add(record);
				}
				cmdResp.setTransRecordList(list);
			}
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_OK);
		} catch (XLTransException e) {
			logger.error("XLException: " + e.getMessage());
			cmdResp.setRtnCode(e.getCode());
		} catch (Exception e) {
			logger.error("Exception: " + e.getMessage());
			cmdResp.setRtnCode(ThundercoreConstant.RTN_CODE_UNKNOW);
		}
		return cmdResp;
	}
}
