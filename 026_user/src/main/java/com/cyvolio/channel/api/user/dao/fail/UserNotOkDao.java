/*
 * Lists users with orders in bizorder between fromTime and toTime for the requested pay types and
 * business numbers, excluding some users by two windows, one row per xunleiId.
 */
package com.cyvolio.channel.api.user.dao.fail;

import com.cyvolio.channel.api.dao.PayproxyReadOnlyBaseDao;
import com.cyvolio.channel.api.user.entity.FailUserDto;
import com.cyvolio.channel.api.user.entity.FailUserVo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class UserNotOkDao extends PayproxyReadOnlyBaseDao<FailUserVo>{

    public List<FailUserVo> failUserVoList(FailUserDto failUserDto) {

        String fromTime = failUserDto.getFromTime();
        String toTime = failUserDto.getToTime();
        // Both IN lists come from the DTO, so parsePayTypes and parseBizNos must run first.
        // Example with both times on one day, 10:00 to 18:00: a user is dropped for any order from
        // 00:00 to before 10:00, or for a success from 10:00 to 23:59:59 that day. If fromTime is
        // on an earlier day than toTime, the first window is empty.
        return queryByParameterType("select xunleiId, orderTime, xunleiPayId, bizOrderId, payType, bizNo from bizorder where orderTime >= :fromTime" +
                " and orderTime <= :toTime and payType in " + failUserDto.getPayTypeInSql() +
                " and bizNo in " + failUserDto.getBizNoInSql() + " and xunleiId not in " +
                "(select xunleiId from bizorder where orderTime>= concat(left(:toTime, 10), ' 00:00:00') and orderTime < :fromTime and payType in " + failUserDto.getPayTypeInSql() + " and bizNo in " + failUserDto.getBizNoInSql() +
                " union select xunleiId from bizorderok where orderTime >= :fromTime and orderTime <= concat(left(:toTime, 10), ' 23:59:59') and payType in " + failUserDto.getPayTypeInSql() + " and bizNo in " + failUserDto.getBizNoInSql() + ")" +
                " group by xunleiId", failUserDto);
    }

}
