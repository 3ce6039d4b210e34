package com.cyvolio.channel.common.http.object;

import java.util.Optional;

/**
 * 请求实体对象
 * @param <T>
 */
public interface RequestObject<T extends ResponseObject> {

    <T extends ResponseObject> Optional<T> requestRemote();
}
