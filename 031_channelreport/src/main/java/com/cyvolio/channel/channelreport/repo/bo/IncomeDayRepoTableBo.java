/*
 * Builds the column header of the daily income report for one business code and an optional
 * paytype node, and returns it as JSON together with a data URL and an export title. It first
 * collects logical header rows: the chosen node with its ancestors stacked above it, then each
 * level of descendants taken from the cached paytype tree. It then widens every logical cell to
 * one column per template bottom cell and adds a date column and a total column. A last row of
 * field names closes the header, and the deepest level reached is passed into the data URL.
 */
package com.cyvolio.channel.channelreport.repo.bo;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.repo.cache.IncomeBizMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.IncomePaytypeMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.IncomeRepoTableCache;
import com.cyvolio.channel.channelreport.util.ReportRepoUtil;
import com.cyvolio.channel.channelreport.vo.IncomeBizMenu;
import com.cyvolio.channel.channelreport.vo.IncomePaytypeMenu;
import com.cyvolio.channel.channelreport.vo.RepoHeaderCell;
import com.cyvolio.channel.channelreport.vo.RepoHeaderRow;
import com.cyvolio.json.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomeDayRepoTableBo {
	
	@Autowired
	IncomeRepoTableCache incomeRepoTableCache;
	
	@Autowired
	IncomePaytypeMenuCache incomePaytypeMenuCache;
	
	@Autowired
	IncomeBizMenuCache incomeBizMenuCache;
	
	/**
	 * 生成表头
	 */
	@SuppressWarnings("rawtypes")
	public String createBizTableHeader(int fromLevel, int toLevel, String fromDate, String toDate, String bizCode, String paytypeCode){
		
		List<RepoHeaderRow> validRepoHeaderRowList = new LinkedList<RepoHeaderRow>();
		
		// Children of each paytype node for this business, keyed by parent code; it is read below
		// with no null check, so bizCode must be present in the cache.
		Map<String, List<IncomePaytypeMenu>> childrenMap = incomePaytypeMenuCache.getBizPaytypeMenuMap().get(bizCode);
		
		//如果时paytypecode，则需要根据业务线和paytypecode，生成一个表头的头,以对应左边树的层级选择
		if(!Strings.isNullOrEmpty(paytypeCode)){
			//此时已有显示的第一层表头
			//表头的跨度为其下孩子的跨度之和
			IncomePaytypeMenu chosenMenu = incomePaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode);
			// The chosen node is as wide as the sum of its direct children's colspans, or 1 when
			// it has none, so it sits exactly over the rows added under it.
			int chosenColspan = 0;
			if(childrenMap.containsKey(paytypeCode)){
				for(IncomePaytypeMenu child : childrenMap.get(paytypeCode)){
					chosenColspan += child.getColspan();
				}
			}else{
				chosenColspan = 1;
			}
			
			RepoHeaderRow row = new RepoHeaderRow(1, new ArrayList<RepoHeaderCell>());
			row.addCell(new RepoHeaderCell(chosenMenu, chosenColspan));
			validRepoHeaderRowList.add(row);
			
			int chosenLevel;
			if(Strings.isNullOrEmpty(paytypeCode)){
				chosenLevel = 1;
			}else{
				// The level is the code length divided by four, so an eight-character code is
				// level 2.
				chosenLevel = paytypeCode.length() / 4;
			}
			
			if(fromLevel < chosenLevel){
				//要生成父对象
				String parentCode = chosenMenu.getParentcode();
				IncomePaytypeMenu parent;
				// Each pass puts the next ancestor in front with the same width, so chosenLevel 3
				// and fromLevel 1 give up to two ancestor rows, topmost first. A missing parent
				// code or menu just skips that pass.
				for(int i = chosenLevel - 1; i >= fromLevel; i--){
					if(!Strings.isNullOrEmpty(parentCode)){
						parent = incomePaytypeMenuCache.getPaytypeMenuInfo().get(parentCode);
						if(null != parent){
							row = new RepoHeaderRow(1, new ArrayList<RepoHeaderCell>());
							row.addCell(new RepoHeaderCell(parent, chosenColspan));
							validRepoHeaderRowList.add(0, row);
							parentCode = parent.getParentcode();
						}
					}
				}
			}
			
		}
		
		// Stays 2 when no descendant rows exist; otherwise it ends as the level of the last child
		// visited on the deepest row.
		int bottomLevel = 2;
		//生成表头的其他行
		if(childrenMap.containsKey(paytypeCode)){
			List<IncomePaytypeMenu> childList = childrenMap.get(paytypeCode);
			// Breadth-first walk: each pass emits one row holding every node of the current level
			// and gathers their children, stopping when a level has none.
			while(childList.size() > 0){
				List<IncomePaytypeMenu> nextChildList = new ArrayList<IncomePaytypeMenu>();
				RepoHeaderRow row = new RepoHeaderRow(1, new ArrayList<RepoHeaderCell>());
				for(IncomePaytypeMenu child : childList){
					bottomLevel = child.getLevel();
					row.addCell(new RepoHeaderCell(child));
					if(childrenMap.containsKey(child.getFieldcode())){
						nextChildList.addAll(childrenMap.get(child.getFieldcode()));
					}
				}
				validRepoHeaderRowList.add(row);
				childList = nextChildList;
			}
		}
		
		
		// One more than the logical rows, for the bottom field row; the date column spans all of
		// them.
		int rowsNum = validRepoHeaderRowList.size() + 1;//有效表头行定义集合的长度+最后面的一行
		List<RepoHeaderCell> bottomRowCells = incomeRepoTableCache.getDayReportBottomRowCells();
		
		List<RepoHeaderRow> finalHeaderRowList = new ArrayList<RepoHeaderRow>();
		//最后表头的显示集合
		RepoHeaderRow theRow;
		RepoHeaderCell theCell;
		RepoHeaderCell cell;

		for(int i = 0; i < validRepoHeaderRowList.size(); i++){
			theRow = validRepoHeaderRowList.get(i);
			RepoHeaderRow finalRow = new RepoHeaderRow(i, new ArrayList<RepoHeaderCell>());
			if(i == 0){
				//第一行的第一列是存日期的field
				RepoHeaderCell timeCell = new RepoHeaderCell("日期","balancedate", rowsNum, 1, 100, true);
				finalRow.addCell(timeCell);
			}
			
			for(int j = 0; j < theRow.getCells().size(); j++){
				theCell = theRow.getCells().get(j);
				// Widths multiply by the template cell count, with 100 per resulting column:
				// colspan 3 with 4 template cells becomes colspan 12, width 1200.
				cell = new RepoHeaderCell(theCell.getTitle(), "", theCell.getRowspan(), theCell.getColspan() * bottomRowCells.size(), theCell.getColspan() * bottomRowCells.size() * 100, theCell.isFrozen());
				finalRow.addCell(cell);
			}
			
			if(i == 0){
				// The total column spans every row above the bottom one and is as wide as one set
				// of template cells.
				RepoHeaderCell paytypesTotalCell = new RepoHeaderCell("合计","", rowsNum-1, bottomRowCells.size(), 100, false);
				finalRow.addCell(paytypesTotalCell);
			}
			
			finalHeaderRowList.add(finalRow);
		}
		
		//最下面面的一行
		RepoHeaderRow lastLevelRow = validRepoHeaderRowList.get(finalHeaderRowList.size()-1);
		List<RepoHeaderCell> lastLevelCells = lastLevelRow.getCells();
		List<RepoHeaderCell> cells = new ArrayList<RepoHeaderCell>();
		for(int i = 0; i< lastLevelCells.size(); i++){
			RepoHeaderCell itemCell = lastLevelCells.get(i);
			String fieldCode = itemCell.getField();
			// Each leaf gets one copy of every template cell, whose field is the template field
			// followed by the leaf's field, so columns go leaf by leaf, then template by template.
			for(int j = 0; j < bottomRowCells.size(); j++){
				RepoHeaderCell bottomCell = bottomRowCells.get(j);
				cell = new RepoHeaderCell(bottomCell.getTitle(), bottomCell.getField()+fieldCode, bottomCell.getRowspan(), bottomCell.getColspan(), bottomCell.getWidth(), bottomCell.isFrozen());
				cells.add(cell);
			}
		}
		
		// The grand-total group uses the suffix "paytypestotal", matching the data rows' total
		// keys.
		for(int j = 0; j < bottomRowCells.size(); j++){
			RepoHeaderCell bottomCell = bottomRowCells.get(j);
			cell = new RepoHeaderCell(bottomCell.getTitle(), bottomCell.getField()+"paytypestotal", bottomCell.getRowspan(), bottomCell.getColspan(), bottomCell.getWidth(), bottomCell.isFrozen());
			cells.add(cell);
		}
		
		RepoHeaderRow bottomRow = new RepoHeaderRow(validRepoHeaderRowList.size(), cells);
		finalHeaderRowList.add(bottomRow);
		
		//数据的url
		String dataUrl = ReportRepoUtil.createIncomeDayRepoDataUrl(bottomLevel, fromDate, toDate, bizCode, paytypeCode);
		
		String departmentName = "全部事业部";
		IncomeBizMenu rootBizMenu = incomeBizMenuCache.getRootIncomeBizMenu(bizCode);
		if(rootBizMenu != null){
			departmentName = rootBizMenu.getName();
		}
		
		String bizName = "全部业务线";
		IncomeBizMenu bizMenu = incomeBizMenuCache.getBizMenuInfo().get(bizCode);
		// Only a menu with a non-empty parent code replaces the all-business-lines label; a
		// top-level menu keeps it.
		if(bizMenu != null && !Strings.isNullOrEmpty(bizMenu.getParentcode())){
			bizName = bizMenu.getName();
		}
		String paytypeName = "全部渠道";
		IncomePaytypeMenu paytypeMenu = incomePaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode);
		if(paytypeMenu != null){
			paytypeName = paytypeMenu.getName();
		}
		String excelTitle = ReportRepoUtil.createIncomeExcelName("产品收入", departmentName, bizName, paytypeName, "日数据");
		ArrayList<Map<String,List<RepoHeaderCell>>> dataArray = new ArrayList<Map<String,List<RepoHeaderCell>>>();

		// Each header row becomes a map whose single key "row" holds its cells, top to bottom.
		for(int i = 0; i < finalHeaderRowList.size(); i++){
			Map<String,List<RepoHeaderCell>> dataMap = new HashMap<String,List<RepoHeaderCell>>();
			dataMap.put("row", finalHeaderRowList.get(i).getCells());
			dataArray.add(dataMap);
		}
		Map<String,Object> dataMap = new HashMap<String,Object>();
		dataMap.put("dataurl", dataUrl);
		dataMap.put("title", excelTitle);
		dataMap.put("tableheader", dataArray);
		return JSONUtil.fromObject(dataMap);
	}
}
