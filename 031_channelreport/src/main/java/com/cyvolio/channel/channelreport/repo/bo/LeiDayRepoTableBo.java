/*
 * Builds the daily report's multi-row header as JSON, together with the data URL and an export
 * title. Cached header rows for the levels present between fromLevel and toLevel become the upper
 * rows. When a payment type code is given, only cells for its ancestors, itself and its
 * descendants are kept, and ancestor cells shrink to cover only the kept columns. A final row
 * repeats the cached bottom cells under each kept lowest-level field and once more for the totals
 * group.
 */
package com.cyvolio.channel.channelreport.repo.bo;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.repo.cache.LeiPaytypeMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.LeiRepoTableCache;
import com.cyvolio.channel.channelreport.util.ReportRepoUtil;
import com.cyvolio.channel.channelreport.vo.LeiPaytypeMenu;
import com.cyvolio.channel.channelreport.vo.RepoHeaderCell;
import com.cyvolio.channel.channelreport.vo.RepoHeaderRow;
import com.cyvolio.json.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeiDayRepoTableBo {
	
	@Autowired
	LeiRepoTableCache leiRepoTableCache;
	@Autowired
	LeiPaytypeMenuCache leiPaytypeMenuCache;
	
	/**
	 * At least one level in the range must have a cached row, because the bottom row is built from
	 * the last one found. A non-empty paytypeCode, and each code walked from it, must be present
	 * in the menu caches.
	 */
	public String createTableHeader(int fromLevel,int toLevel, String fromDate, String toDate, String paytypeCode){
		
		Map<Integer,RepoHeaderRow> repoRowMap = leiRepoTableCache.getRepoRowCache();
		List<RepoHeaderRow> validRepoHeaderRowList = new ArrayList<RepoHeaderRow>();
		List<RepoHeaderCell> bottomRowCells = leiRepoTableCache.getDayReportBottomRowCells();
		
		// Missing levels are skipped, so topLevel ends as the first present level and bottomLevel
		// as the last; with range 1 to 4 where only 2 and 3 exist, they become 2 and 3.
		int bottomLevel = fromLevel;
		int topLevel = fromLevel;
		boolean first = true;
		for(int i=fromLevel;i<=toLevel;i++){
			RepoHeaderRow repoHeaderRow = repoRowMap.get(i);
			if(repoHeaderRow != null){
				bottomLevel = i;
				if(first){
					topLevel = i;
					first = false;
				}
				validRepoHeaderRowList.add(repoHeaderRow);
			}
		}
		
		List<RepoHeaderRow> finalRepoHeaderRowList = new ArrayList<RepoHeaderRow>();
		int rowsnum = validRepoHeaderRowList.size()+1;//保留一行放日期
		
		List<String> validFieldCodes = null;
		// Ancestors of the chosen payment type, and the number of its columns at bottomLevel.
		List<String> ancestorFieldCodes = new ArrayList<String>();
		int validLeafCount = 0;
		if(!Strings.isNullOrEmpty(paytypeCode)){
			int choosenLevel = leiPaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode).getLevel();
			//父集
			List<String> parentFieldCodes = new ArrayList<String>();
			String parentCode = paytypeCode;
			// Climbs one parent per level until topLevel; for a level-3 code with topLevel 1 this
			// collects its parent and grandparent, and for a code already at topLevel it collects
			// nothing.
			for (int i = choosenLevel; i > topLevel; i--) {
				String code = leiPaytypeMenuCache.getPaytypeMenuInfo().get(parentCode).getParentcode();
				parentFieldCodes.add(code);
				parentCode = code;
			}
			ancestorFieldCodes.addAll(parentFieldCodes);
			//子集
			List<String> childrenFieldCodes = new ArrayList<String>();//子集
			childrenFieldCodes.add(paytypeCode);
			List<String> childrenFieldCodesTmp = new ArrayList<String>();//临时子集
			childrenFieldCodesTmp.add(paytypeCode);
			// Expands one level per pass down to bottomLevel, getParentInfo giving the codes one
			// level below; childrenFieldCodes keeps every level while childrenFieldCodesTmp keeps
			// only the newest, so starting at level 2 with bottomLevel 4 it ends holding the
			// level-4 codes.
			for (int i = choosenLevel; i < bottomLevel; i++) {
				List<String> tmp = new ArrayList<String>();
				for(int j=0;j<childrenFieldCodesTmp.size();j++){
					String code = childrenFieldCodesTmp.get(j);
					List<String> codes = leiPaytypeMenuCache.getParentInfo().get(code);
					tmp.addAll(codes);
					childrenFieldCodes.addAll(codes);
				}
				childrenFieldCodesTmp = tmp;
			}
			validLeafCount = childrenFieldCodesTmp.size();
			//父集+子集
			parentFieldCodes.addAll(childrenFieldCodes);
			
			validFieldCodes =  parentFieldCodes;
		}
		
		for(int i=0;i<validRepoHeaderRowList.size();i++){
			List<RepoHeaderCell> cellListCache = validRepoHeaderRowList.get(i).getCells();
			ArrayList<RepoHeaderCell> cells = new ArrayList<>();
			// Only the first row gets the date cell, and its rowspan covers every header row
			// including the bottom row.
			if(i==0){
				RepoHeaderCell timeCell = new RepoHeaderCell("日期","balancedate",rowsnum,1,100,true);
				cells.add(timeCell);
			}
			for(int j=0;j<cellListCache.size();j++){
				RepoHeaderCell cellCache = cellListCache.get(j);
				boolean paytypeCodeIsNull = Strings.isNullOrEmpty(paytypeCode);
				if(paytypeCodeIsNull || (!paytypeCodeIsNull && validFieldCodes.contains(cellCache.getField()))){
					// Each leaf field fans out into one column per bottom cell at width 100. For
					// example, colspan 2 with 3 bottom cells gives colspan 6 and width 600.
					// Ancestor cells span only the columns kept under the chosen payment type.
					int colspan = ancestorFieldCodes.contains(cellCache.getField()) ? validLeafCount : cellCache.getColspan();
					RepoHeaderCell cell = new RepoHeaderCell(cellCache.getTitle(),"",cellCache.getRowspan(),colspan*bottomRowCells.size(),colspan*bottomRowCells.size()*100,cellCache.isFrozen());
					cells.add(cell);
				}
			}
			if(i==0){
				// The totals cell spans the level rows but not the bottom row, which receives the
				// per-bottom-cell total columns after this loop.
				RepoHeaderCell paytypesTotalCell = new RepoHeaderCell("合计","",rowsnum-1,bottomRowCells.size(),100,false);
				cells.add(paytypesTotalCell);
			}
			
			RepoHeaderRow repoHeaderRow = new RepoHeaderRow(i, cells);
			finalRepoHeaderRowList.add(repoHeaderRow);
		}

		// The bottom row is built from the lowest present level, the same level passed into the
		// data URL.
		RepoHeaderRow lastLevelRow = validRepoHeaderRowList.get(validRepoHeaderRowList.size()-1);
		List<RepoHeaderCell> lastLevelCells = lastLevelRow.getCells();
		ArrayList<RepoHeaderCell> cells = new ArrayList<RepoHeaderCell>();
		for(int i=0;i<lastLevelCells.size();i++){
			String fieldCode = lastLevelCells.get(i).getField();
			boolean paytypeCodeIsNull = Strings.isNullOrEmpty(paytypeCode);
			if(paytypeCodeIsNull || (!paytypeCodeIsNull && validFieldCodes.contains(fieldCode))){
				for(int j=0;j<bottomRowCells.size();j++){
					RepoHeaderCell bottomCell = bottomRowCells.get(j);
					// Each column field joins the bottom cell's field with the level field code,
					// so data rows must carry keys in that joined form.
					RepoHeaderCell cell = new RepoHeaderCell(bottomCell.getTitle(), (bottomCell.getField()+fieldCode), bottomCell.getRowspan(), bottomCell.getColspan(), bottomCell.getWidth(),bottomCell.isFrozen());
					cells.add(cell);
				}
			}
		}
		for(int j=0;j<bottomRowCells.size();j++){
			RepoHeaderCell bottomCell = bottomRowCells.get(j);
			RepoHeaderCell cell = new RepoHeaderCell(bottomCell.getTitle(), (bottomCell.getField()+"paytypestotal"), bottomCell.getRowspan(), bottomCell.getColspan(), bottomCell.getWidth(),bottomCell.isFrozen());
			cells.add(cell);
		}
		
		RepoHeaderRow bottomRow = new RepoHeaderRow(validRepoHeaderRowList.size(), cells);
		finalRepoHeaderRowList.add(bottomRow);
		
		String dataUrl = ReportRepoUtil.createLeiDayRepoDataUrl(bottomLevel, fromDate,toDate,paytypeCode);
		String paytypeName = "全部渠道";
		// When no menu entry matches the code, the title keeps the all-channels default name.
		LeiPaytypeMenu paytypeMenu = leiPaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode);
		if(paytypeMenu != null){
			paytypeName = paytypeMenu.getName();
		}
		String excelTitle = "雷点流水_"+paytypeName+"_日数据";
		
		ArrayList<Map<String,List<RepoHeaderCell>>> dataArray = new ArrayList<Map<String,List<RepoHeaderCell>>>();
		// Each row is wrapped in its own map under the key row, kept in top-to-bottom order.
		for(int i=0;i<finalRepoHeaderRowList.size();i++){
			Map<String,List<RepoHeaderCell>> dataMap = new HashMap<String,List<RepoHeaderCell>>();
			dataMap.put("row", finalRepoHeaderRowList.get(i).getCells());
			dataArray.add(dataMap);
		}
		Map<String,Object> dataMap = new HashMap<String,Object>();
		dataMap.put("dataurl", dataUrl);
		dataMap.put("title", excelTitle);
		dataMap.put("tableheader", dataArray);
		
		return JSONUtil.fromObject(dataMap);

	}
	
}
