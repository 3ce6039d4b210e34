/*
 * Passes placard CRUD calls and lookups straight to the injected IPlacardsDao. It also renders
 * Velocity templates into static HTML pages and JSON files from placard and ad records. Each
 * generate* or gen* method fetches records through IFacade.INSTANCE or this object's own
 * DAO-backed lookups. It then trims titles and rewrites links or times in place on those objects,
 * and writes one output per template or one page per record. setPlacardsDao must be called before
 * any method that reads placardsDao. genActivitiesJson also writes a content page for each
 * card-type 001 PayCenter2.0 record, through genPlacardsContentHtml, before it builds its JSON.
 */
package com.cyvolio.card.bo;

import com.cyvolio.bonusbiz.util.HtmlParser;
import com.cyvolio.card.dao.IPlacardsDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.PayCenter2AppConfigUtil;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.VmUtil;
import com.cyvolio.card.vo.Advs;
import com.cyvolio.card.vo.Placards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;

/**
 * @name	 PlacardsBoImpl
 * 模块：妙卡管理
 */
public class PlacardsBoImpl extends BaseBo implements IPlacardsBo {
	private static Logger logger = Logger.getLogger(PlacardsBoImpl.class);

	/**
	 * Takes any number of ids as varargs and hands the whole array to the DAO in one call; called
	 * with no arguments, the DAO gets an empty array.
	 */
	public void deletePlacardsById(long... seqids) {
		getPlacardsDao().deletePlacardsById(seqids);
	};
	
	public void deletePlacards(Placards data){
		getPlacardsDao().deletePlacards(data);
	};
	
	public Placards findPlacards(Placards data){
		return getPlacardsDao().findPlacards(data);
	};
	
	public Placards getPlacardsById(long seqid){
		return getPlacardsDao().getPlacardsById(seqid);
	};
	
	public void insertPlacards(Placards data){
		getPlacardsDao().insertPlacards(data);
	};
	
	/**
	 * max is handed to the DAO with the filter and fliper; the page generators below call the
	 * facade version with a null fliper and a max of 3, 5 or 10, then read getDatas() from the
	 * returned Sheet.
	 */
	public Sheet<Placards> queryPlacards(Placards data,PagedFliper pFliper,int max){
		return getPlacardsDao().queryPlacards(data, pFliper, max);
	};
	
	public void updatePlacards(Placards data){
		getPlacardsDao().updatePlacards(data);
	};
		

	/**
	 * 得到所有的妙卡信息
	 */
	public List<Placards> getAllPlacards(){
		return getPlacardsDao().getAllPlacards();
	};
	
	/**
	 * 根据编号查找妙卡信息
	 * @param id
	 */
	public List<Placards> getPlacardByPlacardId(String id){
		return getPlacardsDao().getPlacardByPlacardId(id);
	};
	
	/**
	 * 根据妙卡类型（cardtype）获取妙卡信息
	 * @param num 记录条数
	 * @param flatno
	 * @param cardtype
	 */
	public List<Placards> getPlacardsByCardType(int num, String flatno, String cardtype) {
		
		// cardtype goes to the DAO as one string, so callers here pass a bare code such as "001",
		// a parenthesised list such as "('003')", or the quoted comma-joined list built in
		// genBulletinJson.
		return getPlacardsDao().getPlacardsByCardType(num, flatno, cardtype);
	}
	
	public IPlacardsDao getPlacardsDao() {
		return placardsDao;
	}

	public void setPlacardsDao(IPlacardsDao placardsDao) {
		this.placardsDao = placardsDao;
	}


	//妙卡
	private IPlacardsDao placardsDao; 
	
	
	/**
	* 生成首页妙卡页面
	 */
	public void generateIndexPlacardsPages() throws Exception {
		
		// The filter asks for in-use (inuse 1) records of card type 001 on flat 02, and the facade
		// query is capped at 3 of them.
		Placards placards = new Placards();
		placards.setInuse(Integer.valueOf(1).shortValue());
		placards.setCardtype("001");
		placards.setFlatno("02");
		List<Placards> list = (List<Placards>) IFacade.INSTANCE.queryPlacards(placards, null, 3).getDatas();
		
		for ( Placards placard : list) {
			// Records with contentflag 0 are linked to the placards/placards<cardid>.html pages
			// that generatePlacardsContentPages writes; any other flag keeps the stored link.
			if ( placard.getContentflag() == 0) {
				placard.setCardlinkurl("./placards/placards"+placard.getCardid()+".html");
			}
			String title = Utility.getGBKGiveLengthBytes(placard.getTitle(), 18);
			placard.setTitle(title);
			logger.debug("title="+title+"----placard.getTitle()="+placard.getTitle());
		}
		
		// Right-hand ads: image paths are made relative to pictures/pguanggao, and titles and
		// remarks are shortened through Utility.getGBKGiveLengthBytes with limits of 14 and 24.
		List<Advs> rightAdvs  = IFacade.INSTANCE.getAdvsByType(4,"004","1");
		for ( Advs adv : rightAdvs) {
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
		try {
			// A failure writing placards.html is rethrown, so the method stops and the footer
			// below is not generated.
			Utility.velocityPay2File(context,ApplicationConfigUtil.getStaticPagePay2Path(), "payplacards.vm", "placards.html");
		}
		catch (Exception e) {
			throw e;
		}
		
		// A fresh context means the footer template sees only bottomAdvs; failures writing
		// foot.html are printed and swallowed, unlike the placards page above.
		context = new VelocityContext();
		List<Advs> bottomAdvs = IFacade.INSTANCE.getAdvsByType(5,"005","1");
		for ( Advs adv : bottomAdvs) {
			adv.setPicurl("./pictures/pguanggao/"+adv.getPicurl());
			String title = Utility.getGBKGiveLengthBytes(adv.getAdvtitle(), 14);
			adv.setAdvtitle(title);
		}
		context.put("bottomAdvs", bottomAdvs);
		try {
			Utility.velocityPay2File(context,ApplicationConfigUtil.getStaticPagePay2Path(), "foot.vm", "foot.html");
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}  
		
	}
	
	/** jsonPath */
	private static String jsonPath = PayCenter2AppConfigUtil.getJsonPath()+ File.separator;
	
	/**
	 * Builds bulletin.json from up to 100 PayCenter2.0 placards whose card types are the
	 * PlacardType dictionary items marked with "_h" or "_w".
	 */
	public void genBulletinJson() throws Exception{
		StringBuilder cardType = new StringBuilder();
		List<LibClassD> list = LibClassM.getLibClassDList("PlacardType");
		for(int i = 0, len = list.size(); i < len; i++){
			String itemNo = list.get(i).getItemno();
			// indexOf greater than 0 requires the marker after the first character, so an item
			// starting with "_h" is skipped; each match is appended as a quoted item, e.g.
			// 'a_h','b_w', so far.
			if(itemNo.indexOf("_h") > 0 || itemNo.indexOf("_w") > 0){
				cardType.append("'").append(list.get(i).getItemno()).append("',");
			}
		}
		
		// Drops the trailing comma, turning 'a_h','b_w', into 'a_h','b_w'. At least one item must
		// match: with none, lastIndexOf returns -1 and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		int lastComma = cardType.lastIndexOf(",");
		String type = cardType.substring(0,lastComma);
		Collection<Placards> placardsList = IFacade.INSTANCE.getPlacardsByCardType(100, "PayCenter2.0", type);
		
		for(Placards one : placardsList) {
			// Keeps characters 5 to 9 of the issue time and turns dashes into dots, so a
			// yyyy-MM-dd value becomes MM.dd; an issue time shorter than 10 characters makes
			// substring throw.
			String time = one.getIssuetime().substring(5, 10).replace("-", ".");
			one.setIssuetime(time);
			// The setters change only the fetched objects; this method calls no DAO update.
			String content = HtmlParser.modifyBnwaresWareDesp(one.getCardcontent());
 			one.setCardcontent(content);
		}
		
		
		VelocityContext ctx = new VelocityContext();
		ctx.put("placardsList", placardsList);

		// Renders bulletin.vm from the PayCenter2 vm path into a string, then writes it to
		// bulletin.json; jsonPath already ends with the file separator.
		String json = VmUtil.getVmConent(ctx, PayCenter2AppConfigUtil.getVmPath(), "bulletin.vm");

		VmUtil.createFile(jsonPath + "bulletin.json" ,json );
 
	}
 
	/**
	 * Writes activities.json from at most 5 in-use card-type 001 placards of flat PayCenter2.0,
	 * after first regenerating the per-placard content pages.
	 */
	public void genActivitiesJson() throws Exception{
		Placards placards = new Placards();
		placards.setInuse(Integer.valueOf(1).shortValue());
		placards.setFlatno("PayCenter2.0");
		placards.setCardtype("001");
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("displayorder desc");
		Collection<Placards> placardsList = IFacade.INSTANCE.queryPlacards(placards, null, 5).getDatas();
		// Called before the loop below rewrites times and titles, so the content pages are
		// rendered before those changes are made.
		genPlacardsContentHtml();
		for(Placards one : placardsList) {
			String time = one.getIssuetime().substring(5, 10).replace("-", ".");
			one.setIssuetime(time);
			String content = HtmlParser.modifyBnwaresWareDesp(one.getCardcontent());
			//标题超过13个汉字，则后面用...补齐
			if(one.getTitle().length() > 13) {
				// A 20-character title becomes its first 11 characters plus "...", 14 in all,
				// while a title of exactly 13 characters is left whole.
				one.setTitle(one.getTitle().substring(0, 11) + "...");
			}
			one.setCardcontent(content);
		}
		
		VelocityContext ctx = new VelocityContext();
		ctx.put("placardsList", placardsList);

		String json = VmUtil.getVmConent(ctx, PayCenter2AppConfigUtil.getVmPath(), "activities.vm");

		VmUtil.createFile(jsonPath + "activities.json" ,json );		
	}
	
	/** 生成妙卡，活动内容页面*/ 
	private void genPlacardsContentHtml() {
		// One shared context is reused for every record; each pass overwrites newsPlacard, so each
		// page renders only its own record.
		List<Placards> list = getPlacardsByCardType(-1, "PayCenter2.0", "001");
		VelocityContext context = new VelocityContext();
		for(Placards newsPlacard : list) {
			//标题超过40个汉字，则后面用...补齐
			if(newsPlacard.getTitle().length() > 40) {
				// A 50-character title becomes its first 38 characters plus "...", 41 in all,
				// while exactly 40 characters stays whole.
				newsPlacard.setTitle(newsPlacard.getTitle().substring(0, 38) + "...");
			} else {
				newsPlacard.setTitle(newsPlacard.getTitle());
			}
			context.put("newsPlacard", newsPlacard);
			// Errors are printed per record and the loop carries on, so one failing file does not
			// stop the rest; each page is named <cardid>.html in the placard content directory.
			try{ 
				String placardcontentPath = PayCenter2AppConfigUtil.getPlacardContentHtmlPath() + File.separator;
				String html = VmUtil.getVmConent(context, PayCenter2AppConfigUtil.getVmPath(), "placardscontent.vm");
				VmUtil.createFile(placardcontentPath + newsPlacard.getCardid() + ".html" , html);
			}catch(Exception e){
				e.printStackTrace();
			}
	
		}
	}
	
	/**
	 * Writes advertisement.json from the ads that IFacade.getAdvsInDomains returns for first
	 * argument 1, domain 008 and ad types 0 and 1, rendered through advertisement.vm.
	 */
	public void genThunderAdvJson() throws Exception { 
		String[] domains = { "008" };
		Advs advs = new Advs();
		advs.setInuse(Integer.valueOf(1).shortValue());
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("displayorder desc");
		String[] advTypes = { "0", "1" };
		Collection<Advs> advList = IFacade.INSTANCE.getAdvsInDomains(1,
				domains, advTypes);
		VelocityContext context = new VelocityContext(); 
		context.put("advList", advList);
		String json = VmUtil.getVmConent(context, PayCenter2AppConfigUtil.getVmPath(), "advertisement.vm");

		VmUtil.createFile(jsonPath + "advertisement.json" ,json );

	}
	
	/**
	 * Same flow as genThunderAdvJson, but with domain 007 and first argument 5, rendered through
	 * indexad.vm into indexad.json.
	 */
	public void genIndexAdvJson() throws Exception {
		String[] domains = {"007"};
		Advs advs = new Advs();
		advs.setInuse(Integer.valueOf(1).shortValue());
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("displayorder desc");
		String[] advTypes = { "0", "1" };
		Collection<Advs> advList = IFacade.INSTANCE.getAdvsInDomains(5,domains, advTypes);
		VelocityContext context = new VelocityContext();
		context.put("advList", advList);
		String json = VmUtil.getVmConent(context, PayCenter2AppConfigUtil.getVmPath(), "indexad.vm");
		VmUtil.createFile(jsonPath + "indexad.json" ,json );
	}
	
	
	
	/*----------------------------------pay2 逻辑 FOR 模版-----------------------------------------*/
	
	
	/**
	 * 生成新首页的问题指引列表
	 */
	public void generateHelpListPages() throws Exception {
		// The card type is passed as a parenthesised quoted list, unlike the bare "001" used by
		// the PayCenter2.0 lookups.
		List<Placards> list = getPlacardsByCardType(-1, "02", "('003')");
		for ( Placards questionPlacard : list) {
			// The shortened text goes into labels and the title stays whole: a 30-character title
			// gives a label of 23 characters plus "...", 26 in all.
			if(questionPlacard.getTitle().length() > 25) {
				questionPlacard.setLabels(questionPlacard.getTitle().substring(0, 23) + "...");
			} else {
				questionPlacard.setLabels(questionPlacard.getTitle());
			}
			if ( questionPlacard.getContentflag() == 0) {
				// Links to the help/help<cardid>.html pages that generatePlacardsContentPages writes.
				questionPlacard.setCardlinkurl("./help/help"+questionPlacard.getCardid()+".html");
			}
		}
		
		VelocityContext context = new VelocityContext();
		context.put("placardslist", list);
		
		try {
			// Output is js/help.js under the static pay2 path; errors are printed, not rethrown.
			Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "placardslist.vm","js"+ File.separator + "help.js");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 生成支付方式及银行限制  
	 */
	public void generateBankPages() throws Exception {
		// Reads three integer rates from the BankPageIndex dictionary. A missing item leaves its
		// rate at 0, and a non-numeric value throws NumberFormatException out of the method, since
		// the parse runs outside the try.
		List<LibClassD> list = LibClassM.getLibClassDList("BankPageIndex");
		int ext99billrate = 0;
		int extyeepayrate = 0;
		int extalipayrate = 0;
		for(LibClassD ld:list){
			// If an item number appears twice, the later one in list order overwrites the rate.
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
			Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "pay_bank.vm","pay_bank.html");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 生成新版支付中心的妙卡内容页面
	 */ 
	public void generatePlacardsContentPages() throws Exception {
		// The first pass writes placards/placards<cardid>.html for each card-type 001 record of
		// flat 02, the pages that generateIndexPlacardsPages links to.
		List<Placards> list = getPlacardsByCardType(-1, "02", "('001')");
		VelocityContext context = new VelocityContext();
		for(Placards newsPlacard : list) {
			//标题超过40个汉字，则后面用...补齐
			if(newsPlacard.getTitle().length() > 40) {
				newsPlacard.setTitle(newsPlacard.getTitle().substring(0, 38) + "...");
			} else {
				newsPlacard.setTitle(newsPlacard.getTitle());
			}
			context.put("newsPlacard", newsPlacard);
			try {
				Utility.velocityPay2File(context,ApplicationConfigUtil.getStaticPagePay2Path(),"placardscontent.vm", "placards"+ File.separator+"placards"+newsPlacard.getCardid()+".html");
			}catch(Exception e) {
				e.printStackTrace();
			}

		}
		
		//---------------------------------help content-----------------------------------------------------
		context = new VelocityContext();
		list = getPlacardsByCardType(-1, "02", "('003')");
		for(Placards questionPlacard : list) {
			if(questionPlacard.getTitle().length() > 40) {
				questionPlacard.setTitle(questionPlacard.getTitle().substring(0, 38) + "...");
			} else {
				questionPlacard.setTitle(questionPlacard.getTitle());
			}
			context.put("newsPlacard", questionPlacard);
			try {
				Utility.velocityPay2File(context,ApplicationConfigUtil.getStaticPagePay2Path(),"helpcontent.vm", "help"+ File.separator+"help"+questionPlacard.getCardid()+".html");
			}catch(Exception e) {
				e.printStackTrace();
			}

		}
			
	}
	
	
	
	/*--------------------------OLD 支付中心  逻辑---------------妙卡--------------------------*/
	
	/** 生成妙卡首页内容*/ 
	public void generatePlacardsPages() throws Exception {
		
		// These older pages use flat 00 and Utility.velocityFile instead of velocityPay2File; up
		// to 10 card-type 001 records go to placards.htm, and failures are rethrown.
		Placards placards = new Placards();
		placards.setInuse(Integer.valueOf(1).shortValue());
		placards.setCardtype("001");
		placards.setFlatno("00");
		List<Placards> list = (List<Placards>) IFacade.INSTANCE.queryPlacards(placards, null, 10).getDatas();
		
		VelocityContext context = new VelocityContext();
		context.put("placardslist", list);
		
		try {
			Utility.velocityFile(context, ApplicationConfigUtil.getPlacardsPath(), "placards.vm", "placards.htm");
		}catch (Exception e) {
			throw e;
		}
		
	}
	

	/** 生成活动首页页面*/ 
	public void generateActivitiesPages() throws Exception {
		
		// Same flow as generatePlacardsPages, but for card type 002, placed in the context as
		// activitylist and written to activities.htm.
		Placards placards = new Placards();
		placards.setInuse(Integer.valueOf(1).shortValue());
		placards.setCardtype("002");
		placards.setFlatno("00");
		List<Placards> list2 = (List<Placards>) IFacade.INSTANCE.queryPlacards(placards, null, 10).getDatas();
		
				
		VelocityContext context = new VelocityContext();
		context.put("activitylist", list2);
		
		try {
			Utility.velocityFile(context, ApplicationConfigUtil.getPlacardsPath(), "activities.vm", "activities.htm");
		}catch(Exception e) {
			throw e;
		}
		
 
	}
	

	/** 生成首页*/ 
	public void generateIndexPages() throws Exception {
		
		Placards placards = new Placards();
		placards.setInuse(Integer.valueOf(1).shortValue());
		placards.setCardtype("001");
		placards.setFlatno("00");
		List<Placards> list = (List<Placards>) IFacade.INSTANCE.queryPlacards(placards, null, 5).getDatas();
		
		// The same filter object is reused with only the card type changed; the first query has
		// already returned, so list keeps the 001 results.
		placards.setCardtype("002");
		List<Placards> list2 = (List<Placards>) IFacade.INSTANCE.queryPlacards(placards, null, 5).getDatas();
		
				
		VelocityContext context = new VelocityContext();
		context.put("placardslist", list);
		context.put("activitylist", list2);
		
		try {
			Utility.velocityFile(context, ApplicationConfigUtil.getIndexPath(), "index.vm", "index.htm");
		}catch (Exception e) {
			throw e;
		}
		
	}
	

	
}
