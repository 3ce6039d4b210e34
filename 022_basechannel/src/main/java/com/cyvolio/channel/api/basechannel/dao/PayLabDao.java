/*
 * Reads and maintains pay_label rows in the gateway database. query returns labels with counts and
 * lists of the channels linked through channel_label, filtered by partial name or display number.
 * queryLabel returns only the three identifying columns, filtered by exact name. insert, update
 * and delete each change one label by label_no and return JdbcTemplate's affected row count.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.PayLabQueryRequest;
import com.cyvolio.channel.api.basechannel.entity.PayLabel;
import com.cyvolio.channel.api.basechannel.mapper.PayLabelMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class PayLabDao extends GatewayBaseDao<PayLabel>{

	private static final Logger logger = LoggerFactory.getLogger(PayLabDao.class);
	
	public List<PayLabel> query(PayLabQueryRequest object){
		
		// The left joins keep labels with no channel, and such a label gets 0 channels and a null
		// channel_no and channel_name. DISTINCT stops a channel linked twice from being counted or
		// listed twice.
		StringBuffer sql = new StringBuffer("SELECT  ")
			               .append(" a.*,")
			               .append("  COUNT(DISTINCT b.channel_no) AS channels,")
			               .append("  GROUP_CONCAT(DISTINCT b.channel_no) AS channel_no ,")
			               .append("  GROUP_CONCAT(DISTINCT c.channel_name) AS channel_name ")
			               .append(" FROM  ")
			               .append(" pay_label a  ")
			               .append(" LEFT JOIN channel_label b ")
			               .append("    ON a.label_no = b.label_no ")
			               .append("  LEFT JOIN channel c")
			               .append("   ON b.channel_no = c.channel_no")
			               .append(" WHERE 1 = 1   ");
       List<Object> args = new ArrayList<Object>();
       if(!StringUtils.isEmpty(object.getLabelName())){
    	   
    	   sql.append(" and a.label_name like ?");
    	   // Both text filters are substring matches: a name 'pay' binds '%pay%'. Any % or _ in
    	   // the input keeps its wildcard meaning.
    	   args.add("%" + object.getLabelName() + "%");
       }	
       if(!StringUtils.isEmpty(object.getLabelShowNo())){
    	   
    	   sql.append(" and a.label_show_no like ?");
    	   args.add("%" + object.getLabelShowNo() + "%");
       }			               
               // Grouping by label_no gives one row per label for the aggregates, and ordering by
               // it keeps the result order stable across calls.
               sql.append(" GROUP BY a.label_no" ); 
               sql.append(" order by a.label_no asc" );
		logger.info("query pay_label "+sql.toString());
		return jdbcTemplate.query(sql.toString(),args.toArray(),new PayLabelMapper());
		
	}
	
	public List<PayLabel> queryLabel(PayLabQueryRequest object){
		
		StringBuffer sql = new StringBuffer("SELECT label_no,label_name,label_show_no from pay_label where 1=1 ")
				
				               .append(" ");
       List<Object> args = new ArrayList<Object>();
       if(!StringUtils.isEmpty(object.getLabelName())){
    	   
    	   sql.append(" and label_name=?");
    	   args.add(object.getLabelName());
       }			               
		logger.info("query pay_label "+sql.toString());
		// Only label_no, label_name and label_show_no are set on each PayLabel; other fields stay
		// unset.
		return jdbcTemplate.query(sql.toString(),args.toArray(),new RowMapper<PayLabel>() {
			@Override
			public PayLabel mapRow(ResultSet rs, int rowNum) throws SQLException {
				
				PayLabel payLabel = new PayLabel();
				
				payLabel.setLabelName(rs.getString("label_name"));
				payLabel.setLabelShowNo(rs.getString("label_show_no"));
				payLabel.setLabelNo(rs.getString("label_no"));
				
				return payLabel;
			}
		});
		
	}
	
	
	
	public int insert(PayLabQueryRequest object){	
		
		StringBuffer sql = new StringBuffer("INSERT INTO pay_label")
				           .append("            (")
				           .append("             label_no,label_show_no,")
				           .append("             label_name,")
				           .append("             remark,")
				           .append("             create_time,")
				           .append("             update_time)")
				           .append("VALUES (")
				           .append("        ?,?,")
				           .append("        ?,")
				           .append("        ?,")
				           .append("        NOW(),")
				           .append("        NOW());");
		// Arguments follow the column order of label number, display number, name and remark; both
		// timestamps come from NOW().
		return jdbcTemplate.update(sql.toString(),new Object[]{object.getLabelNo(),object.getLabelShowNo(),object.getLabelName(),object.getRemark()});
	}
	
	public int update(PayLabQueryRequest object){
		
		StringBuffer sql = new StringBuffer("    UPDATE pay_label  ")
				                 .append("                  SET label_show_no= ?,")
				                 .append("                          label_name = ?,")
				                 .append("                        remark = ?,")
				                 .append("                        update_time=NOW() where label_no= ?");
	
		// label_no binds last because it fills the WHERE placeholder after the three SET values.
		// If no row has that number, the method returns 0.
		return jdbcTemplate.update(sql.toString(), new Object[]{object.getLabelShowNo(),object.getLabelName(),object.getRemark(),object.getLabelNo()});
	}
	
	public int delete(PayLabQueryRequest object){
		
		StringBuffer sql = new StringBuffer(" DELETE FROM pay_label  WHERE label_no = ?");
		// Returns 0 when no label has the given number.
		return jdbcTemplate.update(sql.toString(), new Object[]{object.getLabelNo()});
		
		
	}
	
}
