/*
 * Serves signed POST endpoints that query, insert, update and delete service providers. Each
 * handler unpacks the same envelope of timestamp, appId, sign and result, checks the signature
 * with SignUtilsService, and passes the parsed result to ServiceProviderService. Insert and update
 * guard against duplicate names by calling findServiceProvider several times. The probe holds only
 * the short name, only the full name, or the whole request, and a clash answers
 * DATA_ALREADY_EXISTS or a code 1 message. Delete takes an array and sums the per-item counts.
 * Exceptions raised inside each try are logged and answered with SYSTEM_ERROR.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.entity.ServiceProvider;
import com.cyvolio.channel.api.basechannel.entity.ServiceProviderQueryRequest;
import com.cyvolio.channel.api.basechannel.service.ServiceProviderService;
import com.cyvolio.channel.api.basechannel.service.SignUtilsService;
import com.cyvolio.channel.api.entity.JsonResult;
import com.cyvolio.channel.api.entity.ReturnResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/basechannel/service_provider",produces = "text/html;charset=UTF-8")
public class ServiceProviderController {
    private static final Logger logger= LoggerFactory.getLogger(ServiceProviderController.class);
    @Autowired
    ServiceProviderService serviceProviderService;
    @Autowired
    private SignUtilsService signUtilsService;

    /**
     * Returns the provider list the service finds for the filters in result; the mapping only
     * accepts a JSON content type.
     */
    @RequestMapping(value = "/query",method = RequestMethod.POST,produces= MediaType.APPLICATION_JSON_UTF8_VALUE,consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ResponseBody
    private String query(@RequestBody String jsonStr){
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        //解析参数
        ServiceProviderQueryRequest data=JSON.parseObject(json,ServiceProviderQueryRequest.class);
        // The parse above runs outside this try, so a deserialization failure escapes the catch;
        // the signature check is inside and runs after parsing.
        try {
            boolean match = signUtilsService.checkSign(timestamp, appId,sign);
            if(!match)
                return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
            List<ServiceProvider> resultList = serviceProviderService.query(data);
            return JsonResult.getResult(resultList);
        } catch (Exception e) {
            logger.info("ServiceProviderController.query error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
    }

    /**
     * Adds a provider only when neither name is taken. Three lookups run in order: by short name
     * alone, by full name alone, then with the whole request as the filter. The first hit returns
     * a DATA_ALREADY_EXISTS reply naming the clashing value, and the service insert runs only
     * after all three pass.
     */
    @RequestMapping(value = "/insert",method = RequestMethod.POST,produces= MediaType.APPLICATION_JSON_UTF8_VALUE,consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ResponseBody
    private String insert(@RequestBody String jsonStr){
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        logger.info("服务商新增接受的请求参数："+json);
        //解析参数
        ServiceProviderQueryRequest data=JSON.parseObject(json,ServiceProviderQueryRequest.class);
        int insert=0;
        try {
            boolean match = signUtilsService.checkSign(timestamp, appId,sign);
            if(!match)
                return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
            // A fresh probe holding only the short name, so other request fields do not narrow the
            // match; any row found blocks the insert.
            ServiceProviderQueryRequest serviceProviderQueryByName=new ServiceProviderQueryRequest();
            serviceProviderQueryByName.setProviderName(data.getProviderName());
            List<ServiceProvider> serviceProviderListByName = serviceProviderService.findServiceProvider(serviceProviderQueryByName);
            if(serviceProviderListByName.size()>0){
                return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(), ReturnResult.DATA_ALREADY_EXISTS.getMessage(),"服务商名称简称："+data.getProviderName()+ReturnResult.DATA_ALREADY_EXISTS.getDescribe(),null);
            }
            ServiceProviderQueryRequest serviceProviderQueryByFullName=new ServiceProviderQueryRequest();
            serviceProviderQueryByFullName.setProviderFullName(data.getProviderFullName());
            List<ServiceProvider> serviceProviderListByFullName = serviceProviderService.findServiceProvider(serviceProviderQueryByFullName);
            if(serviceProviderListByFullName.size()>0){
                return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(), ReturnResult.DATA_ALREADY_EXISTS.getMessage(),"服务商名称全称："+data.getProviderFullName()+ReturnResult.DATA_ALREADY_EXISTS.getDescribe(),null);
            }
            // Reached only when neither name matched on its own; the first row from the
            // full-request filter is compared name by name. For example, if that row's short name
            // equals the request's, the short-name message is returned; if neither name equals,
            // the check passes and the insert goes ahead.
            List<ServiceProvider> serviceProviders = serviceProviderService.findServiceProvider(data);
            if(serviceProviders.size()!=0){
                if(serviceProviders.get(0).getProviderName().equals(data.getProviderName())){
                    return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(),ReturnResult.DATA_ALREADY_EXISTS.getMessage(), "服务商名称简称："+data.getProviderName()+ReturnResult.DATA_ALREADY_EXISTS.getDescribe(), null);
                }
                else if (serviceProviders.get(0).getProviderFullName().equals(data.getProviderFullName())){
                    return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(),ReturnResult.DATA_ALREADY_EXISTS.getMessage(), "服务商名称全称："+data.getProviderFullName()+ReturnResult.DATA_ALREADY_EXISTS.getDescribe(), null);
                }
            }
            // Only this call writes; every earlier step in the try either reads or returns.
            insert = serviceProviderService.insert(data);
        } catch (Exception e) {
            // Only e.toString() is logged, at info level, so no stack trace is recorded.
            logger.info("ServiceProviderController.insert error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
        if(insert>0) {
            return JsonResult.getResult(ReturnResult.SUCCESS);
        }
        return JsonResult.getResult(ReturnResult.SYSTEM_ERROR);
    }
    /**
     * Updates the provider identified by providerNo after checking lengths and making sure neither
     * name belongs to a different providerNo. The whole-request lookup decides first, and the
     * per-name lookups run only when it finds nothing.
     */
    @RequestMapping(value = "/update",method = RequestMethod.POST,produces=MediaType.APPLICATION_JSON_UTF8_VALUE,consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ResponseBody
    private String update(@RequestBody String jsonStr){
        int update =0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        logger.info("服务商修改接受的请求参数："+json);
        //解析参数
        ServiceProviderQueryRequest data=JSON.parseObject(json,ServiceProviderQueryRequest.class);
        try {
            boolean match = signUtilsService.checkSign(timestamp, appId,sign);
            if(!match)
                return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);

            // A request is rejected when either limit is exceeded, the short name over 30 or
            // the remark over 512.
            if(data.getProviderName().length()>30||(data.getRemark()!=null&&data.getRemark().length()>512)){
                return JsonResult.getResult(ReturnResult.MORE_THEN_SET_LENGTH.getCode(),ReturnResult.MORE_THEN_SET_LENGTH.getMessage(), ReturnResult.MORE_THEN_SET_LENGTH.getDescribe(),null);
            }
            // The whole request is used as the filter first; if it finds rows, only the first
            // row's remark and providerNo decide the outcome.
            List<ServiceProvider> serviceProviders = serviceProviderService.findServiceProvider(data);
            if(serviceProviders.size()!=0){
                // Same remark and same providerNo sets the count to 1 without calling the service,
                // so the reply is SUCCESS. A stored row with a null remark throws here, which the
                // catch turns into SYSTEM_ERROR.
                if (serviceProviders.get(0).getRemark().equals(data.getRemark())) {
                    if(!serviceProviders.get(0).getProviderNo().equals(data.getProviderNo()))
                        return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(), ReturnResult.DATA_ALREADY_EXISTS.getMessage(),"服务商名称简称："+data.getProviderName()+"服务商全称："+data.getProviderFullName()+ReturnResult.DATA_ALREADY_EXISTS.getDescribe(),null);
                    update=1;
                }else {
                    // With a different remark, the service update runs only when the found row
                    // carries the request's own providerNo.
                    if(!serviceProviders.get(0).getProviderNo().equals(data.getProviderNo()))
                        return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(), ReturnResult.DATA_ALREADY_EXISTS.getMessage(),"服务商名称简称："+data.getProviderName()+"服务商全称："+data.getProviderFullName()+ReturnResult.DATA_ALREADY_EXISTS.getDescribe(),null);
                    else
                        update=serviceProviderService.update(data);
                }
            }else {
                // No row matched the whole request, so each name is looked up alone to find which
                // one, if any, belongs to another provider.
                ServiceProviderQueryRequest queryByName=new ServiceProviderQueryRequest();
                queryByName.setProviderName(data.getProviderName());
                List<ServiceProvider> listByName = serviceProviderService.findServiceProvider(queryByName);
                ServiceProviderQueryRequest queryByFullName=new ServiceProviderQueryRequest();
                queryByFullName.setProviderFullName(data.getProviderFullName());
                List<ServiceProvider> listByFullName = serviceProviderService.findServiceProvider(queryByFullName);
                // When both names are found, the message names the full name if only its hit
                // belongs to another providerNo. It names the short name if only that hit does,
                // and names both when both hits belong to another providerNo.
                if(listByName.size()>0&&listByFullName.size()>0){
                    if(listByName.get(0).getProviderNo().equals(data.getProviderNo())&&!listByFullName.get(0).getProviderNo().equals(data.getProviderNo())){
                        return JsonResult.getResult(1,"","服务商全称： "+data.getProviderFullName()+"已存在","");
                    }else if(listByFullName.get(0).getProviderNo().equals(data.getProviderNo())&&!listByName.get(0).getProviderNo().equals(data.getProviderNo())){
                        return JsonResult.getResult(1,"","服务商简称： "+data.getProviderName()+"已存在","");
                    }else if(!listByName.get(0).getProviderNo().equals(data.getProviderNo())||!listByFullName.get(0).getProviderNo().equals(data.getProviderNo())){
                        return JsonResult.getResult(1,"","服务商全称： "+data.getProviderFullName()+",服务商简称： "+data.getProviderName()+"已存在","");
                    }
                }else if(listByFullName.size()>0&&(!listByFullName.get(0).getProviderNo().equals(data.getProviderNo())&&listByName.size()==0)){
                    return JsonResult.getResult(1,"","服务商全称： "+data.getProviderFullName()+"已存在","");
                }else if(listByName.size()>0&&(!listByName.get(0).getProviderNo().equals(data.getProviderNo())&&listByFullName.size()==0)){
                    return JsonResult.getResult(1,"","服务商简称： "+data.getProviderName()+"已存在","");
                }
                // Reached when no lookup found a name owned by another providerNo. This includes
                // the case where both names are found but both rows carry the request's
                // providerNo.
                update=serviceProviderService.update(data);
            }
            // The count set above decides the answer: a positive count gives SUCCESS, anything
            // else gives SYSTEM_ERROR.
            if(update>0) {
                return JsonResult.getResult(ReturnResult.SUCCESS);
            }
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR);
        }catch (Exception e) {
            logger.info("ServiceProviderController.update  error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
    }
    /**
     * Deletes each provider in the result array in turn. The array is parsed and the signature
     * checked before the try, so exceptions from either step escape the catch. If a delete throws
     * midway, the earlier elements have already been passed to the service when SYSTEM_ERROR is
     * returned.
     */
    @RequestMapping(value = "/delete",method = RequestMethod.POST,produces= MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ResponseBody
    private String delete(@RequestBody String jsonStr){
        int delete=0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        List<ServiceProviderQueryRequest> list = JSON.parseArray(json, ServiceProviderQueryRequest.class);
        boolean match = signUtilsService.checkSign(timestamp, appId,sign);
        if(!match)
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        try {
            for(ServiceProviderQueryRequest result:list){
                // The counts of all elements are added up, so the reply succeeds when any item
                // deleted a row. An empty array leaves 0 and answers code 1.
                delete += serviceProviderService.delete(result);
            }
        } catch (Exception e) {
            logger.info("AccountController.delete error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
        if(delete>0) {
            // Both replies pass the ReturnResult constant as the data field, with explicit codes 0
            // and 1.
            return JsonResult.getResult(0,"","",ReturnResult.SUCCESS);
        }
        return JsonResult.getResult(1,"","",ReturnResult.SYSTEM_ERROR);
    }
}
