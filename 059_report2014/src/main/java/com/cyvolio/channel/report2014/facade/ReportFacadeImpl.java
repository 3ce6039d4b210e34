/*
 * Implements the report facade purely by delegation: every method except the setter fetches the
 * matching business object from the injected BoFactory, forwards its arguments unchanged and
 * returns that object's result as is. No state is kept beyond the factory reference, so the setter
 * must run before any other call. Methods are grouped by record type, and most groups offer find,
 * find-by-id, paged query, insert, update, delete and delete-by-ids, plus a few lookup helpers. A
 * handful of lookups belonging to the income groups sit at the end of the class rather than with
 * their own group.
 */
package com.cyvolio.channel.report2014.facade;

import com.cyvolio.channel.report2014.bo.BoFactory;
import com.cyvolio.channel.report2014.vo.Income_bizinfo;
import com.cyvolio.channel.report2014.vo.Income_bizmenu;
import com.cyvolio.channel.report2014.vo.Income_bizpaytype;
import com.cyvolio.channel.report2014.vo.Income_manmonthreport;
import com.cyvolio.channel.report2014.vo.Income_mansql;
import com.cyvolio.channel.report2014.vo.Income_paytypeinfo;
import com.cyvolio.channel.report2014.vo.Income_paytypemenu;
import com.cyvolio.channel.report2014.vo.LeiManSQL;
import com.cyvolio.channel.report2014.vo.Lei_paytypeinfo;
import com.cyvolio.channel.report2014.vo.Lei_paytypemenu;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public class ReportFacadeImpl implements IReportFacade {
	/**
	 * Only dependency; it stays null until injected, and each delegating method dereferences it,
	 * so any call before setBoFactory throws NullPointerException.
	 */
	private BoFactory boFactory;

	/**
	 * Injection point for the factory; because no business object is cached in this class,
	 * replacing the factory later redirects every subsequent call.
	 */
	public void setBoFactory(BoFactory boFactory) {
		this.boFactory = boFactory;
	}

	/**
	 * The factory getter is called on every invocation rather than once, so whatever the factory
	 * returns at call time is what serves the request.
	 */
	public Income_bizinfo findIncomebizinfo(Income_bizinfo data) {
		return this.boFactory.getIncomebizinfoBo().findIncomebizinfo(data);
	}

	/**
	 * Whether a missing id yields null or an exception is decided by the business object, not
	 * here.
	 */
	public Income_bizinfo findIncomebizinfoById(long id) {
		return this.boFactory.getIncomebizinfoBo().findIncomebizinfoById(id);
	}

	/**
	 * Returns one page as a Sheet; data carries the filter and fliper the paging state, and this
	 * method does not touch either before passing them on.
	 */
	public Sheet<Income_bizinfo> queryIncomebizinfo(Income_bizinfo data,
			PagedFliper fliper) {
		return this.boFactory.getIncomebizinfoBo().queryIncomebizinfo(data,
				fliper);
	}

	public void insertIncomebizinfo(Income_bizinfo data) {
		this.boFactory.getIncomebizinfoBo().insertIncomebizinfo(data);
	}

	public void updateIncomebizinfo(Income_bizinfo data) {
		this.boFactory.getIncomebizinfoBo().updateIncomebizinfo(data);
	}

	public void deleteIncomebizinfo(Income_bizinfo data) {
		this.boFactory.getIncomebizinfoBo().deleteIncomebizinfo(data);
	}

	/**
	 * Varargs: calling it with no ids forwards an empty array, and how that case is handled rests
	 * with the business object.
	 */
	public void deleteIncomebizinfoByIds(long... ids) {
		this.boFactory.getIncomebizinfoBo().deleteIncomebizinfoByIds(ids);
	}

	/**
	 * Same delegation pattern as the business-info group, extended with the menu lookups below.
	 */
	public Income_bizmenu findIncomebizmenu(Income_bizmenu data) {
		return this.boFactory.getIncomebizmenuBo().findIncomebizmenu(data);
	}

	public Income_bizmenu findIncomebizmenuById(long id) {
		return this.boFactory.getIncomebizmenuBo().findIncomebizmenuById(id);
	}

	public Sheet<Income_bizmenu> queryIncomebizmenu(Income_bizmenu data,
			PagedFliper fliper) {
		return this.boFactory.getIncomebizmenuBo().queryIncomebizmenu(data,
				fliper);
	}

	public void insertIncomebizmenu(Income_bizmenu data) {
		this.boFactory.getIncomebizmenuBo().insertIncomebizmenu(data);
	}

	public void updateIncomebizmenu(Income_bizmenu data) {
		this.boFactory.getIncomebizmenuBo().updateIncomebizmenu(data);
	}

	public void deleteIncomebizmenu(Income_bizmenu data) {
		this.boFactory.getIncomebizmenuBo().deleteIncomebizmenu(data);
	}

	public void deleteIncomebizmenuByIds(long... ids) {
		this.boFactory.getIncomebizmenuBo().deleteIncomebizmenuByIds(ids);
	}

	/**
	 * The parent code is passed through as given, so any null check or default for it lives in the
	 * business object.
	 */
	public String queryBizMenuMaxFieldCodeByParentCode(String parentCode) {
		return this.boFactory.getIncomebizmenuBo()
				.queryBizMenuMaxFieldCodeByParentCode(parentCode);
	}

	/**
	 * Returns JSF SelectItem objects, ready to bind to a JSF selection component without
	 * conversion here.
	 */
	public List<SelectItem> getAllFirstLevelBizMenuSelectItem() {
		return this.boFactory.getIncomebizmenuBo()
				.getAllFirstLevelBizMenuSelectItem();
	}

	public List<SelectItem> getAllExcludeBiznoSelectItem() {
		return this.boFactory.getIncomebizmenuBo()
				.getAllExcludeBiznoSelectItem();
	}

	/**
	 * Raw List: this signature does not fix the element type, so callers must cast elements
	 * themselves.
	 */
	public List queryAllIncomebizmenu() {
		return this.boFactory.getIncomebizmenuBo().queryAllIncomebizmenu();
	}

	/**
	 * Business-to-pay-type link records, delegated like the other groups.
	 */
	public Income_bizpaytype findIncomebizpaytype(Income_bizpaytype data) {
		return this.boFactory.getIncomebizpaytypeBo().findIncomebizpaytype(data);
	}

	public Income_bizpaytype findIncomebizpaytypeById(long id) {
		return this.boFactory.getIncomebizpaytypeBo().findIncomebizpaytypeById(
				id);
	}

	public Sheet<Income_bizpaytype> queryIncomebizpaytype(
			Income_bizpaytype data, PagedFliper fliper) {
		return this.boFactory.getIncomebizpaytypeBo().queryIncomebizpaytype(
				data, fliper);
	}

	public void insertIncomebizpaytype(Income_bizpaytype data) {
		this.boFactory.getIncomebizpaytypeBo().insertIncomebizpaytype(data);
	}

	public void updateIncomebizpaytype(Income_bizpaytype data) {
		this.boFactory.getIncomebizpaytypeBo().updateIncomebizpaytype(data);
	}

	public void deleteIncomebizpaytype(Income_bizpaytype data) {
		this.boFactory.getIncomebizpaytypeBo().deleteIncomebizpaytype(data);
	}

	public void deleteIncomebizpaytypeByIds(long... ids) {
		this.boFactory.getIncomebizpaytypeBo().deleteIncomebizpaytypeByIds(ids);
	}

	/**
	 * Both codes are forwarded unchanged, and the int returned is exactly the business object's
	 * count for that pair.
	 */
	public int countIncomeBizpaytype(String bizcode, String paytypecode) {
		return this.boFactory.getIncomebizpaytypeBo().countIncomeBizpaytype(
				bizcode, paytypecode);
	}

	/**
	 * Monthly report records; this group adds a bulk update by ids at the end of the class.
	 */
	public Income_manmonthreport findIncomemanmonthreport(
			Income_manmonthreport data) {
		return this.boFactory.getIncomemanmonthreportBo()
				.findIncomemanmonthreport(data);
	}

	public Income_manmonthreport findIncomemanmonthreportById(long id) {
		return this.boFactory.getIncomemanmonthreportBo()
				.findIncomemanmonthreportById(id);
	}

	public Sheet<Income_manmonthreport> queryIncomemanmonthreport(
			Income_manmonthreport data, PagedFliper fliper) {
		return this.boFactory.getIncomemanmonthreportBo()
				.queryIncomemanmonthreport(data, fliper);
	}

	public void insertIncomemanmonthreport(Income_manmonthreport data) {
		this.boFactory.getIncomemanmonthreportBo().insertIncomemanmonthreport(
				data);
	}

	public void updateIncomemanmonthreport(Income_manmonthreport data) {
		this.boFactory.getIncomemanmonthreportBo().updateIncomemanmonthreport(
				data);
	}

	public void deleteIncomemanmonthreport(Income_manmonthreport data) {
		this.boFactory.getIncomemanmonthreportBo().deleteIncomemanmonthreport(
				data);
	}

	/**
	 * Like the other by-ids deletes, an empty argument list still reaches the business object as a
	 * zero-length array.
	 */
	public void deleteIncomemanmonthreportByIds(long... ids) {
		this.boFactory.getIncomemanmonthreportBo()
				.deleteIncomemanmonthreportByIds(ids);
	}

	/**
	 * Records of the income mansql type, plain create, read, update and delete delegation with no
	 * extra helpers.
	 */
	public Income_mansql findIncomemansql(Income_mansql data) {
		return this.boFactory.getIncomemansqlBo().findIncomemansql(data);
	}

	public Income_mansql findIncomemansqlById(long id) {
		return this.boFactory.getIncomemansqlBo().findIncomemansqlById(id);
	}

	public Sheet<Income_mansql> queryIncomemansql(Income_mansql data,
			PagedFliper fliper) {
		return this.boFactory.getIncomemansqlBo().queryIncomemansql(data,
				fliper);
	}

	public void insertIncomemansql(Income_mansql data) {
		this.boFactory.getIncomemansqlBo().insertIncomemansql(data);
	}

	public void updateIncomemansql(Income_mansql data) {
		this.boFactory.getIncomemansqlBo().updateIncomemansql(data);
	}

	public void deleteIncomemansql(Income_mansql data) {
		this.boFactory.getIncomemansqlBo().deleteIncomemansql(data);
	}

	public void deleteIncomemansqlByIds(long... ids) {
		this.boFactory.getIncomemansqlBo().deleteIncomemansqlByIds(ids);
	}

	/**
	 * Income pay-type info records; its select-item lookup is declared further down, near the end
	 * of the class.
	 */
	public Income_paytypeinfo findIncomepaytypeinfo(Income_paytypeinfo data) {
		return this.boFactory.getIncomepaytypeinfoBo().findIncomepaytypeinfo(
				data);
	}

	public Income_paytypeinfo findIncomepaytypeinfoById(long id) {
		return this.boFactory.getIncomepaytypeinfoBo()
				.findIncomepaytypeinfoById(id);
	}

	public Sheet<Income_paytypeinfo> queryIncomepaytypeinfo(
			Income_paytypeinfo data, PagedFliper fliper) {
		return this.boFactory.getIncomepaytypeinfoBo().queryIncomepaytypeinfo(
				data, fliper);
	}

	public void insertIncomepaytypeinfo(Income_paytypeinfo data) {
		this.boFactory.getIncomepaytypeinfoBo().insertIncomepaytypeinfo(data);
	}

	public void updateIncomepaytypeinfo(Income_paytypeinfo data) {
		this.boFactory.getIncomepaytypeinfoBo().updateIncomepaytypeinfo(data);
	}

	public void deleteIncomepaytypeinfo(Income_paytypeinfo data) {
		this.boFactory.getIncomepaytypeinfoBo().deleteIncomepaytypeinfo(data);
	}

	public void deleteIncomepaytypeinfoByIds(long... ids) {
		this.boFactory.getIncomepaytypeinfoBo()
				.deleteIncomepaytypeinfoByIds(ids);
	}

	/**
	 * Income pay-type menu records, with select-item, max-field-code and full-list helpers
	 * following the standard operations.
	 */
	public Income_paytypemenu findIncomepaytypemenu(Income_paytypemenu data) {
		return this.boFactory.getIncomepaytypemenuBo().findIncomepaytypemenu(
				data);
	}

	public Income_paytypemenu findIncomepaytypemenuById(long id) {
		return this.boFactory.getIncomepaytypemenuBo()
				.findIncomepaytypemenuById(id);
	}

	public Sheet<Income_paytypemenu> queryIncomepaytypemenu(
			Income_paytypemenu data, PagedFliper fliper) {
		return this.boFactory.getIncomepaytypemenuBo().queryIncomepaytypemenu(
				data, fliper);
	}

	public void insertIncomepaytypemenu(Income_paytypemenu data) {
		this.boFactory.getIncomepaytypemenuBo().insertIncomepaytypemenu(data);
	}

	public void updateIncomepaytypemenu(Income_paytypemenu data) {
		this.boFactory.getIncomepaytypemenuBo().updateIncomepaytypemenu(data);
	}

	public void deleteIncomepaytypemenu(Income_paytypemenu data) {
		this.boFactory.getIncomepaytypemenuBo().deleteIncomepaytypemenu(data);
	}

	public void deleteIncomepaytypemenuByIds(long... ids) {
		this.boFactory.getIncomepaytypemenuBo()
				.deleteIncomepaytypemenuByIds(ids);
	}

	/**
	 * Same SelectItem shape as the business-menu lookups, but read from the pay-type-menu business
	 * object.
	 */
	public List<SelectItem> queryIncomepaytypemenuAllSelectItem() {
		return this.boFactory.getIncomepaytypemenuBo()
				.queryIncomepaytypemenuAllSelectItem();
	}

	/**
	 * Parent code is forwarded untouched, the same contract as the business-menu variant but
	 * served by a different business object.
	 */
	public String queryIncomepaytypemenuMaxFieldCodeByParentCode(
			String parentCode) {
		return this.boFactory.getIncomepaytypemenuBo()
				.queryIncomepaytypemenuMaxFieldCodeByParentCode(parentCode);
	}

	/**
	 * Raw List again, so element casting is left to the caller.
	 */
	public List queryAllIncomepaytypemenu() {
		return this.boFactory.getIncomepaytypemenuBo()
				.queryAllIncomepaytypemenu();
	}

	/**
	 * The LeiManSQL group has no find methods, and its delete is overloaded, by record below and
	 * by key further down.
	 */
	public void insertLeiManSQL(LeiManSQL data) {
		this.boFactory.getLeiManSQLBo().insertLeiManSQL(data);
	}

	public void updateLeiManSQL(LeiManSQL data) {
		this.boFactory.getLeiManSQLBo().updateLeiManSQL(data);
	}

	public void deleteLeiManSQL(LeiManSQL data) {
		this.boFactory.getLeiManSQLBo().deleteLeiManSQL(data);
	}

	/**
	 * Paged query with the same Sheet and PagedFliper contract as the other groups.
	 */
	public Sheet<LeiManSQL> queryLeiManSQL(LeiManSQL data, PagedFliper fliper) {
		return this.boFactory.getLeiManSQLBo().queryLeiManSQL(data, fliper);
	}

	/**
	 * Overload chosen by argument type: a long argument selects this key-based delete, while a
	 * LeiManSQL argument selects the record-based one above.
	 */
	public void deleteLeiManSQL(long seqid) {
		this.boFactory.getLeiManSQLBo().deleteLeiManSQL(seqid);
	}

	/**
	 * Lei pay-type info records, delegated with the full standard set of operations.
	 */
	public Lei_paytypeinfo findLeipaytypeinfo(Lei_paytypeinfo data) {
		return this.boFactory.getLeipaytypeinfoBo().findLeipaytypeinfo(data);
	}

	public Lei_paytypeinfo findLeipaytypeinfoById(long id) {
		return this.boFactory.getLeipaytypeinfoBo().findLeipaytypeinfoById(id);
	}

	public Sheet<Lei_paytypeinfo> queryLeipaytypeinfo(Lei_paytypeinfo data,
			PagedFliper fliper) {
		return this.boFactory.getLeipaytypeinfoBo().queryLeipaytypeinfo(data,
				fliper);
	}

	public void insertLeipaytypeinfo(Lei_paytypeinfo data) {
		this.boFactory.getLeipaytypeinfoBo().insertLeipaytypeinfo(data);
	}

	public void updateLeipaytypeinfo(Lei_paytypeinfo data) {
		this.boFactory.getLeipaytypeinfoBo().updateLeipaytypeinfo(data);
	}

	public void deleteLeipaytypeinfo(Lei_paytypeinfo data) {
		this.boFactory.getLeipaytypeinfoBo().deleteLeipaytypeinfo(data);
	}

	/**
	 * An empty id list is forwarded as a zero-length array, like every other by-ids delete here.
	 */
	public void deleteLeipaytypeinfoByIds(long... ids) {
		this.boFactory.getLeipaytypeinfoBo().deleteLeipaytypeinfoByIds(ids);
	}

	/**
	 * Lei pay-type menu records, followed by two lookups whose names carry no group prefix.
	 */
	public Lei_paytypemenu findLeipaytypemenu(Lei_paytypemenu data) {
		return this.boFactory.getLeipaytypemenuBo().findLeipaytypemenu(data);
	}

	public Lei_paytypemenu findLeipaytypemenuById(long id) {
		return this.boFactory.getLeipaytypemenuBo().findLeipaytypemenuById(id);
	}

	public Sheet<Lei_paytypemenu> queryLeipaytypemenu(Lei_paytypemenu data,
			PagedFliper fliper) {
		return this.boFactory.getLeipaytypemenuBo().queryLeipaytypemenu(data,
				fliper);
	}

	public void insertLeipaytypemenu(Lei_paytypemenu data) {
		this.boFactory.getLeipaytypemenuBo().insertLeipaytypemenu(data);
	}

	public void updateLeipaytypemenu(Lei_paytypemenu data) {
		this.boFactory.getLeipaytypemenuBo().updateLeipaytypemenu(data);
	}

	public void deleteLeipaytypemenu(Lei_paytypemenu data) {
		this.boFactory.getLeipaytypemenuBo().deleteLeipaytypemenu(data);
	}

	public void deleteLeipaytypemenuByIds(long... ids) {
		this.boFactory.getLeipaytypemenuBo().deleteLeipaytypemenuByIds(ids);
	}

	/**
	 * Despite the unprefixed name, this reads from the Lei pay-type-menu business object, not from
	 * either income menu.
	 */
	public List<SelectItem> getAllSelectItem() {
		return this.boFactory.getLeipaytypemenuBo().getAllSelectItem();
	}

	/**
	 * Also served by the Lei pay-type-menu business object; the income menus have their own
	 * prefixed variants above.
	 */
	public String queryMaxFieldCodeByParentCode(String parentCode) {
		return this.boFactory.getLeipaytypemenuBo().queryMaxFieldCodeByParentCode(
				parentCode);
	}

	/**
	 * Belongs with the income pay-type info group but is declared here; it routes to that group's
	 * business object.
	 */
	public List<SelectItem> queryIncomepaytypeInfoSelectItem() {
		return this.boFactory.getIncomepaytypeinfoBo()
				.queryIncomepaytypeInfoSelectItem();
	}

	/**
	 * Routes to the income business-info business object, although it sits apart from that group's
	 * other methods.
	 */
	public List<SelectItem> queryIncomeBizSelectItem() {
		return this.boFactory.getIncomebizinfoBo().queryIncomeBizSelectItem();
	}

	/**
	 * Takes a plain long[] rather than varargs, so callers must build the array themselves; the
	 * same array reference, not a copy, is passed on to the monthly report business object.
	 */
	public void updateMonthReportByMonthReportIds(long[] seqids) {
		this.boFactory.getIncomemanmonthreportBo()
				.updateMonthReportByMonthReportIds(seqids);
	}
}
