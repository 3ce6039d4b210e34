/*
 * Builds the registered-user summary report for one date range. Missing from and to dates on the
 * tc_daybiz bean default to yesterday and are written back to it. Three facade lookups and one
 * counting query then fill twelve UserTransValueInfo rows, which are merged as "datas". The getter
 * returns an empty string, so the report is produced as a side effect when the view reads this
 * property.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.vo.Dailyuserstat;
import com.cyvolio.channel.xlthundercore.vo.Daybiz;
import com.cyvolio.channel.xlthundercore.vo.UserTransValueInfo;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * 注册用户
 *
 */
@FunRef("TcUserSum")
public class UserSumManagedBean extends BaseManagedBean {

	public String getReportusersumList() {
		authenticateRun();
		Daybiz date = findBean(Daybiz.class, "tc_daybiz");
		String fromdate = date.getFromdate();
		String todate = date.getTodate();
		// Writing the default back to the bean lets later reads of tc_daybiz see the same range
		// used for the queries.
		if (isEmpty(fromdate)) {
			fromdate = Utility.addDate(Utility.dateofnow(), "D", -1);//把起始时间设为当前时间的前一天
			date.setFromdate(fromdate);
		}
		if (isEmpty(todate)) {
			todate = Utility.addDate(Utility.dateofnow(), "D", -1);//把结束时间设为当前时间的前一天
			date.setTodate(todate);
		}
		Dailyuserstat bonusstat = new Dailyuserstat();
		bonusstat.setFromdate(fromdate);
		bonusstat.setTodate(todate);
		bonusstat.setConsumebonus(1);
		Sheet<Dailyuserstat> bonussheet = facade.queryDailyuserstat(bonusstat, null);//消费积分的用户总数
		// Only the row count is used; passing a null pager to the query is what lets this count
		// stand for every matching user.
		int consumebonussize = bonussheet.getRowcount();
		int bonusandaddthunder = 0;	
		Dailyuserstat thunderbonus = new Dailyuserstat();
		thunderbonus.setFromdate(fromdate);
		thunderbonus.setTodate(todate);
		bonusandaddthunder = facade.getAddThunderConsumeBonusCount(thunderbonus);//消费积分且充值雷点的用户数
		Dailyuserstat addthunder = new Dailyuserstat();
		addthunder.setFromdate(fromdate);
		addthunder.setTodate(todate);
		addthunder.setAddthunder(1);
		Sheet<Dailyuserstat> thundersheet = facade.queryDailyuserstat(addthunder, null);//充值雷点的用户
		List<Dailyuserstat> usertransList = (List) thundersheet.getDatas();
		// Index order is fixed: 0 to 7 are amount buckets, 8 is the total of recharging users, and
		// 9 to 11 are set directly below, so the loop and the setter lines depend on these
		// positions.
		final UserTransValueInfo[] newUsertransList = new UserTransValueInfo[] {						
				new UserTransValueInfo("(0,10]"), new UserTransValueInfo("(10,20]"),
				new UserTransValueInfo("(20,30]"), new UserTransValueInfo("(30,50]"),
				new UserTransValueInfo("(50,100]"), new UserTransValueInfo("(100,200]"),
				new UserTransValueInfo("(200,500]"), new UserTransValueInfo("(500,500+)"),
				new UserTransValueInfo("合计"), new UserTransValueInfo("其中新用户"),	
				new UserTransValueInfo("积分消费用户"),new UserTransValueInfo("积分消费且充值雷点用户") };
		// 按充值雷点数分段计数
		for (Dailyuserstat u : usertransList) {	
				 // Upper bounds are inclusive: an amount of 10 lands in index 0, 11 in index 1,
				 // 500 in index 6, 501 in index 7. Zero or negative amounts also fall into index
				 // 0.
				 if (u.getAddthunder() <= 10) {
					newUsertransList[0].increasecount();
					
				} else if (u.getAddthunder() <= 20) {
					newUsertransList[1].increasecount();
					
				} else if (u.getAddthunder() <= 30) {
					newUsertransList[2].increasecount();
					
				} else if (u.getAddthunder() <= 50) {
					newUsertransList[3].increasecount();
					
				} else if (u.getAddthunder() <= 100) {
					newUsertransList[4].increasecount();
					
				} else if (u.getAddthunder() <= 200) {
					newUsertransList[5].increasecount();
					
				} else if (u.getAddthunder() <= 500) {
				 newUsertransList[6].increasecount();
					
				} else {
					newUsertransList[7].increasecount();
				} 	
			
			// Every recharging row increments the total whatever its bucket, so index 8 always
			// equals the size of usertransList.
			newUsertransList[8].increasecount();
			
			}	
		
		Dailyuserstat newuser = new Dailyuserstat();//用来查询其中新用户数量
		newuser.setFreshmen(1);
		newuser.setFromdate(fromdate);
		newuser.setTodate(todate);
		Sheet<Dailyuserstat> newusersheet = facade.queryDailyuserstat(newuser, null);
		int freshmen = newusersheet.getRowcount();
		// These rows are assigned rather than incremented, since their counts come from separate
		// queries.
		newUsertransList[9].setUsercount(freshmen);	
		newUsertransList[10].setUsercount(consumebonussize);
		newUsertransList[11].setUsercount(bonusandaddthunder);
		mergeBean(newUsertransList, "datas");		
		return "";
	}
	
}
