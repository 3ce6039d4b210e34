/*
 * Runs the same paid-card search as the general screen, but filters by card-pay game, whose
 * options come from the LIBCLASS_CARDPAYGAME library class. The search bean defaults to today's
 * dates and the first game. The query uses the current table when the start date is today and the
 * history table otherwise.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.channel.xlcard.vo.Cardpayedhis;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_CARDPAYEDNOXL)
public class CardpayednoxunleiManagedBean extends BaseManagedBean{	
	
	private static Logger logger = Logger.getLogger(CardpayednoxunleiManagedBean.class);
	
    private SelectItem[] cardPayGames;
	
	private Hashtable<String, String> cardPayGamesMap;
	
    /**
     * The options are built once and cached; getCardPayGamesMap keeps a separate
     * item-number-to-name lookup from the same source.
     */
    public SelectItem[] getCardPayGames() {
        if(cardPayGames != null) return cardPayGames;
                 
        List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_CARDPAYGAME);
        SelectItem[] items = new SelectItem[list.size()];
        for(int i=0; i<items.length; i++)
            items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
                 
        cardPayGames = items;
        return items;
    }
    
    public Hashtable<String,String> getCardPayGamesMap()
    {
    	if(cardPayGamesMap==null)
    	{
    		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_CARDPAYGAME);
    		cardPayGamesMap=new Hashtable<String, String>();
    		for(LibClassD data:list)
    		{
    			cardPayGamesMap.put(data.getItemno(), data.getItemname());
    		}
    	}
    	return cardPayGamesMap;
    }
	
	private Cardpayed findQueryBean(){
		Cardpayed bean = findBean(Cardpayed.class, 2);
		// Defaults are set only when both dates are empty and at least one game exists, because
		// the first option's value becomes the game id; with no games, the empty bean is returned
		// unchanged.
		if(isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate()) && getCardPayGames().length > 0){
			bean = new Cardpayed();
			bean.setFromdate(TimeUtil.dateofnow());
			bean.setTodate(TimeUtil.dateofnow());
			bean.setGameid(getCardPayGames()[0].getValue().toString());
			mergeBean(bean, 2);
		}
		return bean;
	}
	
	// 起始日期为当天时查当日表，否则查历史表
	public String getQueryCardpayedlist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("payedTime desc");
		
		Cardpayed bean = findQueryBean();
		// An empty start date never equals today's date, so it falls to the history branch.
		if(!isEmpty(bean.getFromdate()) && bean.getFromdate().equals(TimeUtil.dateofnow())){
			Sheet<Cardpayed> sheet = facade.queryCardpayed(bean, fliper);
			mergePagedDataModel(sheet, fliper);
		}else{
			// The history query keeps only the dates, the card number and the game id.
			Cardpayedhis his = new Cardpayedhis();
			his.setFromdate(bean.getFromdate());
			his.setTodate(bean.getTodate());
			
			if(bean.getCardno()!=null)
		      his.setCardno(bean.getCardno());
			
			if(bean.getGameid()!=null)
			  his.setGameid(bean.getGameid());
			
			Sheet<Cardpayedhis> sheet = facade.queryCardpayedhis(his, fliper);
			mergePagedDataModel(sheet, fliper);
		}
		
		return "";
	}

}
