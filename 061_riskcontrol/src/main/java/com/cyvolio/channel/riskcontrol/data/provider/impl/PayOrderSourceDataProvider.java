package com.cyvolio.channel.riskcontrol.data.provider.impl;

import com.cyvolio.channel.db.riskcontrol.dao.ConfigInfoDAO;
import com.cyvolio.channel.db.riskcontrol.dao.PayOrderDAO;
import com.cyvolio.channel.db.riskcontrol.pojo.ConfigInfo;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrder;
import com.cyvolio.channel.riskcontrol.constants.Constants;
import com.cyvolio.channel.riskcontrol.data.provider.AbstractSourceDataProvider;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Source data "payOrder": the xunleiPayIds of the pay orders created in the last <code>hour</code> hours
 * (task parameter, default 24) after the last order already checked, at most <code>limit</code> (default
 * 100). The id of the last checked order is kept in config_info, group risk_control, under the key named
 * by the task parameter <code>idKey</code> (default pay_order_id_wait).
 */
@Component
public class PayOrderSourceDataProvider extends AbstractSourceDataProvider<String> {
	private static final Logger logger = LoggerFactory.getLogger(PayOrderSourceDataProvider.class);

	public static final String ID = "payOrder";

	@Autowired
	private PayOrderDAO payOrderDAO;
	@Autowired
	private ConfigInfoDAO configInfoDAO;

	private String idKey;
	private String lastXunleiPayId;
	private final ThreadLocal<String[]> pending = new ThreadLocal<String[]>();

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public synchronized List<String> loadData(Map<String, Object> params) throws Exception {
		idKey = param(params, "idKey", Constants.CONFIG_PAY_ORDER_ID_WAIT);
		int hour = Integer.parseInt(param(params, "hour", "24"));
		int limit = Integer.parseInt(param(params, "limit", String.valueOf(Constants.SOURCE_DATA_LIMIT_100)));
		ConfigInfo lastId = configInfoDAO.getConfigInfoByKeyAndGroupId(idKey, Constants.CONFIG_GROUP_ID);
		long startId = lastId == null || lastId.getPropertyValue() == null ? 0 : Long.parseLong(lastId.getPropertyValue().trim());
		List<String> ids = payOrderDAO.getXunleiPayIdsByCondition(hour, startId, limit);
		lastXunleiPayId = ids == null || ids.isEmpty() ? null : ids.get(ids.size() - 1);
		pending.set(new String[] { idKey, lastXunleiPayId });
		logger.info("loadData idKey:{} startId:{} hour:{} found {}", idKey, startId, hour, ids == null ? 0 : ids.size());
		return ids;
	}

	/**
	 * Records the id of the last order loaded, so that the next run starts after it.
	 */
	@Override
	public synchronized void updateData() throws Exception {
		String[] state = pending.get();
		pending.remove();
		if (state == null || state[1] == null) {
			return;
		}
		PayOrder payOrder = payOrderDAO.getPayOrderByXunleiPayId(state[1]);
		if (payOrder != null) {
			ConfigInfo config = new ConfigInfo();
			config.setGroupId(Constants.CONFIG_GROUP_ID);
			config.setPropertyKey(state[0]);
			config.setPropertyValue(String.valueOf(payOrder.getId()));
			configInfoDAO.updateConfigInfo(config);
		}
		lastXunleiPayId = null;
	}

	private static String param(Map<String, Object> params, String name, String defaultValue) {
		Object value = params == null ? null : params.get(name);
		return value == null || value.toString().length() == 0 ? defaultValue : value.toString();
	}
}
