/*
 * Serves signed POST endpoints that query, create, delete, update and enable or disable channels.
 * Each request body is a JSON envelope whose timestamp, appId and sign fields go to
 * SignUtilsService before any data is touched, while the payload sits in its result field. Work is
 * delegated to ChannelService, with ChannelLabelService for label links and ChannelBusinessService
 * for channel-business bindings. Every response string comes from JsonResult.getResult, and
 * exceptions raised inside each try block become a SYSTEM_ERROR response. The enable/disable
 * endpoint also refreshes account data through AccountCacheService once all listed channels have
 * been processed.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.entity.Channel;
import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabel;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabelQueryRequery;
import com.cyvolio.channel.api.basechannel.entity.ChannelQueryRequest;
import com.cyvolio.channel.api.basechannel.service.AccountCacheService;
import com.cyvolio.channel.api.basechannel.service.ChannelBusinessService;
import com.cyvolio.channel.api.basechannel.service.ChannelLabelService;
import com.cyvolio.channel.api.basechannel.service.ChannelService;
import com.cyvolio.channel.api.basechannel.service.SignUtilsService;
import com.cyvolio.channel.api.basechannel.utils.ChannelBusinessMapperUtil;
import com.cyvolio.channel.api.entity.JsonResult;
import com.cyvolio.channel.api.entity.ReturnResult;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/basechannel/channel", produces = "text/html;charset=UTF-8")
public class ChannelController {


    private final static Logger logger= LoggerFactory.getLogger(ChannelController.class);

    @Autowired
    private ChannelService channelService;
    @Autowired
    private ChannelLabelService channelLabelService;
    @Autowired
    private SignUtilsService signUtilsService;
    @Autowired
    private ChannelBusinessService channelBusinessService;
    @Autowired
    private AccountCacheService accountCacheService;


    /**
     * 渠道查询
     * @param jsonStr
     * @return
     */
    @RequestMapping(value = "/query",method = RequestMethod.POST,produces = "application/json;charset=utf-8")
    @ResponseBody
    private String query(@RequestBody String jsonStr){
        //json字符串解析成对象
        JSONObject jsonObject=JSONObject.parseObject(jsonStr);

        //获取jsonObject中的请求参数
        String timestamp = jsonObject.getString("timestamp");
        // The envelope is parsed outside the try block, so a body that is not a JSON object fails
        // here and is not turned into a SYSTEM_ERROR response.
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");

        //获取渠道请参数
        String json = jsonObject.getString("result");

        // The result field holds the query conditions as nested JSON, mapped onto
        // ChannelQueryRequest.
        ChannelQueryRequest data = JSON.parseObject(json, ChannelQueryRequest.class);

        logger.info("渠道查询字符串:"+json);

        // The signature check is given only timestamp, appId and sign; the result payload is not
        // passed to it.
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }

        try {
            // The matching channels are returned as the response data, and an empty list is still
            // a success.
            List<Channel> result = channelService.query(data);
            return JsonResult.getResult(result);
        }catch (Exception e){
            logger.info("AccountController.query error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
    }


    /**
     * 渠道新增
     * @param jsonStr 要添加的数据
     * @return
     */
    @RequestMapping(value = "/insert",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String insert(@RequestBody String jsonStr){

        //String转jsonObjsct
        JSONObject jsonObject=JSONObject.parseObject(jsonStr);

        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");

        ChannelQueryRequest data = JSON.parseObject(json, ChannelQueryRequest.class);

        // The channel number is read before the insert so each label row below can be linked to
        // it.
        String channelNo = data.getChannelNo();
        data.getServiceNo();
        logger.info("渠道查询新增的请求字符串："+json);


        int insert = 0;
        int insertLabel = 0;

        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }

        try {

            // Any row from queryChannel stops the insert with DATA_ALREADY_EXISTS, and its text
            // names only the channel name.
            List<Channel> channelList=channelService.queryChannel(data);
            if (channelList.size()>0){
                return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(),ReturnResult.DATA_ALREADY_EXISTS.getMessage(),"渠道名称："+data.getChannelName()+ReturnResult.DATA_ALREADY_EXISTS.getDescribe(),null);
            }

            // Name and number are then checked separately so the reply can say which one clashes.
            // For example, name taken and number free gives code 1 with "name exists"; both taken
            // gives one message naming both.
            List<Channel> listByName=channelService.queryChannelByName(data);
            List<Channel> listByChannelNo = channelService.queryChannelByNo(data);
            if (listByName.size()>0&&listByChannelNo.size()>0){
                return JsonResult.getResult(1,"","渠道名称： "+data.getChannelName()+",渠道编码： "+data.getChannelNo()+"已存在","");
            }else if (listByName.size()>0&&listByChannelNo.size()==0){
                return JsonResult.getResult(1,"","渠道名称： "+data.getChannelName()+"已存在","");
            }
            else if (listByChannelNo.size()>0&&listByName.size()==0){
                return JsonResult.getResult(1,"","渠道编码： "+data.getChannelNo()+"已存在","");
            }


            // The count of channel rows written, tested after the try block to choose the reply.
            insert = channelService.insert(data);

            // labelNo is a comma-separated list. "L1,L2" produces two label rows, each with this
            // channel number and isUse "Y".
            if (null!=data.getLabelNo()){
                String[] strings = data.getLabelNo().split(",");
                for(String LabelNo : strings){
                    ChannelLabelQueryRequery channelLabel = new ChannelLabelQueryRequery();
                    channelLabel.setChannelNo(channelNo);
                    channelLabel.setLabelNo(LabelNo);
                    channelLabel.setIsUse("Y");
                    insertLabel = channelLabelService.insert(channelLabel);
                }
            }

        }catch (Exception e){
            logger.info("ChannelController.insert error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
        // insertLabel holds only the last label insert's count. A request without labelNo needs
        // only the channel row to be written.
        if (insert>0&&(insertLabel>0||null==data.getLabelNo())){
            return JsonResult.getResult(0,"","","新增成功");
        }
        // Reached when the channel insert wrote nothing, or when labels were sent and the last
        // label insert wrote nothing.
        return JsonResult.getResult(1,"","",ReturnResult.SYSTEM_ERROR);
    }


    /**
     * 渠道删除
     * @param jsonStr 所要删除的数据
     * @return
     */
    @RequestMapping(value = "/delete",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String delete(@RequestBody String jsonStr){
        //删除结果
        int delete=0;
        //字符串转json对象
        JSONObject jsonObject=JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");

        String json = jsonObject.getString("result");
        // For delete, result is a JSON array, so several channels can be removed in one request.
        List<ChannelQueryRequest> list = JSON.parseArray(json, ChannelQueryRequest.class);

        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }

        try {
            // delete keeps only the last element's count, so the reply depends on that element
            // alone. An empty array leaves it 0 and returns the failure reply.
            for (ChannelQueryRequest result:list){
                delete = channelService.delete(result);
                // Label rows are deleted by labelNo and the channel's number.
                if (null!=result.getLabelNo()){
                    ChannelLabel channelLabelDel = new ChannelLabel();
                    channelLabelDel.setLabelNo(result.getLabelNo());
                    channelLabelDel.setChannelNo(result.getChannelNo());
                    // The label delete's result is not checked and does not affect the reply.
                    channelLabelService.delete(channelLabelDel);
                }

            }
        }catch (Exception e){
            logger.info("AccountController.delete error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
        if (delete>0){
            return JsonResult.getResult(0,"","",ReturnResult.SUCCESS);
        }
        // Returned when the last channel delete affected no rows, or when the array was empty.
        return JsonResult.getResult(1,"","",ReturnResult.SYSTEM_ERROR);
    }

    /**
     * 渠道修改
     * @param jsonStr 要修改的数据
     * @return
     */
    @RequestMapping(value = "/update",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String update(@RequestBody String jsonStr){
        int update = 0;
        //字符串转换成json对象
        JSONObject jsonObject=JSONObject.parseObject(jsonStr);

        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        logger.info("渠道修改接受的请求字符串："+json);
        ChannelQueryRequest data = JSON.parseObject(json, ChannelQueryRequest.class);

        data.getChannelNo();
        data.getServiceNo();

        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }

        try {
            // With no row from queryChannel, name and number are checked one by one, and a clash
            // counts only when the row found belongs to another id.
            List<Channel> channelList=channelService.queryChannel(data);
            if (channelList.size()==0){
                List<Channel> listByName=channelService.queryChannelByName(data);
                List<Channel> listByChannelNo = channelService.queryChannelByNo(data);
                // Both name and number are found. Example: name row id 5 equals request id 5 while
                // number row id 7 differs, so only the number is reported as taken.
                if (listByName.size()>0&&listByChannelNo.size()>0){
                    if (listByName.get(0).getId()==data.getId()&&listByChannelNo.get(0).getId()!=data.getId()){
                        return JsonResult.getResult(1,"","渠道编码： "+data.getChannelNo()+"已存在","");
                    }else if (listByChannelNo.get(0).getId()==data.getId()&&listByName.get(0).getId()!=listByChannelNo.get(0).getId()){
                        return JsonResult.getResult(1,"","渠道名称： "+data.getChannelName()+"已存在","");
                    }else{
                        return JsonResult.getResult(1,"","渠道名称： "+data.getChannelName()+",渠道编码： "+data.getChannelNo()+"已存在","");
                    }
                }else if (listByName.size()>0&&!Objects.equals(listByName.get(0).getId(), data.getId())&&listByChannelNo.size()==0){
                    return JsonResult.getResult(1,"","渠道名称： "+data.getChannelName()+"已存在","");
                } else if (listByChannelNo.size()>0&&!Objects.equals(listByChannelNo.get(0).getId(), data.getId())&&listByName.size()==0){
                    return JsonResult.getResult(1,"","渠道编码： "+data.getChannelNo()+"已存在","");
                }else {
                    update = channelService.update(data);
                }

            }else if (Objects.equals(channelList.get(0).getRemark(), data.getRemark())&&channelList.get(0).getInUse().equals(data.getInUse())&&
                    Objects.equals(channelList.get(0).getServiceNo(), data.getServiceNo())&&Objects.equals(channelList.get(0).getLabelNo(), data.getLabelNo())
                &&channelList.get(0).getType().equals(data.getType())){
                if (channelList.get(0).getId()!=data.getId()){
                    return JsonResult.getResult(1,"","渠道名称： "+data.getChannelName()+",渠道编码： "+data.getChannelNo()+"已存在","");
                }
                // Nothing changed, so update is set to 1 without writing, and the request still
                // gets a success reply.
                update=1;
            }else {
                // The fields differ, but the found row must be this same channel; otherwise the
                // name/number pair belongs to another one.
                if (channelList.get(0).getId()!=data.getId()){
                    return JsonResult.getResult(1,"","渠道名称： "+data.getChannelName()+",渠道编码： "+data.getChannelNo()+"已存在","");
                }
                update = channelService.update(data);
            }


        }catch (Exception e){
            logger.info("ChannelController.update error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);

        }

        if (update>0){
            return JsonResult.getResult(0,"","",ReturnResult.SUCCESS);
        }
        return JsonResult.getResult(1,"","",ReturnResult.SYSTEM_ERROR);
    }


    /**
     * 渠道启用/停用
     * @param jsonStr 要修改的数据
     * @return
     */
    @RequestMapping(value = "/is_use",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String isuse(@RequestBody String jsonStr){
        int update = 0;
        //字符串转json
        JSONObject jsonObject=JSONObject.parseObject(jsonStr);

        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");

        // result is a JSON array; each element carries a channel number and its target inUse
        // value.
        List<ChannelQueryRequest> data = JSON.parseArray(json, ChannelQueryRequest.class);

        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }
        try {
            ChannelBusiness bizQuery;
            for (ChannelQueryRequest channelQueryRequest:data){
                bizQuery = new ChannelBusiness();
                bizQuery.setChannelNo(channelQueryRequest.getChannelNo());

                // A null inUse throws here and returns SYSTEM_ERROR; any value other than "N" is
                // handled as enabling.
                if (channelQueryRequest.getInUse().equals("N")){
                    //要停用的渠道
                    List<ChannelBusiness> channelBusinessList = channelBusinessService.queryByNo(bizQuery);
                    if (channelBusinessList.size()>0){
                        bizQuery.setChannelStatus("N");
                        // The update is sent with only the channel number and status "N", so all
                        // of this channel's bindings are disabled together.
                        channelBusinessService.updateStatus(bizQuery);
                    }
                }else {
                    //启用时查绑定渠道业务表里对应渠道状态为N的数据
                    bizQuery.setChannelStatus("N");
                    // Only bindings currently at "N" are fetched, and each one is set back to "Y"
                    // separately.
                    List<ChannelBusiness> channelBusinessList = channelBusinessService.queryByNo(bizQuery);
                    if (channelBusinessList.size()>0){
                        for (ChannelBusiness channelBusiness : channelBusinessList) {
                            channelBusiness.setChannelStatus("Y");
                            channelBusinessService.updateStatus(channelBusiness);
                        }
                    }
                }

                // The channel's own inUse flag is written after its bindings; the count returned
                // here does not change the final reply.
                update = channelService.isInUse(channelQueryRequest);
            }
            //刷新渠道相关的账户缓存
            List<String> channelNos = data.stream().map(ChannelQueryRequest::getChannelNo).filter(Objects::nonNull).collect(Collectors.toList());
            List<ChannelBusiness> channelBusinesses = channelBusinessService.queryByChannelNo(channelNos);
            accountCacheService.updateAccountList(ChannelBusinessMapperUtil.map(channelBusinesses));

        }catch (Exception e){
            logger.info("ChannelController.update error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }

        // Success is returned whenever no exception occurred, whatever the write counts were.
        return JsonResult.getResult(0,"","",ReturnResult.SUCCESS);
    }

}
