/*
 * Manages placard records for a JSF admin page. Dropdown getters build SelectItem arrays and
 * code-to-name maps from library-class lists and cache them in fields for the bean's lifetime. The
 * list, add, edit and delete actions delegate to the inherited facade. Add and edit first store
 * any uploaded picture under the configured placard picture path and copy it to a directory chosen
 * by flatno. The other actions ask several facades to regenerate static pages or JSON files, run a
 * sync shell script, and report the outcome in a JavaScript alert; every action returns an empty
 * outcome, so the view stays on the same page.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.PayCenter2AppConfigUtil;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Placards;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.common.util.FileUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@FunRef(CardFunctionConstant.CARD_FUNC_PLACARDS)
public class PlacardsManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(PlacardsManagedBean.class);

	private UploadedFile ufile;
	private SelectItem[] flatNos;
	private SelectItem[] placardstype;
	private SelectItem[] cardflag;
	private Hashtable<String, String> flatNosMap;
	private Hashtable<String, String> placardstypeMap;

	//清单状态 0内容 1链接
	public SelectItem[] getCardflag() {
		// Built once and then reused. The short values 0 and 1 match the contentflag test in add
		// and edit, where 0 keeps the content and clears the link.
		if (cardflag != null)
			return cardflag;
		SelectItem[] domains = new SelectItem[2];
		domains[0] = new SelectItem((short)0, "内容");
		domains[1] = new SelectItem((short)1,"链接");
		cardflag = domains;
		return cardflag;
	}

	//计划状态
	public SelectItem[] getStates() {
		// Not cached, so a new array is built on every call; each value equals its label.
		SelectItem[] domains = new SelectItem[3];
		domains[0] = new SelectItem("即将开始", "即将开始");
		domains[1] = new SelectItem("进行中", "进行中");
		domains[2] = new SelectItem("已经结束", "已经结束");
		return domains;
	}

	public SelectItem[] getFlatNos() {
		if (flatNos != null)
			return flatNos;
		// Cached after the first call, so later changes to the library list do not reach this
		// bean. An empty list gives an empty array.
		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_ADV_FLATNO);
		SelectItem[] domains = new SelectItem[list.size()];
		for (int i = 0; i < domains.length; i++) {
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		flatNos = domains;
		return domains;
	}

	public Hashtable<String, String> getFlatNosMap() {
		// Hashtable put overwrites, so when two items share an item number the name read last
		// wins. Hashtable also rejects null keys and null values.
		if (flatNosMap == null) {
			List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_ADV_FLATNO);
			flatNosMap = new Hashtable<String, String>();
			for (LibClassD data : list) {
				flatNosMap.put(data.getItemno(), data.getItemname());
			}
		}
		return flatNosMap;
	}

	public SelectItem[] getPlacardstype() {
		if (placardstype != null)
			return placardstype;
		// Same pattern as the flat numbers, but read from the placard-type library class.
		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_PLACARD_TYPE);
		SelectItem[] domains = new SelectItem[list.size()];
		for (int i = 0; i < domains.length; i++) {
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		placardstype = domains;
		return domains;
	}
	
	public Hashtable<String, String> getPlacardstypeMap() {
		if (placardstypeMap == null) {
			List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_PLACARD_TYPE);
			placardstypeMap = new Hashtable<String, String>();
			for (LibClassD data : list) {
				placardstypeMap.put(data.getItemno(), data.getItemname());
			}
		}
		return placardstypeMap;
	}

	public String getQueryPlacardslist() {
		PagedFliper fliper = getFliper();
		// Applies only when no sort column has been chosen, so the newest edits come first by
		// default.
		fliper.setSortColumnIfEmpty("editTime desc");
		mergePagedDataModel(facade.queryPlacards(
				findBean(Placards.class, 2), fliper, 0), fliper);
		return "";
	}

	public String delete() {
		authenticateDel();
		// A non-numeric parameter throws here, and nothing in this method catches it. An id of
		// zero or less skips the delete.
		long seqid = Long.valueOf(findParamSeqid());
		if (seqid > 0){
			try {
				//删除相关信息
				facade.deletePlacardsById(seqid);
			} catch (XLCardRuntimeException e){
				// The facade's error text is put in the "jsmessage" bean for the page to show.
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		// Each id is tried on its own, so one failing delete does not stop the rest.
		for (long seqid : findParamSeqids()){
			try {
				facade.deletePlacardsById(seqid);
			} catch (XLCardRuntimeException e){
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	public String edit() {
		authenticateEdit();
		Placards data = findBean(Placards.class);

		// Editor and edit time are stamped on the server, and labels are always reset to empty.
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		data.setLabels("");
		
		// Only one of content or link is kept. For example, a flag of 1 with both fields filled
		// saves only the link URL.
		if(data.getContentflag() == 0)
			data.setCardlinkurl("");
		else
			data.setCardcontent("");
		
			try {
				// upLoadFile throws XLCardRuntimeException for a non-picture name; the catch below
				// then skips the update and shows the message.
				if (data.getUfile() != null) {
					upLoadFile(data);
				}
				facade.updatePlacards(data);
				
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
		// The form bean is replaced with an empty Placards even after a failure, so the form is
		// cleared either way.
		mergeBean(new Placards());
		return "";
	}

	public String add() {
		authenticateAdd();
		// Unlike edit, the form bean is looked up under the name "placards".
		Placards data = findBean(Placards.class, "placards");

		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		data.setLabels("");
		
		if(data.getContentflag() == 0)
			data.setCardlinkurl("");
		else
			data.setCardcontent("");
		
		logger.info("data.getContentflag()="+data.getContentflag()+"getCardcontent="+data.getCardcontent()+"data.getUfile()="+data.getUfile());

		// A new UUID becomes the card id before the insert.
		data.setCardid(Utility.getUUID());
		try{
			if (data.getUfile() != null) {
				upLoadFile(data);
			}
			this.facade.insertPlacards(data);
		} catch (XLCardRuntimeException e){
			mergeBean(e.getMessage(), "jsmessage");
		}
		mergeBean(new Placards());
		return "";
	}
   /***
    * 图片上传
    * @param data
    */
	public void upLoadFile(Placards data) {
		logger.info("upLoadFile begin!");
		UploadedFile file = data.getUfile();
		// Strips any client-side directory part, so only the file name is used on the server.
		String fname = baseName(file.getName());
		if (!isPictureName(fname)) {
			throw new XLCardRuntimeException("图片格式不正确！");
		}
		try {
			// The current milliseconds go before the extension: "a.png" becomes "a" + millis +
			// ".png". A name with no dot just gets the millis appended.
			int lastIndexDol=fname.lastIndexOf(".");
			
			String fsup = lastIndexDol < 0 ? fname : fname.substring(0, lastIndexDol);
			String fsub = lastIndexDol < 0 ? "" : fname.substring(lastIndexDol);
			
			fname=fsup+System.currentTimeMillis()+fsub;
			InputStream in =  file.getInputStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(ApplicationConfigUtil.getPlaPicPath() + fname); // 服务器存放路径
				long fSize = file.getSize();
				// The buffer is sized from the reported upload size. readUpload returns the count
				// of bytes read, and only that many are written.
				byte[] buffer = new byte[(int)fSize];
				out.write(buffer, 0, readUpload(in, buffer));
				
				
				// picurl is set only after the write has finished.
				data.setPicurl(fname);
			} finally {
				// The nested finally closes the input stream even if closing the output throws.
				try {
					if (out != null)
						out.close();
				} finally {
					in.close();
				}
			}
			
			//渠道广告图片分发
			if(data.getFlatno().equals("00")){
		    	FileUtil.copyFile(ApplicationConfigUtil.getPlaPicPath() + fname, ApplicationConfigUtil.getPlaPicEsalesPath() + fname);
		    }else if(data.getFlatno().equals("01")){
		    	FileUtil.copyFile(ApplicationConfigUtil.getPlaPicPath() + fname, ApplicationConfigUtil.getPlaPicPayPath() + fname);
		    }else if(data.getFlatno().equals("02")){
		    	FileUtil.copyFile(ApplicationConfigUtil.getPlaPicPath() + fname, ApplicationConfigUtil.getPlaPicPay2Path() + fname);
		    }
			
			// A separate check whose target directory comes from the PayCenter2 config and is
			// joined with File.separator.
			if(data.getFlatno().equals("PayCenter2.0")){
				FileUtil.copyFile(ApplicationConfigUtil.getPlaPicPath() + fname, PayCenter2AppConfigUtil.getPlacardContentHtmlPath() + File.separator + fname );
			}
		} catch (Exception ioe) {
			data.setPicurl("");
			ioe.printStackTrace();
		}
	}

	private static String baseName(String name) {
		// Takes whichever separator comes last, '/' or '\'. With neither present sep is -1, so the
		// whole name is returned.
		int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(sep + 1);
	}

	public String createpay2placardsvm() {
		authenticateRun();
		try {
			// Steps run in order: card facade pages, then pay facade pages, then the sync shell. A
			// failure at any step skips the later steps and the sync.
			this.facade.generateIndexPlacardsPages();
			this.facade.generateHelpListPages();
			this.facade.generatePlacardsContentPages();
			this.facade.generateBankPages();
			IFacade.INSTANCE.generateProductsPages();
			IFacade.INSTANCE.generateBuyOneProductsPages();
			IFacade.INSTANCE.generateOrderPages();
			IFacade.INSTANCE.generateBuyAllProductsPages();
			Utility.callshell(ApplicationConfigUtil.getSyncpaywebshellPath());
			alertJS("静态页面生成成功");
		} catch (Exception e) {
			e.printStackTrace();
			alertJS("静态页面生成失败");
		}
		return "";
	}

	public String createplacardsvm() {
		authenticateRun();
		try {
			// The same flow with a smaller set of card-facade pages.
			this.facade.generateIndexPages();
			this.facade.generatePlacardsPages();
			this.facade.generateActivitiesPages();
			Utility.callshell(ApplicationConfigUtil.getSyncpaywebshellPath());
			alertJS("静态页面生成成功");
		} catch (Exception e) {
			e.printStackTrace();
			alertJS("静态页面生成失败");
		}
		return "";
	}
	
	public String createPayCenter2Jsons(){
		authenticateRun();
		try {
			logger.info("开始生成静态页面");
			// Each step is logged when it ends, so the log shows how far the run got before a
			// failure.
			this.facade.genBulletinJson();
			logger.info("card-----facade.genBulletinJson() end");
			com.cyvolio.channel.xlbonusbiz.facade.IFacade.INSTANCE.genJifenJson();
			logger.debug("card-----facade.genJifenJson() end");
			IFacade.INSTANCE.genServingJson();
			logger.info("pay-----facade.getservingJson end");
			com.cyvolio.channel.xlbonusbiz.facade.IFacade.INSTANCE.genVipJson();
			logger.info("bonusbiz-----facade.genVipJson end");
			com.cyvolio.channel.xlbonusbiz.facade.IFacade.INSTANCE.genTasteVipJson();
			logger.info("bonusbiz-----facade.genTasteVipJson end");
			com.cyvolio.channel.xlbonusbiz.facade.IFacade.INSTANCE.genOutlineJson();
			logger.info("bonusbiz-----facade.genOutlineJson end");
			com.cyvolio.channel.xlbonusbiz.facade.IFacade.INSTANCE.genPrizerJson();
			logger.info("bonusbiz-----facade.genPrizerJson end");
			com.cyvolio.channel.xlbonusbiz.facade.IFacade.INSTANCE.genCDKeyJson();
			logger.info("bonusbiz-----facade.genCDKeyJson end");
			this.facade.genActivitiesJson();
			logger.info("card-----facade.genActivitiesJson() end");
			this.facade.genIndexAdvJson();
			logger.info("card-----facade.genIndexAdvJson() end");
			this.facade.genThunderAdvJson();
			logger.info("card-----facade.genThunderAdvJson() end");
			// Passes this bean's current pager to the facade.
			this.facade.genAddedValueitemJson(getFliper());
			logger.info("card-----facade.genAddedValueitemJson end");
			this.facade.generateAdinfoForPaycenter4();
			logger.info("card-----facade.generateAdinfoForPaycenter4 end");
			this.facade.generateHelpForPaycenter4();
			logger.info("card-----facade.generateHelpForPaycenter4 end");
			this.facade.generateSwitchpicForPaycenter4();
			logger.info("card-----facade.generateSwitchpicForPaycenter4 end");
			// This sync uses the shell path from the PayCenter2 config, not the pay-web sync
			// script used by the other generators.
			Utility.callshell(PayCenter2AppConfigUtil.getSynShellPath());
			alertJS("静态页面生成成功");
		} catch (Exception e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			alertJS("静态页面生成失败");
		}
		return "";
	}
	
	public String createuupage() {
		authenticateRun();
		try {
			// Generates the shopping-list page only, then runs the same pay-web sync.
			IFacade.INSTANCE.generateShoppingListPage();
			Utility.callshell(ApplicationConfigUtil.getSyncpaywebshellPath());
			alertJS("静态页面生成成功");
		} catch (Exception e) {
			e.printStackTrace();
			alertJS("静态页面生成失败");
		}
		return "";
	}
	
	public String createBonusPages() {
		this.authenticateRun();
		try {
			// Bonus wares page, followed by the pay-web sync.
			com.cyvolio.channel.xlbonusbiz.facade.IFacade.INSTANCE.generateWaresPage();
			Utility.callshell(ApplicationConfigUtil.getSyncpaywebshellPath());
			this.alertJS("静态页面生成成功");
		} catch (Exception e) {
			e.printStackTrace();
			this.alertJS("静态页面生成失败");
		}

		return "";
	}

	public String getEditedRecord() {
		// The bean is read only for the log line below.
		Placards data = findBean(Placards.class);
		System.out.println("######" + findParameter("sseqid") + "*******"
				+ data.getSeqid());
			// Zero means no record was chosen, so the form is left unchanged.
			long seqid = findParamLong("sseqid");
			if (seqid != 0) {
				// Loads the record into the form and republishes the pager, so the list keeps its
				// paging.
				this.mergeBean(this.facade.getPlacardsById(seqid));
				this.mergeBean(getFliper(), "fliper");
			}
		return "";
	}
	
	public UploadedFile getUfile() {
		return ufile;
	}

	public void setUfile(UploadedFile ufile) {
		this.ufile = ufile;
	}

}
