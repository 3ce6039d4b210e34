/*
 * Business logic for bonus wares: CRUD over the ware DAO, ware-number allocation from a config
 * counter, a daily random prize draw, and rendering ware lists into an HTML page and several JSON
 * files through Velocity templates. Inserts and updates first run the CD-KEY checks, then
 * normalise fields by ext type and ware type, before handing the row to the DAO. The draw and the
 * JSON generators read and write other tables through facade.INSTANCE, while ware reads go through
 * the injected bnwaresDao. The DAO must be set through setBnwaresDao before any method that reads
 * or writes wares is called.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.IBnwaresDao;
import com.cyvolio.channel.xlbonusbiz.facade.IFacade;
import com.cyvolio.channel.xlbonusbiz.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlbonusbiz.util.BonusbizFunctionConstant;
import com.cyvolio.channel.xlbonusbiz.util.HtmlParser;
import com.cyvolio.channel.xlbonusbiz.util.PayCenter2AppConfigUtil;
import com.cyvolio.channel.xlbonusbiz.util.Utility;
import com.cyvolio.channel.xlbonusbiz.util.VmUtil;
import com.cyvolio.channel.xlbonusbiz.util.XLBonusbizRuntimeException;
import com.cyvolio.channel.xlbonusbiz.vo.Bnaward;
import com.cyvolio.channel.xlbonusbiz.vo.Bnawardbalance;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo;
import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.channel.xlbonusbiz.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.Context;

public class BnwaresBoImpl extends BaseBo implements IBnwaresBo {
	private static final Logger logger = Logger.getLogger(BnwaresBoImpl.class);

	/**
	 * Injected DAO; every ware query and write in this class goes through getBnwaresDao() or
	 * facade.INSTANCE, never a local cache.
	 */
	private IBnwaresDao bnwaresDao;

	@Override
	public void deleteBnwaresById(long... seqids) {
		getBnwaresDao().deleteBnwaresById(seqids);
	}

	@Override
	public void deleteBnwares(Bnwares data) {
		getBnwaresDao().deleteBnwares(data);
	}

	@Override
	public Bnwares findBnwares(Bnwares data) {
		return getBnwaresDao().findBnwares(data);
	}

	@Override
	public Bnwares getBnwaresById(long seqid) {
		return getBnwaresDao().getBnwaresById(seqid);
	}

	@Override
	public void insertBnwares(Bnwares data) {
		// Validation runs before createWareNo, so a rejected ware throws before the config counter
		// is incremented and no number is used up.
		validateWithoutWarename(data);

		data.setInputtime(Utility.timeofnow());
		// An uploaded file with a positive size replaces the picture; with no file or an empty one
		// the ware falls back to the default image path.
		if (data.getWarefile() != null && data.getWarefile().getSize() > 0) {
			String fileName = Utility.upLoadPicture(data.getWarefile());
			data.setWarepic(fileName);
		} else
			data.setWarepic("pictures/ourwares/images/pic_default.png");

		// Ext type "A" clears the CD-KEY number; every other ext type forces awardwarenum to 1.
		// Ware type "A" sets awardnum to 0, which doLuck later uses as the draw page size.
		if (data.getWareexttype().equals("A"))
			data.setCdkeyno("");
		else
			data.setAwardwarenum(1);
		if (data.getWaretype().equals("A"))
			data.setAwardnum(0);
		data.setWareno(this.createWareNo());
		this.getBnwaresDao().insertBnwares(data);
	}

	/**
	 * For ext type "B" only, the CD-KEY number must exist in the CD-KEY info table and must not be
	 * held by a different ware. The seqid comparison lets an update keep its own CD-KEY: a ware
	 * with seqid 7 finding itself passes, while seqid 8 holding the same key throws. Other ext
	 * types skip every check.
	 */
	private void validateWithoutWarename(Bnwares data) {
		if (data.getWareexttype().equals("B")) {
			Bncdkeyinfo cdkeyInfo = new Bncdkeyinfo();
			cdkeyInfo.setCdkeyno(data.getCdkeyno());
			cdkeyInfo = facade.INSTANCE
					.findBncdkeyinfo(cdkeyInfo);
			if (cdkeyInfo == null)
				throw new XLBonusbizRuntimeException("此CD-KEY编号不存在，操作失败。");

			Bnwares cdkeyItem = new Bnwares();
			cdkeyItem.setCdkeyno(data.getCdkeyno());
			cdkeyItem = this.getBnwaresDao().findBnwares(cdkeyItem);
			if (cdkeyItem != null && cdkeyItem.getSeqid() != data.getSeqid())
				throw new XLBonusbizRuntimeException("此CD-KEY编号已经被使用。操作失败。");
		}

		if (data.getWareexttype().equals("B")) {
			Bncdkeyinfo cdkeyInfo = new Bncdkeyinfo();
			cdkeyInfo.setCdkeyno(data.getCdkeyno());
			cdkeyInfo = facade.INSTANCE
					.findBncdkeyinfo(cdkeyInfo);
			if (cdkeyInfo == null)
				throw new XLBonusbizRuntimeException("此CD-KEY编号不存在，操作失败。");

			Bnwares cdkeyItem = new Bnwares();
			cdkeyItem.setCdkeyno(data.getCdkeyno());
			cdkeyItem = this.getBnwaresDao().findBnwares(cdkeyItem);
			if (cdkeyItem != null && cdkeyItem.getSeqid() != data.getSeqid())
				throw new XLBonusbizRuntimeException("此CD-KEY编号已经被使用。操作失败。");
		}

		if (data.getWareexttype().equals("B")) {
			Bncdkeyinfo cdkeyInfo = new Bncdkeyinfo();
			cdkeyInfo.setCdkeyno(data.getCdkeyno());
			cdkeyInfo = facade.INSTANCE.findBncdkeyinfo(cdkeyInfo);
			if (cdkeyInfo == null)
				throw new XLBonusbizRuntimeException("此CD-KEY编号不存在，操作失败。");

			Bnwares cdkeyItem = new Bnwares();
			cdkeyItem.setCdkeyno(data.getCdkeyno());
			cdkeyItem = this.getBnwaresDao().findBnwares(cdkeyItem);
			if (cdkeyItem != null && cdkeyItem.getSeqid() != data.getSeqid())
				throw new XLBonusbizRuntimeException("此CD-KEY编号已经被使用。操作失败。");
		}
	}

	/**
	 * Public entry that also enforces unique ware names, using the same seqid rule so a ware may
	 * keep its own name, then applies the CD-KEY checks. insertBnwares and updateBnwares call only
	 * the CD-KEY checks.
	 */
	public void validateData(Bnwares data) {
		Bnwares waresinfo = new Bnwares();
		waresinfo.setWarename(data.getWarename());
		waresinfo = this.getBnwaresDao().findBnwares(waresinfo);
		if (waresinfo != null && data.getSeqid() != waresinfo.getSeqid())
			throw new XLBonusbizRuntimeException("商品名称已经存在。操作失败。");

		validateWithoutWarename(data);

	}

	@Override
	public void updateBnwares(Bnwares data) {
		validateWithoutWarename(data);

		data.setEdittime(Utility.timeofnow());
		// Unlike insert, an update without a new file leaves whatever warepic the incoming object
		// already carries instead of setting the default image.
		if (data.getWarefile() != null && data.getWarefile().getSize() > 0) {
			String fileName = Utility.upLoadPicture(data.getWarefile());
			data.setWarepic(fileName);
		}
		// Same type normalisation as insertBnwares; the ware number is not regenerated on update.
		if (data.getWareexttype().equals("A"))
			data.setCdkeyno("");
		else
			data.setAwardwarenum(1);
		if (data.getWaretype().equals("A"))
			data.setAwardnum(0);

		this.getBnwaresDao().updateBnwares(data);

	}

	@Override
	public Sheet<Bnwares> queryBnwares(Bnwares data, PagedFliper pagedFliper) {
		return this.getBnwaresDao().queryBnwares(data,
				pagedFliper);
	}

	public IBnwaresDao getBnwaresDao() {
		return bnwaresDao;
	}

	public void setBnwaresDao(IBnwaresDao bnwaresDao) {
		this.bnwaresDao = bnwaresDao;
	}

	/**
	 * Left-pads with zeros to six characters, or keeps only the last six when the input is longer:
	 * "42" gives "000042", and "1234567" gives "234567".
	 */
	private String formatToSixLengthInt(String str) {
		String tempStr = "000000";
		if (str.length() >= 6) {
			return str.substring(str.length() - 6);
		} else {
			return tempStr.substring(0, 6 - str.length()) + str;
		}
	}

	/**
	 * Reads the "Bnwareno" config row, adds one, writes the new value back, and returns it
	 * zero-padded. For example, a stored "41" becomes "42" in the table and "000042" is returned.
	 * A missing row throws XLBonusbizRuntimeException; a non-numeric value makes the BigInteger
	 * constructor throw NumberFormatException.
	 */
	public String createWareNo() {

		String rtSn = "";
		Libconfig data = new Libconfig();
		data.setConfigno("Bnwareno");
		Libconfig libconfig = facade.INSTANCE.findLibconfig(data);
		if (libconfig != null) {
			String sn = libconfig.getConfigvalue();
			BigInteger snInt = new BigInteger(sn);
			BigInteger nextSnInt = (snInt.add(BigInteger.ONE));
			rtSn = nextSnInt.toString();
			libconfig.setConfigvalue(rtSn);
			facade.INSTANCE.updateLibconfig(libconfig);
		} else {
			throw new XLBonusbizRuntimeException("系统配置表无指定参数");
		}

		// Padding applies only to the returned value; the config row keeps the unpadded number.
		return formatToSixLengthInt(rtSn);
	}

	@Override
	public void generateWaresPage() {
		Bnwares bnwares = new Bnwares();
		bnwares.setWarestatus("N");
		bnwares.setVmuse("1");
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("showType,displayorder");
		Sheet<Bnwares> sheet = getBnwaresDao().queryBnwares(bnwares, fliper);
		List<Bnwares> wareslist = sheet.getDatas();

		VelocityContext context = new VelocityContext();
		context.put("wareslist", wareslist);
		try {
			Utility.velocityFile(context, ApplicationConfigUtil.getIndexPath(),
					"bonusexchange.vm", "bonusexchange.html");
		} catch (Exception e) {
			throw new XLBonusbizRuntimeException("生成页面失败");
		}
	}

	@Override
	public void doLuck(Bnwares bnwares, String queryDate) {

		// 20 uses per thunder point, so each thunder entry is worth 1.0 / 20 = 0.05; 40 entries
		// give a total of 2.0.
		int timesPerLD = 20;
		// A null filter or empty status or type defaults the draw to status "N" and ware type "B".
		if (bnwares == null)
			bnwares = new Bnwares();
		if (isEmpty(bnwares.getWarestatus()))
			bnwares.setWarestatus("N");
		if (isEmpty(bnwares.getWaretype()))
			bnwares.setWaretype("B");

		logger.info("抽奖程序开始");
		String awardDate = queryDate;
		// With no date given, the draw runs for yesterday's records.
		if (awardDate == null || awardDate.length() == 0)
			awardDate = Utility.dateofyestoday();

		logger.info("进行抽奖的记录日期为：" + awardDate);

		Sheet<Bnwares> sheet = this.getBnwaresDao().queryBnwares(bnwares, null);

		if (sheet.getRowcount() > 0) {
			logger.info("本次一共有" + sheet.getRowcount() + "个抽奖活动");

			// bnaward and fliper are reused across iterations; the loop resets date, wareno,
			// status and page size each time, so no value leaks from one ware to the next.
			Bnaward bnaward = new Bnaward();
			PagedFliper fliper = new PagedFliper();
			String beginDate = awardDate;

			Bnawardbalance awardForQuery = new Bnawardbalance();
			awardForQuery.setAwarddate(awardDate);

			for (Bnwares w : sheet.getDatas())
			{
				awardForQuery.setWareno(w.getWareno());
				Bnawardbalance awardbalanceItem = facade.INSTANCE
						.findBnawardbalance(awardForQuery);
				// An existing balance row for this ware and date means the draw already ran, so
				// re-running doLuck for the same date skips that ware instead of drawing twice.
				if (awardbalanceItem != null) {
					logger.info("编号为" + awardbalanceItem.getWareno()
							+ "的商品已经抽奖了，直接跳过");
					continue;
				}
				logger.info("对编号为" + w.getWareno() + "的商品进行抽奖，抽奖的名额是："
						+ w.getAwardnum());

				bnaward.setAwarddate(beginDate);
				bnaward.setWareno(w.getWareno());
				bnaward.setAwardstatus("W");
				// awardnum caps how many waiting ("W") entries the random query returns, so it is
				// the number of winners for this ware.
				fliper.setPageSize(w.getAwardnum());
				Sheet<Bnaward> bnawardsheet = facade.INSTANCE.getRandomaward(
						bnaward, fliper);
				if (bnawardsheet.getRowcount() > 0) {
					logger.info("更新此编号所有的用户为未中奖");
					// Every entry for this ware and date is first marked not awarded; then only
					// the returned random entries are set to awarded ("Y") and not yet taken
					// ("N"). The order matters: reversing it would overwrite the winners.
					facade.INSTANCE.updateToNotAward(bnaward);
					logger.info("中奖人数是：" + bnawardsheet.getDatas().size());

					logger.info("更新中奖用户状态为中奖和未领奖");
					for (Bnaward item : bnawardsheet.getDatas()) {
						item.setAwardstatus("Y");
						item.setAwardtakestatus("N");
						facade.INSTANCE.updateBnaward(item);
					}
				} else
					logger.info("此编号没有参加用户。");

				Bnawardbalance bnawardbalance = new Bnawardbalance();
				bnawardbalance.setWareno(w.getWareno());
				bnawardbalance.setAwarddate(beginDate);
				// Join count is the row count of the random query, and the award count is the size
				// of the returned page, so with 50 entries and awardnum 3 this records 50 joined
				// and 3 awarded.
				bnawardbalance.setUserjoinnum(bnawardsheet.getRowcount());
				bnawardbalance.setUserawardnum(bnawardsheet.getDatas().size());

				Bnaward bnawardForCount = new Bnaward();
				bnawardForCount.setAwarddate(awardDate);
				bnawardForCount.setWareno(w.getWareno());
				bnawardForCount.setJoinawardtype("B");
				// Counts entries made with join type "B" (bonus points) and then "T" (thunder
				// points) for the same ware and date, reusing one query object.
				int countofbounus = facade.INSTANCE.getCountofjoin(bnawardForCount);

				logger.info("使用积分人次：" + countofbounus);

				bnawardForCount.setJoinawardtype("T");
				int countofthunder = facade.INSTANCE
						.getCountofjoin(bnawardForCount);
				logger.info("使用雷点人次：" + countofthunder);
				bnawardbalance.setBonusvalue(w.getBonusvalue());
				// Totals multiply the counts by the per-entry value: 3 bonus entries at bonusvalue
				// 100 give 300.
				bnawardbalance.setBonusvalueall(countofbounus * w.getBonusvalue());
				bnawardbalance.setThundervalue(1.0 / timesPerLD);
				bnawardbalance.setThundervalueall(countofthunder
						* (1.0 / timesPerLD));
				bnawardbalance.setTakestatus("B");
				bnawardbalance.setEdittime(Utility.timeofnow());
				this.facade.INSTANCE.insertBnawardbalance(bnawardbalance);
			}
		}
		logger.info("抽奖程序结束");
	}

	/**
	 * Resolved once when the class loads, so changing the configured JSON path needs a restart to
	 * take effect.
	 */
	private static String jsonPath = PayCenter2AppConfigUtil.getJsonPath()
			+ File.separator;

	@Override
	public void genJifenJson() throws Exception {
		Bnwares bnwares = new Bnwares();
		bnwares.setWarestatus("N");
		PagedFliper fliper = new PagedFliper();
		fliper.setPageSize(100);
		fliper.setSortColumn("showType desc,displayorder desc");
		Collection<Bnwares> bnwaresColl = facade.INSTANCE.queryBnwares(bnwares,
				fliper).getDatas();
		
		
		final Map<String, String> wareno2TypeMap = BonusbizFunctionConstant.getWareno2TypeMap();
		
		boolean firstVip = true;
		boolean firstTasteVip = true;
		boolean firstViplx = true;
		ArrayList<Bnwares> bnwaresList = new ArrayList<Bnwares>();
		for (Bnwares one : bnwaresColl) {
			String wareno = one.getWareno();//商品编号
			String pageType = wareno2TypeMap.get(wareno);//页面类型
			// Wares whose number has no entry in the ware-to-page-type map are left out of the
			// file.
			if(pageType==null || "".equals(pageType)){
				continue;
			}
			// For page types "000001", "000002" and "000003", only the first ware met in sort
			// order is kept, renamed to a fixed display name. Each flag turns false after its
			// first match, so later wares of the same type fall through to no branch.
			if(pageType.equals("000001") && firstTasteVip){//是否体验会员 只提取第一个体验会员为页面类型"000001"的信息就达到了目的
				one.setPagetype("000001");
				one.setWarepic(one.getWarepic());
				one.setWarename("体验会员");
				one.setWaredesp(HtmlParser.modifyBnwaresWareDesp(one.getWaredesp()));
				// remark must be non-null here, since replaceAll is called on it. Double quotes
				// become single quotes so they cannot close a string in the JSON output.
				one.setRemark(one.getRemark().replaceAll("\"", "'"));
				
				firstTasteVip = false;
				bnwaresList.add(one);//只添加一条到jifen.json
			}
			if(pageType.equals("000002") && firstVip){//是否普通会员 只提取第一个普通会员为页面类型"000002"的信息就达到了目的
				one.setPagetype("000002");
				one.setWarepic(one.getWarepic());
				one.setWarename("会员");
				one.setWaredesp(HtmlParser.modifyBnwaresWareDesp(one.getWaredesp()));
				one.setRemark(one.getRemark().replaceAll("\"", "'"));
				firstVip = false;
				bnwaresList.add(one);//只添加一条到jifen.json
			}
			if(pageType.equals("000003") && firstViplx){//是否离线空间 只提取第一个页面类型为"000003"的信息就达到了目的
				one.setPagetype("000003");
				one.setWarepic(one.getWarepic());
				one.setWarename("离线空间");
				one.setWaredesp(HtmlParser.modifyBnwaresWareDesp(one.getWaredesp()));
				one.setRemark(one.getRemark().replaceAll("\"", "'"));
				firstViplx = false;
				bnwaresList.add(one);//只添加一条到jifen.json
			}
			// Every ware of any other mapped page type is added, with its own name kept.
			if(!pageType.equals("000003") && !pageType.equals("000002") && !pageType.equals("000001")){
				one.setPagetype(pageType);
				one.setWaredesp(HtmlParser.modifyBnwaresWareDesp(one.getWaredesp()));
				one.setRemark(one.getRemark().replaceAll("\"", "'"));
				bnwaresList.add(one);
			}
			
		}

		Context context = new VelocityContext();
		context.put("bnwaresList", bnwaresList);

		String json = VmUtil.getVmContent(context,
				PayCenter2AppConfigUtil.getVmPath(), "jifen.vm");
		VmUtil.createFile(jsonPath + "jifen.json", json);

	}

	@Override
	public void genOutlineJson() throws Exception {
		Bnwares bnwares = new Bnwares();
		bnwares.setWarestatus("N");
		bnwares.setWareexttype("E");

		PagedFliper fliper = new PagedFliper();
		fliper.setPageSize(50);
		fliper.setSortColumn("showType desc,displayorder desc");

		List<Bnwares> bnwaresList = facade.INSTANCE
				.queryBnwares(bnwares, fliper).getDatas();

		Bnwares offlineBnwares = new Bnwares();
		offlineBnwares.setPagetype("000003");
		// The summary takes its picture and cleaned description from the first listed ware; with
		// an empty list it carries only the page type and the fixed name.
		if (bnwaresList.size() > 0)
			offlineBnwares.setWarepic(bnwaresList.get(0).getWarepic());
		offlineBnwares.setWarename("离线空间");
		if (bnwaresList.size() > 0) {
			String moreDesc = HtmlParser.modifyBnwaresWareDesp(bnwaresList.get(0)
					.getWaredesp());
			offlineBnwares.setWaredesp(moreDesc);
		}

		Context context = new VelocityContext();
		context.put("bnwaresList", bnwaresList);
		context.put("offlineBnwares", offlineBnwares);

		String json = VmUtil.getVmContent(context,
				PayCenter2AppConfigUtil.getVmPath(), "outline.vm");
		VmUtil.createFile(jsonPath + "outline.json", json);
	}

	@Override
	public void genTasteVipJson() throws Exception {
		Bnwares bnwares = new Bnwares();
		bnwares.setWarestatus("N");
		bnwares.setWareexttype("C");

		PagedFliper fliper = new PagedFliper();
		fliper.setPageSize(50);
		fliper.setSortColumn("showType desc,displayorder desc");

		List<Bnwares> bnwaresList = facade.INSTANCE
				.queryBnwares(bnwares, fliper).getDatas();

		Bnwares tasteBnwares = new Bnwares();
		tasteBnwares.setPagetype("000001");
		// The summary uses the first ware's picture and cleaned description; with no wares of ext
		// type "C" those fields stay unset.
		if (bnwaresList.size() > 0)
			tasteBnwares.setWarepic(bnwaresList.get(0).getWarepic());
		tasteBnwares.setWarename("体验会员");
		if (bnwaresList.size() > 0) {
			String moreDesc = HtmlParser.modifyBnwaresWareDesp(bnwaresList.get(0)
					.getWaredesp());
			tasteBnwares.setWaredesp(moreDesc);
		}

		Context context = new VelocityContext();
		context.put("bnwaresList", bnwaresList);
		context.put("tasteBnwares", tasteBnwares);

		String json = VmUtil.getVmContent(context,
				PayCenter2AppConfigUtil.getVmPath(), "tastevip.vm");
		VmUtil.createFile(jsonPath + "tastevip.json", json);
	}

	@Override
	public void genVipJson() throws Exception {
		Bnwares bnwares = new Bnwares();
		bnwares.setWarestatus("N");
		bnwares.setWareexttype("D");

		PagedFliper fliper = new PagedFliper();
		fliper.setPageSize(50);
		fliper.setSortColumn("showType desc,displayorder desc");

		List<Bnwares> bnwaresList = facade.INSTANCE
				.queryBnwares(bnwares, fliper).getDatas();

		Bnwares vipBnwares = new Bnwares();
		vipBnwares.setPagetype("000002");
		// Same first-ware rule as the other summaries; with no wares of ext type "D" the VIP entry
		// has only page type and name.
		if (bnwaresList.size() > 0)
			vipBnwares.setWarepic(bnwaresList.get(0).getWarepic());
		vipBnwares.setWarename("会员");
		if (bnwaresList.size() > 0) {
			String moreDesc = HtmlParser.modifyBnwaresWareDesp(bnwaresList.get(0)
					.getWaredesp());
			vipBnwares.setWaredesp(moreDesc);
		}

		Context context = new VelocityContext();
		context.put("bnwaresList", bnwaresList);
		context.put("vipBnwares", vipBnwares);

		String json = VmUtil.getVmContent(context,
				PayCenter2AppConfigUtil.getVmPath(), "vip.vm");
		VmUtil.createFile(jsonPath + "vip.json", json);
	}

	@Override
	public void genCDKeyJson() throws Exception {

		Bnwares bnwares = new Bnwares();
		bnwares.setWarestatus("N");
		bnwares.setWareexttype("B");

		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("showType desc,displayorder desc");

		Collection<Bnwares> bnwaresList = facade.INSTANCE
				.queryBnwares(bnwares, fliper).getDatas();

		Map<String, String> wareno2TypeMap = BonusbizFunctionConstant.getWareno2TypeMap();
		// Every listed ware gets its description cleaned and quotes in its remark swapped, so
		// remark must be non-null. Page type is set only for wares in the map; the rest keep the
		// page type they were loaded with.
		for (Bnwares one : bnwaresList) {
			String oldDesc = one.getWaredesp();
			String wareDesp = HtmlParser.modifyBnwaresWareDesp(oldDesc);
			one.setWaredesp(wareDesp);
			String oldRemark = one.getRemark();
			one.setRemark(oldRemark.replaceAll("\"", "'"));
			if (wareno2TypeMap.containsKey(one.getWareno())) {
				one.setPagetype(wareno2TypeMap.get(one.getWareno()));
			}
		}

		Context context = new VelocityContext();
		context.put("bnwaresList", bnwaresList);

		String json = VmUtil.getVmContent(context,
				PayCenter2AppConfigUtil.getVmPath(), "cdkey.vm");
		VmUtil.createFile(jsonPath + "cdkey.json", json);
	}
}
