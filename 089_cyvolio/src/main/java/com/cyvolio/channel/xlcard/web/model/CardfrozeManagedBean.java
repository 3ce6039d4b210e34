/*
 * Serves the frozen-card screen. It lists frozen cards through a paged query, and its two actions
 * either restore one card to activated or pay it out, then rerun the query so the list reflects
 * the change. The query checks rights with authenticateRun first and the actions with
 * authenticateEdit. It also supplies the card-pay game list, both as select options and as an
 * item-number-to-name map.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_CARDFROZE)
public class CardfrozeManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(CardfrozeManagedBean.class);

    private SelectItem[] cardPayGames;
	
	private Hashtable<String, String> cardPayGamesMap;
	
    /**
     * Built once from the LIBCLASS_CARDPAYGAME library class and cached in the field, so later
     * renders reuse the same array.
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
    
    /**
     * Uses the same source as getCardPayGames, keyed by item number; if an item number repeats,
     * the last name is kept.
     */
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
	
	/**
	 * 冻结点卡查询
	 */
	public String getQueryCardfrozelist() {
		
		authenticateRun();
		
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("freezeTime desc");

		mergePagedDataModel(facade.queryCardfroze(
				findBean(Cardfroze.class, 2), fliper), fliper);
		
		return "";
	}
	
	/**
	 * 冻结点卡-恢复为已激活
	 */
	public String doFroze2Enabled() {
		authenticateEdit();
		
		logger.debug("seqid="+findParameter("sseqid"));
		// The card id comes from the "sseqid" request parameter; a missing or non-numeric value
		// makes parseLong throw before the facade is called.
		long seqId = Long.parseLong(findParameter("sseqid"));
		logger.debug("seqid2");
	    facade.doFroze2Enabled(seqId);
	     
		getQueryCardfrozelist();
		
		return "";
	}
	
	/**
	 * 冻结点卡-支付
	 */
	public String doFroze2Payed() {
		authenticateEdit();
		
		long seqId = Long.parseLong(findParameter("sseqid"));
		Cardfroze cardfroze = facade.findCardfroze(seqId);
		
		int payedValue = 0;
		int proValue = 0;
		String proDesp = "";
		
		// The paid amount is face value plus bonus value plus promotion, and promotion is fixed at
		// 0 here; a card with parvalue 50 and largessvalue 5 pays 55.
		payedValue += cardfroze.getParvalue() + cardfroze.getLargessvalue() + proValue;
		
		Cardpayed cardpayed = new Cardpayed();
		cardpayed.setPromotionvalue(proValue);
		cardpayed.setPromotiondesc(proDesp);
		cardpayed.setPayedvalue(payedValue);
		cardpayed.setPayedby(super.currentUserLogo());
		cardpayed.setPayedtime(now());
		cardpayed.setPayedip(super.currentUserLogIP());
		cardpayed.setTradesn(Utility.getTradeSn());
		cardpayed.setBalancedate(TimeUtil.dateofnow());
		
		facade.doFroze2Payed(seqId, cardpayed);
		
	    getQueryCardfrozelist();
		
		return "";
	}
}
