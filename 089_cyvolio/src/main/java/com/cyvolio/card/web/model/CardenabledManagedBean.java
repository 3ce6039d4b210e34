/*
 * Backs a JSF card-activation page that lists cards and activates or deactivates them. The query
 * getters read a Cardchg criteria bean, and its status chooses the list: "0" pages unactivated
 * cards through queryCards, and "1" pages activated records through queryCardenabled. The action
 * methods reuse the same criteria to fetch every matching card without a pager. They then pass the
 * list to the facade to activate or deactivate it, or change the validity date for seqids taken
 * from request parameters. The Cop variants add the current user's copartner id to the criteria,
 * and the actions report the outcome through alertJS.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardchg;
import com.cyvolio.card.vo.Carddefered;
import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Cards;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "Cardenabled")
public class CardenabledManagedBean extends BaseManagedBean
{
	private static Logger logger = Logger
			.getLogger(CardenabledManagedBean.class);

	/**
	 * Returns the stored Cardchg criteria. When its status is empty and the status list has
	 * entries, it swaps in a fresh Cardchg with status "0" and stores that back, so later getters
	 * see the default. Any other fields of the old bean are dropped in that case.
	 */
	private Cardchg findQueryBean()
	{
		Cardchg bean = (Cardchg) findBean(Cardchg.class, 2);
		SelectItem[] items = getStatusEnable();
		if (isEmpty(bean.getStatus()) && items.length > 0)
		{
			bean = new Cardchg();
			bean.setStatus("0");
			mergeBean(bean, 2);
		}
		return bean;
	}

	/**
	 * Fixed status choices: "0" selects the unactivated-card query and "1" the activated-card
	 * query in the list getters.
	 */
	private SelectItem[] statusEnable =
	{ new SelectItem("0", "未激活"), new SelectItem("1", "已激活") };

	public SelectItem[] getStatusEnable()
	{
		return statusEnable;
	}

	public SelectItem[] getParvaluevalues()
	{
		return facade.getParvaluevalues();
	}

	/**
	 * Called by the page as a getter, so loading rows into the paged data model is a side effect
	 * and the return value is only an empty string. A status other than "0" or "1" leaves the data
	 * model untouched.
	 */
	public String getQueryCardenabledlist()
	{
		PagedFliper fliper = getFliper();

		Cardchg cardchg = findQueryBean();
		String status = cardchg.getStatus();
		if (status.equals("0"))
		{
			Cards cards = new Cards();
			// Fills the new Cards query object from the matching Cardchg criteria fields.
			Utility.copyProperties(cards, cardchg);

			// The default sort only applies when the pager has no column yet, so a sort the user
			// picked is kept.
			fliper.setSortColumnIfEmpty("cardno asc");
			mergePagedDataModel(facade.queryCards(cards, fliper), fliper);
		} else if (status.equals("1"))
		{
			Cardenabled cardenabled = new Cardenabled();
			Utility.copyProperties(cardenabled, cardchg);

			fliper.setSortColumnIfEmpty("cardno asc");
			mergePagedDataModel(facade.queryCardenabled(cardenabled, fliper),
					fliper);
		}
		return "";
	}

	/**
	 * Returns an inline CSS style: empty, and so visible, for status "0" or "2", otherwise
	 * "display: none;".
	 */
	public String getShowEnable()
	{
		Cardchg cardchg = findQueryBean();
		String status = cardchg.getStatus();
		if (status.equals("0") || status.equals("2"))
		{
			return "";
		} else
		{
			return "display: none;";
		}
	}

	/**
	 * Mirror of getShowEnable: visible only for status "1" or "3".
	 */
	public String getShowNotEnable()
	{
		Cardchg cardchg = findQueryBean();
		String status = cardchg.getStatus();
		if (status.equals("1") || status.equals("3"))
		{
			return "";
		} else
		{
			return "display: none;";
		}
	}

	/**
	 * Copies the criteria into Cards and queries without a pager to get the full matching list. It
	 * then passes that list, with a Cardenabled carrying the operator login and IP, to
	 * facade.doEnable. Any exception is logged and its message alerted instead of the success
	 * text.
	 */
	public String doEnable()
	{
		logger.debug("doEnable() method");
		try
		{
			Cardenabled idata = new Cardenabled();
			Cards data = new Cards();
			Utility.copyProperties(data, findBean(Cardchg.class, 2));

			List<Cards> list = (List) facade.queryCards(data, null).getDatas();

			idata.setEnabledby(currentUserLogo());
			idata.setEnabledip(currentUserLogIP());

			facade.doEnable(list, idata);

			alertJS("点卡激活成功.");
		} catch (Exception e)
		{
			e.printStackTrace();
			logger.error(e.getMessage());

			alertJS(e.getMessage());
		}
		return "";
	}

	/**
	 * Unlike doEnable, this hands the criteria themselves to facade.donewEnable along with the
	 * operator and IP. Only XLCardRuntimeException is caught here, so other exceptions reach the
	 * caller.
	 */
	public String donewEnable()
	{
		Cards data = new Cards();
		Utility.copyProperties(data, findBean(Cardchg.class, 2));

		try
		{
			String enabledby = currentUserLogo();
			String enabledip = currentUserLogIP();

			facade.donewEnable(data, enabledby, enabledip);

			alertJS("点卡激活成功.");
		} catch (XLCardRuntimeException e)
		{
			e.printStackTrace();
			logger.error(e.getMessage());

			alertJS(e.getMessage());
		}
		return "";
	}

	/**
	 * Queries activated records matching the criteria, again without a pager, and passes the whole
	 * list to facade.doNotEnable.
	 */
	public String doNotEnable()
	{
		logger.debug("doNotEnable() method");
		try
		{
			Cardenabled idata = new Cardenabled();
			Utility.copyProperties(idata, findBean(Cardchg.class, 2));

			List<Cardenabled> list = (List) facade.queryCardenabled(idata, null)
					.getDatas();

			facade.doNotEnable(list);
			alertJS("点卡反激活成功.");
		} catch (Exception e)
		{
			e.printStackTrace();
			logger.error(e.getMessage());

			alertJS(e.getMessage());
		}
		return "";
	}

	public String doChgValidate()
	{
		logger.debug("doChgValidate() method");
		try
		{
			// The new validity date comes from the criteria bean's validdate and is applied to the
			// seqids posted with the request.
			Carddefered idata = new Carddefered();
			idata.setNewvaliddate(((Cardchg) findBean(Cardchg.class,
					2)).getValiddate());

			idata.setDeferedby(currentUserLogo());
			idata.setDeferedip(currentUserLogIP());

			facade.doChgValidate(idata, findParamSeqids());

			alertJS("更改有效期成功.");

		} catch (Exception e)
		{
			e.printStackTrace();
			logger.error(e.getMessage());

			alertJS(e.getMessage());
		}
		return "";
	}

	/**
	 * Reads comma-separated ids from param_seqids, or from delbtn when that is empty. For example,
	 * "12,7,30" yields {12, 7, 30}, and a non-numeric entry makes Long.parseLong throw
	 * NumberFormatException.
	 */
	@Override
	protected final long[] findParamSeqids()
	{
		String paramseqids = findParameter("param_seqids");
		logger.debug("paramseqids=" + paramseqids);

		if (isEmpty(paramseqids))
		{
			paramseqids = findParameter("delbtn");
		}

		String[] params = paramseqids.split(",");

		long[] seqids = new long[params.length];
		for (int i = 0; i < seqids.length; i++)
		{
			seqids[i] = Long.parseLong(params[i]);
		}

		return seqids;
	}
	
	public String getQueryCopCardenabledlist()
	{
		PagedFliper fliper = getFliper();

		Cardchg cardchg = findQueryBean();
		String status = cardchg.getStatus();
		if (status.equals("0"))
		{
			Cards cards = new Cards();
			Utility.copyProperties(cards, cardchg);
			// The copartner id is set after copying, so it overrides any copartner value in the
			// criteria.
			cards.setCopartnerid(currentUserCopno());

			fliper.setSortColumnIfEmpty("cardno asc");
			mergePagedDataModel(facade.queryCards(cards, fliper), fliper);
		} else if (status.equals("1"))
		{
			Cardenabled cardenabled = new Cardenabled();
			Utility.copyProperties(cardenabled, cardchg);
			cardenabled.setCopartnerid(currentUserCopno());

			fliper.setSortColumnIfEmpty("cardno asc");
			mergePagedDataModel(facade.queryCardenabled(cardenabled, fliper),
					fliper);
		}
		return "";
	}
	
	/**
	 * Same as doEnable, except the current user's copartner id is forced into the criteria, so
	 * only that copartner's matching cards are activated.
	 */
	public String doEnableCop()
	{
		logger.debug("doEnableCop() method");
		try
		{
			Cardenabled idata = new Cardenabled();
			Cards data = new Cards();
			Utility.copyProperties(data, findBean(Cardchg.class, 2));
			data.setCopartnerid(currentUserCopno());

			List<Cards> list = (List) facade.queryCards(data, null).getDatas();

			idata.setEnabledby(currentUserLogo());
			idata.setEnabledip(currentUserLogIP());

			facade.doEnable(list, idata);

			alertJS("点卡激活成功.");
		} catch (Exception e)
		{
			e.printStackTrace();
			logger.error(e.getMessage());

			alertJS(e.getMessage());
		}
		return "";
	}
}
