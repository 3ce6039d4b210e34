/*
 * Wraps a remote alarm service's HTTP endpoints for contacts, alarm items and alarm data, so
 * callers work with POJOs instead of raw requests. Each call builds a map of URL-encoded
 * parameters through putParam, sends it as a GET to an endpoint URL fixed in the constructor, and
 * parses the reply. Write calls expect an XML reply read into AlarmReceiveResult, while list calls
 * expect a JSON array. Jackson mappers are kept per thread, so concurrent callers never share a
 * mapper instance. setAlarmItem chains findAlarmItem, updateAlarmItem and addAlarmItem so that the
 * new item is the only one in use for its alarm id.
 */
package com.cyvolio.channel.alarm.api;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.SimpleType;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmReceiveResult;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class AlarmApi {

	private static final Logger logger = LoggerFactory.getLogger(AlarmApi.class);
	/**
	 * Holds the base URL with at most one trailing slash removed; every endpoint field below is
	 * built from it once in the constructor.
	 */
	private String alarmBaseUrl;

	private final String alarmApiAddContact;
	private final String alarmApiUpdateContact;
	private final String alarmApiListContact;
	private final String alarmApiAddAlarmItem;
	private final String alarmApiUpdateAlarmItem;
	private final String alarmApiListAlarmItem;
	private final String alarmApiAddAlarm;
	private final String alarmApiListAlarm;

	/**
	 * Each thread lazily builds its own instance on first get(), so no instance here is shared
	 * between threads.
	 */
	private final ThreadLocal<CloseableHttpClient> client = new ThreadLocal<CloseableHttpClient>() {
		@Override
		protected CloseableHttpClient initialValue() {
			return HttpClientBuilder.create().build();
		}
	};

	private final ThreadLocal<ObjectMapper> objectMapper = new ThreadLocal<ObjectMapper>() {
		@Override
		protected ObjectMapper initialValue() {
			return new ObjectMapper();
		}
	};

	private final ThreadLocal<XmlMapper> xmlMapper = new ThreadLocal<XmlMapper>() {
		@Override
		protected XmlMapper initialValue() {
			return new XmlMapper();
		}
	};

	public static final String ALARM_RECEIVE_RESULT_SUCCESS_CODE = "00";
	public static final String DEFAULT_ENCODING = "UTF-8";

	/**
	 * Skips the entry when the key or value is null or blank, so optional fields are left out of
	 * the query rather than sent empty. Values are URL-encoded as UTF-8 before they are stored,
	 * and a charset failure is only logged.
	 */
	private void putParam(Map<String, Object> params, String key, String value) {
		try {
			if (!StringUtils.hasText(key) || !StringUtils.hasText(value)) {
				return;
			}
			params.put(key, URLEncoder.encode(value, DEFAULT_ENCODING));
		} catch (UnsupportedEncodingException e) {
			logger.error("", e);
		}
	}

	public AlarmApi(String alarmBaseUrl) throws Exception {
		Assert.hasText(alarmBaseUrl, "must preset alarmBaseUrl!");
		if (alarmBaseUrl.endsWith("/")) {
			this.alarmBaseUrl = alarmBaseUrl.substring(0, alarmBaseUrl.length() - 1);
		} else {
			this.alarmBaseUrl = alarmBaseUrl;
		}

		this.alarmApiAddContact = this.alarmBaseUrl + "/contacts/request";
		this.alarmApiUpdateContact = this.alarmBaseUrl + "/contacts/update";
		this.alarmApiListContact = this.alarmBaseUrl + "/contacts/list";

		this.alarmApiAddAlarmItem = this.alarmBaseUrl + "/alarmItem/request";
		this.alarmApiUpdateAlarmItem = this.alarmBaseUrl + "/alarmItem/update";
		this.alarmApiListAlarmItem = this.alarmBaseUrl + "/alarmItem/list";

		this.alarmApiAddAlarm = this.alarmBaseUrl + "/alarm/request";
		this.alarmApiListAlarm = this.alarmBaseUrl + "/alarm/list";
	}

	public AlarmReceiveResult addContact(Contact contact) throws Exception {
		Assert.notNull(contact, "contact could'nt be null!");
		// A null inUse is set to true on the caller's own object before sending, so the caller
		// sees the default afterwards.
		if (contact.isInUse() == null) {
			contact.setInUse(true);
		}

		Map<String, Object> params = new HashMap<String, Object>();
		putParam(params, "name", contact.getName());
		putParam(params, "email", contact.getEmail());
		putParam(params, "mobile", contact.getMobile());
		putParam(params, "extraJson", contact.getExtraJson());
		// The Boolean is sent as its text form, "true" or "false".
		putParam(params, "inUse", contact.isInUse() + "");

		String s = HttpClientUtil.doGet(alarmApiAddContact, params, null);
		return parseResult(s);
	}

	public AlarmReceiveResult updateContact(Contact contact) throws Exception {
		Assert.notNull(contact, "contact could'nt be null!");
		// The service needs the id to know which contact to change; a missing id fails here with
		// IllegalArgumentException before any request is made.
		Assert.notNull(contact.getId(), "contact id must preset!");

		Map<String, Object> params = new HashMap<String, Object>();
		putParam(params, "id", contact.getId() == null ? "" : contact.getId() + "");
		putParam(params, "name", contact.getName());
		putParam(params, "email", contact.getEmail());
		putParam(params, "mobile", contact.getMobile());
		putParam(params, "extraJson", contact.getExtraJson());
		putParam(params, "inUse", contact.isInUse() + "");

		String s = HttpClientUtil.doGet(alarmApiUpdateContact, params, null);
		return parseResult(s);
	}

	/**
	 * Fields left null or blank in the probe contact are not sent, so an empty probe sends no
	 * filters. The reply is read as a JSON array of Contact.
	 */
	public Collection<Contact> listContact(Contact contact) throws Exception {
		Assert.notNull(contact, "contact could'nt be null!");

		Map<String, Object> params = new HashMap<String, Object>();
		putParam(params, "id", contact.getId() == null ? "" : contact.getId() + "");
		putParam(params, "name", contact.getName());
		putParam(params, "email", contact.getEmail());
		putParam(params, "mobile", contact.getMobile());
		putParam(params, "extraJson", contact.getExtraJson());

		String s = HttpClientUtil.doGet(alarmApiListContact, params, null);
		return parseResultToCollectionWithPojoClass(s, Contact.class);
	}

	/**
	 * 找到AlarmItem列表
	 * 
	 * @param alarmId
	 * @return
	 */
	public Collection<AlarmItem> findAlarmItem(String alarmId) {
		// Any failure, including a request or parse error, is logged and turns into a null return.
		// A blank reply also gives null, while an empty JSON array gives an empty collection,
		// which setAlarmItem relies on to tell "none found" from "lookup failed".
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// A null or blank alarmId sends no filter; listAlarmItem uses this to fetch every
			// item.
			if (StringUtils.hasText(alarmId)) {
				putParam(params, "alarmId", alarmId);
			}
			String s = HttpClientUtil.doGet(alarmApiListAlarmItem, params, null);
			if (StringUtils.hasText(s)) {
				Collection<AlarmItem> alarmItemCollection = parseResultToCollectionWithPojoClass(s, AlarmItem.class);

				if (logger.isDebugEnabled()) {
					logger.debug("findAlarmItem... alarmId: {}, return: {}, parse result: {}", new Object[] { alarmId,
							s, alarmItemCollection });
				}

				return alarmItemCollection;
			} else {
				logger.error("findAlarmItem error... alarmId: {}, return null", alarmId);
			}
		} catch (Exception e) {
			logger.error("init AlarmService error! ", e);
		}

		return null;
	}

	/**
	 * 列出所有AlarmItems
	 * 
	 * @return
	 */
	public Collection<AlarmItem> listAlarmItem() {
		return findAlarmItem(null);
	}

	/**
	 * 更新AlarmItem
	 * 
	 * @param id
	 * @param alarmItem
	 * @return
	 */
	public AlarmReceiveResult updateAlarmItem(Long id, AlarmItem alarmItem) {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// With a null or negative id no parameters are added, and the request is sent with an
			// empty parameter map.
			if (id != null && id >= 0) {
				putParam(params, "id", id + "");
				putParam(params, "alarmId", alarmItem.getAlarmId());
				putParam(params, "name", alarmItem.getName());
				putParam(params, "inUse", alarmItem.getInUse() + "");
				putParam(params, "owner", alarmItem.getOwner());
				putParam(params, "description", alarmItem.getDescription());
				putParam(params, "strategy", alarmItem.getStrategy());
			}
			// Exceptions, including a NullPointerException from a null alarmItem, are caught below
			// and turn into a null return.
			String s = HttpClientUtil.doGet(alarmApiUpdateAlarmItem, params, null);
			return parseResult(s);
		} catch (Exception e) {
			logger.error("init AlarmService error! ", e);
		}
		return null;
	}

	/**
	 * 加入一个AlarmItem
	 * 
	 * @param alarmItem
	 * @return
	 */
	public AlarmReceiveResult addAlarmItem(AlarmItem alarmItem) {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			putParam(params, "alarmId", alarmItem.getAlarmId());
			putParam(params, "name", alarmItem.getName());
			// A null inUse becomes the text "null", which has text, so putParam still sends it.
			putParam(params, "inUse", alarmItem.getInUse() + "");
			putParam(params, "owner", alarmItem.getOwner());
			putParam(params, "description", alarmItem.getDescription());
			putParam(params, "strategy", alarmItem.getStrategy());

			String s = HttpClientUtil.doGet(alarmApiAddAlarmItem, params, null);
			return parseResult(s);
		} catch (Exception e) {
			logger.error("init AlarmService error! ", e);
		}
		return null;
	}

	/**
	 * 根据Alarm Id 加入一个AlarmItem，如果alarm id 下存在AlarmItem，那么更新原有的AlarmItem为不在使用状态
	 * 
	 * @param alarmItem
	 * @return
	 * @throws Exception
	 */
	public AlarmReceiveResult setAlarmItem(AlarmItem alarmItem) throws Exception {
		Assert.notNull(alarmItem, "alarmItem couldn't be null!");
		Assert.hasText(alarmItem.getAlarmId(), "alarmId must has text!");

		// Existing items under this alarmId are marked not in use before the new one is added. A
		// failed update is logged and skipped, and a null or non-success result is ignored. A failed
		// lookup (null) returns null without adding, since the existing items could not be switched off.
		Collection<AlarmItem> alarmItemCollection = findAlarmItem(alarmItem.getAlarmId());
		if (alarmItemCollection == null) {
			logger.error("setAlarmItem error... alarmId: {}, existing items could not be found", alarmItem.getAlarmId());
			return null;
		}
		if (!CollectionUtils.isEmpty(alarmItemCollection)) {
			for (AlarmItem item : alarmItemCollection) {
				item.setInUse(false);
				try {
					// The item's own id from the lookup reply selects which stored item is
					// switched off.
					updateAlarmItem(item.getId(), item);
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		}

		return addAlarmItem(alarmItem);
	}

	/**
	 * 添加一个AlarmData，根据 Alarm Id、groupId、content
	 * 
	 * @param alarmData
	 * @return
	 * @throws Exception
	 */
	public AlarmReceiveResult addAlarmData(AlarmData alarmData) throws Exception {

		// These checks sit outside the try block, so missing input throws IllegalArgumentException
		// to the caller, while request and parse failures are logged and return null.
		Assert.notNull(alarmData, "alarmData couldn't be null!");
		Assert.hasText(alarmData.getAlarmId(), "alarmId must has text!");
		Assert.hasText(alarmData.getContent(), "content must has text!");

		try {
			Map<String, Object> params = new HashMap<String, Object>();
			putParam(params, "alarmId", alarmData.getAlarmId());
			putParam(params, "content", alarmData.getContent());
			// groupId is optional; putParam drops it when blank.
			putParam(params, "groupId", alarmData.getGroupId());

			String s = HttpClientUtil.doGet(alarmApiAddAlarm, params, null);
			return parseResult(s);
		} catch (Exception e) {
			logger.error("init AlarmService error! ", e);
		}
		return null;
	}

	/**
	 * Write endpoints reply in XML, read with the thread's XmlMapper; a blank reply gives null and
	 * a parse error is thrown to the caller. The debug line re-serializes the result as JSON only
	 * for logging.
	 */
	protected AlarmReceiveResult parseResult(String s) throws Exception {
		if (StringUtils.hasText(s)) {
			AlarmReceiveResult result = xmlMapper.get().readValue(s, AlarmReceiveResult.class);
			if (logger.isDebugEnabled()) {
				logger.debug("Parse Result... s: {}, result: {}", s, objectMapper.get().writeValueAsString(result));
			}
			return result;
		}
		return null;
	}

	/**
	 * A blank string, or a reply whose code is not exactly "00", counts as failure; malformed XML
	 * throws rather than returning false.
	 */
	public boolean isSuccess(String s) throws Exception {
		if (StringUtils.hasText(s)) {
			AlarmReceiveResult result = parseResult(s);
			return isSuccess(result);
		}

		return false;
	}

	public boolean isSuccess(AlarmReceiveResult result) throws Exception {
		if (result == null) {
			return false;
		}
		// The comparison is exact and case-sensitive, so "0" or " 00" is not success.
		return result.getCode() != null && result.getCode().equals(ALARM_RECEIVE_RESULT_SUCCESS_CODE);
	}

	/**
	 * Builds the Jackson type ArrayList<clazz> so each array element is bound to clazz; for
	 * example the reply [{"id":1}] with Contact.class gives a one-element ArrayList of Contact.
	 */
	public <T> Collection<T> parseResultToCollectionWithPojoClass(String s, Class<T> clazz) throws IOException {
		JavaType javaType = CollectionType.construct(ArrayList.class, SimpleType.construct(clazz));
		return objectMapper.get().readValue(s, javaType);
	}

	public static void main(String[] args) {
		String url = "http://baidu.com/";
		if (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		System.out.println(url);

		// Switch two int variables without using a temporary variable
		int a = 1, b = 2;

		// Swaps through a sum: with a=1, b=2, a becomes 3, then b = 3-2 = 1, then a = 3-1 = 2. Int
		// overflow wraps in Java and the later subtractions undo it, so the swap also holds for
		// large values.
		a += b;
		b = a - b;
		a -= b;
		System.out.println(a);
		System.out.println(b);

		a |= b;
		b = a ^ b;
		a ^= b;
		System.out.println(a);
		System.out.println(b);
	}
}
