/*
 * Backs a paid-card query page filtered by game. The criteria live in a Cardpayed bean whose dates
 * default to today and whose game defaults to the first CardPayGame entry. The list getter reads
 * today's payments when the from date is today and the history table otherwise. Game choices from
 * the CardPayGame library class are cached per bean instance, as a select array and as an
 * item-number-to-name map.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.card.vo.Cardpayedhis;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "Cardpayednoxl")
public class CardpayednoxunleiManagedBean extends BaseManagedBean
{
	private static Logger logger = Logger
			.getLogger(CardpayednoxunleiManagedBean.class);

	private SelectItem[] cardPayGames;

	public SelectItem[] getCardPayGames()
	{
		if (cardPayGames != null)
		{
			return cardPayGames;
		}
		
		List<LibClassD> list = LibClassM.getLibClassDList("CardPayGame");
		
		SelectItem[] items = new SelectItem[list.size()];

		for (int i = 0; i < items.length; i++)
		{
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		
		cardPayGames = items; 
		
		return items;
	}
	
	private Hashtable<String, String> cardPayGamesMap;
	
	public Hashtable<String, String> getCardPayGamesMap()
	{
		if (cardPayGamesMap == null)
		{
			List<LibClassD> list = LibClassM.getLibClassDList("CardPayGame");
			
			cardPayGamesMap = new Hashtable<String, String>();

			for (LibClassD data: list)
			{
				cardPayGamesMap.put(data.getItemno(), data.getItemname());
			}
		}
		
		return cardPayGamesMap; 
	}

	/**
	 * Defaults apply only when both dates are empty and at least one game exists, because the
	 * first game's item number becomes the default gameid. With no games, the empty bean is kept
	 * as it is.
	 */
	private Cardpayed findQueryBean()
	{
		Cardpayed bean = (Cardpayed) findBean(Cardpayed.class, 2);
		
		if (isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate()) 
				&& getCardPayGames().length > 0)
		{
			bean = new Cardpayed();
			bean.setFromdate(Utility.dateofnow());
			bean.setTodate(Utility.dateofnow());
			bean.setGameid(getCardPayGames()[0].getValue().toString());
			mergeBean(bean, 2);
		}
		return bean;
	}
	
	public String getQueryCardpayedlist()
	{
		PagedFliper fliper = getFliper();

		fliper.setSortColumnIfEmpty("payedTime desc");
		
		Cardpayed bean = findQueryBean();
		
		// The branch depends on the from date alone: a from date other than today, or an empty
		// one, goes to history.
		if (isEmpty(bean.getFromdate()) || !bean.getFromdate().equals(Utility.dateofnow()))
		{
			Sheet<Cardpayedhis> sheet;
			
			// History criteria carry only the date range, card number and game id.
			Cardpayedhis his = new Cardpayedhis();
			
			his.setFromdate(bean.getFromdate());
			his.setTodate(bean.getTodate());
			
			if (bean.getCardno() != null)
			{
				his.setCardno(bean.getCardno());
			}
			
			if (bean.getGameid() != null)
			{
				his.setGameid(bean.getGameid());
			}

			sheet = facade.queryCardpayedhis(his, fliper);

			mergePagedDataModel(sheet, fliper);
		}
		else
		{
			Sheet<Cardpayed> sheet;
	
			sheet = facade.queryCardpayed(bean, fliper);
			
			mergePagedDataModel(sheet, fliper);
		}
		return "";
	}

}
