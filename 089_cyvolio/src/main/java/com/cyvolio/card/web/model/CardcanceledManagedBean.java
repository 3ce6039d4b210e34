/*
 * Drives the pages for applying to cancel a partner's guaranteed point cards, from choosing
 * records through to execution. After a partner is chosen, getCopcardfrozeData loads that
 * partner's records not yet applied for into frozeDatas, and forin2out and forout2in move records
 * by seqid between that left list and the right list beCancelDatas. addCopcardcancelapply and
 * saveEditData check the right list against the database again before passing it to the facade. An
 * application then moves through status codes 0 to 5: review by CHE-02, approval by CHE-04 and
 * execution by CHE-01. Each of these steps checks the stored status, saves, and calls
 * answerToEmail, which mails the parties for the new status. The add, edit and delete actions end
 * by re-running getQueryCancelApplyData so the list page is refreshed.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Cardcanceled;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copcardcancelapply;
import com.cyvolio.card.vo.Copcardfroze;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * 点卡作废申请管理
 */

@FunRef("CancelCard")
public class CardcanceledManagedBean extends BaseManagedBean
{

	/**
	 * Built on the first call to getNormalCopartners and reused after that; each item's value is
	 * the partner id and its label is the choose flag, a dash and the partner name.
	 */
	private SelectItem[] normalCopartners;

	/**
	 * Pipe-terminated seqids, for example "5|7|". forin2out rebuilds it from the records it has
	 * just moved right, and forout2in rebuilds it from the records that stay on the right.
	 */
	private StringBuilder beCancel_seqids = new StringBuilder(); // 已经选择点卡担保记录的记录号

	/**
	 * Left list: records of the chosen partner whose isapplycancel is "N". Right list: records
	 * picked for the application. Both are null until loaded, or when no partner is chosen.
	 */
	private ArrayList<Copcardfroze> frozeDatas = null;// 可以申请作废的点卡担保
														// list
	private ArrayList<Copcardfroze> beCancelDatas = null;// 已经选择要作废的点卡担保
															// list

	private String in2out_seqids = null;
	/**
	 * Pipe-separated seqids posted by the page. in2out names records to move from left to right,
	 * and out2in names records to move back.
	 */
	private String out2in_seqids = null;

	// 显示申请状态
	private SelectItem[] applyStatus = null;

	/**
	 * Built lazily with the same code-to-label pairs as applyStatus, so the two must be kept in
	 * step.
	 */
	private Hashtable<String, String> applyStatusMap = null;

	// 代理商编号到名称
	private Hashtable<String, String> copartnersMap = null;

	private static Logger logger = Logger.getLogger(CardcanceledManagedBean.class);

	/**
	 * 绑定正常状态的代理商
	 */
	public SelectItem[] getNormalCopartners()
	{
		// Built once; the facade list sets the array length, so index i fills every slot in list
		// order.
		if (normalCopartners == null)
		{
			List<Copartners> copartners = facade.getNomalCopartnerFlagAndName("N");
			normalCopartners = new SelectItem[copartners.size()];
			int i = 0;
			for (Copartners c : copartners)
			{
				normalCopartners[i++] = new SelectItem(c.getCopartnerid(), c.getChooseflag() + "-" + c.getCopartnername());
			}
		}
		return normalCopartners;
	}

	public Hashtable<String, String> getCopartnersMap()
	{
		// Maps partner id to name; it is loaded once with a null filter. answerToEmail uses it to
		// put the partner name into mail bodies.
		if (copartnersMap == null)
		{
			copartnersMap = new Hashtable<String, String>();
			List<Copartners> copartners = facade.getCopartnerIdAndName(null);
			for (Copartners c : copartners)
			{
				copartnersMap.put(c.getCopartnerid(), c.getCopartnername());
			}
		}
		return copartnersMap;
	}

	/**
	 * 1判断不能为空.2取出对应的未申请作废的点卡担保
	 */

	public void getCopcardfrozeData()
	{

		// Reads the query form bean. With no partner id, both lists are cleared so the page shows
		// nothing to move.
		Copcardfroze copcardfroze = findBean(Copcardfroze.class);
		if (isEmpty(copcardfroze.getCopartnerid()))
		{
			this.frozeDatas = null;
			this.beCancelDatas = null;
			return;
		}
		// Only records not yet tied to an application are offered on the left.
		copcardfroze.setIsapplycancel("N");

		Sheet<Copcardfroze> sheet = this.facade.queryCopcardfroze(copcardfroze, null);
		// An empty result leaves null rather than an empty list; otherwise the sheet's data is
		// cast to ArrayList.
		this.frozeDatas = sheet.isEmpty() ? null : (ArrayList<Copcardfroze>) sheet.getDatas();

		// 清空左右两边之间需要移动的卡
		this.in2out_seqids = "";
		// Drops the previous right list and pending moves so a selection made for another partner
		// does not carry over.
		this.beCancelDatas = null;

		return;

	}

	/**
	 * 新增点卡作废申请
	 * 
	 */
	public void addCopcardcancelapply() throws Exception
	{
		// The permission check runs first, and then only the CHE-01 role may create an
		// application; other roles get an alert and a refreshed list.
		authenticateAdd();
		if (!this.currole.equals("CHE-01"))
		{
			alertJS("你没有此操作的权限.");
			getQueryCancelApplyData();
			return;
		}

		// With nothing selected, no application is created and only the list is refreshed.
		if (beCancelDatas == null || beCancelDatas.size() <= 0)
		{
			getQueryCancelApplyData();
			return;
		}

		// 判断代理商是否正确
		Copcardfroze copcardfroze = findBean(Copcardfroze.class);

		// The remark comes from the bean named copcardcancelapply2, which is separate from the
		// form bean that holds the partner id.
		Copcardcancelapply copForRemark = findBean(Copcardcancelapply.class, "copcardcancelapply2");

		if (isEmpty(copcardfroze.getCopartnerid()))
		{
			getQueryCancelApplyData();
			return;

		}

		// The selection is checked again against the database. A record stays in beCancelDatas
		// only if its seqid occurs among the rows not yet applied for cancel. The map serves
		// as a set of those ids.
		copcardfroze.setIsapplycancel("N");// 只有没有申请作废的才能申请作废
		Sheet<Copcardfroze> sheet = this.facade.queryCopcardfroze(copcardfroze, null);
		HashMap<String, String> allFrozes = new HashMap<String, String>();
		for (Copcardfroze cf : sheet.getDatas())
		{
			// Key and value are the same string; only the key is tested, so the map acts as a set
			// of seqid texts.
			allFrozes.put(cf.getSeqid() + "", cf.getSeqid() + "");
		}

		// Example: if the database returns unapplied seqids {3, 7} and the selection holds [3, 5,
		// 7], only 3 and 7 are kept, in their selected order.
		ArrayList<Copcardfroze> tempBeCancelDatas = new ArrayList<Copcardfroze>();
		for (Copcardfroze bc : beCancelDatas)
		{
			if (allFrozes.containsKey(bc.getSeqid() + ""))
			{
				tempBeCancelDatas.add(bc);
			}
		}
		// The field itself is replaced, so the page's right list also loses the dropped records.
		beCancelDatas = tempBeCancelDatas;

		// The applicant's login, IP and current time are recorded from the session, not from the
		// page.
		Copcardcancelapply copcardcancelapply = new Copcardcancelapply();
		copcardcancelapply.setCopartnerid(copcardfroze.getCopartnerid());
		copcardcancelapply.setApplyby(currentUserLogo());
		copcardcancelapply.setApplyip(currentUserLogIP());
		copcardcancelapply.setApplytime(this.now());

		String remark = copForRemark.getApplyremark();
		// The remark is capped at 120 characters; a 150-character remark keeps characters 0 to
		// 119.
		if (remark.length() > 120)
		{
			remark = remark.substring(0, 120);
		}
		copcardcancelapply.setApplyremark(remark);

		// The facade receives the new application together with the filtered records.
		this.facade.doCopcardcancelapply(copcardcancelapply, beCancelDatas);

		// 发送邮件通知
		answerToEmail(copcardcancelapply);

		getQueryCancelApplyData();
		return;

	}

	/**
	 * 删除作废申请
	 */
	public void deleteApply()
	{
		// Only the CHE-01 role may delete. The application to delete is identified by the seqid in
		// the copcardcancelapply2 bean.
		authenticateDel();
		if (!this.currole.equals("CHE-01"))
		{
			alertJS("你没有此操作的权限.");
			getQueryCancelApplyData();
			return;
		}
		Copcardcancelapply copcardcancelapply = findBean(Copcardcancelapply.class, "copcardcancelapply2");
		this.facade.deleteCopcardcancelapplyById(copcardcancelapply.getSeqid());
		getQueryCancelApplyData();
		return;
	}

	/**
	 * 保存修改后的作废申请
	 */
	public void saveEditData()
	{
		// The permission check runs outside the try block. From here on, exceptions are caught
		// below and shown through the jsmessage bean.
		authenticateEdit();
		try
		{

			if (!this.currole.equals("CHE-01"))
			{
				alertJS("你没有此操作的权限.");
				getQueryCancelApplyData();
				return;
			}

			// Saving an edit with an empty right list does nothing but refresh.
			if (beCancelDatas == null || beCancelDatas.size() <= 0)
			{
				getQueryCancelApplyData();
				return;
			}

			// 获得页面中数据
			Copcardcancelapply copcardcancelapply = findBean(Copcardcancelapply.class, "copcardcancelapply2");

			// 获取数据库数据并修改备注信息和版本号
			Copcardcancelapply tempCop = this.facade.getCopcardcancelapplyById(copcardcancelapply.getSeqid());

			// Only the remark (capped at 120 characters) and verid are taken from the page; every
			// other field keeps its stored value from tempCop.
			String remark = copcardcancelapply.getApplyremark();
			if (remark.length() > 120)
			{
				remark = remark.substring(0, 120);
			}
			tempCop.setApplyremark(remark);

			logger.debug("verid=" + copcardcancelapply.getVerid());
			// The verid posted by the page goes onto the stored copy before it is saved.
			tempCop.setVerid(copcardcancelapply.getVerid());
			copcardcancelapply = tempCop;

			// 取出该代理商下的所有点卡担保
			Copcardfroze copcardfroze = new Copcardfroze();
			// The partner comes from the stored application, not from the page.
			copcardfroze.setCopartnerid(copcardcancelapply.getCopartnerid());

			// As its note says, this makes the records under this application's note code count as
			// normal again. It has to run before the query below, or records already in this
			// application would fail the unapplied filter and be dropped.
			this.facade.setFrozeNotApplyStatus(copcardcancelapply.getApplynotecd());// 各cop点卡担保正常可以参加作废.
			copcardfroze.setIsapplycancel("N");// 只有没有申请作废的才能申请作废
			Sheet<Copcardfroze> sheet = this.facade.queryCopcardfroze(copcardfroze, null);
			HashMap<String, String> allFrozes = new HashMap<String, String>();
			for (Copcardfroze cf : sheet.getDatas())
			{
				allFrozes.put(cf.getSeqid() + "", cf.getSeqid() + "");
			}

			// This is the same filter as when adding. Selected records keep only a seqid
			// still present among the unapplied rows returned just above.
			ArrayList<Copcardfroze> tempBeCancelDatas = new ArrayList<Copcardfroze>();
			for (Copcardfroze bc : beCancelDatas)
			{
				if (allFrozes.containsKey(bc.getSeqid() + ""))
				{
					tempBeCancelDatas.add(bc);
				}
			}
			// As in addCopcardcancelapply, the right list now holds only records the database
			// still reports as unapplied.
			beCancelDatas = tempBeCancelDatas;

			// 调用facde修改数据
			this.facade.doSaveEditCopcardcancelapply(copcardcancelapply, beCancelDatas);

			// 发送邮件通知
			answerToEmail(copcardcancelapply);

		}
		catch (Exception e)
		{
			// The exception message is logged and handed to the page as jsmessage. The list
			// refresh below still runs.
			logger.error(e.getMessage());
			mergeBean(e.getMessage(), "jsmessage");
		}

		getQueryCancelApplyData();
		return;
	}

	/**
	 * 初始化修改数据
	 * 
	 */
	public void initEditData()
	{

		// The request parameter one_seqid is parsed with Long.valueOf, so a value that is not
		// numeric throws NumberFormatException.
		String seqid = findParameter("one_seqid");
		Copcardcancelapply copcardcancelapply = facade.getCopcardcancelapplyById(Long.valueOf(seqid));
		// An application without a partner id clears both lists and skips filling the page.
		if (isEmpty(copcardcancelapply.getCopartnerid()))
		{
			this.frozeDatas = null;
			this.beCancelDatas = null;
			return;
		}

		// 将点卡作废申请数据合并到页面层
		mergeBean(copcardcancelapply, "copcardcancelapply2");

		// 将点卡作废申请下的点卡担保信息合并到页面层
		Copcardfroze copcardfroze = new Copcardfroze();
		// The first query fills the left list with the partner's unapplied records.
		copcardfroze.setCopartnerid(copcardcancelapply.getCopartnerid());
		copcardfroze.setIsapplycancel("N");
		Sheet<Copcardfroze> sheet = this.facade.queryCopcardfroze(copcardfroze, null);
		this.frozeDatas = sheet.isEmpty() ? null : (ArrayList<Copcardfroze>) sheet.getDatas();

		// The same criteria object is reused: adding the note code and switching the flag to "Y"
		// returns the records already in this application, which become the right list.
		copcardfroze.setApplynotecdnew(copcardcancelapply.getApplynotecd());
		copcardfroze.setIsapplycancel("Y");
		sheet = this.facade.queryCopcardfroze(copcardfroze, null);
		this.beCancelDatas = sheet.isEmpty() ? null : (ArrayList<Copcardfroze>) sheet.getDatas();

		// Clears pending moves so the edit starts from the lists just loaded.
		this.in2out_seqids = "";
	}

	/**
	 * 点击查看时实现
	 * 
	 * return
	 */
	public String getCopcardCancelDetail()
	{
		// 查看单个点卡担保作废信息详情
		String sseqid = findParameter("sseqid");

		// The sseqid request parameter selects the application. If none is found, nothing is
		// merged and the method still returns an empty string.
		Copcardcancelapply copcardcancelapply = this.facade.getCopcardcancelapplyById(Long.valueOf(sseqid));

		if (copcardcancelapply != null)
		{
			mergeBean(copcardcancelapply);

			// 将点卡作废申请下的点卡担保信息或点卡作废信息合并到页面层
			PagedFliper fliper = getFliper();
			// Both detail tables are sorted by FrozeTime using the shared pager.
			fliper.setSortColumn("FrozeTime");

			// Status "5" (executed) shows rows from the cancelled-card table for the note code;
			// any other status shows the guarantee records flagged "Y" under that note code.
			if (copcardcancelapply.getApplystatus().equals("5"))
			{
				Cardcanceled cardcanceled = new Cardcanceled();
				cardcanceled.setApplynotecd(copcardcancelapply.getApplynotecd());
				Sheet<Cardcanceled> sheet = this.facade.queryCardcanceled(cardcanceled, fliper);
				mergePagedDataModel(sheet, fliper);
			}
			else
			{
				Copcardfroze copcardfroze = new Copcardfroze();
				copcardfroze.setApplynotecdnew(copcardcancelapply.getApplynotecd());
				copcardfroze.setIsapplycancel("Y");
				Sheet<Copcardfroze> sheet = this.facade.queryCopcardfroze(copcardfroze, fliper);
				mergePagedDataModel(sheet, fliper);
			}

		}
		return "";
	}

	public void forin2out()
	{
		// The pipe is escaped because split takes a regex. Trailing empty parts are dropped, so
		// "3|7|" gives ["3", "7"].
		String[] strseqids = this.getIn2out_seqids().split("\\|");

		if (strseqids == null)
		{
			return;
		}

		// Used as a set of seqid texts so that each record needs one lookup.
		Map<String, String> seqidsMap = new HashMap<String, String>();
		for (String seq : strseqids)
		{
			seqidsMap.put(seq, seq);
		}

		// A first move creates the right list.
		if (this.beCancelDatas == null)
		{
			// left 没有参加.right 参加作废
			beCancelDatas = new ArrayList<Copcardfroze>();
		}

		// Rebuilt here from the records moved in this call only.
		this.beCancel_seqids = new StringBuilder();

		// left to right
		if (frozeDatas != null)
		{
			// Example: left seqids [3, 5, 7] and in2out "5|7" give a right list gaining 5 and 7, a
			// left list of [3], and beCancel_seqids "5|7|".
			ArrayList<Copcardfroze> tempFrozeDatas = new ArrayList<Copcardfroze>();
			for (Copcardfroze cf : frozeDatas)
			{
				if (seqidsMap.containsKey(cf.getSeqid() + ""))
				{
					beCancelDatas.add(cf);
					this.beCancel_seqids.append(cf.getSeqid() + "|");
				}
				else
				{
					tempFrozeDatas.add(cf);
				}
			}
			frozeDatas = tempFrozeDatas;
		}

		return;
	}

	public void forout2in()
	{
		// This mirrors forin2out, moving records from the right list back to the left.
		String[] strseqids = this.getOut2in_seqids().split("\\|");

		if (strseqids == null)
		{
			return;
		}

		Map<String, String> seqidsMap = new HashMap<String, String>();
		for (String seq : strseqids)
		{
			seqidsMap.put(seq, seq);
		}

		// A first move back creates the left list.
		if (this.frozeDatas == null)
		{
			// left 没有参加.right 参加作废
			frozeDatas = new ArrayList<Copcardfroze>();
		}

		this.beCancel_seqids = new StringBuilder();

		// right to left
		if (beCancelDatas != null)
		{
			// Example: right seqids [5, 7, 9] and out2in "7" give a left list gaining 7, a right
			// list of [5, 9], and beCancel_seqids "5|9|".
			ArrayList<Copcardfroze> tempBeCancelDatas = new ArrayList<Copcardfroze>();
			for (Copcardfroze bc : beCancelDatas)
			{
				if (seqidsMap.containsKey(bc.getSeqid() + ""))
				{
					frozeDatas.add(bc);
				}
				else
				{
					tempBeCancelDatas.add(bc);
					this.beCancel_seqids.append(bc.getSeqid() + "|");
				}
			}
			beCancelDatas = tempBeCancelDatas;
		}
		return;
	}

	/**
	 * 整理查询的条件
	 * 
	 */
	public Copcardcancelapply findQueryBean()
	{
		// Reads the query form and fills in defaults; the form bean itself is returned, so the
		// defaults also appear on the page.
		Copcardcancelapply copcardcancelapply = findBean(Copcardcancelapply.class);
		// 如果没输入状态和时间,查询时添加条件
		if (isEmpty(copcardcancelapply.getApplystatus()) && isEmpty(copcardcancelapply.getFromdate()) && isEmpty(copcardcancelapply.getTodate()))
		{
			// A default status is applied only when status and both dates are all empty. CHE-01
			// and CHE-02 get "0", CHE-04 gets "2", and any other role gets no status filter.
			String checkrole = getUserCheckrole();
			if (checkrole.equals("CHE-01"))
			{
				copcardcancelapply.setApplystatus("0");
			}
			else if (checkrole.equals("CHE-02"))
			{
				copcardcancelapply.setApplystatus("0");
			}
			else if (checkrole.equals("CHE-04"))
			{
				copcardcancelapply.setApplystatus("2");
			}
		}
		if (isEmpty(copcardcancelapply.getFromdate()))
		{
			// The from and to dates default separately, to 30 days before today and to today.
			copcardcancelapply.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -30));
		}
		if (isEmpty(copcardcancelapply.getTodate()))
		{
			copcardcancelapply.setTodate(DatetimeUtil.today());
		}
		return copcardcancelapply;
	}

	/**
	 * 点查询时实现
	 * 
	 * return
	 */
	public String getQueryCancelApplyData()
	{
		Copcardcancelapply copcardcancelapply = findQueryBean();
		if (copcardcancelapply != null)
		{
			PagedFliper fliper = getFliper();
			// The list is paged and sorted by applytime through the shared pager.
			fliper.setSortColumn("applytime");
			Sheet<Copcardcancelapply> sheet = this.facade.queryCopcardcancelapply(copcardcancelapply, fliper);
			if (sheet.getRowcount() > 0)
			{
				// 计算该查询条件下要作废的点卡数量之和,要作废掉的金额之和
				Copcardcancelapply sum = this.facade.queryCopcardcancelapplySum(copcardcancelapply);
				// When any rows match, a sum record for the whole query is added as an extra final
				// row of the page data, so the table ends with a totals line.
				sheet.getDatas().add(sum);
			}
			mergePagedDataModel(sheet, fliper);
		}

		return "";
	}

	/**
	 * 绑定申请状态
	 */
	public SelectItem[] getApplyStatus()
	{
		if (applyStatus == null)
		{
			// Codes in flow order: 0 awaiting review, 1 review rejected, 2 awaiting approval, 3
			// approval rejected, 4 approved, 5 executed.
			applyStatus = new SelectItem[6];
			applyStatus[0] = new SelectItem("0", "未审核");
			applyStatus[1] = new SelectItem("1", "审核未通过");
			applyStatus[2] = new SelectItem("2", "未审批");
			applyStatus[3] = new SelectItem("3", "审批未通过");
			applyStatus[4] = new SelectItem("4", "审批通过");
			applyStatus[5] = new SelectItem("5", "已执行");
		}
		return applyStatus;
	}

	/**
	 * 状态编号转中文
	 */
	public Hashtable<String, String> getApplyStatusMap()
	{
		if (applyStatusMap == null)
		{
			applyStatusMap = new Hashtable<String, String>();
			applyStatusMap.put("0", "未审核");
			applyStatusMap.put("1", "审核未通过");
			applyStatusMap.put("2", "未审批");
			applyStatusMap.put("3", "审批未通过");
			applyStatusMap.put("4", "审批通过");
			applyStatusMap.put("5", "已执行");
		}
		return applyStatusMap;
	}

	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getCheckResultTypeMap()
	{
		// The map is cached for the current request as an attribute, so LibClassM is read at most
		// once per request.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("checkResultTypeMap");
		if (ht == null)
		{
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues("CheckResultType");
			ht.putAll(map);
			setRequestAttribute("checkResultTypeMap", ht);
		}
		return ht;
	}

	//审核作废，通过
	public void approve1Yes()
	{
		// The review step. Only CHE-02 may use it, and the stored application must be in status
		// "0".
		authenticateEdit();
		if (!currole.equals("CHE-02"))
		{
			alertJS("你没有此操作的权限.");
			return;
		}

		Copcardcancelapply newCopcardcancelapply = findBean(Copcardcancelapply.class);
		try
		{
			// The status check uses the stored record, not the posted bean; only remark, amount,
			// flag and verid are taken from the page.
			Copcardcancelapply copcardcancelapply = this.facade.getCopcardcancelapplyById(newCopcardcancelapply.getSeqid());
			if (!copcardcancelapply.getApplystatus().equals("0"))
			{
				alertJS("该申请不是未审核状态！");
				return;
			}
			// The actual amount must lie between 0 and the stored returnamtsum, inclusive. With a
			// returnamtsum of 100, 120 is rejected and 100 is accepted.
			if (newCopcardcancelapply.getFactamtsum() < 0 || copcardcancelapply.getReturnamtsum() < newCopcardcancelapply.getFactamtsum())
			{
				alertJS("实际返回金额范围错误。");
				return;
			}

			logger.info("approve1Yes--" + "seqid()=" + newCopcardcancelapply.getSeqid() + " remark=" + newCopcardcancelapply.getCheck1remark() + " verid=" + newCopcardcancelapply.getVerid());
			copcardcancelapply.setCheck1by(this.currentUserLogo());
			copcardcancelapply.setCheck1time(this.now());
			copcardcancelapply.setCheck1ip(this.currentUserLogIP());
			copcardcancelapply.setCheck1remark(newCopcardcancelapply.getCheck1remark());
			copcardcancelapply.setIsreturnamt(newCopcardcancelapply.getIsreturnamt());
			// The entered amount is kept only when isreturnamt is "Y"; otherwise it is stored as
			// 0.0.
			if ((newCopcardcancelapply.getIsreturnamt()).equals("Y"))
				copcardcancelapply.setFactamtsum(newCopcardcancelapply.getFactamtsum());
			else
				copcardcancelapply.setFactamtsum(0.0);
			copcardcancelapply.setCheck1result("1");
			// Status 0 becomes 2, so answerToEmail takes its "2" branch and mails both CHE-04 and
			// CHE-01.
			copcardcancelapply.setApplystatus("2");
			copcardcancelapply.setVerid(newCopcardcancelapply.getVerid());

			this.facade.updateCopcardcancelapply(copcardcancelapply);
			// 发送邮件给财务人员
			answerToEmail(copcardcancelapply);
			alertJS("审核操作成功.");
		}
		catch (Exception e)
		{
			// Any failure from loading, saving or mailing is logged and shown to the user as an
			// alert.
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
	}

	//审核作废，不通过
	public void approve1No()
	{
		authenticateEdit();
		if (!currole.equals("CHE-02"))
		{
			alertJS("你没有此操作的权限.");
			return;
		}

		Copcardcancelapply newCopcardcancelapply = findBean(Copcardcancelapply.class);
		try
		{
			Copcardcancelapply copcardcancelapply = this.facade.getCopcardcancelapplyById(newCopcardcancelapply.getSeqid());
			if (!copcardcancelapply.getApplystatus().equals("0"))
			{
				alertJS("该申请不是未审核状态！");
				return;
			}
			logger.info("approve1No--" + "seqid()=" + newCopcardcancelapply.getSeqid() + " remark=" + newCopcardcancelapply.getCheck1remark() + " verid=" + newCopcardcancelapply.getVerid());
			copcardcancelapply.setCheck1by(this.currentUserLogo());
			copcardcancelapply.setCheck1time(this.now());
			copcardcancelapply.setCheck1ip(this.currentUserLogIP());
			copcardcancelapply.setCheck1remark(newCopcardcancelapply.getCheck1remark());
			copcardcancelapply.setIsreturnamt(newCopcardcancelapply.getIsreturnamt());
			// Review rejection leaves factamtsum as stored. Status 1 routes the mail to CHE-01.
			copcardcancelapply.setCheck1result("2");
			copcardcancelapply.setApplystatus("1");
			copcardcancelapply.setVerid(newCopcardcancelapply.getVerid());
			this.facade.updateCopcardcancelapply(copcardcancelapply);

			// 发送邮件通知
			answerToEmail(copcardcancelapply);
			alertJS("审核操作成功.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
	}

	//审批作废，通过
	public void approve2Yes()
	{
		authenticateEdit();
		// The approval step. Only CHE-04 may use it, and the stored status must be "2", meaning
		// the review has passed.
		if (!currole.equals("CHE-04"))
		{
			alertJS("你没有此操作的权限.");
			return;
		}

		Copcardcancelapply newCopcardcancelapply = findBean(Copcardcancelapply.class);
		try
		{
			Copcardcancelapply copcardcancelapply = this.facade.getCopcardcancelapplyById(newCopcardcancelapply.getSeqid());
			if (!copcardcancelapply.getApplystatus().equals("2"))
			{
				alertJS("请先进行审核！");
				return;
			}
			logger.info("approve2Yes--" + "seqid()=" + newCopcardcancelapply.getSeqid() + " remark=" + newCopcardcancelapply.getCheck2remark() + " verid=" + newCopcardcancelapply.getVerid());
			copcardcancelapply.setCheck2by(this.currentUserLogo());
			copcardcancelapply.setCheck2time(this.now());
			copcardcancelapply.setCheck2ip(this.currentUserLogIP());
			copcardcancelapply.setCheck2remark(newCopcardcancelapply.getCheck2remark());
			copcardcancelapply.setCheck2result("1");
			// Status 4 routes the mail to both CHE-02 and CHE-01.
			copcardcancelapply.setApplystatus("4");
			copcardcancelapply.setVerid(newCopcardcancelapply.getVerid());

			this.facade.updateCopcardcancelapply(copcardcancelapply);

			// 发送邮件通知
			answerToEmail(copcardcancelapply);

			alertJS("审批操作成功.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
	}

	//审批作废，不通过
	public void approve2No()
	{
		authenticateEdit();
		if (!currole.equals("CHE-04"))
		{
			alertJS("你没有此操作的权限.");
			return;
		}

		Copcardcancelapply newCopcardcancelapply = findBean(Copcardcancelapply.class);
		try
		{
			Copcardcancelapply copcardcancelapply = this.facade.getCopcardcancelapplyById(newCopcardcancelapply.getSeqid());
			if (!copcardcancelapply.getApplystatus().equals("2"))
			{
				alertJS("请先进行审核！");
				return;
			}
			logger.info("approve2No--" + "seqid()=" + newCopcardcancelapply.getSeqid() + " remark=" + newCopcardcancelapply.getCheck2remark() + " verid=" + newCopcardcancelapply.getVerid());
			copcardcancelapply.setCheck2by(this.currentUserLogo());
			copcardcancelapply.setCheck2time(this.now());
			copcardcancelapply.setCheck2ip(this.currentUserLogIP());
			copcardcancelapply.setCheck2remark(newCopcardcancelapply.getCheck2remark());
			copcardcancelapply.setCheck2result("2");
			// Approval rejection sets status 3, which is mailed to the same two roles as status 4.
			copcardcancelapply.setApplystatus("3");
			copcardcancelapply.setVerid(newCopcardcancelapply.getVerid());

			this.facade.updateCopcardcancelapply(copcardcancelapply);

			// 发送邮件通知
			answerToEmail(copcardcancelapply);
			alertJS("审批操作成功.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
	}

	//点卡作废的执行
	public void doExecution() throws Exception
	{
		authenticateEdit();
		// Execution is limited to CHE-01 and needs stored status "4".
		if (!currole.equals("CHE-01"))
		{
			alertJS("你没有此操作的权限.");
			return;
		}

		Copcardcancelapply newCopcardcancelapply = findBean(Copcardcancelapply.class);
		try
		{
			Copcardcancelapply copcardcancelapply = this.facade.getCopcardcancelapplyById(newCopcardcancelapply.getSeqid());
			if (!copcardcancelapply.getApplystatus().equals("4"))
			{
				alertJS("请先进行审批！");
				return;
			}
			logger.info("execute--" + "seqid()=" + newCopcardcancelapply.getSeqid() + " remark=" + newCopcardcancelapply.getCheck2remark() + " verid=" + newCopcardcancelapply.getVerid());
			copcardcancelapply.setPerform2by(this.currentUserLogo());
			copcardcancelapply.setPerform2time(this.now());
			copcardcancelapply.setPerform2ip(this.currentUserLogIP());

			// The status becomes 5 and the balance date is set to today. The application is saved
			// before the records are moved and the channel counts are updated; an exception at any
			// step skips the steps after it and is shown as an alert.
			copcardcancelapply.setApplystatus("5");
			copcardcancelapply.setBalancedate(Utility.dateofnow());
			copcardcancelapply.setVerid(newCopcardcancelapply.getVerid());
			this.facade.updateCopcardcancelapply(copcardcancelapply);

			// 功能：点卡作废的执行。
			this.facade.moveFrozetocanceled(copcardcancelapply);
			
			//更改copbizchannel中各种卡数量
			this.facade.doUpdateCopbizchannel(copcardcancelapply);
			
			// 发送邮件通知
			answerToEmail(copcardcancelapply);

			alertJS("执行作废成功.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
	}

	// 发送邮件
	public void answerToEmail(Copcardcancelapply data)
	{
		Map<String, String> mailParams = new HashMap<String, String>();
		mailParams.put("fromaddress", "notify@mail.example"); // 地址
		String toaddress = null;
		// An id missing from the map gives a null name, which string concatenation writes as the
		// text null.
		String copartnername = this.getCopartnersMap().get(data.getCopartnerid());
		// Recipients follow the status: 0 goes to CHE-02, 1 to CHE-01, 2 to CHE-04 plus a second
		// mail to CHE-01, 3 and 4 to CHE-02 and CHE-01 together, and 5 to the partner. A status
		// outside 0 to 5 sends nothing.
		if (data.getApplystatus().equals("0"))
		{
			toaddress = this.finderToAddress("CHE-02");
			mailParams.put("toaddress", toaddress);// 加入email参数
			mailParams.put("subject", "迅雷点卡作废申请审核");

			String rspStr = "";

			String content = "您好，<br>&nbsp;&nbsp;新增代理商为" + copartnername + "的迅雷点卡作废申请，请审核。<br>" + "申请单号为：" + data.getApplynotecd() + "。<br>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();

			mailParams.put("body", content);
			// This branch ignores the send result; the other branches log when sending succeeds.
			Utility.sendHtmlMail(mailParams);

		}
		else if (data.getApplystatus().equals("1"))
		{
			toaddress = this.finderToAddress("CHE-01");
			mailParams.put("toaddress", toaddress);// 加入email参数
			mailParams.put("subject", "迅雷点卡作废申请审核未通过");

			String rspStr = "";

			String content = "您好，<br>&nbsp;&nbsp;您添加的代理商为" + copartnername + "&nbsp;,申请时间为" + data.getApplytime() + "的迅雷点卡作废申请审核未通过。<br>" + "申请单号为：" + data.getApplynotecd() + "。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams))
			{
				logger.info("Email has been sent successfully.");
			}
		}
		else if (data.getApplystatus().equals("2"))
		{
			toaddress = this.finderToAddress("CHE-04");
			logger.info("财务人员toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);// 加入email参数
			mailParams.put("subject", "迅雷点卡作废申请审批");

			String rspStr = "";

			String content = "您好，<br>&nbsp;&nbsp;新增代理商为" + copartnername + "的迅雷点卡作废申请通过审核，请审批。<br>" + "申请单号为：" + data.getApplynotecd() + "。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams))
			{
				logger.info("Email has been sent successfully.");
			}

			// A fresh map for the second mail keeps the first mail's recipients and body from
			// carrying over.
			mailParams = new HashMap<String, String>();
			mailParams.put("fromaddress", "notify@mail.example"); // 地址
			toaddress = this.finderToAddress("CHE-01");
			mailParams.put("toaddress", toaddress);// 加入email参数
			mailParams.put("subject", "迅雷点卡作废申请审核通过");

			String rspStr1 = "";

			String content1 = "您好，<br>&nbsp;&nbsp;您添加的代理商为" + copartnername + "&nbsp;,申请时间为" + data.getApplytime() + "的迅雷点卡作废申请审核通过进入审批流程。<br>" + "申请单号为：" + data.getApplynotecd() + "。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content1);
			if (Utility.sendHtmlMail(mailParams))
			{
				logger.info("Email has been sent successfully.");
			}
		}
		else if (data.getApplystatus().equals("3"))
		{
			toaddress = this.finderToAddress("CHE-02");
			// The two address strings are joined exactly as finderToAddress returns them, with no
			// separator added here.
			toaddress = toaddress + this.finderToAddress("CHE-01");
			logger.info("主管，商服人员toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);// 加入email参数
			mailParams.put("subject", "迅雷点卡作废申请审批未通过");

			String rspStr = "";

			String content = "您好，<br>&nbsp;&nbsp;新增代理商为" + copartnername + "的迅雷点卡作废申请未通过审批。<br>" + "申请单号为：" + data.getApplynotecd() + "。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams))
			{
				logger.info("Email has been sent successfully.");
			}
		}
		else if (data.getApplystatus().equals("4"))
		{
			toaddress = this.finderToAddress("CHE-02");
			toaddress = toaddress + this.finderToAddress("CHE-01");
			logger.info("主管，商服人员toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);// 加入email参数
			mailParams.put("subject", "迅雷点卡作废申请审批通过");

			String rspStr = "";

			String content = "您好，<br>&nbsp;&nbsp;新增代理商为" + copartnername + "的迅雷点卡作废申请已通过审批。<br>" + "申请单号为：" + data.getApplynotecd() + "。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams))
			{
				logger.info("Email has been sent successfully.");
			}
		}
		else if (data.getApplystatus().equals("5"))
		{
			Copartners copartner = new Copartners();
			copartner.setCopartnerid(data.getCopartnerid());
			// The partner's email is looked up through the facade for each call, not taken from
			// copartnersMap.
			toaddress = this.facade.findCopartners(copartner).getEmail();
			logger.info("代理商toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);// 加入email参数
			mailParams.put("subject", "迅雷点卡作废申请已执行");

			String rspStr = "";

			String content = "您好，<br>&nbsp;&nbsp;新增代理商为" + copartnername + "的迅雷点卡作废申请已被执行。<br>" + "申请单号为：" + data.getApplynotecd() + "。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams))
			{
				logger.info("Email has been sent successfully.");
			}
		}
	}
	
	public String getBeCancel_seqids()
	{
		// The page reads the selection as a plain string from the builder.
		return beCancel_seqids.toString();
	}

	public void setBeCancel_seqids(String seqids)
	{
		// A posted string replaces the builder entirely; a later move rebuilds it again.
		this.beCancel_seqids = new StringBuilder(seqids);
	}

	public ArrayList<Copcardfroze> getFrozeDatas()
	{
		return frozeDatas;
	}

	public void setFrozeDatas(ArrayList<Copcardfroze> frozeDatas)
	{
		this.frozeDatas = frozeDatas;
	}

	public ArrayList<Copcardfroze> getBeCancelDatas()
	{
		return beCancelDatas;
	}

	public void setBeCancelDatas(ArrayList<Copcardfroze> beCancelDatas)
	{
		this.beCancelDatas = beCancelDatas;
	}

	public String getIn2out_seqids()
	{
		return in2out_seqids;
	}

	public void setIn2out_seqids(String in2out_seqids)
	{
		this.in2out_seqids = in2out_seqids;
	}

	public String getOut2in_seqids()
	{
		return out2in_seqids;
	}

	public void setOut2in_seqids(String out2in_seqids)
	{
		this.out2in_seqids = out2in_seqids;
	}
}
