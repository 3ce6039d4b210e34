package com.cyvolio.channel;

import com.cyvolio.channel.dto.DtoBase;

import java.util.List;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 一般服务接口
 *
 * @param <T> 实体类型
 * @param <I> 主键类型
 */
public interface AbstractDBServiceClient<T extends DtoBase, I> {

    /**
     * Returns the full unpaged collection at the resource root.
     */
    @RequestMapping(method = RequestMethod.GET, path = "/")
    List<T> findAll();

    /**
     * The page and size values are substituted into the query string, so paging is done by the
     * server.
     */
    @RequestMapping(method = RequestMethod.GET, path = "/?page={page}&size={size}")
    List<T> findAll(@PathVariable("page") int page,
                    @PathVariable("size") int size);

    @RequestMapping(method = RequestMethod.GET, path = "/{id}")
    T findById(@PathVariable("id") I id);

    /**
     * The example object is sent with a GET, so the configured encoder turns its fields into query
     * parameters.
     */
    @RequestMapping(method = RequestMethod.GET, path = "/")
    List<T> findByExample(T t);

    @RequestMapping(method = RequestMethod.GET, path = "/withRanges")
    List<T> findByExampleWithRange(T t);

    @RequestMapping(method = RequestMethod.GET, path = "/?page={page}&size={size}")
    List<T> findByExample(T t,
                          @PathVariable("page") int page,
                          @PathVariable("size") int size);

    @RequestMapping(method = RequestMethod.GET, path = "/?page={page}")
    List<T> findByExample(T t,
                          @PathVariable("page") int page);

    @RequestMapping(method = RequestMethod.GET, path = "/withRanges?page={page}")
    List<T> findByExampleWithRange(T t,
                                   @PathVariable("page") int page);

    /**
     * Posts to the same root path as save, but keeps the entity the server returns.
     */
    @RequestMapping(method = RequestMethod.POST, path = "/")
    T saveAndGet(T t);

    @RequestMapping(method = RequestMethod.POST, path = "/")
    void save(T t);

    /**
     * Counts the matches for the example, which is encoded as query parameters like the find
     * calls.
     */
    @RequestMapping(method = RequestMethod.GET, path = "/count")
    Long count(T t);
}
