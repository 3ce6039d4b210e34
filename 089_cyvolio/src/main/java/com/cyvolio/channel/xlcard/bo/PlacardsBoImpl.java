/*
 * Renders placard, advertisement, help, carousel-picture and ad-info records into static HTML and
 * JS pages and JSON files by filling Velocity templates. The CRUD methods pass straight through to
 * the injected IPlacardsDao. The generators read rows mostly through the IFacade singletons, plus
 * getPlacardsByCardType on that DAO, and trim or rewrite fields on the returned objects in place.
 * They then put the lists into a VelocityContext and write the output with
 * Utility.velocityPay2File, Utility.velocityFile or VmUtil.createFile. Several generators build
 * link URLs that must match the file names written by generatePlacardsContentPages.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IPlacardsDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.HtmlParser;
import com.cyvolio.channel.xlcard.util.PayCenter2AppConfigUtil;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.VmUtil;
import com.cyvolio.channel.xlcard.vo.Advs;
import com.cyvolio.channel.xlcard.vo.Placards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;

public class PlacardsBoImpl extends BaseBo implements IPlacardsBo {

	private static Logger logger=Logger.getLogger(PlacardsBoImpl.class);
	/**
	 * Set only through setPlacardsDao; every pass-through method and getPlacardsByCardType
	 * dereference it, so they throw NullPointerException until it is injected.
	 */
	private IPlacardsDao placardsDao;
	
	@Override
	public void deletePlacardsById(long... seqids) {
		// The varargs array is handed on unchanged, so a call with no ids passes an empty array to
		// the DAO.
		getPlacardsDao().deletePlacardsById(seqids);
	}

	@Override
	public void deletePlacards(Placards data) {
		getPlacardsDao().deletePlacards(data);
	}

	@Override
	public Placards findPlacards(Placards data) {
		return getPlacardsDao().findPlacards(data);
	}

	@Override
	public Placards getPlacardsById(long seqid) {
		return getPlacardsDao().getPlacardsById(seqid);
	}

	@Override
	public void insertPlacards(Placards data) {
		getPlacardsDao().insertPlacards(data);
	}

	@Override
	public Sheet<Placards> queryPlacards(Placards data, PagedFliper fliper, int top) {
		return getPlacardsDao().queryPlacards(data, fliper, top);
	}

	@Override
	public void updatePlacards(Placards data) {
		getPlacardsDao().updatePlacards(data);
	}
	
	@Override
	public List<Placards> getAllPlacards() {
		return getPlacardsDao().getAllPlacards();
	}
	
	@Override
	public List<Placards> getPlacardByPlacardId(String id) {
		return getPlacardsDao().getPlacardByPlacardId(id);
	}

	@Override
	public List<Placards> getPlacardsByCardType(int num, String flatno, String cardtype) {
		return getPlacardsDao().getPlacardsByCardType(num,flatno,cardtype);
	}

	public IPlacardsDao getPlacardsDao() {
		return placardsDao;
	}

	public void setPlacardsDao(IPlacardsDao placardsDao) {
		this.placardsDao = placardsDao;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void generateIndexPlacardsPages() throws Exception {
		
		Placards placards = new Placards();
		placards.setInuse((short)1);
		placards.setCardtype("001");		//公告为001，活动为002
		placards.setFlatno(CardFunctionConstant.FLATNO_TYPE_PAY2); 		//通道标识
	
		// The template row selects in-use "001" cards for the configured channel flag, with no
		// fliper and 3 as top. The returned list is iterated directly, so the facade must not
		// return null data.
		List<Placards> list = IFacade.INSTANCE.queryPlacards(placards, null, 3).getDatas();
		for(Placards placard : list){
			// Cards with contentflag 0 link to the local page that generatePlacardsContentPages
			// writes. For example, card id 42 becomes "./placards/placards42.html", so both path
			// patterns must change together.
			if(placard.getContentflag()==0)
				placard.setCardlinkurl("./placards/placards" + placard.getCardid() + ".html");
			// The title is replaced by the helper's result for limit 18 before rendering. The
			// change is made on the facade's objects, not on copies.
			String title = Utility.getGBKGiveLengthBytes(placard.getTitle(), 18);
			placard.setTitle(title);
			logger.debug("title="+title+"----placard.getTitle()="+placard.getTitle());
		}
		// Ads get a relative picture path prefix, and their title and remark are passed through
		// the same length helper with limits 14 and 24.
		List<Advs> rightAdvs = IFacade.INSTANCE.getAdvsByType(4, "004", "1");//右侧广告
		for(Advs adv : rightAdvs){
			adv.setPicurl("./pictures/pguanggao/"+adv.getPicurl());
			String title = Utility.getGBKGiveLengthBytes(adv.getAdvtitle(), 14);
			adv.setAdvtitle(title);
			String remark = Utility.getGBKGiveLengthBytes(adv.getRemark(), 24);
			adv.setRemark(remark);
			logger.debug("title="+title+"----adv.getAdvtitle()="+adv.getAdvtitle());
			logger.debug("remark="+remark+"----adv.getRemark()="+adv.getRemark());
		}
		VelocityContext context = new VelocityContext();
		context.put("placardslist", list);
		context.put("rightAdvs", rightAdvs);
		
		// A failure writing placards.html is rethrown, so foot.html is then never written. A
		// failure writing foot.html is only printed, so the method still completes.
		try {
			Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "payplacards.vm", "placards.html");
		} catch (Exception e) {
			throw e;
		}
		
		// A fresh context is created so that foot.vm sees only bottomAdvs and none of the placard
		// keys.
		context = new VelocityContext();
		List<Advs> bottomAdvs = IFacade.INSTANCE.getAdvsByType(5, "005", "1");//底部广告
		for(Advs adv : bottomAdvs){
			adv.setPicurl("./pictures/pguanggao/"+adv.getPicurl());
			String title = Utility.getGBKGiveLengthBytes(adv.getAdvtitle(), 14);
			adv.setAdvtitle(title);
		}
		context.put("bottomAdvs", bottomAdvs);
		try {
			Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "foot.vm", "foot.html");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Computed once at class load from the configuration, with a trailing separator, so every JSON
	 * generator writes into this one directory for the life of the JVM.
	 */
	private static String jsonPath = PayCenter2AppConfigUtil.getJsonPath()+File.separator;
	
	@Override
	public void genBulletinJson() throws Exception{
		StringBuilder cardType = new StringBuilder();
		
		// Builds a quoted, comma-separated list of item numbers that contain "_h" or "_w" after
		// their first character. For example, items "a_h", "b" and "c_w" give "'a_h','c_w',",
		// which becomes "'a_h','c_w'" once the trailing comma is cut.
		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_PLACARD_TYPE);
		int len = list.size();
		logger.info("genBulletinJson-----len="+len);
		String itemNo;
		for(int i=0;i<len;i++){
			itemNo = list.get(i).getItemno();
			if(itemNo.indexOf("_h") > 0 || itemNo.indexOf("_w") > 0){
				cardType.append("'").append(list.get(i).getItemno()).append("',");
			}
		}
		int lastComma = cardType.lastIndexOf(",");//去掉最后一个逗号
		String type = "";
		// When no item matches, the builder is empty, lastIndexOf returns -1, and type stays "".
		if(lastComma <= 0)
			type = "";
		else
			type = cardType.substring(0, lastComma);
		logger.info("type="+type);
		// The literal channel flag "PayCenter2.0" and 100 are passed with the built type list.
		Collection<Placards> placardsList = IFacade.INSTANCE.getPlacardsByCardType(100, "PayCenter2.0", type);
		logger.info("placardsList======"+placardsList.size());
		//改变时间格式
		for(Placards one : placardsList){
			// Keeps characters 5 to 9 of the issue time and turns dashes into dots, so a
			// "YYYY-MM-DD..." value becomes "MM.DD". A value shorter than 10 characters throws
			// StringIndexOutOfBoundsException.
			String time = one.getIssuetime().substring(5, 10).replace("-", ".");
			one.setIssuetime(time);
			//修改页面元素中的BW标签
			String content = HtmlParser.modifyBnwaresWareDesp(one.getCardcontent());
			one.setCardcontent(content);
		}
		VelocityContext ctx = new VelocityContext();
		ctx.put("placardsList", placardsList);
		// Renders bulletin.vm from the configured template path and writes the result to
		// bulletin.json under jsonPath.
		String json = VmUtil.getVmContent(ctx, PayCenter2AppConfigUtil.getVmPath(), "bulletin.vm");
		VmUtil.createFile(jsonPath + "bulletin.json", json);
	}

	@Override
	public void genActivitiesJson() throws Exception {
		Placards placards = new Placards();
		placards.setInuse((short)1);
		placards.setFlatno(CardFunctionConstant.FLATNO_PAYCENTER2);
		placards.setCardtype("001");	//001是新闻
		//按照显示顺序排列
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("displayorder desc");
		
		// The query passes null rather than the fliper built above.
		Collection<Placards> placardsList = IFacade.INSTANCE.queryPlacards(placards, null, 5).getDatas();
		// Regenerates every per-card content page before the JSON is built. Failures there are
		// caught per file and do not stop this method.
		genPlacardsContentHtml();
		//改变时间格式
		for(Placards one : placardsList){
			String time = one.getIssuetime().substring(5, 10).replace("-", ".");
			one.setIssuetime(time);
			//修改页面元素中的BW标签
			String content = HtmlParser.modifyBnwaresWareDesp(one.getCardcontent());
			//修改长度
			if(one.getTitle().length()>13){
				one.setTitle(one.getTitle().substring(0, 11)+"...");
			}
			one.setCardcontent(content);
		}
		VelocityContext ctx = new VelocityContext();
		ctx.put("placardsList", placardsList);
		String json = VmUtil.getVmContent(ctx, PayCenter2AppConfigUtil.getVmPath(), "activities.vm");
		VmUtil.createFile(jsonPath + "activities.json", json);
	}
	private void genPlacardsContentHtml(){
		// Passes -1, the literal channel flag and an unquoted "001", unlike the parenthesised type
		// lists used by the help and content generators below.
		List<Placards> list = getPlacardsByCardType(-1, "PayCenter2.0", "001");
		// One context is reused; each put replaces "newsPlacard", so every render sees only the
		// current card.
		VelocityContext context = new VelocityContext();	
		for(Placards newsPlacard : list){
			// Titles longer than 40 characters become 38 characters plus "...". A 45-character
			// title ends up 41 characters long.
			if(newsPlacard.getTitle().length()>40){
				newsPlacard.setTitle(newsPlacard.getTitle().substring(0, 38)+"...");
			}else{
				newsPlacard.setTitle(newsPlacard.getTitle());
			}
			context.put("newsPlacard", newsPlacard);
			// The try sits inside the loop, so one failed write skips only that card's file.
			try {
				String placardcontentPath = PayCenter2AppConfigUtil.getPlacardContentHtmlPath()+ File.separator;
				String html = VmUtil.getVmContent(context, PayCenter2AppConfigUtil.getVmPath(), "placardscontent.vm");
				// The file name is the card id plus ".html" in the configured content directory.
				VmUtil.createFile(placardcontentPath+newsPlacard.getCardid()+".html", html);
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}

	@Override
	public void genThunderAdvJson() throws Exception {
		String[] domains = new String[]{ "008" };
		Advs advs = new Advs();
		advs.setInuse((short) 1);
		PagedFliper fliper = new PagedFliper();
		//按照显示顺序排列
		fliper.setSortColumn("displayorder desc");
		String[] advTypes = new String[]{"0","1"};
		// Reads domain "008" ads of types "0" and "1", passing 1 as the first argument, and writes
		// advertisement.json.
		Collection<Advs> advList = IFacade.INSTANCE.getAdvsInDomains(1, domains,advTypes);
		VelocityContext context = new VelocityContext();
		context.put("advList", advList);
		String json = VmUtil.getVmContent(context, PayCenter2AppConfigUtil.getVmPath(), "advertisement.vm");
		VmUtil.createFile(jsonPath + "advertisement.json", json);
	}

	@Override
	public void genIndexAdvJson() throws Exception {
		String[] domains = new String[]{ "007" };
		Advs advs = new Advs();
		advs.setInuse((short) 1);
		PagedFliper fliper = new PagedFliper();
		//按照显示顺序排列
		fliper.setSortColumn("displayorder desc");
		String[] advTypes = new String[]{"0","1"};
		// Same as genThunderAdvJson but for domain "007" with 5 as the first argument, and it
		// writes indexad.json.
		Collection<Advs> advList = IFacade.INSTANCE.getAdvsInDomains(5, domains, advTypes);
		VelocityContext context = new VelocityContext();
		context.put("advList", advList);
		String json = VmUtil.getVmContent(context, PayCenter2AppConfigUtil.getVmPath(), "indexad.vm");
		VmUtil.createFile(jsonPath + "indexad.json", json);
	}
	
	@Override
	public void generateHelpListPages() throws Exception {
		// Reads type "003" cards for channel "02". The shortened text goes into labels, so the
		// full title stays available to the template.
		List<Placards> list = getPlacardsByCardType(-1, "02", "('003')");
		
		for(Placards questionPlacard : list){
			// Titles over 25 characters give a label of 23 characters plus "..."; shorter titles
			// are copied as they are.
			if(questionPlacard.getTitle().length()>25){
				questionPlacard.setLabels(questionPlacard.getTitle().substring(0, 23)+"...");
			}else{
				questionPlacard.setLabels(questionPlacard.getTitle());
			}
			// The link pattern "./help/help<id>.html" matches the help pages written by
			// generatePlacardsContentPages.
			if(questionPlacard.getContentflag()==0)
				questionPlacard.setCardlinkurl("./help/help" + questionPlacard.getCardid() + ".html");
		}
		VelocityContext context = new VelocityContext();
		context.put("placardslist", list);
		try {
			// Writes js/help.js under the static pay path; a write failure is printed and the
			// method returns normally.
			Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "placardslist.vm", "js"+File.separator+"help.js");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void generateBankPages() throws Exception {
		// Each rate defaults to 0 when its item is absent. With duplicate items, the last one
		// wins. A non-numeric value throws NumberFormatException out of the method, because
		// parsing happens outside the try.
		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_BANKPAGE_INDEX);
		int ext99billrate = 0;
		int extyeepayrate = 0;
		int extalipayrate = 0;
		for(LibClassD ld : list){
			if(ld.getItemno().equals("Ext99bill")){
				ext99billrate = Integer.parseInt(ld.getItemvalue());
			}else if(ld.getItemno().equals("Extyeepay")){
				extyeepayrate = Integer.parseInt(ld.getItemvalue());
			}else if(ld.getItemno().equals("Extalipay")){
				extalipayrate = Integer.parseInt(ld.getItemvalue());
			}
		}
		
		VelocityContext context = new VelocityContext();
		context.put("ext99billrate", ext99billrate);
		context.put("extyeepayrate", extyeepayrate);
		context.put("extalipayrate", extalipayrate);
		try {
			Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "pay_bank.vm", "pay_bank.html");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void generatePlacardsContentPages() throws Exception {
		// Writes one page per "003"-free news card to placards/placards<id>.html; these are the
		// files linked from generateIndexPlacardsPages.
		List<Placards> list = getPlacardsByCardType(-1, "02", "('001')");
		VelocityContext context = new VelocityContext();
		
		for(Placards newsPlacard : list){
			if(newsPlacard.getTitle().length()>40){
				newsPlacard.setTitle(newsPlacard.getTitle().substring(0, 38)+"...");
			}else{
				newsPlacard.setTitle(newsPlacard.getTitle());
			}
			context.put("newsPlacard", newsPlacard);
			try {
				Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "placardscontent.vm",
					"placards"+File.separator+"placards"+newsPlacard.getCardid()+".html");
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		
		// A fresh context keeps the help pass from inheriting state from the news pass. The same
		// key "newsPlacard" is reused for helpcontent.vm.
		context = new VelocityContext();
		// Writes one page per type "003" card to help/help<id>.html, the targets linked from
		// help.js.
		List<Placards> list1 = getPlacardsByCardType(-1, "02", "('003')");
		
		for(Placards questionPlacard : list1){
			if(questionPlacard.getTitle().length()>40){
				questionPlacard.setTitle(questionPlacard.getTitle().substring(0, 38)+"...");
			}else{
				questionPlacard.setTitle(questionPlacard.getTitle());
			}
			context.put("newsPlacard", questionPlacard);
			try {
				Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "helpcontent.vm",
					"help"+File.separator+"help"+questionPlacard.getCardid()+".html");
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void generatePlacardsPages() throws Exception {
	
		Placards placards = new Placards();
		placards.setInuse((short)1);
		placards.setCardtype("001");	//001是新闻
		placards.setFlatno(CardFunctionConstant.FLATNO_TYPE_ESALES);
		// Reads in-use news cards for the e-sales channel with 10 as top, and renders placards.htm
		// under the placards path. A failure is rethrown to the caller.
		List<Placards> list = IFacade.INSTANCE.queryPlacards(placards, null, 10).getDatas();
		VelocityContext context = new VelocityContext();
		context.put("placardslist", list);
		try {
			Utility.velocityFile(context, ApplicationConfigUtil.getPlacardsPath(), "placards.vm", "placards.htm");
		} catch (Exception e) {
			throw e;
		}

	
	}

	@SuppressWarnings("unchecked")
	@Override
	public void generateActivitiesPages() throws Exception {
	
		Placards placards = new Placards();
		placards.setInuse((short)1);
		placards.setCardtype("002");	//002是活动
		placards.setFlatno(CardFunctionConstant.FLATNO_TYPE_ESALES);
		// Same as generatePlacardsPages but for type "002" activities, rendered to activities.htm
		// under the key activitylist.
		List<Placards> list2 = IFacade.INSTANCE.queryPlacards(placards, null, 10).getDatas();
		VelocityContext context = new VelocityContext();
		context.put("activitylist", list2);
		try {
			Utility.velocityFile(context, ApplicationConfigUtil.getPlacardsPath(), "activities.vm", "activities.htm");
		} catch (Exception e) {
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void generateIndexPages() throws Exception {
		Placards placards = new Placards();
		placards.setInuse((short)1);
		placards.setCardtype("001");	//公告为001，活动为002
		placards.setFlatno(CardFunctionConstant.FLATNO_TYPE_ESALES);
		// The same template object is reused: the news query must run before the card type is
		// switched to "002", or both lists would hold activities.
		List<Placards> list = IFacade.INSTANCE.queryPlacards(placards, null, 5).getDatas();
		placards.setCardtype("002");	//公告为001，活动为002
		List<Placards> list2 = IFacade.INSTANCE.queryPlacards(placards, null, 5).getDatas();
		VelocityContext context = new VelocityContext();
		context.put("placardslist", list);
		context.put("activitylist", list2);
		try {
			Utility.velocityFile(context, ApplicationConfigUtil.getIndexPath(), "index.vm", "index.htm");
		} catch (Exception e) {
			throw e;
		}
		

	}
	/**
	 * 生成helplist.json文件  用于生成网页
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void generateHelpForPaycenter4() throws Exception{
		com.cyvolio.channel.xlbizpay.vo.Help help = new com.cyvolio.channel.xlbizpay.vo.Help();
		help.setIsuse("1"); 
		List<com.cyvolio.channel.xlbizpay.vo.Help> helpListQuery;
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("pno,no,modifytime");
		// Reads every in-use help row from the other facade, sorted by pno, no and modifytime.
		Sheet<com.cyvolio.channel.xlbizpay.vo.Help> sheet = com.cyvolio.channel.xlbizpay.facade.IFacade.INSTANCE.queryHelpNoLimit(help,fliper);
		helpListQuery = sheet.getDatas();
		logger.info("generateHelpForPaycenter4-----查询获取的值为："+helpListQuery.size());
		
		com.cyvolio.channel.xlbizpay.vo.Help dataHelp = new com.cyvolio.channel.xlbizpay.vo.Help();
		Map<String,Integer>  pnoCountMap = new HashMap<String,Integer>();
		List<com.cyvolio.channel.xlbizpay.vo.Help> resultList = new ArrayList<com.cyvolio.channel.xlbizpay.vo.Help>();
		int count=0;
		for(int i=0;i<helpListQuery.size();i++){
			dataHelp = helpListQuery.get(i);
			// Counts rows per pno. For example, pnos A, A, B give {A=2, B=1}, which the template
			// receives as helpMap alongside the cleaned list.
			if(pnoCountMap.containsKey(dataHelp.getPno())){
				count = pnoCountMap.get(dataHelp.getPno());
				count++;
				pnoCountMap.put(dataHelp.getPno(), count);
			}else{
				pnoCountMap.put(dataHelp.getPno(), 1);
			}
			//处理字符串中的 &nbsp;、<p></p> 和双引号
			String content = this.modifyCharacterString(dataHelp.getAnswer());
			logger.info("对输入的文字进行格式化处理后为： "+content);
			dataHelp.setAnswer(content);
			resultList.add(dataHelp);
		}
		logger.info("help------pno_count: "+pnoCountMap);
		VelocityContext ctx = new VelocityContext();
		ctx.put("helpList", resultList);
		ctx.put("helpMap", pnoCountMap);
		String json= VmUtil.getVmContent(ctx, PayCenter2AppConfigUtil.getVmPath(), "help.vm");
		VmUtil.createFile(jsonPath + "helplist.json", json);
	}
	/**
	 * 生成loginlunbo.json文件  用于生成网页
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void generateSwitchpicForPaycenter4() throws Exception{
		//只需要前四条记录
		int count = 4;
		com.cyvolio.channel.xlbizpay.vo.Switchpic switchpic = new com.cyvolio.channel.xlbizpay.vo.Switchpic();
		switchpic.setIsuse("1");
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("switchpicno ");
		Sheet<com.cyvolio.channel.xlbizpay.vo.Switchpic> sheet = com.cyvolio.channel.xlbizpay.facade.IFacade.INSTANCE.querySwitchpic(switchpic, fliper);
		List<com.cyvolio.channel.xlbizpay.vo.Switchpic> switchpicListQuery = sheet.getDatas();
		logger.info("generateSwitchpicForPaycenter4-----查询获取的值为："+switchpicListQuery.size());
		//前四条记录需要处理switchpiclocation中src的图片地址
		if(switchpicListQuery.size()<count){ count = switchpicListQuery.size(); }
		List<com.cyvolio.channel.xlbizpay.vo.Switchpic> switchpicList = new  ArrayList<com.cyvolio.channel.xlbizpay.vo.Switchpic>();
		com.cyvolio.channel.xlbizpay.vo.Switchpic dataSwitchpic = new com.cyvolio.channel.xlbizpay.vo.Switchpic();
		for(int i=0; i<count;i++){
			dataSwitchpic = switchpicListQuery.get(i);
			// The stored location is replaced by the extracted path, which is "" when no src or
			// known extension is found.
			String location = this.modifyPicString(dataSwitchpic.getSwitchpiclocation());
			logger.info("进行格式化处理后的图片地址为："+location);
			dataSwitchpic.setSwitchpiclocation(location);
			switchpicList.add(switchpicListQuery.get(i));
		}
		VelocityContext ctx = new VelocityContext();
		logger.info("switchpicsList="+switchpicList.size());
		ctx.put("switchpicList", switchpicList);
		String json= VmUtil.getVmContent(ctx, PayCenter2AppConfigUtil.getVmPath(), "switchpic.vm");
		VmUtil.createFile(jsonPath + "loginlunbo.json", json);
	}
	/**
	 * 生成iadv.json文件 用于生成网页
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void generateAdinfoForPaycenter4() throws Exception{
		com.cyvolio.channel.xlbizpay.vo.Adinfo data = new com.cyvolio.channel.xlbizpay.vo.Adinfo();
		data.setIsuse("1");
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("modifytime desc");//按照时间降序排列
		// Only the newest in-use ad is used, since rows are sorted by modifytime descending and
		// only index 0 is read.
		Sheet<com.cyvolio.channel.xlbizpay.vo.Adinfo> sheet = com.cyvolio.channel.xlbizpay.facade.IFacade.INSTANCE.queryAdinfo(data, fliper);
		List<com.cyvolio.channel.xlbizpay.vo.Adinfo> adinfoListQuery = sheet.getDatas();
		logger.info("generateAdinfoForPaycenter4-----查询获取的值为："+adinfoListQuery.size());
		VelocityContext ctx = new VelocityContext();
		List<com.cyvolio.channel.xlbizpay.vo.Adinfo> adinfoList = new ArrayList<com.cyvolio.channel.xlbizpay.vo.Adinfo>();
		com.cyvolio.channel.xlbizpay.vo.Adinfo dataAdinfo = new com.cyvolio.channel.xlbizpay.vo.Adinfo();
		if(adinfoListQuery.size()>=1){
			dataAdinfo = adinfoListQuery.get(0);
			// A "T" ad has its text cleaned, and a "P" ad has its picture path extracted. Any
			// other type logs an error and returns before iadv.json is written.
			if(dataAdinfo.getAdtype().trim().equals("T")){
				String adtext = dataAdinfo.getAdtext();
				dataAdinfo.setAdtext(this.modifyCharacterString(adtext));
				logger.info("处理后文字为："+dataAdinfo.getAdtext());
			}else if(dataAdinfo.getAdtype().trim().equals("P")){
				String adlocation = dataAdinfo.getAdpiclocation();
				dataAdinfo.setAdpiclocation(this.modifyPicString(adlocation));
				logger.info("处理后图片的地址为："+dataAdinfo.getAdpiclocation());
			}else{
				logger.error("PlacardsBoImpl-----adinfo-----上传的广告位格式错误");
				return ;
			}
			adinfoList.add(dataAdinfo);
		}
		// With no rows, an empty list is rendered and iadv.json is still written.
		ctx.put("adinfoList", adinfoList);
		String json= VmUtil.getVmContent(ctx, PayCenter2AppConfigUtil.getVmPath(), "adinfo.vm");
		VmUtil.createFile(jsonPath + "iadv.json", json);
	}
	/**
	 * 处理图片的地址，取出src中的图片地址
	 * 若输入"<img src=\"/XLCard/uploadbizpay/freebiz/secondimg/20131213/1386919854371.png\" alt=\"20131213/1386919854371.png\"/>"
	 * 输出：/img/freebiz/secondimg/20131213/1386919854371.png
	 * @param location
	 * @return
	 */
	public String modifyPicString(String location){
		// Input without "src" returns "" at once. A null location throws NullPointerException
		// here.
		if(!location.contains("src")){
			logger.error("图片的地址为："+location+",不包含图片地址，错误");
			return "";
		}
		
		// srcStart + 5 skips the text src=" so the substring starts at the path. In the documented
		// example, "src" is at index 5, so the path starts at index 10.
		int srcStart = location.indexOf("src");
		int srcEnd = 0;
		//包含的图片类型"bmp"、"gif"、"jpeg"、"jpg"、"png"
		List<String> picTypeList = new ArrayList<String>();
		picTypeList.add("bmp"); picTypeList.add("gif");picTypeList.add("jpeg"); picTypeList.add("jpg"); picTypeList.add("png");
		// Extensions are tried in list order and searched across the whole string. The first
		// listed one found anywhere ends the path, and "jpeg" is checked before "jpg".
		for(int j=0;j<picTypeList.size(); j++){
			String picTypeString = picTypeList.get(j);
			if(location.indexOf(picTypeString)>=0){
				srcEnd = location.indexOf(picTypeString)+picTypeString.length();
				break;
			}
		}
		// srcEnd stays 0 when no extension is found, which always makes this test true and yields
		// "".
		if(srcStart+5>srcEnd){//找不到图片类型时srcEnd为0
			location = "";
		}else{
			location = location.substring(srcStart+5, srcEnd);
		}
		// Rewrites the upload prefix to "/img". An empty result stays empty.
		location = location.replace("/XLCard/uploadbizpay", "/img");
		return location;
	}
	/**
	 * 修改字符串，去掉 &nbsp; "<p></p>"，并把双引号换成单引号
	 */
	public String modifyCharacterString(String content){
		// A null content throws NullPointerException. The "&nbsp;" pattern has no regex
		// metacharacters, so replaceAll acts as a literal replace.
		content = content.replace("<p>", "").replace("</p>", "")
				.replaceAll("&nbsp;","");
		//替换所有的双引号为单引号
		content = content.replaceAll("\"", "'");
		// The quote pattern has no regex metacharacters either. For example, <p>a&nbsp;"b"</p>
		// becomes a'b'.
		return content;
	}
	
	/**
	 * for test
	 * @param args
	 */
	public static void main(String[]args)throws Exception{
		// Runs without setPlacardsDao, which works only because generateHelpForPaycenter4 never
		// touches this class's DAO.
		PlacardsBoImpl placardsBoImpl = new PlacardsBoImpl();
		placardsBoImpl.generateHelpForPaycenter4();
	}
	
	
	
}
