/*
 * Base for request objects that describe one remote call and send themselves. Each concrete
 * subclass has its ApiAttr built once from a first instance and then shared through a class-keyed
 * cache. requestRemote turns the instance's own data into RequestMetaData and sends the built
 * request with the default client. It converts the response with a subclass-supplied function, or
 * else with ResponseResolver and the attribute's return class.
 */
package com.cyvolio.channel.common.http.object;

import com.cyvolio.channel.common.http.core.ApiAttr;
import com.cyvolio.channel.common.http.core.ApiAttrCreator;
import com.cyvolio.channel.common.http.core.Clients;
import com.cyvolio.channel.common.http.core.RequestBuilder;
import com.cyvolio.channel.common.http.core.RequestDataProcessor;
import com.cyvolio.channel.common.http.core.RequestDataWrapper;
import com.cyvolio.channel.common.http.core.RequestMetaData;
import com.cyvolio.channel.common.http.core.ResponseResolver;

import java.util.HashMap;
import java.util.Optional;
import java.util.function.Function;

import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractRequestObject<T> implements RequestObject{

    private static Logger logger= LoggerFactory.getLogger(AbstractRequestObject.class);

    protected ApiAttr apiAttr;

    /**
     * Keyed by concrete runtime class, so each subclass gets its own entry; every read and write
     * is done under the map's own lock.
     */
    private static HashMap<Class<? extends RequestObject>,ApiAttr> cache = new HashMap<>();

    public AbstractRequestObject(){
        ApiAttr cached;
        synchronized (cache) {
            cached = cache.get(this.getClass());
        }
        if(cached == null){
            // Only the first instance per class pays for ApiAttrCreator; it receives this before
            // subclass constructors and field initializers have run.
            this.apiAttr = ApiAttrCreator.createApiAttr(this);
            synchronized (cache) {
                cache.put(getClass(),apiAttr);
            }
        }else {
            apiAttr = cached;
        }
    }

    @Override
    public Optional<T> requestRemote() {

        try {
            RequestMetaData requestMetaData = RequestDataWrapper.wrapRequestData(apiAttr, this);
            Optional<Response> response = Clients.getDefaultClient().sendRequest(RequestBuilder.build(requestMetaData));
            //允许客户自定义response处理
            Function<Response,T> custom = customResponseProcess();
            // The custom function is used only when a response arrived; with an empty response or
            // no function, ResponseResolver gets the Optional as is.
            if(response.isPresent() && custom != null){
                return Optional.ofNullable(custom.apply(response.get()));
            }else {
                return Optional.ofNullable((T) ResponseResolver.resolve(response,apiAttr.getReturnClass()));
            }
        }catch (Exception e){
            // Any failure in wrapping, sending or converting is logged and becomes an empty
            // result.
            logger.error("",e);
            return Optional.empty();
        }
    }

    public RequestDataProcessor getSpecialDataProcessor(){
        return null;
    }

    /**
     * Subclasses return a function to convert the raw Response themselves; null, the default,
     * leaves conversion to ResponseResolver.
     */
    protected  Function<Response,T> customResponseProcess(){
        return null;
    }
}
