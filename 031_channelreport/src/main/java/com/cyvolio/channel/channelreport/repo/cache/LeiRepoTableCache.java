/*
 * Builds report header rows from the tree in LeiPaytypeMenuCache, which must be reloaded first.
 * reload makes one cell per menu node, groups cells into rows by the node's level, and sizes each
 * cell to one column per leaf beneath it. It then freezes the rows, publishes them as an
 * unmodifiable map, and rebuilds the fixed day and month bottom rows. Unlike IncomeRepoTableCache,
 * it builds no per-business rows.
 */
package com.cyvolio.channel.channelreport.repo.cache;

import com.cyvolio.channel.channelreport.vo.LeiPaytypeMenu;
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
public class LeiRepoTableCache {
	public static final Logger log = LoggerFactory.getLogger(LeiRepoTableCache.class);

	@Autowired
	LeiPaytypeMenuCache leiPaytypeMenuCache;
	
	// 存放最终的表头信息
	private Map<Integer, RepoHeaderRow> repoRowCache = new HashMap<Integer, RepoHeaderRow>();
	
	/**
	 * Fixed trailing header cells for day and month reports; null until reload runs.
	 */
	private List<RepoHeaderCell> dayReportBottomRowCells;
	private List<RepoHeaderCell> monthReportBottomRowCells;
	
	public void reload(){
		// 临时的表头信息
		Map<Integer, RepoHeaderRow> repoRowCacheTmp = new HashMap<Integer, RepoHeaderRow>();
		
		Map<String, LeiPaytypeMenu> paytypeMenuInfo = leiPaytypeMenuCache.getPaytypeMenuInfo();
		Map<String, List<String>> parentInfo = leiPaytypeMenuCache.getParentInfo();
		
		ArrayList<String> fieldCodes = new ArrayList<String>(paytypeMenuInfo.keySet());
		// Sorted codes give a stable cell order within each level row.
		Collections.sort(fieldCodes);
		
		for(String fieldCode : fieldCodes){
			ArrayList<String> fieldCodeList = new ArrayList<String>();
			fieldCodeList.add(fieldCode);
			ArrayList<String> childrenCodeList = new ArrayList<String>();
			// Number of leaves under the node: a node whose only child has three leaf children
			// gets colspan 3 and width 300, and a leaf gets 1 and width 100.
			int colspan = this.getAllChildren(parentInfo, fieldCodeList, childrenCodeList).size();
			
			LeiPaytypeMenu paytypeMenu = paytypeMenuInfo.get(fieldCode);
			String name = paytypeMenu.getName();
			// Rows are keyed by the stored level, so nodes of the same level share one row even
			// when they have different parents.
			int level = paytypeMenu.getLevel();
			RepoHeaderCell cell = new RepoHeaderCell(name, fieldCode, 1, colspan, 100*colspan, false);
			RepoHeaderRow repoHeaderRow = repoRowCacheTmp.get(level);
			if(repoHeaderRow == null){
				repoHeaderRow = new RepoHeaderRow(level, new ArrayList<RepoHeaderCell>());
			}
			repoHeaderRow.addCell(cell);
			repoRowCacheTmp.put(level, repoHeaderRow);
		}
		// 设置禁止变更
		for(Map.Entry<Integer, RepoHeaderRow> entry : repoRowCacheTmp.entrySet()){
			// Freezing waits until every cell has been added; the map wrapper alone would not stop
			// changes to a row's cells.
			RepoHeaderRow row = entry.getValue();
			if(row != null)
				row.forbiddenChange();
		}
		repoRowCache = Collections.unmodifiableMap(repoRowCacheTmp);
		
		this.reloadDayReportBottomRow();
		this.reloadMonthReportBottomRow();
		log.info("reload RepoTableCache success!");
	}
	
	/**
	 * Parallel arrays: name i goes with code i, and each cell is one column, 100 wide.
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
	 * Extends the day row's two columns with two more for monthly reports.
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
	 * Replaces each code by its children and collects codes without children into childrenCode,
	 * recursing until a level yields no children. Example: start [A] with A→[B,C] and C→[D,E];
	 * round one gives [B,C], round two collects B and gives [D,E], round three collects both, so
	 * the result is [B,D,E].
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

	
	
}
