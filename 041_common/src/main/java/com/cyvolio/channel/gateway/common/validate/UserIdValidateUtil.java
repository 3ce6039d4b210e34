/*
 * Completes a user's identity from whichever of the id and display name is given by asking a
 * CbinClient bean for the missing one, and returns both as a SimpleUserInfo. When both values are
 * given they are returned unchanged with no lookup.
 */
package com.cyvolio.channel.gateway.common.validate;

import com.cyvolio.channel.client.cbin.CbinClient;
import com.cyvolio.channel.client.cbin.dto.UserIdResponse;
import com.cyvolio.channel.client.cbin.dto.UserNameResponse;
import com.cyvolio.channel.gateway.common.exception.IllegalUserInfoException;
import com.cyvolio.channel.gateway.common.pojo.SimpleUserInfo;
import com.cyvolio.channel.gateway.common.util.ApplicationContextProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserIdValidateUtil {

    private static final Logger logger= LoggerFactory.getLogger(UserIdValidateUtil.class);

    public static SimpleUserInfo checkUserInfo(String userID,String userShow){
        logger.debug("check user info userID#{},userShow#{}",userID,userShow);
        // With only the id given, a failed name lookup is logged and swallowed, so the result may
        // still carry a null display name.
        if (userID!=null && userShow==null){
            try {
                CbinClient cbinClient = ApplicationContextProvider.getContext().getBean(CbinClient.class);
                UserNameResponse userNameResponse = cbinClient.getUserName(userID);
                userShow=userNameResponse.getName();
            }catch (Exception e){
                logger.error("",e);
            }
        }else if(userID==null && userShow!=null){
            try {
                CbinClient cbinClient = ApplicationContextProvider.getContext().getBean(CbinClient.class);
                UserIdResponse userIdResponse = cbinClient.getUserIdByName(userShow);
                userID=userIdResponse.getUserID();
            }catch (Exception e){
                logger.error("",e);
                throw new IllegalUserInfoException(userID,userShow);
            }
        }else if(userID==null && userShow==null){
            throw new IllegalUserInfoException(userID,userShow);
        }
        return new SimpleUserInfo(userID,userShow);

    }
}
