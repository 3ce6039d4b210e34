/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Order {

	private final Map<String, Object> fields = new LinkedHashMap<String, Object>();
	private final List<OrderItem> items = new ArrayList<OrderItem>();
	PaymentRequest request;

	public void setOrderAmount(double orderAmount) {
		put("OrderAmount", orderAmount);
	}

	public void setOrderNo(String orderNo) {
		put("OrderNo", orderNo);
	}

	public void setOrderDate(String orderDate) {
		put("OrderDate", orderDate);
	}

	public void setOrderTime(String orderTime) {
		put("OrderTime", orderTime);
	}

	public void setBuyIP(String buyIP) {
		put("BuyIP", buyIP);
	}

	public void setOrderURL(String orderURL) {
		put("OrderURL", orderURL);
	}

	public void addOrderItem(OrderItem item) {
		items.add(item);
		flush();
	}

	private void put(String name, Object value) {
		fields.put(name, value);
		flush();
	}

	/** copies the order into its request, if it has one yet: Order.* fields, items as Item.<n>.* */
	void flush() {
		if (request == null) {
			return;
		}
		for (Map.Entry<String, Object> e : fields.entrySet()) {
			request.put("Order." + e.getKey(), e.getValue());
		}
		for (int i = 0; i < items.size(); i++) {
			OrderItem item = items.get(i);
			request.put("Item." + i + ".ProductID", item.productId);
			request.put("Item." + i + ".ProductName", item.productName);
			request.put("Item." + i + ".UnitPrice", item.unitPrice);
			request.put("Item." + i + ".Qty", item.qty);
		}
	}
}
