/*
 * Backs the inbox page for informs addressed to the logged-in user: a cached status lookup, a
 * paged list that defaults to unread items, deletes, marking one item read, and loading one
 * record. The list filter always names the current user as recipient. An XLCardRuntimeException
 * from the facade is turned into a message stored under jsmessage.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.Hashtable;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = CardFunctionConstant.CARD_FUNC_INFORM)
public class InformManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(InformManagedBean.class);

	private SelectItem[] informstatuss;
	private Hashtable<String, String> informstatussMap;

	/**
	 * 状态(N:未读,Y:已读) //InformStatus
	 */
	public SelectItem[] getInformstatuss() {
		informstatuss = getLibClassD(informstatuss, "InformStatus");
		return informstatuss;
	}

	/**
	 * 状态(N:未读,Y:已读) //InformStatus
	 */
	public Hashtable<String, String> getInformstatussMap() {
		informstatussMap = getLibClassDMap(informstatussMap, "InformStatus");
		return informstatussMap;
	}

	/**
	 * 查询条件bean，调用查询方法的时候，先运行此方法获得传参
	 * 
	 * @return
	 */
	private Inform findQueryBean() {
		Inform inform = findBean(Inform.class, 2);
		// With no status chosen, the submitted bean is replaced by one asking for unread (N) items
		// and stored back under key 2; any other filters it held are dropped.
		if (isEmpty(inform.getInformstatus())) {
			inform = new Inform();
			inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
			this.mergeBean(inform, 2);
		}
		// Set after the default branch, so the recipient is always the current user, replacing any
		// submitted value.
		inform.setInformto(currentUserLogo());
		return inform;
	}

	/**
	 * 获取记录列表(参数见findQueryBean方法)
	 * 
	 * @return
	 */
	public String getQueryInformlist() {
		PagedFliper pagedFliper = getFliper();
		// Sorts newest inform time first unless the user picked a sort column.
		pagedFliper.setSortColumnIfEmpty("informtime desc");
		mergePagedDataModel(facade.queryInform(findQueryBean(), pagedFliper), pagedFliper);
		return "";
	}

	/**
	 * 删除一条记录
	 * 
	 * @return
	 */
	public String delete() {
		authenticateDel();
		// A non-numeric id throws; an id of zero or below deletes nothing.
		long seqid = Long.valueOf(findParamSeqid());
		if (seqid > 0) {
			try {
				facade.deleteInformById(seqid);
			} catch (XLCardRuntimeException ee) {
				this.mergeBean(ee.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	/**
	 * 删除多条记录
	 * 
	 * @return
	 */
	public String deleteSome() {
		authenticateDel();
		long[] seqids = findParamSeqids();
		// Each id is handled on its own; a failing delete merges its message, and the loop
		// continues with the remaining ids.
		for (long seqid : seqids) {
			try {
				facade.deleteInformById(seqid);
			} catch (XLCardRuntimeException ee) {
				this.mergeBean(ee.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	/**
	 * 修改一条记录
	 * 
	 * @return
	 */
	public String edit() {
		authenticateEdit();
		// Reads one_seqid directly; a missing or non-numeric value makes Long.parseLong throw out
		// of the method.
		Inform inform = facade.getInformById(Long.parseLong(findParameter("one_seqid")));
		// Only an unread item changes: it becomes Y with its read time set; an item already read
		// is left as it is, and nothing is saved.
		if (inform.getInformstatus().equals(CardFunctionConstant.INFORM_STATUS_N)) {
			inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_Y);
			inform.setReadtime(now());
			try {
				facade.updateInform(inform);
			} catch (XLCardRuntimeException ee) {
				this.mergeBean(ee.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	/**
	 * 获取被编辑的记录的详细信息(id由参数传递)
	 * 
	 * @return
	 */
	public String getEditedRecord() {
		Inform inform = findBean(Inform.class);
		// A seqid of 0 means no id was passed, so nothing is loaded; otherwise the stored inform
		// and the current fliper are merged for the page.
		if (inform.getSeqid() != 0) {
			this.mergeBean(facade.getInformById(inform.getSeqid()));
			this.mergeBean(getFliper(), "fliper");
		}
		return "";
	}

}
