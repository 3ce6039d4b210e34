/*
 * Builds ApiAttr by reflection, either from a request object's class or from an annotated method.
 * Both paths require the API annotation, parse Headers into a map, resolve ImplicateValues through
 * ConfigSupport, keep the Sign annotation as is, collect request parameters and describe the
 * response type. A request object supplies its declared fields, the first type argument of its
 * generic superclass, a format inferred from its base type, and its own data processor. A method
 * supplies its parameters and generic return type, and uses DEFAULT format unless it is annotated.
 * A bad setup fails while the ApiAttr is being created, with RuntimeException or
 * ServiceInitException.
 */
package com.cyvolio.channel.common.http.core;

import com.cyvolio.channel.common.http.annotation.API;
import com.cyvolio.channel.common.http.annotation.Format;
import com.cyvolio.channel.common.http.annotation.Headers;
import com.cyvolio.channel.common.http.annotation.Ignore;
import com.cyvolio.channel.common.http.annotation.ImplicateValues;
import com.cyvolio.channel.common.http.annotation.NotNull;
import com.cyvolio.channel.common.http.annotation.ParamAttr;
import com.cyvolio.channel.common.http.annotation.Sign;
import com.cyvolio.channel.common.http.object.AbstractRequestObject;
import com.cyvolio.channel.common.http.object.FormBodyRequestObject;
import com.cyvolio.channel.common.http.object.JSONBodyRequestObject;
import com.cyvolio.channel.common.http.object.PostBodyRequestObject;
import com.cyvolio.channel.common.http.object.QueryStringRequestObject;
import com.cyvolio.channel.common.http.object.RequestObject;
import com.cyvolio.channel.common.http.object.XMLBodyRequestObject;
import com.cyvolio.channel.common.http.service.ServiceInitException;
import com.cyvolio.channel.config.core.BaseKV;
import com.cyvolio.channel.config.support.ConfigSupport;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description 扫描方法和api类注解信息,提取构建Request需要的参数
 */
public class ApiAttrCreator {
    private static Logger logger = LoggerFactory.getLogger(ApiAttrCreator.class);

    /**
     * Reads annotations from the object's runtime class, so the concrete subclass must carry API
     * and the other annotations.
     */
    public static ApiAttr createApiAttr(AbstractRequestObject requestObject) {
        Class<? extends AbstractRequestObject> apiClazz = requestObject.getClass();
        API config = apiClazz.getAnnotation(API.class);
        if (config == null) {
            throw new RuntimeException("must set API to define request URL");
        }
        Headers headers = apiClazz.getAnnotation(Headers.class);
        Map<String, String> map = null;
        if (headers != null) {
            map = tryGetHeaders(headers.headers());
        }

        // The direct superclass must be parameterized, as in Base<Result>, which gives Result as
        // the response type. If it is not, the cast throws ClassCastException.
        Class type = (Class) ((ParameterizedType) apiClazz
                .getGenericSuperclass()).getActualTypeArguments()[0];
        ApiAttr.ReturnClass returnClass = getReturnClass(type);

        ApiAttr.ImplicateValues values = getImplicateValues(apiClazz.getAnnotation(ImplicateValues.class));
        Sign sign = apiClazz.getAnnotation(Sign.class);

        List<ApiAttr.ApiParam> list = getApiParamList(apiClazz);
        // An explicit Format annotation wins. Otherwise the object's base type picks FORM, JSON or
        // XML, and any other kind, such as a query-string object, gets DEFAULT.
        Format format = apiClazz.getAnnotation(Format.class);
        if (format == null) {
            if (requestObject instanceof FormBodyRequestObject) {
                format = Format.FORM;
            }else if(requestObject instanceof JSONBodyRequestObject){
                format = Format.JSON;
            }else if(requestObject instanceof XMLBodyRequestObject){
                format = Format.XML;
            }else{
                format = Format.DEFAULT;
            }
        }
        // The processor is asked from this object, so the result is tied to the instance passed in
        // and not only to its class.
        return new ApiAttr(config, list, returnClass, values, map, sign, format,requestObject.getSpecialDataProcessor());
    }

    /**
     * Method path: the generic return type describes the response, and no data processor is
     * attached.
     */
    public static ApiAttr createApiAttr(Method apiMethod) {
        API config = apiMethod.getAnnotation(API.class);
        if (config == null) {
            throw new RuntimeException("must set API to define request URL");
        }
        Headers headers = apiMethod.getAnnotation(Headers.class);
        Map<String, String> map = null;
        if (headers != null) {
            map = tryGetHeaders(headers.headers());
        }

        Type type = apiMethod.getGenericReturnType();
        ApiAttr.ReturnClass returnClass = getReturnClass(type);

        ApiAttr.ImplicateValues values = getImplicateValues(apiMethod.getAnnotation(ImplicateValues.class));

        Sign sign = apiMethod.getAnnotation(Sign.class);
        List<ApiAttr.ApiParam> list = getApiParamList(apiMethod);
        // Reads the annotation twice. The method's own Format wins, and DEFAULT is used when there
        // is none.
        Format format = apiMethod.getAnnotation(Format.class) == null ? Format.DEFAULT : apiMethod.getAnnotation(Format.class);
        return new ApiAttr(config, list, returnClass, values, map, sign,format,null);
    }

    /**
     * Splits on every colon and keeps only entries that give exactly two pieces. "Accept:text/xml"
     * becomes Accept -> text/xml, but an entry with no colon, or a value that itself contains a
     * colon, is dropped without notice. Spaces around the parts are kept, and a repeated name
     * keeps its last value.
     */
    private static Map<String, String> tryGetHeaders(String[] headers) {
        HashMap<String, String> map = new HashMap<>();
        for (String header : headers) {
            String[] nameAndValue = header.split(":");
            if (nameAndValue.length == 2)
                map.put(nameAndValue[0], nameAndValue[1]);
        }
        return map;
    }

    /**
     * Records each kept parameter with its argument position i, in declaration order.
     */
    private static List<ApiAttr.ApiParam> getApiParamList(Method apiMethod) {
        int fileParamTotal = 0;
        List<ApiAttr.ApiParam> list = new LinkedList<>();
        Parameter[] parameters = apiMethod.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            Parameter parameter = parameters[i];
            if (parameter.getAnnotation(Ignore.class) != null) {
                continue;
            }
            ParamAttr paramAttr = parameter.getAnnotation(ParamAttr.class);
            NotNull notNull = parameter.getAnnotation(NotNull.class);
            String key;
            ParamAttr.Location location;
            // Without ParamAttr the key is the reflected parameter name. That name is only the
            // source name when parameter names were compiled in; otherwise it is a synthetic name
            // such as arg0.
            if (paramAttr == null) {
                //默认用QUERY_STRING + 变量名来做配置
                logger.debug("use default config with parameter#{} in method#{}",parameter.getName(),apiMethod.getName());
                location = ParamAttr.DEFAULT_LOCATION;
                key = parameter.getName();
            }else{
                key = paramAttr.paramKey();
                location = paramAttr.location();
            }
            ApiAttr.ApiParam apiParam = new ApiAttr.ApiParam(i,location, key,notNull !=null);
            // A FILE location requires the declared parameter type to be exactly java.io.File. A
            // subclass or a path string is rejected.
            if(location == ParamAttr.Location.FILE){
                fileParamTotal++;
                if(File.class != apiMethod.getParameterTypes()[i]){
                    throw new ServiceInitException("File location must be file type");
                }
            }
            // The count is checked after each parameter, so a second FILE parameter fails as soon
            // as it is reached.
            if(fileParamTotal >1){
                throw new ServiceInitException("only one file type");
            }
            list.add(apiParam);
        }
        return list;
    }

    /**
     * Looks only at fields declared on the concrete class, not inherited ones. The field index is
     * i, the position in getDeclaredFields.
     */
    private static List<ApiAttr.ApiParam> getApiParamList(Class<? extends RequestObject> apiObject) {
        int fileParamTotal = 0;
        ApiAttr.ApiParam apiParam = null;
        List<ApiAttr.ApiParam> list = new LinkedList<>();
        Field[] fields = apiObject.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            apiParam = null;
            if (field.getAnnotation(Ignore.class) != null) {
                continue;
            }
            ParamAttr attr = field.getAnnotation(ParamAttr.class);
            NotNull notNull = field.getAnnotation(NotNull.class);
            // An explicit ParamAttr sets both key and location. A FILE field must be typed
            // java.io.File, and at most one may exist.
            if (attr != null) {
                //自定义配置
                apiParam = new ApiAttr.ApiParam(i, attr.location(),
                        attr.paramKey(),notNull != null);
                if(attr.location() == ParamAttr.Location.FILE){
                    fileParamTotal++;
                    if(File.class != field.getType()){
                        throw new ServiceInitException("File location must be file type");
                    }
                    if(fileParamTotal >1){
                        throw new ServiceInitException("only one file type");
                    }
                }
            } else {
                /**
                 * 请求参数定义为Query String时,默认使用变量名作为key
                 * 请求参数定义为REQUEST_BODY时,默认使用变量名作为key
                 * FILE和PATH无法使用默认值
                 */
                if (QueryStringRequestObject.class.isAssignableFrom(apiObject)) {
                    // Query-string objects: the field name becomes the key at QUERY_STRING.
                    apiParam = new ApiAttr.ApiParam(i, ParamAttr.Location.QUERY_STRING,
                            field.getName(),notNull != null);
                } else if (PostBodyRequestObject.class.isAssignableFrom(apiObject)) {
                    // Post-body objects: the field name becomes the key in the request body.
                    apiParam = new ApiAttr.ApiParam(i, ParamAttr.Location.REQUEST_BODY,
                            field.getName(),notNull != null);
                }else if(XMLBodyRequestObject.class.isAssignableFrom(apiObject)){
                    // XML-body objects also map unannotated fields by name into the request body.
                    apiParam = new ApiAttr.ApiParam(i, ParamAttr.Location.REQUEST_BODY,
                            field.getName(),notNull != null);
                }
            }
            // apiParam stays null for an unannotated field in a class that is none of the three
            // kinds above, so that field sends nothing.
            if(apiParam != null)
                list.add(apiParam);
        }
        return list;
    }

    /**
     * Returns null when the annotation is absent. Each value is resolved through ConfigSupport and
     * cast to String, so a non-string config value throws ClassCastException, and a duplicate key
     * keeps the last value.
     */
    private static ApiAttr.ImplicateValues getImplicateValues(ImplicateValues values) {
        ApiAttr.ImplicateValues v = null;
        if (values != null) {
            Map<String, String> hashMap = new HashMap<>();
            Arrays.stream(values.values())
                    .forEach(c -> {
                        BaseKV kv = ConfigSupport.extractConfigValue(c);
                        hashMap.put(kv.key(), (String) kv.val());
                    });
            v = new ApiAttr.ImplicateValues(hashMap, values.location());
        }
        return v;
    }

    /**
     * Classifies the response type. X gives (list false, optional false, X); List<X> gives (true,
     * false, X); Optional<X> gives (false, true, X); Optional<List<X>> gives (true, true, X). Any
     * other generic container throws RuntimeException.
     */
    private static ApiAttr.ReturnClass getReturnClass(Type genericReturnType) {
        boolean isList;
        boolean isOptional;
        Type argumentsType;
        Class<?> real;
        if (ParameterizedType.class.isAssignableFrom(genericReturnType.getClass())) {
            Type rawType = ((ParameterizedType) genericReturnType).getRawType();
            //如果为表级, 则表示返回List[{@code (Rawtype)<x>RealClass</x>}]
            if (List.class.equals(rawType)) {
                isList = true;
                isOptional = false;
                argumentsType = ((ParameterizedType) genericReturnType).getActualTypeArguments()[0];
                // The element type must be a plain class. A nested generic such as List<Map<K,V>>,
                // or a wildcard, fails this cast.
                real = (Class) argumentsType;
            } else if (Optional.class.equals(rawType)) {
                isOptional = true;
                Type inner = ((ParameterizedType) genericReturnType).getActualTypeArguments()[0];
                if (ParameterizedType.class.isAssignableFrom(inner.getClass())) {
                    if (List.class.equals(((ParameterizedType) inner).getRawType())) {
                        isList = true;
                        argumentsType = ((ParameterizedType) inner).getActualTypeArguments()[0];
                        real = (Class) argumentsType;
                    } else {
                        // Optional may wrap only List as a generic. Optional<Map<K,V>> ends here.
                        throw new RuntimeException("only support list container");
                    }
                } else {
                    isList = false;
                    argumentsType = ((ParameterizedType) genericReturnType).getActualTypeArguments()[0];
                    real = (Class) argumentsType;
                }

            } else {
                throw new RuntimeException("unsupported genericReturnType!");
            }
        } else {
            isList = false;
            isOptional = false;
            // A plain Class passes this cast, but a type variable does not.
            real = (Class) genericReturnType;
        }
        // The format is read from the response class's own Format annotation and is null when
        // there is none.
        return new ApiAttr.ReturnClass(isList,isOptional,real.getAnnotation(Format.class), real);
    }
}
