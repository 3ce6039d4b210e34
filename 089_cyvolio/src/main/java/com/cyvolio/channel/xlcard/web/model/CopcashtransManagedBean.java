/*
 * Backs the partner cash-transaction pages: it builds dropdown options for partners, business
 * channel types, account types and channel statuses, keeps the query criteria in a stored
 * Copcashtrans bean, and runs paged transaction and channel queries. Most option lists are loaded
 * once per instance into the fields below, while the channel-type list and map are kept as request
 * attributes. The three findQueryBean variants each read the stored criteria and fill in defaults
 * when the criteria are blank. The goquery actions overwrite those criteria from request
 * parameters before navigating, and the page getters then read them back.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value=CardFunctionConstant.CARD_FUNC_COPCASHTRANS)
public class CopcashtransManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(CopcashtransManagedBean.class);
	/**
	 * Cached partner options, filled on the first call to getAllCopartners and reused afterwards;
	 * the other SelectItem and Hashtable fields below cache their own lists the same way.
	 */
	private SelectItem[] copartners;	

	private SelectItem[] copbizchannels;
	private Hashtable<String, String> copbizchannelsMap;
	
	private SelectItem[] bcaccounttypes;
	private Hashtable<String, String> bcaccounttypesMap;	
	
	private SelectItem[] bcaccounttypesomes;
	private Hashtable<String, String> bcaccounttypesomesMap;	
		
	private SelectItem[] bizchannelstatuss;
	private Hashtable<String, String> bizchannelstatussMap;	

	public SelectItem[] getAllCopartners(){
		if(copartners!=null) return copartners;
		// The empty-string argument is passed as is; every returned partner becomes one option,
		// with its id as the value and its name as the label.
		List<Copartners> list = facade.getCopartnerIdAndName("");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getCopartnerid(),list.get(i).getCopartnername());
		}
		copartners = items;
		return items;
	}
	
	public List<SelectItem> getBizChannelTypes(){
		// Cached as a request attribute, so the entry list is rebuilt at most once per request
		// rather than once per bean instance.
		@SuppressWarnings("unchecked")
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("bizChannelType");
		if(items == null){
			// These entries come from LibClassM, while getCopbizchannelsMap reads the same class
			// number through commfacade.getLibClassDByClassNo.
			Map<String,String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String, String> en : map.entrySet()){
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("bizChannelType", items);
		}
		return items;
	}
	
    public Hashtable<String, String> getBizChannelTypesMap(){
		@SuppressWarnings("unchecked")
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("bizChannelTypeMap");
		if(ht == null){
			ht = new Hashtable<String, String>();
			Map<String,String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			ht.putAll(map);
			setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
    }	
	
	public SelectItem[] getCopbizchannels() {
		// Once filled, this array is returned even if the partner in the stored criteria changes
		// later.
		if(copbizchannels!=null) return copbizchannels;
		
		Copbizchannel copbizchn = new Copbizchannel();
		// The partner comes from findQueryBean, so when no criteria are stored yet, the channels
		// are those of the first partner from getAllCopartners.
		copbizchn.setCopartnerid(findQueryBean().getCopartnerid());
		@SuppressWarnings("unchecked")
		List<Copbizchannel> list = facade.queryCopbizchannel(copbizchn, null).getDatas();	
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			// The label is looked up by channel type in getCopbizchannelsMap; a type missing from
			// that map gives a null label, because Hashtable.get returns null for an absent key.
			items[i] = new SelectItem(list.get(i).getBizchanneltype(),this.getCopbizchannelsMap().get(list.get(i).getBizchanneltype()));
		}
		// A partner with no channels still gets one option, with value "-1", so the page never
		// shows an empty list and findQueryBean2 can always read index 0.
		if(items.length == 0){
			items = new SelectItem[1];
			items[0] = new SelectItem("-1","代理商无渠道");
		}
		copbizchannels = items;
		return items;
	}
	
    public Hashtable<String, String> getCopbizchannelsMap(){
    	if (copbizchannelsMap == null) {
	        List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
	        copbizchannelsMap = new Hashtable<String, String>();
	        for(LibClassD data : list){
	        	copbizchannelsMap.put(data.getItemno(), data.getItemname());
	        }
    	}
        return copbizchannelsMap;
    }	
    
	
	public SelectItem[] getBcaccounttypes() {
		if(bcaccounttypes!=null) return bcaccounttypes;
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_BCACCOUNT_TYPE);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		bcaccounttypes = items;
		return items;
	}
	
    public Hashtable<String, String> getBcaccounttypesMap(){
    	if (bcaccounttypesMap == null) {
	        List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_BCACCOUNT_TYPE);
	        bcaccounttypesMap = new Hashtable<String, String>();
	        for(LibClassD data : list){
	        	bcaccounttypesMap.put(data.getItemno(), data.getItemname());
	        }
    	}
        return bcaccounttypesMap;
    }	
    
	
	public SelectItem[] getBcaccounttypesomes() {
		if(bcaccounttypesomes!=null) return bcaccounttypesomes;
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_BCACCOUNT_TYPE_SOME);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		bcaccounttypesomes = items;
		return items;
	}
	
    public Hashtable<String, String> getBcaccounttypesomesMap(){
    	if (bcaccounttypesomesMap == null) {
	        List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_BCACCOUNT_TYPE_SOME);
	        bcaccounttypesomesMap = new Hashtable<String, String>();
	        for(LibClassD data : list){
	        	bcaccounttypesomesMap.put(data.getItemno(), data.getItemname());
	        }
    	}
        return bcaccounttypesomesMap;
    }	


	public SelectItem[] getBizchannelstatuss() {
		if(bizchannelstatuss!=null) return bizchannelstatuss;
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_BIZCHANNEL_STATUS_TYPE);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		bizchannelstatuss = items;
		return items;
	}
	
    public Hashtable<String, String> getBizchannelstatussMap(){
    	if (bizchannelstatussMap == null) {
	        List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_BIZCHANNEL_STATUS_TYPE);
	        bizchannelstatussMap = new Hashtable<String, String>();
	        for(LibClassD data : list){
	        	bizchannelstatussMap.put(data.getItemno(), data.getItemname());
	        }
    	}
        return bizchannelstatussMap;
    }	


    /**
     * Requires getAllCopartners to return at least one item when the stored criteria are blank.
     */
    private Copcashtrans findQueryBean() {
    	Copcashtrans bean = findBean(Copcashtrans.class, 2);

        // Defaults are applied only when the from date, the to date and the partner are all empty;
        // a partly filled bean is kept as it is.
        if(isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate()) && isEmpty(bean.getCopartnerid())){
            bean = new Copcashtrans();
            // The default range runs from seven days before today up to today.
            bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -7));
            bean.setTodate(TimeUtil.dateofnow());
            bean.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_COPCASH);
            bean.setCopartnerid((String)this.getAllCopartners()[0].getValue());         
        
            // The same 2 passed to findBean is passed here, so later calls to findBean read these
            // defaults back.
            mergeBean(bean, 2);
        }	
        // This runs for every bean, not only for the new default one, so the transaction query is
        // always limited to the partner cash account type.
        bean.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_COPCASH);
    	return bean;
    }

    private Copcashtrans findQueryBean2() {
    	Copcashtrans bean = findBean(Copcashtrans.class, 2);

        // All five criteria must be empty before defaults are applied. Unlike findQueryBean, the
        // account type is not forced afterwards, so a type the user picked stays in place.
        if(isEmpty(bean.getFromdate())
        		&& isEmpty(bean.getTodate())
        		&& isEmpty(bean.getCopartnerid())
        		&& isEmpty(bean.getBizchanneltype())
        		&& isEmpty(bean.getBcaccounttype())){
            bean = new Copcashtrans();
            bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -7));
            bean.setTodate(TimeUtil.dateofnow());
            bean.setCopartnerid((String)this.getAllCopartners()[0].getValue());     
        	// Channel type and account type default to the first option of their lists; for a
        	// partner with no channels the channel type becomes "-1".
        	bean.setBizchanneltype((String)this.getCopbizchannels()[0].getValue());          
        	bean.setBcaccounttype((String)this.getBcaccounttypes()[0].getValue());         
        
            mergeBean(bean, 2);
        }	
    	return bean;
    }
    
    private Copcashtrans findQueryBean3() {
    	Copcashtrans bean = findBean(Copcashtrans.class, 2);

        // Only the partner is checked here; the new bean holds nothing but the first partner's id.
        if(isEmpty(bean.getCopartnerid())){
            bean = new Copcashtrans();
            bean.setCopartnerid((String)this.getAllCopartners()[0].getValue());         
            mergeBean(bean, 2);
        }	
    	return bean;
    }
    
    
    
    /**
     * Acts as a page getter that runs the query as a side effect and returns an empty string.
     * "seqid desc" applies only when the fliper has no sort column yet.
     */
    public String getQueryCopcashtranslist(){
        PagedFliper fliper = this.getFliper();
        fliper.setSortColumnIfEmpty("seqid desc");
        // The results and the paging state are handed on to mergePagedDataModel for the page to
        // render.
        Sheet<Copcashtrans> datas = facade.queryCopcashtrans(findQueryBean(), fliper);
        mergePagedDataModel(datas, fliper);
        return "";
    }

    public String getQueryCopcashtranslist2(){
        PagedFliper fliper = this.getFliper();
        fliper.setSortColumnIfEmpty("seqid desc");
        // Same as getQueryCopcashtranslist, but uses the five-field criteria from findQueryBean2.
        Sheet<Copcashtrans> datas = facade.queryCopcashtrans(findQueryBean2(), fliper);
        mergePagedDataModel(datas, fliper);
        return "";
    }    
    
    public String getQueryCopbizchannel(){
    	// Loads the selected partner's record and its channel list and stores both for the page;
    	// the list is kept under "copbizchnlist", which getDatas reads.
    	Copcashtrans data = findQueryBean3();
        Copartners cop = new Copartners();
        cop.setCopartnerid(data.getCopartnerid());
        Copartners cop2 = facade.findCopartners(cop);
        mergeBean(cop2);        
        
		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setCopartnerid(data.getCopartnerid());      
		logger.debug("getQueryCopbizchannel data.getCopartnerid()="+data.getCopartnerid());
		@SuppressWarnings("unchecked")
		List<Copbizchannel> copbizchnlist = facade.queryCopbizchannel(copbizchn, null).getDatas();	
		
        mergeBean(copbizchnlist, "copbizchnlist");        
        return "";
    }
    
    public List<?> getDatas() {
        return (List<?>)findBean(List.class, "copbizchnlist");
    }    
   
    
	/**
	 * Replaces any stored criteria with a fresh bean for the partner given in the "_copartnerid"
	 * parameter: a seven-day range ending today and the partner cash account type. It then returns
	 * the "go_query" outcome.
	 */
	public String goquery(){
		String copartnerid = this.findParameter("_copartnerid");
		logger.debug("goquery()"
				+ " copartnerid="	+ copartnerid);
		
        Copcashtrans bean = new Copcashtrans();
        bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -7));
        bean.setTodate(TimeUtil.dateofnow());
        bean.setCopartnerid(copartnerid);
        bean.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_COPCASH);
        mergeBean(bean, 2);
        
		return "go_query";
	}	
	
	/**
	 * Like goquery, but it also takes "_bizchanneltype" and uses the business channel cash account
	 * type. That bean is what findQueryBean2 later finds non-empty and keeps as it is.
	 */
	public String goquery2(){
		String copartnerid = this.findParameter("_copartnerid");
		String bizchanneltype = this.findParameter("_bizchanneltype");
		logger.debug("goquery2()"
				+ " copartnerid="	+ copartnerid
				+ ", bizchanneltype="+bizchanneltype);
		
        Copcashtrans bean = new Copcashtrans();
        bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -7));
        bean.setTodate(TimeUtil.dateofnow());
        bean.setCopartnerid(copartnerid);
        bean.setBizchanneltype(bizchanneltype);
        bean.setBcaccounttype(CardFunctionConstant.BCACCOUNT_TYPE_BIZCHANNELCASH);
        mergeBean(bean, 2);
        
		return "go_query2";
	}	

}
