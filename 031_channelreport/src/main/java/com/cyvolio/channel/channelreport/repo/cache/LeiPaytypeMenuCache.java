/*
 * Loads pay-type menu rows through the DAO and indexes them as a tree: nodes by field code, child
 * codes by parent code, child menus by parent code (roots under the empty key), and the pay types
 * reachable from each node. reload builds everything in temporary maps. It publishes childrenInfo
 * and paytypeMenuInfo first, because getAllChildrenPaytype reads the paytypeMenuInfo field, then
 * computes the pay-type sets and publishes the rest. LeiRepoTableCache reads paytypeMenuInfo and
 * parentInfo from here.
 */
package com.cyvolio.channel.channelreport.repo.cache;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.dao.LeiPaytypeMenuDao;
import com.cyvolio.channel.channelreport.vo.LeiPaytypeMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeiPaytypeMenuCache {
	public static final Logger log = LoggerFactory.getLogger(LeiPaytypeMenuCache.class);
	@Autowired
	LeiPaytypeMenuDao leiPaytypeMenuDao;
	private Map<String, LeiPaytypeMenu> paytypeMenuInfo = new HashMap<String, LeiPaytypeMenu>();
	private Map<String, List<String>> parentInfo = new HashMap<String, List<String>>();
	/**
	 * For each field code, the non-empty pay types of all leaves beneath it, or the node's own pay
	 * type if it is a leaf.
	 */
	private Map<String, Set<String>> fieldPaytypeInfo = new HashMap<String, Set<String>>();
	private Map<String, List<LeiPaytypeMenu>> childrenInfo = new HashMap<String, List<LeiPaytypeMenu>>();
	
	public void reload(){
		// 临时的缓存数据
		Map<String, LeiPaytypeMenu> paytypeMenuInfoTmp = new HashMap<String, LeiPaytypeMenu>();
		Map<String, List<String>> parentInfoTmp = new HashMap<String, List<String>>();
		Map<String, Set<String>> fieldPaytypeInfoTmp = new HashMap<String, Set<String>>();
		Map<String, List<LeiPaytypeMenu>> childrenInfoTmp = new HashMap<String, List<LeiPaytypeMenu>>();
		
		// 加载数据库中的数据
		List<HashMap<String,Object>> paytypeMenuMapList = leiPaytypeMenuDao.getPaytypeMenuMapList("filedcode");
		for(HashMap<String,Object> map : paytypeMenuMapList){
			String fieldCode = map.get("fieldcode").toString();
			short level = Short.valueOf(map.get("level").toString());
			String parentCode = map.get("parentcode").toString();
			String paytype = map.get("paytype").toString();
			String name = map.get("name").toString();
			int seqId = Integer.valueOf(map.get("seqid").toString());
			
			LeiPaytypeMenu paytypeMenu = new LeiPaytypeMenu(seqId, name, fieldCode, parentCode, level, paytype);
			
			// A repeated field code overwrites the earlier node here, but it is still appended
			// again to the children lists below.
			paytypeMenuInfoTmp.put(paytypeMenu.getFieldcode(), paytypeMenu);
			if(!Strings.isNullOrEmpty(parentCode)){
				List<String> childrenList = parentInfoTmp.get(parentCode);
				if(childrenList == null)
					childrenList = new ArrayList<String>();
				childrenList.add(fieldCode);
				parentInfoTmp.put(parentCode, childrenList);
				
				List<LeiPaytypeMenu> children = childrenInfoTmp.get(parentCode);
				if(null == children) children = new ArrayList<LeiPaytypeMenu>();
				children.add(paytypeMenu);
				childrenInfoTmp.put(parentCode, children);
			}else{
				List<LeiPaytypeMenu> children = childrenInfoTmp.get("");
				if(null == children) children = new ArrayList<LeiPaytypeMenu>();
				children.add(paytypeMenu);
				childrenInfoTmp.put("", children);
			}
		}
		childrenInfo = Collections.unmodifiableMap(childrenInfoTmp);
		// Must be assigned before the pay-type walk below, since getAllChildrenPaytype looks nodes
		// up through this field rather than through the temporary map.
		paytypeMenuInfo = Collections.unmodifiableMap(paytypeMenuInfoTmp);
		// 遍历所有节点
		for(String fieldCode : paytypeMenuInfo.keySet()){
			// 寻找该节点下的所有支付方式
			List<String> parentCode = new ArrayList<String>();
			parentCode.add(fieldCode);
			// Example: if X has children Y and Z, Y is a leaf with pay type p1, and Z has leaf W
			// with p2, then the set for X is {p1, p2}.
			Set<String> paytypes = this.getAllChildrenPaytype(parentInfoTmp, parentCode, new HashSet<String>());
			fieldPaytypeInfoTmp.put(fieldCode, Collections.unmodifiableSet(paytypes));
		}
		// 设置不可更改
		for(Map.Entry<String, List<String>> entry : parentInfoTmp.entrySet()){
			String key = entry.getKey();
			List<String> value = entry.getValue();
			// Replacing the value of an existing key is not a structural change for HashMap, so
			// doing it during entry iteration raises no ConcurrentModificationException.
			parentInfoTmp.put(key, Collections.unmodifiableList(value));
		}
		// 将临时缓存注册到缓存中
		parentInfo = Collections.unmodifiableMap(parentInfoTmp) ;
		fieldPaytypeInfo = Collections.unmodifiableMap(fieldPaytypeInfoTmp) ;
		log.info("reload PaytypeMenuCache successfully!");
	}

	/**
	 * Same level-by-level leaf walk as in the table caches, but it collects each leaf's pay type
	 * and skips null or empty ones. Because the result is a set, a pay type shared by several
	 * leaves appears once.
	 */
	private Set<String> getAllChildrenPaytype(Map<String, List<String>> parentInfo, List<String> parentCode, Set<String> childrenPaytype){
		ArrayList<String> newParentCode = new ArrayList<String>();
		for(int i=0; i<parentCode.size(); i++){
			List<String> list = parentInfo.get(parentCode.get(i));
			if(list != null)
				newParentCode.addAll(list);
			else{
				String paytype = paytypeMenuInfo.get(parentCode.get(i)).getPaytype();
				if(!Strings.isNullOrEmpty(paytype))
					childrenPaytype.add(paytype);
			}
		}
		if(newParentCode.size() == 0)
			return childrenPaytype;
		return getAllChildrenPaytype(parentInfo, newParentCode, childrenPaytype);
	}
	
	/*
	 * get方法
	 */
	public Map<String, LeiPaytypeMenu> getPaytypeMenuInfo() {
		return paytypeMenuInfo;
	}

	public Map<String, List<String>> getParentInfo() {
		return parentInfo;
	}

	public Map<String, Set<String>> getFieldPaytypeInfo() {
		return fieldPaytypeInfo;
	}

	public Map<String, List<LeiPaytypeMenu>> getChildrenInfo() {
		return childrenInfo;
	}
	
}
