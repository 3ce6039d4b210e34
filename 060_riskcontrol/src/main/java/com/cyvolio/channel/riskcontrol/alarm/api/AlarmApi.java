/*
 * Sends requests to a remote alarm service over HTTP and turns its replies into results. Each call
 * joins the shared base URL with a per-operation path from the "alarm" properties, adds form
 * parameters and runs the request on a per-thread client. List replies are read as a JSON array of
 * AlarmItem. Add and update replies are read as an XML AlarmReceiveResult, where code "00" means
 * success. setAlarmItem chains the others: it looks up the items for an alarmId, switches each one
 * off through updateAlarmItem, then adds the new item. Request and parse failures are logged and
 * come back as null or false; only the argument checks in setAlarmItem and addAlarmData throw.
 */
package com.cyvolio.channel.riskcontrol.alarm.api;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.SimpleType;
import com.xiongyingqi.http.HttpAccess;
import com.xiongyingqi.http.HttpBuilder;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmReceiveResult;
import com.cyvolio.channel.riskcontrol.util.MapperFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.http.impl.client.CloseableHttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * <p>Project: riskcontrol</p>
 * <p>Title: AlarmApi.java</p>
 * <p>Description: 发送告警的API接口</p>
 */
@Service
public class AlarmApi {
    private static final Logger logger = LoggerFactory.getLogger(AlarmApi.class);

    /**
     * Each endpoint URL is this string joined directly with one of the path values below, so any
     * separator between them must come from the property values themselves.
     */
    @Value("#{alarm['api.baseUrl']}")
    private String alarmBaseUrl;
    @Value("#{alarm['api.contact.add']}")
    private String alarmApiAddContact;
    @Value("#{alarm['api.contact.update']}")
    private String alarmApiUpdateContact;
    @Value("#{alarm['api.contact.list']}")
    private String alarmApiListContact;
    @Value("#{alarm['api.alarmItem.add']}")
    private String alarmApiAddAlarmItem;
    @Value("#{alarm['api.alarmItem.update']}")
    private String alarmApiUpdateAlarmItem;
    @Value("#{alarm['api.alarmItem.list']}")
    private String alarmApiListAlarmItem;
    @Value("#{alarm['api.alarm.add']}")
    private String alarmApiAddAlarm;
    @Value("#{alarm['api.alarm.list']}")
    private String alarmApiListAlarm;


    /**
     * Each thread gets its own client, created on that thread's first request through
     * initialValue, so concurrent callers never share one client instance.
     */
    private final ThreadLocal<CloseableHttpClient> client = new ThreadLocal<CloseableHttpClient>() {
        @Override
        protected CloseableHttpClient initialValue() {
            return HttpAccess.getClient();
        }
    };

    /**
     * parseResult compares against this as an exact string, so a code such as "0" or " 00" is not
     * success and leads to an exception.
     */
    public static final String ALARM_RECEIVE_RESULT_SUCCESS_CODE = "00";

    /**
     * 通过alarmId查询告警策略
     *
     * @param alarmId
     *
     * @return
     */
    public Collection<AlarmItem> findAlarmItem(String alarmId) {
        // A null return means the lookup failed: either the reply was blank or an exception was
        // thrown by the request or the JSON parse. An empty collection means the service listed no
        // items, and setAlarmItem relies on that difference.
        try {
            HttpBuilder builder = HttpBuilder.newBuilder().url(alarmBaseUrl + alarmApiListAlarmItem);

            // A null or blank alarmId sends no filter parameter, which is how listAlarmItem asks
            // for every item.
            if (StringUtils.hasText(alarmId)) {
                builder.param("alarmId", alarmId);
            }
            String response = HttpAccess.execute(client.get(), builder.build());

            if (StringUtils.hasText(response)) {
                // The reply must be a JSON array of AlarmItem objects; anything else throws and
                // ends in the catch below, returning null.
                Collection<AlarmItem> alarmItemCollection = parseResultToCollectionWithPojoClass(response, AlarmItem.class);
                if (logger.isDebugEnabled()) {
                    logger.debug("findAlarmItem... alarmId: {}, return: {}, parse result: {}", alarmId, response, alarmItemCollection);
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
     * 查询所有告警策略
     *
     * @return
     */
    public Collection<AlarmItem> listAlarmItem() {
        // Passing null makes findAlarmItem skip the alarmId parameter.
        return findAlarmItem(null);
    }

    /**
     * 更新告警策略
     *
     * @param alarmItem
     *
     * @return
     */
    public boolean updateAlarmItem(Long id, AlarmItem alarmItem) {
        try {
            HttpBuilder builder = HttpBuilder.newBuilder().url(alarmBaseUrl + alarmApiUpdateAlarmItem);

            // Parameters are added only for a non-null, non-negative id; otherwise the request
            // goes out with none and the service's reply decides the result. alarmItem is read
            // only inside this branch, so a null item with a valid id throws a
            // NullPointerException, which is caught below and gives false.
            if (id != null && id >= 0) {
                builder.param("id", id + "");
                builder.param("alarmId", alarmItem.getAlarmId());
                builder.param("name", alarmItem.getName());
                // String concatenation sends the flag as text, so false goes out as "false".
                builder.param("inUse", alarmItem.getInUse() + "");
                builder.param("owner", alarmItem.getOwner());
                builder.param("description", alarmItem.getDescription());
                builder.param("strategy", alarmItem.getStrategy());
            }

            String response = HttpAccess.execute(client.get(), builder.build());

            // True only when the reply carries the success code. A blank reply gives false. An
            // error code throws, and the catch below turns that into false.
            return parseResult(response);
        } catch (Exception e) {
            logger.error("init AlarmService error! ", e);
        }

        return false;
    }

    /**
     * 添加告警策略
     *
     * @param alarmItem
     *
     * @return
     */
    public boolean addAlarmItem(AlarmItem alarmItem) {
        try {
            HttpBuilder builder = HttpBuilder.newBuilder().url(alarmBaseUrl + alarmApiAddAlarmItem);

            // These are the same fields as in updateAlarmItem, minus the id. A null alarmItem
            // throws here and is caught, giving false.
            builder.param("alarmId", alarmItem.getAlarmId());
            builder.param("name", alarmItem.getName());
            builder.param("inUse", alarmItem.getInUse() + "");
            builder.param("owner", alarmItem.getOwner());
            builder.param("description", alarmItem.getDescription());
            builder.param("strategy", alarmItem.getStrategy());

            String response = HttpAccess.execute(client.get(), builder.build());

            return parseResult(response);
        } catch (Exception e) {
            logger.error("init AlarmService error! ", e);
        }

        return false;
    }


    /**
     * 设置告警规则，系统中同一个alarmId只生效一条，此方法会停用alarmId在系统中的之前的项后再添加新项
     *
     * @param alarmItem
     * @return 新项是否添加成功
     * @throws Exception
     */
    public boolean setAlarmItem(AlarmItem alarmItem) throws Exception {
        // Spring's Assert throws IllegalArgumentException before any request is made, unlike the
        // later failure paths, which return false.
        Assert.notNull(alarmItem, "alarmItem couldn't be null!");
        Assert.hasText(alarmItem.getAlarmId(), "alarmId must has text!");

        // Existing items for this alarmId are switched off before the new one is added, so only
        // one stays in use. A null result from a failed lookup stops here without adding, since
        // the existing items could not be switched off.
        Collection<AlarmItem> alarmItemCollection = findAlarmItem(alarmItem.getAlarmId());
        if (alarmItemCollection == null) {
            logger.error("setAlarmItem error... alarmId: {}, existing items could not be found", alarmItem.getAlarmId());
            return false;
        }
        // When the lookup found nothing, the loop is skipped and the new item is simply added.
        if (!CollectionUtils.isEmpty(alarmItemCollection)) {
            for (AlarmItem item : alarmItemCollection) {
                // The fetched item is sent back with all its other fields unchanged, so only inUse
                // differs. updateAlarmItem reports failure as false, and that result is ignored
                // here, so a failed switch-off does not stop the add.
                item.setInUse(false);
                try {
                    updateAlarmItem(item.getId(), item);
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }

        // The return value reflects only this add, not the earlier switch-offs.
        return addAlarmItem(alarmItem);
    }

    /**
     * 发送告警
     * @param alarmData
     * @return
     * @throws Exception
     */
    public boolean addAlarmData(AlarmData alarmData) throws Exception {
        Assert.notNull(alarmData, "alarmData couldn't be null!");
        Assert.hasText(alarmData.getAlarmId(), "alarmId must has text!");
        // groupId is not checked and is sent as it is.
        Assert.hasText(alarmData.getContent(), "content must has text!");

        try {
            HttpBuilder builder = HttpBuilder.newBuilder().url(alarmBaseUrl + alarmApiAddAlarm);

            builder.param("alarmId", alarmData.getAlarmId());
            builder.param("content", alarmData.getContent());
            builder.param("groupId", alarmData.getGroupId());

            String response = HttpAccess.execute(client.get(), builder.build());

            return parseResult(response);
        } catch (Exception e) {
            logger.error("init AlarmService error! ", e);
        }

        return false;
    }


    /**
     * 解析添加、更新类API的返回结果
     *
     * @param response
     *
     * @return
     * @throws Exception
     */
    protected boolean parseResult(String response) throws Exception {
        // A blank reply is not parsed and gives false.
        if (StringUtils.hasText(response)) {
            // Add and update replies are XML, unlike the JSON list replies.
            AlarmReceiveResult result = MapperFactory.getXmlMapper().readValue(response, AlarmReceiveResult.class);

            if (logger.isDebugEnabled()) {
                logger.debug("Parse Result... s: {}, result: {}", response, MapperFactory.getObjectMapper().writeValueAsString(result));
            }

            // A null result is logged and falls through to false.
            if (result == null) {
                logger.error("parseResult error... content: {}, return null", response);
            } else if (result.getCode() != null && result.getCode().equals(ALARM_RECEIVE_RESULT_SUCCESS_CODE)) {
                return true;
            } else {
                logger.error("setAlarmItem error... result: {}", response);
                // For example, code "01" raises "request alarm api error! return code: 01,
                // message: …". All callers in this class catch it and return false instead.
                throw new Exception("request alarm api error! return code: " + result.getCode() + ", message: " + result.getMsg());
            }
        }

        return false;
    }

    /**
     * 解析JosnArray,不适合于嵌套对象
     *
     * @param response
     * @param pojoClass
     * @param <T>
     *
     * @return
     * @throws IOException
     */
    public <T> Collection<T> parseResultToCollectionWithPojoClass(String response, Class<T> pojoClass) throws IOException {
        // Builds the Jackson type ArrayList<pojoClass> so each array element becomes a T instead
        // of a map. Input that is not a JSON array throws IOException.
        JavaType javaType = CollectionType.construct(ArrayList.class, SimpleType.construct(pojoClass));
        return MapperFactory.getObjectMapper().readValue(response, javaType);
    }
}
