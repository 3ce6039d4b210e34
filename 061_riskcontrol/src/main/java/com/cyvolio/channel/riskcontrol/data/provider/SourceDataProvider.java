/*
 * Contract for a typed data source that can refresh its data and load records for a parameter map.
 */
package com.cyvolio.channel.riskcontrol.data.provider;

import java.util.List;
import java.util.Map;

public interface SourceDataProvider<T> {
	
	void updateData() throws Exception;

	List<T> loadData(Map<String, Object> params) throws Exception;

	
}
