/*
 * Stores provider settings in sms_sp_info as SpInfo objects through the inherited BaseDao helpers.
 * Full-row writes are keyed by sp_id. The class-level columns sp_class_name, support_carriers and
 * remark have their own insert and an update keyed by sp_class. Update methods first set their key
 * argument on the passed SpInfo, because the named placeholders read it from there.
 */
package com.cyvolio.channel.sms.dao;

import com.cyvolio.channel.sms.entity.SpInfo;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * @FileName: SpInfoDao
 * @Package com.cyvolio.channel.sms.dao
 */
@Repository
public class SpInfoDao extends BaseDao<SpInfo> {

    public void saveSpInfo(SpInfo spInfo){
        // Inserts all nineteen columns, including account, password and api_url, from the SpInfo
        // properties of the same names.
        super.update("INSERT INTO sms_sp_info(sp_id, sp_name, sp_class, sp_class_name, sms_type, sms_form, account, "
                + "password, api_url, mt_count, ext1, ext2, ext3, ext_json, support_carriers, available, remark, signature, fee) VALUES"
                + "(:spId, :spName, :spClass, :spClassName ,:smsType, :smsForm, :account, :password, :apiUrl, :mtCount, :ext1, :ext2,"
                + " :ext3, :extJson, :supportCarriers, :available, :remark, :signature, :fee)", spInfo);
    }

    public void saveSp(SpInfo spInfo){
        // Despite its name this runs an UPDATE matched on sp_class_name, so every row with that
        // sp_class_name changes; sp_class, support_carriers and remark are not written.
        super.update("update sms_sp_info set sp_id=:spId, sp_name=:spName,sms_type=:smsType, sms_form=:smsForm, "
                + "account=:account, password=:password, api_url=:apiUrl, mt_count=:mtCount, "
                + "ext1=:ext1, ext2=:ext2, ext3=:ext3, ext_json=:extJson, available=:available ,signature=:signature , fee=:fee"
                + " where sp_class_name=:spClassName",spInfo);
    }

    public void saveSpClass(SpInfo spInfo){
        // Inserts a row with only the four class-level columns; the other columns get whatever the
        // table gives them.
        super.update("INSERT INTO sms_sp_info( sp_class, sp_class_name,"
                + "support_carriers, remark) VALUES"
                + "( :spClass, :spClassName , :supportCarriers, :remark)", spInfo);
    }

    public SpInfo getSpInfoBySpId(String spId){
        Assert.notNull(spId, "SpId could'nt be null!");
        return queryForObject("select * from sms_sp_info where sp_id=?",new Object[]{spId});
    }

    public List<SpInfo> getSpInfos(int limit , int offset){
        Assert.notNull(limit, "limit could'nt be null!");
        Assert.notNull(offset, "offset could'nt be null!");
        String sql = "select * from sms_sp_info  limit ? offset ?";
        // There is no ORDER BY, so pages come back in whatever order the database returns rows.
        return super.query(sql,new Object[]{limit,offset});
    }

    public Collection<SpInfo> getSpInfoCollectionBySpClass(String spClass){
        Assert.notNull(spClass, "SpClass could'nt be null!");
        return query("select * from sms_sp_info where sp_class=?", new Object[]{spClass});
    }

    public void updateSpInfoBySpId(SpInfo spInfo,String spId){
        Assert.notNull(spInfo, "SpInfo could'nt be null!");
        Assert.notNull(spId, "SpId could'nt be null!");
        // spId is copied onto spInfo so that both the SET and the WHERE clause use it, which
        // leaves sp_id itself unchanged.
        spInfo.setSpId(spId);
        super.update("update sms_sp_info set sp_id=:spId, sp_name=:spName, sp_class=:spClass, sp_class_name=:spClassName, "
                + "sms_type=:smsType, sms_form=:smsForm, account=:account, password=:password, api_url=:apiUrl, "
                + "mt_count=:mtCount, ext1=:ext1, ext2=:ext2, ext3=:ext3, ext_json=:extJson, "
                + "support_carriers=:supportCarriers, available=:available ,remark=:remark, signature=:signature , fee=:fee where sp_id=:spId", spInfo);
    }

    public void updateSpInfoBySpClass(SpInfo spInfo,String SpClass){
        Assert.notNull(spInfo, "SpInfo could'nt be null!");
        Assert.notNull(SpClass, "SpClass could'nt be null!");
        // Changes the class-level columns on every row that shares this sp_class, not on a single
        // row.
        spInfo.setSpClass(SpClass);
        super.update("update sms_sp_info set sp_class_name=:spClassName,"
                +"support_carriers=:supportCarriers,remark=:remark where sp_class=:spClass", spInfo);
    }
}
