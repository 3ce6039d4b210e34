package com.cyvolio.channel.sms.serialize;

/**
 * 转换器接口：序列化和反序列化方法. 
 * 
 * @param <R> rawType like String, byte[]
 * @param <E> entityType like OutboundPullEvent, InboundMessage
 */
public interface QueueDataConverter<E, R> {

    /**
     * 将类型为E的对象转换成对应的原始类型对象
     * @param entity 待序列化的对象. 
     * @return 序列化之后的原始数据. 
     * @throws Exception
     */
	public R serialize(E entity) throws Exception;
	
    /**
     * 将原始类型的数据转换成E类型的对象
     * @param rawData 待反序列化的原始数据
     * @return 反序列化之后的对象. 
     * @throws Exception
     */
	public E deserialize(R rawData) throws Exception;
}
