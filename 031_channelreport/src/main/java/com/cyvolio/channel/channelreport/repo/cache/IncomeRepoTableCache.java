/*
 * Builds report table headers from the pay-type menu tree held by IncomePaytypeMenuCache, so that
 * cache must be reloaded first. reload turns each menu node into a header cell, puts it in the row
 * for the node's level, and makes it span as many columns as the node has leaf descendants. It
 * then rebuilds the fixed day and month bottom rows, and finally builds per-business header rows
 * from the business menu map. Each result is wrapped unmodifiable and assigned to its field only
 * after it is fully built.
 */
package com.cyvolio.channel.channelreport.repo.cache;

import com.cyvolio.channel.channelreport.vo.IncomePaytypeMenu;
import com.cyvolio.channel.channelreport.vo.RepoHeaderCell;
import com.cyvolio.channel.channelreport.vo.RepoHeaderRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomeRepoTableCache {
	public static final Logger log = LoggerFactory.getLogger(IncomeRepoTableCache.class);

	@Autowired
	IncomePaytypeMenuCache incomePaytypeMenuCache;
	
	// 存放最终的表头信息
	private Map<Integer, RepoHeaderRow> repoRowCache = new HashMap<Integer, RepoHeaderRow>();
	
	/**
	 * For each business code, the header rows keyed by level; empty until the first reload.
	 */
	private Map<String, Map<Integer, RepoHeaderRow>> bizRowCache = new HashMap<String, Map<Integer, RepoHeaderRow>>();
	
	/**
	 * Fixed bottom header cells; null until reload or the matching reload*BottomRow method runs.
	 */
	private List<RepoHeaderCell> dayReportBottomRowCells;
	private List<RepoHeaderCell> monthReportBottomRowCells;
	
	public void reload(){
		// 临时的表头信息
		Map<Integer, RepoHeaderRow> repoRowCacheTmp = new HashMap<Integer, RepoHeaderRow>();
		
		Map<String, IncomePaytypeMenu> paytypeMenuInfo = incomePaytypeMenuCache.getPaytypeMenuInfo();
		Map<String, List<String>> parentInfo = incomePaytypeMenuCache.getParentInfo();
		
		ArrayList<String> fieldCodes = new ArrayList<String>(paytypeMenuInfo.keySet());
		// Cells are appended in this loop's order, so sorting the codes fixes the cell order
		// within each level row.
		Collections.sort(fieldCodes);
		
		for(String fieldCode : fieldCodes){
			ArrayList<String> fieldCodeList = new ArrayList<String>();
			fieldCodeList.add(fieldCode);
			ArrayList<String> childrenCodeList = new ArrayList<String>();
			// colspan counts leaf descendants, and a leaf counts itself. For example, a node with
			// leaf child A and child B that has two leaves gets 3 and a width of 300.
			int colspan = this.getAllChildren(parentInfo, fieldCodeList, childrenCodeList).size();
			
			IncomePaytypeMenu paytypeMenu = paytypeMenuInfo.get(fieldCode);
			String name = paytypeMenu.getName();
			int level = paytypeMenu.getLevel();
			RepoHeaderCell cell = new RepoHeaderCell(name, fieldCode, 1, colspan, 100*colspan, false);
			// Rows are created lazily per level, and the level comes from the menu entry, not from
			// the code.
			RepoHeaderRow repoHeaderRow = repoRowCacheTmp.get(level);
			if(repoHeaderRow == null){
				repoHeaderRow = new RepoHeaderRow(level, new ArrayList<RepoHeaderCell>());
			}
			repoHeaderRow.addCell(cell);
			repoRowCacheTmp.put(level, repoHeaderRow);
		}
		// 设置禁止变更
		for(Map.Entry<Integer, RepoHeaderRow> entry : repoRowCacheTmp.entrySet()){
			// Rows are frozen only after every cell has been added across the loop above; the
			// unmodifiable map wrapper alone would not stop changes to a row's cells.
			RepoHeaderRow row = entry.getValue();
			if(row != null)
				row.forbiddenChange();
		}
		repoRowCache = Collections.unmodifiableMap(repoRowCacheTmp);
		
		this.reloadDayReportBottomRow();
		this.reloadMonthReportBottomRow();
		
		// 按业务重加载
		Map<String, Map<String, List<IncomePaytypeMenu>>> bizPaytypeMap = incomePaytypeMenuCache.getBizPaytypeMenuMap();
		Map<String, Map<Integer, RepoHeaderRow>> bizRowCacheTmp = new HashMap<String, Map<Integer,RepoHeaderRow>>();
		
		for(String bizCode : bizPaytypeMap.keySet()){
			Map<Integer, RepoHeaderRow> levelRowMap = new HashMap<Integer, RepoHeaderRow>(); // 存放原始的表头信息
			Map<String, List<IncomePaytypeMenu>> bizLevelMap = bizPaytypeMap.get(bizCode);
			
			for(String parentCode : bizLevelMap.keySet()){
				// Business levels come from the parent code length, four characters per level: an
				// empty parent gives level 1, and an 8-character parent gives 1+8/4 = 3.
				int level = 1+parentCode.length()/4;
				RepoHeaderRow row = levelRowMap.get(level);
				if(row == null){
					row = new RepoHeaderRow(level, new ArrayList<RepoHeaderCell>());
				}
				for(IncomePaytypeMenu menu : bizLevelMap.get(parentCode)){
					// Here colspan comes precomputed from the menu entry rather than from counting
					// leaves, and cells follow the order in which the business map yields parents
					// and children.
					row.addCell(new RepoHeaderCell(menu.getName(), menu.getFieldcode(), 1, menu.getColspan(), 100*menu.getColspan(), false));
				}
				levelRowMap.put(level, row);
			}
			bizRowCacheTmp.put(bizCode, levelRowMap);
		}
		
		bizRowCache = Collections.unmodifiableMap(bizRowCacheTmp);
		log.info("reload RepoTableCache success!");
	}
	
	/**
	 * Called by reload. The arrays are parallel, so name i pairs with code i, and each cell spans
	 * one column of width 100.
	 */
	public void reloadDayReportBottomRow(){
		List<RepoHeaderCell> bottomCells = new ArrayList<RepoHeaderCell>();
		String[] fieldNames = {"交易金额", "应收金额"};
		String[] fieldCodes = {"payamt", "settleamt"};
		for(int i=0; i<fieldNames.length; i++){
			RepoHeaderCell cell = new RepoHeaderCell(fieldNames[i], fieldCodes[i], 1, 1, 100, false);
			bottomCells.add(cell);
		}
		dayReportBottomRowCells = Collections.unmodifiableList(bottomCells);
	}
	
	/**
	 * Same as the day row, with two extra columns for the month report.
	 */
	public void reloadMonthReportBottomRow(){
		List<RepoHeaderCell> bottomCells = new ArrayList<RepoHeaderCell>();
		String[] fieldNames = {"交易金额", "应收金额", "实收金额", "实收率"};
		String[] fieldCodes = {"payamt", "settleamt", "realamt", "realpercent"};
		for(int i=0; i<fieldNames.length; i++){
			RepoHeaderCell cell = new RepoHeaderCell(fieldNames[i], fieldCodes[i], 1, 1, 100, false);
			bottomCells.add(cell);
		}
		monthReportBottomRowCells = Collections.unmodifiableList(bottomCells);
	}
	
	/**
	 * Walks the tree one level at a time: codes that have children are replaced by those children,
	 * and codes without children are collected into childrenCode, until a round finds no children.
	 * The tree must be acyclic, or the recursion never ends.
	 */
	private List<String> getAllChildren(Map<String, List<String>> parentInfo, List<String> parentCode, List<String> childrenCode){
		ArrayList<String> newParentCode = new ArrayList<String>();
		for(int i=0; i<parentCode.size(); i++){
			List<String> list = parentInfo.get(parentCode.get(i));
			if(list != null)
				newParentCode.addAll(list);
			else
				childrenCode.add(parentCode.get(i));
		}
		if(newParentCode.size() == 0)
			return childrenCode;
		return getAllChildren(parentInfo, newParentCode, childrenCode);
	}

	/*
	 * get方法
	 */
	public Map<Integer, RepoHeaderRow> getRepoRowCache() {
		return repoRowCache;
	}

	public List<RepoHeaderCell> getDayReportBottomRowCells() {
		return dayReportBottomRowCells;
	}

	public List<RepoHeaderCell> getMonthReportBottomRowCells() {
		return monthReportBottomRowCells;
	}

	public static Logger getLog() {
		return log;
	}

	public Map<String, Map<Integer, RepoHeaderRow>> getBizRowCache() {
		return bizRowCache;
	}

	
	
}
