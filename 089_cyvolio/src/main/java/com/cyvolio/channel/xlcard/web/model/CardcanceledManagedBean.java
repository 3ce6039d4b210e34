/*
 * Backs the pages that build a card-cancel application and move it through review. A service-role
 * user loads one partner's frozen rows that are flagged N into frozeDatas. Rows are shifted
 * between frozeDatas and beCancelDatas with forin2out and forout2in, using pipe-separated seqids,
 * and then the application is submitted or edited; each submit re-checks the selection against a
 * fresh query. The application then goes from init to audited (charge role), to approved (finance
 * role), to executed (service role); each step checks the stored status, writes the record through
 * the facade and calls answerToEmail, which picks recipients by the new status. The add, delete
 * and edit actions end by rerunning getQueryCancelApplyData so the list shows the change.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Cardcanceled;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.channel.xlcard.vo.Copcardfroze;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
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
 * State lives on the bean between requests: the move and submit actions work on the lists that
 * getCopcardfrozeData or initEditData filled, and the lookup tables below are built once on first
 * read.
 */
@FunRef(CardFunctionConstant.CARD_FUNC_COPCARDCANCELAPPLY)
public class CardcanceledManagedBean extends BaseManagedBean {
	/**
	 * Dropdown items built once by getNormalCopartners; no shown method resets the field, so this
	 * bean instance keeps its first list.
	 */
	private SelectItem[] normalCopartners;
	/**
	 * Pipe-terminated seqids, such as 12|15|. forin2out rebuilds it from only the rows moved in
	 * that call, while forout2in rebuilds it from every row left in beCancelDatas.
	 */
	private StringBuilder beCancel_seqids = new StringBuilder();
	/**
	 * Frozen rows that are still selectable; null when the partner is blank or the query comes
	 * back empty.
	 */
	private ArrayList<Copcardfroze> frozeDatas = null;
	/**
	 * Rows chosen for the application; add and edit filter this list again before saving it.
	 */
	private ArrayList<Copcardfroze> beCancelDatas = null;
	/**
	 * Pipe-separated seqids to move from frozeDatas into beCancelDatas; consumed by forin2out.
	 */
	private String in2out_seqids = null;
	/**
	 * Pipe-separated seqids to move back from beCancelDatas into frozeDatas; consumed by
	 * forout2in.
	 */
	private String out2in_seqids = null;
	/**
	 * Six status options built once by getApplyStatus; they must stay in step with applyStatusMap.
	 */
	private SelectItem[] applyStatus = null;
	
	/**
	 * Status code to label lookup, built once and kept for the bean's life.
	 */
	private Hashtable<String, String> applyStatusMap = null;
	/**
	 * Partner id to name lookup across all partners, used for the partner name in mail bodies.
	 */
	private Hashtable<String, String> copartnersMap = null;
	
	private static Logger logger = Logger.getLogger(CardcanceledManagedBean.class);
	
	/**
	 * Each item's value is the partner id and its label is the choose flag and the name joined by
	 * a dash; for example flag X and name Foo give the label X-Foo.
	 */
	public SelectItem[] getNormalCopartners() {
		if(normalCopartners == null) {
			List<Copartners> copartners = facade.getNomalCopartnerFlagAndName("N");
			normalCopartners = new SelectItem[copartners.size()];
			int i = 0;
			for (Copartners c : copartners) {
				normalCopartners[i++] = new SelectItem(c.getCopartnerid(), c.getChooseflag() + "-" + c.getCopartnername());
			}
		}
		return normalCopartners;
	}
	
	/**
	 * Passes a null filter to the facade, so the map covers every partner the facade returns. An
	 * id missing from the map gives null, which string concatenation prints as the text null.
	 */
	public Hashtable<String, String> getCopartnersMap() {
        if (copartnersMap == null) {
        	copartnersMap = new Hashtable<String, String>();
            List<Copartners> copartners = facade.getCopartnerIdAndName(null);
            for (Copartners c : copartners) {
            	copartnersMap.put(c.getCopartnerid(), c.getCopartnername());
            }
        }
        return copartnersMap;
    }
	
	/**
	 * Loads the available side of the selection screen for the partner on the form bean; a blank
	 * partner clears both lists and returns before any query.
	 */
	public void getCopcardfrozeData(){
		Copcardfroze copcardfroze = this.findBean(Copcardfroze.class);
		
		if(this.isEmpty(copcardfroze.getCopartnerid())){
			this.frozeDatas = null;
			this.beCancelDatas = null;
			return;
		}
		
		// Forcing the flag to N means only rows not yet tied to an application are listed.
		copcardfroze.setIsapplycancel("N");
		Sheet<Copcardfroze> sheet = facade.queryCopcardfroze(copcardfroze, null);
		frozeDatas = sheet.isEmpty() ? null : (ArrayList<Copcardfroze>)sheet.getDatas();
		// Resetting the pending move ids and the selected list makes a newly loaded partner start
		// with an empty selection.
		in2out_seqids = "";
		beCancelDatas = null;
	}

	/**
	 * Submits a new application from beCancelDatas. Without the server role, or with an empty
	 * selection, nothing is saved, but the list query below still runs.
	 */
	public void addCopcardcancelapply() throws Exception{
		this.authenticateAdd();
		if(!currole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)){
			alertJS("你没有此操作的权限.");
		}else{
			if(beCancelDatas != null && beCancelDatas.size() > 0){
				
				Copcardfroze copcardfroze = this.findBean(Copcardfroze.class);
				// The remark is read from the second form bean, named copcardcancelapply2, not
				// from the query bean.
				Copcardcancelapply copForRemark = this.findBean(Copcardcancelapply.class,"copcardcancelapply2");
				
				// A blank partner on the form skips saving; the list is refreshed and the method
				// returns.
				if(this.isEmpty(copcardfroze.getCopartnerid())){
					getQueryCancelApplyData();
					return;
				}
				
				copcardfroze.setIsapplycancel("N");
				Sheet<Copcardfroze> sheet = facade.queryCopcardfroze(copcardfroze, null);
				HashMap<String,String> allFrozes = new HashMap<String,String>();
				// The map is keyed by row seqid, so a selected row is kept only while it is still
				// flagged N.
				for(Copcardfroze cf : sheet.getDatas()){
					allFrozes.put(cf.getSeqid()+"", cf.getSeqid()+"");
				}
				ArrayList<Copcardfroze> tempBeCancelDatas = new ArrayList<Copcardfroze>();
				// Drops selected rows that no longer show in the fresh query, so a stale page
				// selection is not applied.
				for(Copcardfroze bc : beCancelDatas){
					if(allFrozes.containsKey(bc.getSeqid()+"")){
						tempBeCancelDatas.add(bc);
					}
				}
					
				beCancelDatas = tempBeCancelDatas;
				
				Copcardcancelapply copcardcancelapply = new Copcardcancelapply();
				copcardcancelapply.setCopartnerid(copcardfroze.getCopartnerid());
				copcardcancelapply.setApplyby(currentUserLogo());
				copcardcancelapply.setApplyip(currentUserLogIP());
				// now() stamps the apply time on the server, so the page cannot supply it.
				copcardcancelapply.setApplytime(this.now());
				String remark = copForRemark.getApplyremark();
				// Remarks are cut to 120 characters; for example, a 150-character remark saves
				// only its first 120.
				if(remark.length() > 120)	
					remark = remark.substring(0, 120);
				copcardcancelapply.setApplyremark(remark);//申请理由
				// The facade gets the filtered list, so only rows that are still flagged N are
				// attached to the application.
				facade.doCopcardcancelapply(copcardcancelapply, beCancelDatas);
				
				//须有发邮件提醒
				answerToEmail(copcardcancelapply);
			}
		}
		getQueryCancelApplyData();
	}
	
	/**
	 * Deletes the application whose seqid is on the copcardcancelapply2 bean, the bean that
	 * initEditData fills; other roles get an alert, and the list is refreshed either way.
	 */
	public void deleteApply(){
		this.authenticateDel();
		if(!currole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)){
			alertJS("你没有此操作的权限.");
		}else{
			Copcardcancelapply copcardcancelapply = this.findBean(Copcardcancelapply.class,"copcardcancelapply2");
			facade.deleteCopcardcancelapplyById(copcardcancelapply.getSeqid());
		}
		
		getQueryCancelApplyData();
	}
	
	/**
	 * Saves an edit to an existing application. Only the remark and verid come from the form;
	 * every other field keeps its stored value. Any exception is logged, its message is put on the
	 * jsmessage bean, and the list still refreshes.
	 */
	public void saveEditData() {
		this.authenticateEdit();
		
		try {
			if(!currole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)){
				alertJS("你没有此操作的权限.");
			}else{
				if(beCancelDatas != null && beCancelDatas.size() > 0){
					Copcardcancelapply copcardcancelapply = this.findBean(Copcardcancelapply.class,"copcardcancelapply2");
					
					// Starting from the stored record keeps the partner, apply note number and
					// amounts from being overwritten by form fields.
					Copcardcancelapply tempCop = facade.getCopcardcancelapplyById(copcardcancelapply.getSeqid());
					
					//应该只允许改这些内容
					String remark = copcardcancelapply.getApplyremark();
					if(remark.length() > 120)	
						remark = remark.substring(0, 120);
					tempCop.setApplyremark(remark);
					
					logger.debug("verid=" + copcardcancelapply.getVerid());
					// The form's verid is copied onto the stored record before the update.
					tempCop.setVerid(copcardcancelapply.getVerid());
					
					copcardcancelapply = tempCop;
					
					Copcardfroze copcardfroze = new Copcardfroze();
					copcardfroze.setCopartnerid(copcardcancelapply.getCopartnerid());
					
					//用于修改时归还之前的已选择
					facade.setFrozeNotApplyStatus(copcardcancelapply.getApplynotecd());
					
					copcardfroze.setIsapplycancel("N");
					Sheet<Copcardfroze> sheet = facade.queryCopcardfroze(copcardfroze, null);
					HashMap<String,String> allFrozes = new HashMap<String,String>();
					// Same filtering as in addCopcardcancelapply: a selected row survives only if
					// its seqid is among the rows now flagged N.
					for(Copcardfroze cf : sheet.getDatas()){
						allFrozes.put(cf.getSeqid()+"", cf.getSeqid()+"");
					}
					ArrayList<Copcardfroze> tempBeCancelDatas = new ArrayList<Copcardfroze>();
					for(Copcardfroze bc : beCancelDatas){
						if(allFrozes.containsKey(bc.getSeqid()+"")){
							tempBeCancelDatas.add(bc);
						}
					}
						
					beCancelDatas = tempBeCancelDatas;
					
					// The edit is saved with the record loaded from the facade, not the form bean,
					// so only the remark and verid changes reach storage.
					facade.doSaveEditCopcardcancelapply(copcardcancelapply, beCancelDatas);
					
					answerToEmail(copcardcancelapply);
				}
				
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage());
			this.mergeBean(e.getMessage(),"jsmessage");
		}
		
		getQueryCancelApplyData();
	}
	
	/**
	 * Prepares the edit screen from the one_seqid request parameter. Long.valueOf throws on a
	 * value that is not numeric, and a record with a blank partner clears both lists.
	 */
	public void initEditData(){
		String seqid = this.findParameter("one_seqid");
		
		Copcardcancelapply copcardcancelapply = facade.getCopcardcancelapplyById(Long.valueOf(seqid));
		
		if(this.isEmpty(copcardcancelapply.getCopartnerid())){
			frozeDatas = null;
			beCancelDatas = null;
			return;
		}
		
		// Publishing the record as copcardcancelapply2 lets saveEditData and deleteApply read its
		// seqid and fields back from the form.
		this.mergeBean(copcardcancelapply,"copcardcancelapply2");
		
		Copcardfroze copcardfroze = new Copcardfroze();
		copcardfroze.setCopartnerid(copcardcancelapply.getCopartnerid());
		copcardfroze.setIsapplycancel("N");
		Sheet<Copcardfroze> sheet = facade.queryCopcardfroze(copcardfroze, null);
		// First query: the partner's rows that are still free, flagged N, with no note number
		// filter.
		frozeDatas = sheet.isEmpty() ? null : (ArrayList<Copcardfroze>)sheet.getDatas();
		
		// The same query object is reused, so this second query keeps the partner filter and adds
		// the application's note number with the flag Y, which returns the rows already inside
		// this application.
		copcardfroze.setApplynotecdnew(copcardcancelapply.getApplynotecd());
		copcardfroze.setIsapplycancel("Y");
		sheet = facade.queryCopcardfroze(copcardfroze, null);
		beCancelDatas = sheet.isEmpty() ? null : (ArrayList<Copcardfroze>)sheet.getDatas();
		
		// Clears any pending move ids left over from an earlier screen.
		in2out_seqids = "";
	}
	
    /**
     * Shows the card rows behind one application, taking the seqid from the sseqid parameter; if
     * no record is found, nothing is merged. The list is sorted by FrozeTime.
     */
    public String getCopcardCancelDetail(){
        String sseqid = this.findParameter("sseqid");
        
        Copcardcancelapply copcardcancelapply = facade.getCopcardcancelapplyById(Long.valueOf(sseqid));
        if(copcardcancelapply != null) {
            this.mergeBean(copcardcancelapply);
            PagedFliper fliper = getFliper();
            fliper.setSortColumn("FrozeTime");
            // Once an application has been executed, its rows are read from the canceled-card
            // table, which doExecution fills through moveFrozetocanceled; before that they are the
            // frozen rows flagged Y under its note number.
            if(copcardcancelapply.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_EXECUTE)){
            	Cardcanceled cardcanceled = new Cardcanceled();
            	cardcanceled.setApplynotecd(copcardcancelapply.getApplynotecd());
            	Sheet<Cardcanceled> sheet = facade.queryCardcanceled(cardcanceled, fliper);
            	this.mergePagedDataModel(sheet, fliper);
            }else{
            	Copcardfroze copcardfroze = new Copcardfroze();
            	copcardfroze.setApplynotecdnew(copcardcancelapply.getApplynotecd());
            	copcardfroze.setIsapplycancel("Y");
            	Sheet<Copcardfroze> sheet = facade.queryCopcardfroze(copcardfroze, fliper);
            	this.mergePagedDataModel(sheet, fliper);
            }
            
            
        }
        
        return "";
    }
    
	/**
	 * Moves rows by seqid from frozeDatas to beCancelDatas. For example, in2out_seqids 12|15
	 * splits into 12 and 15, the rows with those seqids are appended to beCancelDatas,
	 * beCancel_seqids becomes 12|15|, and the other rows stay in frozeDatas in their order.
	 */
	public void forin2out(){
		// The pipe is escaped because split takes a regular expression, and a bare pipe would
		// split between every character.
		String[] strseqids = getIn2out_seqids().split("\\|");
		
		if(strseqids == null)	return;
		
		// The map is used as a set for matching; an empty input splits to one empty string, which
		// matches no seqid.
		Map<String, String> seqidsMap = new HashMap<String, String>();
		for(String seq : strseqids){
			seqidsMap.put(seq, seq);
		}
		
		// Creating the list here lets the first move work before any selected rows exist.
		if(beCancelDatas == null)	beCancelDatas = new ArrayList<Copcardfroze>();
		beCancel_seqids = new StringBuilder();
		if(frozeDatas != null){
			ArrayList<Copcardfroze> tempFrozeDatas = new ArrayList<Copcardfroze>();
			for(Copcardfroze cf : frozeDatas){
				// seqid plus an empty string turns the number into text so it can match the posted
				// ids.
				if(seqidsMap.containsKey(cf.getSeqid()+"")){
					beCancelDatas.add(cf);
					beCancel_seqids.append(cf.getSeqid() + "|");
				}else{
					tempFrozeDatas.add(cf);
				}
			}
			
			frozeDatas = tempFrozeDatas;
		}
		
	}
	
	/**
	 * The reverse of forin2out: matched rows go back to the end of frozeDatas, so after a round
	 * trip a row can sit in a different place than in the query order.
	 */
	public void forout2in(){
		String strseqids[] = getOut2in_seqids().split("\\|");
		
		if(strseqids == null)	return;
		
		Map<String, String> seqidsMap = new HashMap<String, String>();
		for(String seq : strseqids){
			seqidsMap.put(seq, seq);
		}
		
		if(frozeDatas == null)	frozeDatas = new ArrayList<Copcardfroze>();
		beCancel_seqids = new StringBuilder();
		if(beCancelDatas != null){
			ArrayList<Copcardfroze> tempBeCancelDatas = new ArrayList<Copcardfroze>();
			for(Copcardfroze bc : beCancelDatas){
				// The seqid comparison works the same way as in forin2out; rows that do not match
				// stay selected and are written to beCancel_seqids.
				if(seqidsMap.containsKey(bc.getSeqid()+"")){
					frozeDatas.add(bc);
				}else{
					tempBeCancelDatas.add(bc);
					beCancel_seqids.append(bc.getSeqid() + "|");
				}
			}
			beCancelDatas = tempBeCancelDatas;
		}
	}

	
	/**
	 * Builds the list filter from the form bean. Only when status, from date and to date are all
	 * blank does the user's check role pick a default status: server and charge roles see init
	 * applications, finance sees audited ones, and any other role keeps a blank status.
	 */
	public Copcardcancelapply findQueryBean() {
		Copcardcancelapply copcardcancelapply = this.findBean(Copcardcancelapply.class);
		
		if (isEmpty(copcardcancelapply.getApplystatus())
				&& isEmpty(copcardcancelapply.getFromdate())
				&& isEmpty(copcardcancelapply.getTodate())){
			
			String checkrole = getUserCheckrole();
			
			if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)){
				copcardcancelapply.setApplystatus(CardFunctionConstant.COPCARD_CANCEL_APPLY_INIT);
			}else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)){
				copcardcancelapply.setApplystatus(CardFunctionConstant.COPCARD_CANCEL_APPLY_INIT);
			}else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_FINANCE)){
				copcardcancelapply.setApplystatus(CardFunctionConstant.COPCARD_CANCEL_APPLY_AUDIT_SUCCEED);
			}
		}
		
		// Each date defaults on its own, so a filter that gives only a status still gets a range
		// from 30 days before today up to today.
		if (isEmpty(copcardcancelapply.getFromdate())) {
			copcardcancelapply.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -30));
		}
		
		if (isEmpty(copcardcancelapply.getTodate())) {
			copcardcancelapply.setTodate(DatetimeUtil.today());
		}
		return copcardcancelapply;
	}
	
	// 作废申请查询
	public String getQueryCancelApplyData() {
		Copcardcancelapply copcardcancelapply = findQueryBean();
		if (copcardcancelapply != null) {
			PagedFliper fliper = getFliper();
			fliper.setSortColumn("applytime");
			Sheet<Copcardcancelapply> sheet = facade.queryCopcardcancelapply(copcardcancelapply, fliper);
			if(sheet.getRowcount() > 0){
				Copcardcancelapply sum = facade.queryCopcardcancelapplySum(copcardcancelapply);
				sheet.getDatas().add(sum);
			}
			this.mergePagedDataModel(sheet, fliper);
		}
		return "";
	}
	
	/**
	 * The option values 0 to 5 and their labels match the six entries in getApplyStatusMap, and
	 * the two must be changed together.
	 */
	public SelectItem[] getApplyStatus(){
		if(applyStatus == null){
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
	
	public Hashtable< String, String> getApplyStatusMap() {
		if (applyStatusMap == null) {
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
	
	/**
	 * Cached as a request attribute, so the LibClassM lookup runs at most once per request and is
	 * rebuilt on the next request.
	 */
	public Hashtable<String, String> getCheckResultTypeMap(){
		Hashtable<String, String> ht = (Hashtable<String, String>)getRequestAttribute("checkResultTypeMap");
		if(ht == null){
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_CHECK_RESULT_TYPE);
			ht.putAll(map);
			setRequestAttribute("checkResultTypeMap", ht);
		}
		return ht;
	}
	
	/**
	 * First-level audit by the charge role. The stored record must be in init status, and the form
	 * supplies the remark, the return flag, the actual amount and the verid.
	 */
	public void approve1Yes(){
		this.authenticateEdit();
		if(!currole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)){
			alertJS("你没有此操作的权限.");
			return ;
		}
		
		Copcardcancelapply newCopcardcancelapply = this.findBean(Copcardcancelapply.class);
		try{
			Copcardcancelapply copcardcancelapply = facade.getCopcardcancelapplyById(newCopcardcancelapply.getSeqid());
			if(!copcardcancelapply.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_INIT)){
				alertJS("该申请不是未审核状态！");
				return;
			}
			
			// The amount must lie between zero and the stored return amount; for example, with a
			// stored return of 500, both 600 and -1 are rejected and 500 is accepted. This check
			// runs even when the return flag is not yes.
			if(newCopcardcancelapply.getFactamtsum() < 0 || copcardcancelapply.getReturnamtsum() < newCopcardcancelapply.getFactamtsum()){
				alertJS("实际返回金额范围错误。");
				return;
			}
			
			logger.info("approve1Yes--seqid()="+newCopcardcancelapply.getSeqid()+" remark="+ newCopcardcancelapply.getCheck1remark()+" verid="+newCopcardcancelapply.getVerid());
			copcardcancelapply.setCheck1by(this.currentUserLogo());
			copcardcancelapply.setCheck1time(this.now());
			copcardcancelapply.setCheck1ip(this.currentUserLogIP());
			copcardcancelapply.setCheck1remark(newCopcardcancelapply.getCheck1remark());
			
			copcardcancelapply.setIsreturnamt(newCopcardcancelapply.getIsreturnamt());
			// When no return is chosen, the actual amount is stored as 0.0 whatever the form held.
			if(newCopcardcancelapply.getIsreturnamt().equals(CardFunctionConstant.COPCARD_CANCLE_RETURNAMT_YES)){
				copcardcancelapply.setFactamtsum(newCopcardcancelapply.getFactamtsum());
			}else{
				copcardcancelapply.setFactamtsum(0.0);
			}
			
			copcardcancelapply.setCheck1result(CardFunctionConstant.CHECK_RESULT_OK);
			copcardcancelapply.setApplystatus(CardFunctionConstant.COPCARD_CANCEL_APPLY_AUDIT_SUCCEED);
			copcardcancelapply.setVerid(newCopcardcancelapply.getVerid());
			
			facade.updateCopcardcancelapply(copcardcancelapply);
			this.answerToEmail(copcardcancelapply);
			
			alertJS("审核操作成功.");
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
	}
	
	/**
	 * Rejects an init application: it records the reviewer, the remark and the return flag, but
	 * leaves the actual amount unchanged, and sets the status to audit failed.
	 */
	public void approve1No(){
		this.authenticateEdit();
		if(!currole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)){
			alertJS("你没有此操作的权限.");
			return ;
		}
		
		Copcardcancelapply newCopcardcancelapply = this.findBean(Copcardcancelapply.class);
		try{
			Copcardcancelapply copcardcancelapply = facade.getCopcardcancelapplyById(newCopcardcancelapply.getSeqid());
			if(!copcardcancelapply.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_INIT)){
				alertJS("该申请不是未审核状态！");
				return;
			}
			
			logger.info("approve1No--seqid()="+newCopcardcancelapply.getSeqid()+" remark="+ newCopcardcancelapply.getCheck1remark()+" verid="+newCopcardcancelapply.getVerid());
			copcardcancelapply.setCheck1by(this.currentUserLogo());
			copcardcancelapply.setCheck1time(this.now());
			copcardcancelapply.setCheck1ip(this.currentUserLogIP());
			copcardcancelapply.setCheck1remark(newCopcardcancelapply.getCheck1remark());
			
			copcardcancelapply.setIsreturnamt(newCopcardcancelapply.getIsreturnamt());
			
			copcardcancelapply.setCheck1result(CardFunctionConstant.CHECK_RESULT_NO);
			copcardcancelapply.setApplystatus(CardFunctionConstant.COPCARD_CANCEL_APPLY_AUDIT_FAILED);
			copcardcancelapply.setVerid(newCopcardcancelapply.getVerid());
			
			facade.updateCopcardcancelapply(copcardcancelapply);
			this.answerToEmail(copcardcancelapply);
			
			alertJS("审核操作成功.");
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
	}

	/**
	 * Second-level approval by the finance role; it only works on applications whose status is
	 * audit succeeded, and it does not touch the amounts.
	 */
	public void approve2Yes(){
		this.authenticateEdit();
		if(!currole.equals(CardFunctionConstant.CHECK_ROLES_FINANCE)){
			alertJS("你没有此操作的权限.");
			return ;
		}
		
		Copcardcancelapply newCopcardcancelapply = this.findBean(Copcardcancelapply.class);
		try{
			Copcardcancelapply copcardcancelapply = facade.getCopcardcancelapplyById(newCopcardcancelapply.getSeqid());
			
			if(!copcardcancelapply.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_AUDIT_SUCCEED)){
				alertJS("请先进行审核！");
				return;
			}
			logger.info("approve2Yes--seqid()="+newCopcardcancelapply.getSeqid()+" remark="+ newCopcardcancelapply.getCheck2remark()+" verid="+newCopcardcancelapply.getVerid());
			copcardcancelapply.setCheck2by(this.currentUserLogo());
			copcardcancelapply.setCheck2time(this.now());
			copcardcancelapply.setCheck2ip(this.currentUserLogIP());
			copcardcancelapply.setCheck2remark(newCopcardcancelapply.getCheck2remark());
			
			copcardcancelapply.setCheck2result(CardFunctionConstant.CHECK_RESULT_OK);
			copcardcancelapply.setApplystatus(CardFunctionConstant.COPCARD_CANCEL_APPLY_APPROVE_SUCCEED);
			copcardcancelapply.setVerid(newCopcardcancelapply.getVerid());
			facade.updateCopcardcancelapply(copcardcancelapply);
			this.answerToEmail(copcardcancelapply);
			alertJS("审批操作成功.");
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
	}
	
	/**
	 * Finance rejection: it has the same status guard as approve2Yes and sets the status to
	 * approve failed.
	 */
	public void approve2No(){
		this.authenticateEdit();
		if(!currole.equals(CardFunctionConstant.CHECK_ROLES_FINANCE)){
			alertJS("你没有此操作的权限.");
			return ;
		}
		
		Copcardcancelapply newCopcardcancelapply = this.findBean(Copcardcancelapply.class);
		try{
			Copcardcancelapply copcardcancelapply = facade.getCopcardcancelapplyById(newCopcardcancelapply.getSeqid());
			
			if(!copcardcancelapply.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_AUDIT_SUCCEED)){
				alertJS("请先进行审核！");
				return;
			}
			logger.info("approve2No--seqid()="+newCopcardcancelapply.getSeqid()+" remark="+ newCopcardcancelapply.getCheck2remark()+" verid="+newCopcardcancelapply.getVerid());
			copcardcancelapply.setCheck2by(this.currentUserLogo());
			copcardcancelapply.setCheck2time(this.now());
			copcardcancelapply.setCheck2ip(this.currentUserLogIP());
			copcardcancelapply.setCheck2remark(newCopcardcancelapply.getCheck2remark());
			
			copcardcancelapply.setCheck2result(CardFunctionConstant.CHECK_RESULT_NO);
			copcardcancelapply.setApplystatus(CardFunctionConstant.COPCARD_CANCEL_APPLY_APPROVE_FAILED);
			copcardcancelapply.setVerid(newCopcardcancelapply.getVerid());
			
			facade.updateCopcardcancelapply(copcardcancelapply);
			this.answerToEmail(copcardcancelapply);
			
			alertJS("审批操作成功.");
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
	}
	
	/**
	 * Executes an approved application as the server role. The status must be approve succeeded;
	 * the record is stamped with the executor and today's balance date and set to executed.
	 */
	public void doExecution()throws Exception{
		this.authenticateEdit();
		if(!currole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)){
			alertJS("你没有此操作的权限.");
			return ;
		}
		
		Copcardcancelapply newCopcardcancelapply = this.findBean(Copcardcancelapply.class);
		try{
			Copcardcancelapply copcardcancelapply = facade.getCopcardcancelapplyById(newCopcardcancelapply.getSeqid());
			
			if(!copcardcancelapply.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_APPROVE_SUCCEED)){
				alertJS("请先进行审批！");
				return;
			}
			logger.info("execute--seqid()="+newCopcardcancelapply.getSeqid()+" remark="+ newCopcardcancelapply.getCheck2remark()+" verid="+newCopcardcancelapply.getVerid());
			copcardcancelapply.setPerform2by(this.currentUserLogo());
			copcardcancelapply.setPerform2time(this.now());
			copcardcancelapply.setPerform2ip(this.currentUserLogIP());
			
			copcardcancelapply.setApplystatus(CardFunctionConstant.COPCARD_CANCEL_APPLY_EXECUTE);
			copcardcancelapply.setBalancedate(TimeUtil.dateofnow());
			copcardcancelapply.setVerid(newCopcardcancelapply.getVerid());
			
			// These facade calls run one at a time in this order; an exception from a later call
			// is caught below after the earlier ones have already returned.
			facade.updateCopcardcancelapply(copcardcancelapply);//更新 copcardcancelapply
			facade.moveFrozetocanceled(copcardcancelapply);
			facade.doUpdateCopbizchannel(copcardcancelapply);
			this.answerToEmail(copcardcancelapply);
			
			alertJS("执行作废成功.");
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
	}
	
	/**
	 * Sends HTML mail chosen by the application's current status: init goes to the charge role;
	 * audit failed goes to the server role; audit succeeded goes to finance plus a second mail to
	 * the server role; either approve outcome goes to the charge and server roles; executed goes
	 * to the partner's own email. Any other status sends nothing, and send results are only
	 * logged.
	 */
	public void answerToEmail(Copcardcancelapply data){
    	Map<String, String> mailParams = new HashMap<String, String>();
		
		mailParams.put("fromaddress", "pay@mail.example");
		String toaddress = null;
		
		// The partner name comes from the cached all-partner map and fills every mail body.
		String copartnername = getCopartnersMap().get(data.getCopartnerid());
		if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_INIT)){
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
					
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", "迅雷点卡作废申请审核");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;新增代理商为"+copartnername+"的迅雷点卡作废申请，请审核。<br>"
    						+"申请单号为："+data.getApplynotecd()+"。<br>"
    						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
    						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);
			
			if(Utility.sendHtmlMail(mailParams)){
						
			}
			
		}else if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_AUDIT_FAILED)){
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", "迅雷点卡作废申请审核未通过");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;您添加的代理商为"+copartnername+"&nbsp;,申请时间为"+data.getApplytime()+"的迅雷点卡作废申请审核未通过。<br>"
			+"申请单号为："+data.getApplynotecd()+"。<br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);
			
			if(Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
				
		}else if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_AUDIT_SUCCEED)){
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_FINANCE); //去找财务人员
			logger.info("财务人员toaddress="+toaddress);
			
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", "迅雷点卡作废申请审批");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;新增代理商为"+copartnername+"的迅雷点卡作废申请通过审核，请审批。<br>"
    						+"申请单号为："+data.getApplynotecd()+"。<br>"
    						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
    						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);
			if(Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
			
			// copy 一份给商服人员
			mailParams = new HashMap<String, String>();
			mailParams.put("fromaddress", "pay@mail.example");
			
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
			
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", "迅雷点卡作废申请审核通过");
			String rspStr1 = "";
			String content1 = "您好，<br>&nbsp;&nbsp;您添加的代理商为"+copartnername+"&nbsp;,申请时间为"+data.getApplytime()+"的迅雷点卡作废申请审核通过进入审批流程。<br>"
							+"申请单号为："+data.getApplynotecd()+"。<br>"
							+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
							+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content1);
			
			if(Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}	
					
		}else if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_APPROVE_FAILED)){
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			// The two address lookups are joined as they are returned, with no separator added
			// here.
			toaddress = toaddress + finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
			logger.info("主管，商服人员toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", "迅雷点卡作废申请审批未通过");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;新增代理商为"+copartnername+"的迅雷点卡作废申请未通过审批。<br>"
    						+"申请单号为："+data.getApplynotecd()+"。<br>"
    						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
    						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);
			
			if(Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
				
		}else if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_APPROVE_SUCCEED)){
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			toaddress = toaddress + finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
			logger.info("主管，商服人员toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", "迅雷点卡作废申请审批通过");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;新增代理商为"+copartnername+"的迅雷点卡作废申请已通过审批。<br>"
    						+"申请单号为："+data.getApplynotecd()+"。<br>"
    						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
    						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);
			
			if(Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
				
		}else if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_CANCEL_APPLY_EXECUTE)){
			Copartners copartner = new Copartners();
			copartner.setCopartnerid(data.getCopartnerid());
			// Only the executed branch looks up the partner record, because this mail goes to the
			// partner and not to a role.
			toaddress = facade.findCopartners(copartner).getEmail();
			logger.info("代理商toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", "迅雷点卡作废申请已执行");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;新增代理商为"+copartnername+"的迅雷点卡作废申请已被执行。<br>"
    						+"申请单号为："+data.getApplynotecd()+"。<br>"
    						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
    						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);
			
			if(Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
				
		}
		
    }

	/**
	 * Returns the seqids that forin2out or forout2in last built, in the pipe-terminated form such
	 * as 12|15|.
	 */
	public String getBeCancel_seqids() {
		return beCancel_seqids.toString();
	}

	/**
	 * Replaces the builder with one that holds the given text, which the next move then
	 * overwrites.
	 */
	public void setBeCancel_seqids(String seqids) {
		this.beCancel_seqids = new StringBuilder(seqids);
	}

	public ArrayList<Copcardfroze> getFrozeDatas() {
		return frozeDatas;
	}

	public void setFrozeDatas(ArrayList<Copcardfroze> frozeDatas) {
		this.frozeDatas = frozeDatas;
	}

	public ArrayList<Copcardfroze> getBeCancelDatas() {
		return beCancelDatas;
	}

	public void setBeCancelDatas(ArrayList<Copcardfroze> beCancelDatas) {
		this.beCancelDatas = beCancelDatas;
	}

	/**
	 * Read by forin2out; getCopcardfrozeData and initEditData reset it to an empty string.
	 */
	public String getIn2out_seqids() {
		return in2out_seqids;
	}

	public void setIn2out_seqids(String in2out_seqids) {
		this.in2out_seqids = in2out_seqids;
	}

	/**
	 * Read by forout2in; no shown method resets it after loading.
	 */
	public String getOut2in_seqids() {
		return out2in_seqids;
	}

	public void setOut2in_seqids(String out2in_seqids) {
		this.out2in_seqids = out2in_seqids;
	}
}
