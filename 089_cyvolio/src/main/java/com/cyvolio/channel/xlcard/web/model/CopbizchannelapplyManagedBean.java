/*
 * Backs the pages for co-partner business-channel applications: listing them with role-based
 * default filters, creating and editing them, moving them through a supervisor audit, a management
 * approval and a final policy execution, and supplying the drop-down options those pages use. Each
 * action reads the submitted form through findBean or request parameters, changes the
 * Copbizchannelapply record through the facade, and for review steps then calls answerToEmail.
 * answerToEmail picks recipients by role from the record's status and sends HTML mail plus in-site
 * Inform messages. It reads the status already set on the record, so each action assigns the new
 * status before saving and only then notifies.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copbizchannelapply;
import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.XLRuntimeException;
import com.cyvolio.common.vo.LibClassM;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.Users;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * Page bean bound to the channel-apply function constant; each mutating action first calls an
 * authenticate method from the base class before reading any form data.
 */
@FunRef(CardFunctionConstant.CARD_FUNC_COPBIZCHANNELAPPLY)
public class CopbizchannelapplyManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(CopbizchannelapplyManagedBean.class);

	/**
	 * Co-partner drop-down options, built on the first call of getNomalCopartnerlist and reused
	 * for the life of this bean instance, so partners added afterwards only show up in a new
	 * instance.
	 */
	private SelectItem[] copartners;

	private Copbizchannelapply findQueryBean() {
		// Reads the search form into a bean; the steps below fill defaults only into fields the
		// user left empty, so any value the user typed wins.
		Copbizchannelapply bean = findBean(Copbizchannelapply.class, 2);
		// 若申请状态跟查询时间都为空,按审核角色默认查询待处理的申请
		if (isEmpty(bean.getApplystatus()) && isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate())) {
			// The default status filter depends on the reviewer's role, and each of the three
			// known roles gets its own list of status codes plus a single status. Any other role
			// gets no default status, so its query is not narrowed by status.
			String checkrole = getUserCheckrole();
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {
				// Both a status list and a single status are set; how the facade query combines
				// them is decided there.
				String[] someapplyStatus = { "0", "1", "3", "4" };
				bean.setSomeapplyStatus(someapplyStatus);
				bean.setApplystatus(CardFunctionConstant.BIZCHANNEL_APPLY_INIT);
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)) {
				String[] someapplyStatus = { "0" };
				bean.setSomeapplyStatus(someapplyStatus);
				bean.setApplystatus(CardFunctionConstant.BIZCHANNEL_APPLY_INIT);
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_MANAGER)) {
				String[] someapplyStatus = { "2" };
				bean.setSomeapplyStatus(someapplyStatus);
				bean.setApplystatus(CardFunctionConstant.BIZCHANNEL_APPLY_AUDTI_SUCCEED);
			}

		}

		// Without a start date the range opens 30 days before now; with both dates blank, a search
		// made today covers the last 30 days up to today.
		if (isEmpty(bean.getFromdate())) {
			bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -30));
		}

		if (isEmpty(bean.getTodate())) {
			bean.setTodate(DatetimeUtil.today());
		}
		return bean;
	}

	public String getQueryCopbizchannelapplylist() {
		PagedFliper fliper = getFliper();
		// Newest application codes come first unless the page has already chosen a sort column.
		fliper.setSortColumnIfEmpty("ApplyNoteCd desc");
		Copbizchannelapply bean = findQueryBean();

		Sheet<Copbizchannelapply> sheet = facade.queryCopbizchannelapply(bean, fliper);
		// Publishes the result page and pager to the view; the empty outcome keeps the user on the
		// same page.
		mergePagedDataModel(sheet, fliper);
		return "";
	}

	public String delete() {
		authenticateDel();
		// The id comes from the one_seqid request parameter of the clicked row.
		long seqid = findParamLong("one_seqid");
		try {
			facade.deleteCopbizchannelapplyById(seqid);
		} catch (XLRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "go_back";
	}

	public String getEditedRecord() {
		long seqid = findParamLong("sseqid");
		// A zero id means no row was chosen, so nothing is merged; otherwise the stored record and
		// the current pager are exposed so the edit page can return to the same list position.
		if (seqid != 0) {
			Copbizchannelapply c = facade.getCopbizchannelapplyById(seqid);
			mergeBean(c);
			mergeBean(getFliper(), "fliper");
		}

		return "";
	}

	public String deleteSome() {
		authenticateDel();
		long[] seqids = findParamSeqids();
		// Deletes one id at a time with no catch; an exception from one id stops the loop, and ids
		// before it have already been passed to the facade.
		for (long seqid : seqids) {
			facade.deleteCopbizchannelapplyById(seqid);
		}

		return "";
	}

	/**
	 * 根据申请单状态发送邮件及站内信，通知申请单相关的商服人员、渠道主管、领导或代理商
	 */
	public void answerToEmail(Copbizchannelapply data) {
		// One parameter map serves every mail in this call; later puts replace the toaddress,
		// subject and body of earlier mails, which is why each mail is sent before the map is
		// refilled. A status matching none of the branches below, such as the executed state,
		// sends nothing.
		Map<String, String> mailParams = new HashMap<String, String>();
		mailParams.put("fromaddress", "pay-notify@mail.example");
		String toaddress = null;
		// Display names come from the channel-type lookup and the normal co-partner map; a missing
		// key yields null, which string concatenation renders as the text null in the mail.
		String bizchannelname = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE).get(data.getBizchanneltype());
		String copartnername = facade.getNomalCopartnerIdAndName().get(data.getCopartnerid());
		
		// 代理商申请待审核
		if (data.getApplystatus().equals(CardFunctionConstant.BIZCHANNEL_APPLY_INIT)) {
			// A new application waiting for audit only notifies users in the supervisor role; no
			// Inform is stored.
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			logger.info("主管toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);

			mailParams.put("subject", copartnername + "的" + bizchannelname + "渠道申请待审核");

			String rspStr = "";
			// The applicant's real name is looked up from the applyby login saved on the record.
			String content = "您好，<br>&nbsp;&nbsp;"
					+ Users.findUser(data.getApplyby()).getTruename()
					+ "&nbsp;"
					+ data.getApplytime()
					+ "新增"
					+ copartnername
					+ "的"
					+ bizchannelname
					+ "&nbsp;渠道申请待审核。<br>"
					+ "申请单号为：" + data.getApplynotecd() + "。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;星辰点券系统 <br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();
			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}
		}
		// 代理商申请已审核，未交总部审批，审核未通过
		else if (data.getApplystatus().equals(CardFunctionConstant.BIZCHANNEL_APPLY_AUDIT_FAILED)) {
			// A failed audit mails the server role and also stores an Inform addressed to the
			// co-partner id.
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
			logger.info("商服toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername + "的" + bizchannelname + "渠道申请未通过审核");

			String rspStr = "";

			String content = "您好，<br>&nbsp;&nbsp;"
					+ copartnername
					+ "的"
					+ bizchannelname
					+ "渠道申请未通过渠道主管审核。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;星辰点券系统 <br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content);
			Inform inform = new Inform();
			inform.setContent(content);
			inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
			inform.setInformtime(TimeUtil.dateofnow());
			inform.setInformto(data.getCopartnerid());
			inform.setTitle(copartnername + "的" + bizchannelname + "渠道申请未通过审核");
			// The Inform is inserted before the mail is sent; if the insert throws, no mail goes
			// out and the exception reaches the calling action's catch.
			IFacade.INSTANCE.insertInform(inform);
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}
		}
		// 代理商申请审核通过，交总部审批
		else if (data.getApplystatus().equals(CardFunctionConstant.BIZCHANNEL_APPLY_AUDTI_SUCCEED)) {
			// A passed audit sends two mails in turn: a result notice to the server role, then an
			// approval request to the manager role.
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
			logger.info("商服toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername + "的" + bizchannelname + "渠道申请通过审核");

			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"
					+ copartnername
					+ "的"
					+ bizchannelname
					+ "渠道申请已经通过渠道主管审核。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;星辰点券系统 <br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}

			// 发送邮件提醒总部领导有渠道申请待审批
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_MANAGER);
			logger.info("领导toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);

			mailParams.put("subject", copartnername + "的" + bizchannelname + "渠道申请待审批");

			String rspStr1 = "";
			String content1 = "您好，<br>&nbsp;&nbsp;"
					+ Users.findUser(data.getApplyby()).getTruename()
					+ "&nbsp;"
					+ data.getApplytime()
					+ "新增"
					+ copartnername
					+ "的"
					+ bizchannelname
					+ "&nbsp;渠道申请待审批。<br>"
					+ "申请单号为：" + data.getApplynotecd() + "。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;星辰点券系统 <br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content1);

			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}
		}
		// 代理商申请已审核，交总部审批，审批不通过
		else if (data.getApplystatus().equals(CardFunctionConstant.BIZCHANNEL_APPLY_APPROVE_FAILED)) {
			// Recipients of both roles are joined into one address string with a semicolon.
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER) + ";" + finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			logger.info("商服、主管toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);

			mailParams.put("subject", copartnername + "的" + bizchannelname + "渠道申请未通过审批");

			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"
					+ copartnername
					+ "的"
					+ bizchannelname
					+ "的渠道申请未通过管理层审批。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;星辰点券系统 <br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();
			mailParams.put("body", content);
			Inform inform = new Inform();
			inform.setContent(content);
			inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
			inform.setInformtime(TimeUtil.dateofnow());
			inform.setInformto(data.getCopartnerid());
			inform.setTitle(copartnername + "的" + bizchannelname + "渠道申请未通过审批");
			IFacade.INSTANCE.insertInform(inform);
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}
		}
		// 代理商申请已审核，交总部审批，审批已通过
		else if (data.getApplystatus().equals(CardFunctionConstant.BIZCHANNEL_APPLY_APPROVE_SUCCEED)) {
			// A passed approval mails the server and supervisor roles first, then builds a
			// separate mail for the co-partner's contact and stores Informs for the partner's
			// users and the server-role users.
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER) + ";" + finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			logger.info("商服、主管toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername + "的" + bizchannelname + "渠道申请通过审批");

			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"
					+ copartnername
					+ "的"
					+ bizchannelname
					+ "的渠道申请已经通过管理层审批。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;星辰点券系统 <br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content);

			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}

			// 发送邮件、站内信通知代理商管理员
			Copartners c = new Copartners();
			c.setCopartnerid(data.getCopartnerid());
			// Loads the co-partner record to find its mail address and the linkman used in the
			// greeting.
			Copartners cdata = facade.findCopartners(c);
			toaddress = finderToAgentAddress(cdata);
			logger.info("代理商toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);

			mailParams.put("subject", "星辰" + bizchannelname + "渠道申请通过审批");

			String rspStr1 = "";
			String content1 = cdata.getLinkman() + ":<br>" + "您好！<br>&nbsp;&nbsp;贵司（" + copartnername + "）的星辰"
					+ bizchannelname + "渠道申请已经通过审批。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;星辰点券系统 <br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();

			mailParams.put("body", content1);

			// One unread Inform per user of the co-partner, keyed by login; a null or empty user
			// list skips this step.
			List<Users> userlist = IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
			if (userlist != null && userlist.size() > 0) {
				for (Users user : userlist) {
					Inform inform = new Inform();
					inform.setContent(content1);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					// The title is prefixed with the application time, unlike the titles of the
					// failure Informs.
					inform.setTitle(data.getApplytime() + " " + copartnername + "的" + bizchannelname + "渠道申请通过审批");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			// 查询商服人员(CHE-01)
			Roles roles = new Roles();
			roles.setRoletype("SYS");
			roles.setRoleno(CardFunctionConstant.CHECK_ROLES_SERVER);
			// 发送站内信
			List<Users> serverlist = IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
			if (serverlist != null && serverlist.size() > 0) {
				for (Users user : serverlist) {
					Inform inform = new Inform();
					inform.setContent(content1);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime() + " " + copartnername + "的" + bizchannelname + "渠道申请通过审批");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			// The co-partner mail is sent only after all Informs are stored, so an insert failure
			// also stops this mail.
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}
		}
	}

	/**
	 * 新增渠道开通申请
	 */
	public String add() {
		logger.info("add----");
		authenticateAdd();
		// Form values fill the new record; the fields set below override whatever the form sent.
		Copbizchannelapply data = findBean(Copbizchannelapply.class);
		try {
			// Rates arrive as percentages in separate parameters; a missing or non-numeric value
			// throws here, lands in the catch and nothing is inserted.
			double one_buyrebateratepercent = Double.parseDouble(findParameter("one_buyrebateratepercent"));
			double one_backbenefitratepercent = Double.parseDouble(findParameter("one_backbenefitratepercent"));
			// A new application code is generated by the facade with the B prefix.
			data.setApplynotecd(facade.createApplyNoteCd("B"));
			data.setApplyby(currentUserLogo());
			data.setApplytime(now());
			data.setApplyip(currentUserLogIP());
			data.setApplyremark(data.getApplyremark());
			// A new application always starts waiting for audit, with both review results reset.
			data.setApplystatus(CardFunctionConstant.BIZCHANNEL_APPLY_INIT);// 待审核
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_INIT);// 待审核
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_INIT);// 待审核
			// Percent is turned into a fraction by dividing by 100, so an entered 12.5 is stored
			// as 0.125.
			data.setBuyrebaterate(Arith.div(one_buyrebateratepercent, 100, 4));
			data.setBackbenefitrate(Arith.div(one_backbenefitratepercent, 100, 4));
			// A new record starts at version 1.
			data.setVerid(1l);
			logger.info("ApplyNoteCd=" + data.getApplynotecd() + "data.getBuyrebateratepercent()="
					+ one_buyrebateratepercent + "Buyrebaterate=" + data.getBuyrebaterate()
					+ "data.getBackbenefitratepercent()=" + one_backbenefitratepercent + "Backbenefitrate="
					+ data.getBackbenefitrate());
			facade.insertCopbizchannelapply(data);
			// Runs after the insert, so a mail failure still leaves the stored application and
			// only shows its message to the user.
			answerToEmail(data);
		} catch (Exception e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	/**
	 * 修改渠道开通申请
	 */
	public String edit() {
		authenticateEdit();
		Copbizchannelapply data = findBean(Copbizchannelapply.class);
		try {
		double one_buyrebateratepercent = Double.parseDouble(findParameter("one_buyrebateratepercent"));
		double one_backbenefitratepercent = Double.parseDouble(findParameter("one_backbenefitratepercent"));
		// Any edit resets the application to the initial waiting state and clears both review
		// results, so an edited application goes through review again.
		data.setApplystatus(CardFunctionConstant.BIZCHANNEL_APPLY_INIT);// 待审核
		data.setCheck1result(CardFunctionConstant.CHECK_RESULT_INIT);// 待审核
		data.setCheck2result(CardFunctionConstant.CHECK_RESULT_INIT);// 待审核
		data.setApplyby(currentUserLogo());
		data.setApplytime(now());
		data.setApplyip(currentUserLogIP());
		// Same percent-to-fraction conversion as in add, e.g. 8 becomes 0.08.
		data.setBuyrebaterate(Arith.div(one_buyrebateratepercent, 100, 4));
		data.setBackbenefitrate(Arith.div(one_backbenefitratepercent, 100, 4));
		logger.info("Buyrebaterate=" + data.getBuyrebaterate() + " temp="
				+ Arith.div(one_backbenefitratepercent, 100, 4) + "Backbenefitrate=" + data.getBackbenefitrate());
			// The stored status is read before the update overwrites it.
			String oldstatus = facade.getCopbizchannelapplyById(data.getSeqid()).getApplystatus();
			facade.updateCopbizchannelapply(data);
			// Notification is sent only when the previous status was neither "0" nor empty;
			// otherwise the edit is saved silently.
			if (!oldstatus.equals("0") && !oldstatus.equals("")) {
				answerToEmail(data);
			}
		} catch (Exception e) {
			// Any failure, including a bad rate value, is shown as a script message and the page
			// stays put.
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	/**
	 * 修改渠道开通申请:查询要修改的渠道开通申请对应的之前开通渠道
	 */
	public String getBeforeCopbizchannel() {
		// The form bean supplies the co-partner and channel type used to find the channel already
		// open for that pair.
		Copbizchannelapply bean = findBean(Copbizchannelapply.class);
		if (null != bean) {
			Copbizchannel cb = new Copbizchannel();
			cb.setCopartnerid(bean.getCopartnerid());
			cb.setBizchanneltype(bean.getBizchanneltype());
			Copbizchannel oldcb = facade.findCopbizchannel(cb);
			logger.info("" + bean.getCopartnerid() + ", " + bean.getBizchanneltype() + ", oldcb=" + oldcb);
			if (oldcb != null) {
				// When a channel exists, properties are copied between it and the bean, then the
				// stored fractional rates are scaled back to percentages for display.
				Utility.copyProperties(bean, oldcb);
				// Fraction to percent, so a stored 0.125 shows as 12.5.
				bean.setBuyrebateratepercent(Arith.mul(bean.getBuyrebaterate(), 100));
				bean.setBackbenefitratepercent(Arith.mul(bean.getBackbenefitrate(), 100));
			}else {
				// With no existing channel the form shows zero rates and blank benefit type and
				// effective date.
				bean.setBuyrebateratepercent(0d);
				bean.setBackbenefitratepercent(0d);
				bean.setBackbenefittype("");
				bean.setEffectdate("");
			}
		}
		mergeBean(bean);
		return "";
	}

	/**
	 * 渠道审核通过 --渠道主管
	 */
	public String auditYes() {

		authenticateEdit();
		// The form supplies only the id, the remark and verid; the full record is reloaded below
		// so other fields come from the store.
		Copbizchannelapply newdata = findBean(Copbizchannelapply.class);
		try {
			// A missing or failed load throws into the catch, which logs it and shows the message
			// in a script alert.
			Copbizchannelapply data = facade.getCopbizchannelapplyById(newdata.getSeqid());
			logger.info("auditYes--seqid()=" + newdata.getSeqid() + " remark=" + newdata.getCheck1remark() + " verid="
					+ newdata.getVerid());
			data.setCheck1by(currentUserLogo());
			data.setCheck1time(now());
			data.setCheck1ip(currentUserLogIP());
			data.setCheck1remark(newdata.getCheck1remark());
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_OK);
			data.setApplystatus(CardFunctionConstant.BIZCHANNEL_APPLY_AUDTI_SUCCEED);
			// verid is taken from the submitted form rather than the reloaded record before the
			// update.
			data.setVerid(newdata.getVerid());
			facade.updateCopbizchannelapply(data);
			// Notification follows the update and reads the status just set, here the audit-passed
			// state, so the server role and manager role receive mail.
			answerToEmail(data);
			alertJS("审核操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}

	/**
	 * 渠道审核不通过 --渠道主管
	 */
	public String auditNo() {

		authenticateEdit();
		// Same reload-and-update path as auditYes, but records a failed audit, which mails the
		// server role and stores an Inform for the co-partner.
		Copbizchannelapply newdata = findBean(Copbizchannelapply.class);
		try {
			Copbizchannelapply data = facade.getCopbizchannelapplyById(newdata.getSeqid());
			logger.info("auditNo--seqid()=" + newdata.getSeqid() + " remark=" + newdata.getCheck1remark() + " verid="
					+ newdata.getVerid());
			data.setCheck1by(currentUserLogo());
			data.setCheck1time(now());
			data.setCheck1ip(currentUserLogIP());
			data.setCheck1remark(newdata.getCheck1remark());
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_NO);
			data.setApplystatus(CardFunctionConstant.BIZCHANNEL_APPLY_AUDIT_FAILED);
			data.setVerid(newdata.getVerid());
			facade.updateCopbizchannelapply(data);
			answerToEmail(data);
			alertJS("审核操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}

	/**
	 * 渠道审批通过 -- 领导审批
	 */
	public String approveYes() {
		authenticateEdit();
		// Second review step, filling the check2 fields; the approval-succeeded status triggers
		// mails to staff and to the co-partner plus site messages.
		Copbizchannelapply newdata = findBean(Copbizchannelapply.class);
		try {
			Copbizchannelapply data = facade.getCopbizchannelapplyById(newdata.getSeqid());
			logger.info("approveYes--seqid()=" + newdata.getSeqid() + " remark=" + newdata.getCheck2remark() + " verid="
					+ newdata.getVerid());
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_OK);
			data.setApplystatus(CardFunctionConstant.BIZCHANNEL_APPLY_APPROVE_SUCCEED);
			data.setVerid(newdata.getVerid());
			facade.updateCopbizchannelapply(data);
			answerToEmail(data);
			alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}

	/**
	 * 渠道审批不通过 -- 领导审批
	 */
	public String approveNo() {
		authenticateEdit();
		// Rejects at the second review step; answerToEmail mails the server and supervisor roles
		// and stores an Inform for the co-partner.
		Copbizchannelapply newdata = findBean(Copbizchannelapply.class);
		try {
			Copbizchannelapply data = facade.getCopbizchannelapplyById(newdata.getSeqid());
			logger.info("approveNo--seqid()=" + newdata.getSeqid() + " remark=" + newdata.getCheck2remark() + " verid="
					+ newdata.getVerid());
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_NO);
			data.setApplystatus(CardFunctionConstant.BIZCHANNEL_APPLY_APPROVE_FAILED);
			data.setVerid(newdata.getVerid());
			facade.updateCopbizchannelapply(data);
			answerToEmail(data);
			alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}

	/**
	 * 渠道政策执行 -- 后台处理人员
	 */
	public String doPolicy() {
		authenticateEdit();
		Copbizchannelapply newdata = findBean(Copbizchannelapply.class);
		try {
			// Records who executed the policy and marks the application executed; no notification
			// is sent because answerToEmail has no branch for this status.
			Copbizchannelapply data = facade.getCopbizchannelapplyById(newdata.getSeqid());
			logger.info("doPolicy--seqid()=" + newdata.getSeqid() + " verid=" + newdata.getVerid());
			data.setPerform2by(currentUserLogo());
			data.setPerform2time(now());
			data.setPerform2ip(currentUserLogIP());
			data.setApplystatus(CardFunctionConstant.BIZCHANNEL_APPLY_EXECUTE);
			data.setVerid(newdata.getVerid());
			facade.updateCopbizchannelapply(data);
			alertJS("执行渠道政策成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}

	public SelectItem[] getNomalCopartnerlist() {
		if (copartners != null) {
			return copartners;
		}

		// Each label joins the partner's choose flag and name with a dash; the first entry is
		// blank so the drop-down can start empty, e.g. two partners give an array of three items.
		List<Copartners> list = facade.getNomalCopartnerFlagAndName("N");
		SelectItem[] items = new SelectItem[list.size() + 1];

		items[0] = new SelectItem("", "");
		for (int i = 0; i < list.size(); i++) {
			items[i + 1] = new SelectItem(list.get(i).getCopartnerid(), list.get(i).getChooseflag() + "-"
					+ list.get(i).getCopartnername());
		}
		copartners = items;
		return items;
	}

	public List<SelectItem> getBizChannelTypes() {
		// Lookup options are built once per request and cached as a request attribute, so repeated
		// calls from the page reuse the same list.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("bizChannelType");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}

			setRequestAttribute("bizChannelType", items);
		}
		return items;
	}

	public Hashtable<String, String> getBizChannelTypesMap() {
		// Same lookup as getBizChannelTypes but as a key-to-label map for showing names in table
		// cells, cached per request under its own attribute.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("bizChannelTypeMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			ht.putAll(map);
			setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}

	public List<SelectItem> getBackBenefitTypes() {
		// Back-benefit type options, built from their lookup class and cached per request.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("backBenefitType");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BACKBENEFIT_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}

			setRequestAttribute("backBenefitType", items);
		}
		return items;
	}

	public List<SelectItem> getBizChannelStatuses() {
		// Channel status options, built from their lookup class and cached per request.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("bizChannelStatus");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_STATUS_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}

			setRequestAttribute("bizChannelStatus", items);
		}
		return items;
	}

	public List<SelectItem> getAllapplyStatuses() {
		// Application status options for the search form, cached per request.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("bizChannelApplySts");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_APPLY_STATUS);
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}

			setRequestAttribute("bizChannelApplySts", items);
		}
		return items;
	}

	public Hashtable<String, String> getAllapplyStatusesMap() {
		// Status code-to-label map for showing status names in the result table, cached per
		// request.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("bizChannelApplyStsMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_APPLY_STATUS);
			ht.putAll(map);
			setRequestAttribute("bizChannelApplyStsMap", ht);
		}
		return ht;
	}
}
