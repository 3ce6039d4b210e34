/*
 * Base for strategies whose settings live under one root key of an alarm item's strategy JSON. The
 * constructor reads the concrete subclass's type argument to learn the settings class and its root
 * key. Each public AlarmItem method then parses the item's JSON into that class and delegates to
 * the matching abstract method over the parsed object. A JSON that cannot be parsed or lacks the
 * key yields a score of 0 rather than an exception.
 */
package com.cyvolio.channel.alarmcenter.strategy;

import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.strategy.vo.StrategyVo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

public abstract class AbstractStrategy<T extends StrategyVo> implements Strategy<T> {

	private static final Logger logger = LoggerFactory.getLogger(AbstractStrategy.class);
	
	// 每个线程一个ObjectMapper
	private static final ThreadLocal<ObjectMapper> MAPPER_THREAD_LOCAL = new ThreadLocal<ObjectMapper>() {
		protected ObjectMapper initialValue() {
			return new ObjectMapper();
        }
	};
	//StrategyVo class
	private Class<? extends StrategyVo> entityClass;
	/**
	 * Top-level key in the strategy JSON whose object holds this strategy's settings.
	 */
	private String jsonRootName;
	
	public AbstractStrategy() {
		try {
            // This needs the runtime class to extend AbstractStrategy directly with a concrete
            // type argument. For example, PriorityStrategy extends
            // AbstractStrategy<PriorityStrategyVo>, which gives PriorityStrategyVo.class.
            // Otherwise the cast or index throws, the error is logged, and entityClass stays null.
            Type genType = getClass().getGenericSuperclass();  
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();  
            entityClass = (Class<? extends StrategyVo>) params[0];
            // 寻找@JsonRootName注解
            if (entityClass.isAnnotationPresent(JsonRootName.class)) {
            	jsonRootName = entityClass.getAnnotation(JsonRootName.class).value();
            	logger.info("StrategyVo class: {}, auto generate by it's annotation name, result: {}", 
            			entityClass, jsonRootName);
            } else {
            	// Without the annotation the key is built from the simple class name, so
            	// PriorityStrategyVo gives the key PriorityStrategyVo.
            	jsonRootName = entityClass.getSimpleName().substring(0, 1) + entityClass.getSimpleName().substring(1);
            	logger.info("StrategyVo class: {}, auto generate by it's class name, result: {}", 
            			entityClass, jsonRootName);
            }
        } catch (Exception e) {  
        	logger.error("error when parse generic type", e);
        } 
	}
	
	/**
	 * 计算分数，返回分数
	 * @param strategyVo 解析后的策略对象
	 * @throws Exception
	 */
	public abstract Integer calculateScore(T strategyVo) throws Exception;
	public abstract Integer getMaxScore(T strategyVo) throws Exception;
	public abstract Integer getMinScore(T strategyVo) throws Exception;
	
	@Override
	public Integer calculateScore(AlarmItem item) throws Exception {
		Assert.notNull(item, "item couldn't be null!");
		String strategy = item.getStrategy();
		// A blank strategy gives null, which StrategyProcessor counts as 0, while a parse failure
		// below gives 0.
		if (!StringUtils.hasText(strategy)) {
			logger.error("alarmId: {} has no strategy!", item.getAlarmId());
			return null;
		}
		T strategyVo = parseStrategyVo(item);
		if (strategyVo == null) {
			return 0;
		}
		Integer score = calculateScore(strategyVo);
		if (logger.isDebugEnabled()) {
			logger.debug("item: {}, get score: {}", MAPPER_THREAD_LOCAL.get().writeValueAsString(item), score);
		}
		return score;
	}
	
	@Override
	public Integer getMaxScore(AlarmItem item) throws Exception {
		// Unlike calculateScore there is no blank-strategy check here. The method relies on
		// parseStrategyVo's catch-all, so a blank or unparsable strategy yields a bound of 0.
		T strategyVo = parseStrategyVo(item);
		return strategyVo == null ? 0 : getMaxScore(strategyVo);
	}
	
	@Override
	public Integer getMinScore(AlarmItem item) throws Exception {
		T strategyVo = parseStrategyVo(item);
		return strategyVo == null ? 0 : getMinScore(strategyVo);
	}
	
	protected T parseStrategyVo(AlarmItem item) throws Exception {
		String strategy = item.getStrategy();
		// Any failure below turns into null and is logged without its stack trace. This covers bad
		// JSON, a missing root key that leaves rootNode null, and fields that do not fit
		// entityClass.
		try {
			JsonNode mapJsonNode =  MAPPER_THREAD_LOCAL.get().readTree(strategy);
			// 得到rootName json对象
			JsonNode rootNode = mapJsonNode.get(jsonRootName);
			// The settings subtree is written back to text and read again, so only that object is
			// bound to entityClass.
			String s = rootNode.toString();
			T strategyVo = (T) MAPPER_THREAD_LOCAL.get().readValue(s, entityClass);
			if (logger.isDebugEnabled()) {
				logger.debug("strategy: {} parse to pojo: {}", strategy, MAPPER_THREAD_LOCAL.get().writeValueAsString(strategyVo));
			}
			return strategyVo;
		} catch (Exception e) {
			logger.error("parse StrategyVo error, strategy: {}, StrategyVo jsonRootName: {}", 
					strategy, jsonRootName);
			return null;
		}
	}
}
