/*
 * Holds one reference to each of ten report business objects, seven for Income data and three for
 * Lei data, so a caller can reach them all through one object. Each field is written only by its
 * setter and read only by its getter; nothing here creates, checks or combines them. A getter
 * therefore returns null until its setter has run, and a later setter call replaces the earlier
 * reference for every holder of this factory.
 */
package com.cyvolio.channel.report2014.bo;

public class BoFactory {
	/**
	 * None of these fields is final or checked for null, so whoever wires the factory must call
	 * each setter before the matching getter is used.
	 */
	private IIncomebizinfoBo incomebizinfoBo;
	private IIncomebizmenuBo incomebizmenuBo;
	private IIncomebizpaytypeBo incomebizpaytypeBo;
	private IIncomemansqlBo incomemansqlBo;
	private IIncomepaytypeinfoBo incomepaytypeinfoBo;
	private IIncomepaytypemenuBo incomepaytypemenuBo;
	private IIncomemanmonthreportBo incomemanmonthreportBo;
	/**
	 * The Lei fields follow the same set-then-get rule as the Income fields above.
	 */
	private ILeiManSQLBo leiManSQLBo;
	private ILeipaytypeinfoBo leipaytypeinfoBo;
	private ILeipaytypemenuBo leipaytypemenuBo;
	public IIncomebizinfoBo getIncomebizinfoBo() {
		return incomebizinfoBo;
	}
	public void setIncomebizinfoBo(IIncomebizinfoBo incomebizinfoBo) {
		this.incomebizinfoBo = incomebizinfoBo;
	}
	public IIncomebizmenuBo getIncomebizmenuBo() {
		return incomebizmenuBo;
	}
	public void setIncomebizmenuBo(IIncomebizmenuBo incomebizmenuBo) {
		this.incomebizmenuBo = incomebizmenuBo;
	}
	public IIncomebizpaytypeBo getIncomebizpaytypeBo() {
		return incomebizpaytypeBo;
	}
	public void setIncomebizpaytypeBo(IIncomebizpaytypeBo incomebizpaytypeBo) {
		this.incomebizpaytypeBo = incomebizpaytypeBo;
	}
	public IIncomemansqlBo getIncomemansqlBo() {
		return incomemansqlBo;
	}
	public void setIncomemansqlBo(IIncomemansqlBo incomemansqlBo) {
		this.incomemansqlBo = incomemansqlBo;
	}
	public IIncomepaytypeinfoBo getIncomepaytypeinfoBo() {
		return incomepaytypeinfoBo;
	}
	public void setIncomepaytypeinfoBo(IIncomepaytypeinfoBo incomepaytypeinfoBo) {
		this.incomepaytypeinfoBo = incomepaytypeinfoBo;
	}
	public IIncomepaytypemenuBo getIncomepaytypemenuBo() {
		return incomepaytypemenuBo;
	}
	public void setIncomepaytypemenuBo(IIncomepaytypemenuBo incomepaytypemenuBo) {
		this.incomepaytypemenuBo = incomepaytypemenuBo;
	}
	public IIncomemanmonthreportBo getIncomemanmonthreportBo() {
		return incomemanmonthreportBo;
	}
	public void setIncomemanmonthreportBo(
			IIncomemanmonthreportBo incomemanmonthreportBo) {
		this.incomemanmonthreportBo = incomemanmonthreportBo;
	}
	public ILeiManSQLBo getLeiManSQLBo() {
		return leiManSQLBo;
	}
	public void setLeiManSQLBo(ILeiManSQLBo leiManSQLBo) {
		this.leiManSQLBo = leiManSQLBo;
	}
	public ILeipaytypeinfoBo getLeipaytypeinfoBo() {
		return leipaytypeinfoBo;
	}
	public void setLeipaytypeinfoBo(ILeipaytypeinfoBo leipaytypeinfoBo) {
		this.leipaytypeinfoBo = leipaytypeinfoBo;
	}
	public ILeipaytypemenuBo getLeipaytypemenuBo() {
		return leipaytypemenuBo;
	}
	public void setLeipaytypemenuBo(ILeipaytypemenuBo leipaytypemenuBo) {
		this.leipaytypemenuBo = leipaytypemenuBo;
	}

}
