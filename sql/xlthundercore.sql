-- The ledger (thundercore / xlthundercore): business callers, monitor limits, double-entry account
-- items, freezes and their results, failed transactions and user status changes. The users and their
-- transactions are sharded by user id (Utility.getXunleiNumIdHash): sql/xlthunderfeeusers3_N.sql and
-- sql/xlthundertrans3_N.sql.
CREATE DATABASE IF NOT EXISTS xlthundercore DEFAULT CHARACTER SET utf8;
USE xlthundercore;

CREATE TABLE IF NOT EXISTS bizinfo (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `bizno` VARCHAR(64) NOT NULL DEFAULT '',
  `bizname` VARCHAR(64) NOT NULL DEFAULT '',
  `bizkey` VARCHAR(64) NOT NULL DEFAULT '',
  `bizdept` VARCHAR(64) NOT NULL DEFAULT '',
  `authflag` VARCHAR(255) NOT NULL DEFAULT '',
  `ipaddress` VARCHAR(255) NOT NULL DEFAULT '',
  `bizstatus` VARCHAR(64) NOT NULL DEFAULT '',
  `inputby` VARCHAR(64) NOT NULL DEFAULT '',
  `inputtime` VARCHAR(64) NOT NULL DEFAULT '',
  `editby` VARCHAR(64) NOT NULL DEFAULT '',
  `edittime` VARCHAR(64) NOT NULL DEFAULT '',
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid),
  UNIQUE KEY uk_bizinfo_bizno (bizno)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS monitbizno (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `bizno` VARCHAR(64) NOT NULL DEFAULT '',
  `transdirection` VARCHAR(64) NOT NULL DEFAULT '',
  `maxvalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `inputby` VARCHAR(64) NOT NULL DEFAULT '',
  `inputtime` VARCHAR(64) NOT NULL DEFAULT '',
  `editby` VARCHAR(64) NOT NULL DEFAULT '',
  `edittime` VARCHAR(64) NOT NULL DEFAULT '',
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS accountitem (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `transkind` VARCHAR(64) NOT NULL DEFAULT '',
  `transdirection` VARCHAR(64) NOT NULL DEFAULT '',
  `accounttype` VARCHAR(64) NOT NULL DEFAULT '',
  `accountno` VARCHAR(64) NOT NULL DEFAULT '',
  `usershow` VARCHAR(64) NOT NULL DEFAULT '',
  `transvalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `transtime` VARCHAR(64) NOT NULL DEFAULT '',
  `item` VARCHAR(64) NOT NULL DEFAULT '',
  `bizno` VARCHAR(64) NOT NULL DEFAULT '',
  `applyid` VARCHAR(64) NOT NULL DEFAULT '',
  `applyidold` VARCHAR(64) NOT NULL DEFAULT '',
  `frozeid` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedate` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedateold` VARCHAR(64) NOT NULL DEFAULT '',
  `tradesn` VARCHAR(64) NOT NULL DEFAULT '',
  `edittime` VARCHAR(64) NOT NULL DEFAULT '',
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid),
  KEY idx_accountitem_apply (bizno, applyid, accountno)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- account items moved out of accountitem by the day-end (004's LoadDatatoCache reads them)
CREATE TABLE IF NOT EXISTS accountitemhis LIKE accountitem;

CREATE TABLE IF NOT EXISTS thunderfroze (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `bizno` VARCHAR(64) NOT NULL DEFAULT '',
  `applyid` VARCHAR(64) NOT NULL DEFAULT '',
  `userid` VARCHAR(64) NOT NULL DEFAULT '',
  `usershow` VARCHAR(64) NOT NULL DEFAULT '',
  `frozeid` VARCHAR(64) NOT NULL DEFAULT '',
  `frozevalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `frozetime` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedate` VARCHAR(64) NOT NULL DEFAULT '',
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid),
  KEY idx_thunderfroze_apply (bizno, applyid, userid),
  KEY idx_thunderfroze_frozeid (frozeid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS thunderfrozerst (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `bizno` VARCHAR(64) NOT NULL DEFAULT '',
  `applyid` VARCHAR(64) NOT NULL DEFAULT '',
  `applyidold` VARCHAR(64) NOT NULL DEFAULT '',
  `userid` VARCHAR(64) NOT NULL DEFAULT '',
  `usershow` VARCHAR(64) NOT NULL DEFAULT '',
  `frozeid` VARCHAR(64) NOT NULL DEFAULT '',
  `frozevalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `frozetime` VARCHAR(64) NOT NULL DEFAULT '',
  `commitvalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `backvalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `fzoperatetype` VARCHAR(64) NOT NULL DEFAULT '',
  `fzoperateresult` VARCHAR(64) NOT NULL DEFAULT '',
  `fzoperatetime` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedate` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedateold` VARCHAR(64) NOT NULL DEFAULT '',
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS thunderfrozersthis (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `bizno` VARCHAR(64) NOT NULL DEFAULT '',
  `applyid` VARCHAR(64) NOT NULL DEFAULT '',
  `applyidold` VARCHAR(64) NOT NULL DEFAULT '',
  `userid` VARCHAR(64) NOT NULL DEFAULT '',
  `usershow` VARCHAR(64) NOT NULL DEFAULT '',
  `frozeid` VARCHAR(64) NOT NULL DEFAULT '',
  `frozevalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `frozetime` VARCHAR(64) NOT NULL DEFAULT '',
  `commitvalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `backvalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `fzoperatetype` VARCHAR(64) NOT NULL DEFAULT '',
  `fzoperateresult` VARCHAR(64) NOT NULL DEFAULT '',
  `fzoperatetime` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedate` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedateold` VARCHAR(64) NOT NULL DEFAULT '',
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS thundertransfail (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `transkind` VARCHAR(64) NOT NULL DEFAULT '',
  `transdirection` VARCHAR(64) NOT NULL DEFAULT '',
  `transby` VARCHAR(64) NOT NULL DEFAULT '',
  `usershow` VARCHAR(64) NOT NULL DEFAULT '',
  `transto` VARCHAR(64) NOT NULL DEFAULT '',
  `usershowto` VARCHAR(64) NOT NULL DEFAULT '',
  `transvalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `transtime` VARCHAR(64) NOT NULL DEFAULT '',
  `applyid` VARCHAR(64) NOT NULL DEFAULT '',
  `frozeid` VARCHAR(64) NOT NULL DEFAULT '',
  `bizno` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedate` VARCHAR(64) NOT NULL DEFAULT '',
  `code` VARCHAR(64) NOT NULL DEFAULT '',
  `faildesp` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS userstatuslog (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `userid` VARCHAR(64) NOT NULL DEFAULT '',
  `usershow` VARCHAR(64) NOT NULL DEFAULT '',
  `usertype` VARCHAR(64) NOT NULL DEFAULT '',
  `userstatusold` VARCHAR(64) NOT NULL DEFAULT '',
  `userstatusnew` VARCHAR(64) NOT NULL DEFAULT '',
  `bizno` VARCHAR(64) NOT NULL DEFAULT '',
  `applyid` VARCHAR(64) NOT NULL DEFAULT '',
  `edittime` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedate` VARCHAR(64) NOT NULL DEFAULT '',
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- the caller of the test programs in 109 (com.cyvolio.thundercore.client.test.util.TestData), allowed every
-- transaction kind from 127.0.0.1
INSERT IGNORE INTO bizinfo (bizno, bizname, bizkey, bizdept, authflag, ipaddress, bizstatus, inputby, inputtime, remark)
VALUES ('999999', 'thundercore admin', 'YOUR_BIZ_KEY_HEX', 'admin', '00,01,02,10,11,12,20,21,22,23,30,31,32,33,34,35', '127.0.0.1', 'N', 'setup', '2026-01-01 00:00:00', '');

-- the shop back end (099 xlpay): its direct buys freeze, commit and roll back as this business (libclassd BizInfo of a product)
INSERT IGNORE INTO bizinfo (bizno, bizname, bizkey, bizdept, authflag, ipaddress, bizstatus, inputby, inputtime, remark)
VALUES ('990099', 'xlpay shop', 'xlpayshopkey0099', 'shop', '10,11,22,35', '127.0.0.1', 'N', 'setup', '2026-01-01 00:00:00', '');

-- tables of the admin console's ledger screens

CREATE TABLE IF NOT EXISTS alarms (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `alarmstatus` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  `operateby` VARCHAR(255) NULL DEFAULT '',
  `operatetime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS balancecontrol (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `step` SMALLINT NOT NULL DEFAULT 0,
  `stepdesc` VARCHAR(255) NULL DEFAULT '',
  `controlresult` VARCHAR(255) NULL DEFAULT '',
  `faildesc` VARCHAR(255) NULL DEFAULT '',
  `inputtime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS dailyuserstat (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `usershow` VARCHAR(255) NULL DEFAULT '',
  `userid` VARCHAR(255) NULL DEFAULT '',
  `addthunder` INT NOT NULL DEFAULT 0,
  `consumethunder` INT NOT NULL DEFAULT 0,
  `addbonus` INT NOT NULL DEFAULT 0,
  `consumebonus` INT NOT NULL DEFAULT 0,
  `freshmen` INT NOT NULL DEFAULT 0,
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS daybalance (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `balancetype` VARCHAR(255) NULL DEFAULT '',
  `balance` DECIMAL(16,2) NOT NULL DEFAULT 0,
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;


CREATE TABLE IF NOT EXISTS dayitem (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `itemno` VARCHAR(255) NULL DEFAULT '',
  `lastbalance` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `debitsum` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `creditsum` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `todaysum` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `todaybalance` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `edittime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS daysys (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `lastbalance` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `rechargesum` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `consumesum` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `todaybalance` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `frozebalance` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `todayuseradd` BIGINT NOT NULL DEFAULT 0,
  `todayusercnt` BIGINT NOT NULL DEFAULT 0,
  `edittime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS items (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `itemno` VARCHAR(255) NULL DEFAULT '',
  `itemname` VARCHAR(255) NULL DEFAULT '',
  `itemlevel` VARCHAR(255) NULL DEFAULT '',
  `inputby` VARCHAR(255) NULL DEFAULT '',
  `inputtime` VARCHAR(255) NULL DEFAULT '',
  `editby` VARCHAR(255) NULL DEFAULT '',
  `edittime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS libclassd (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `classno` VARCHAR(255) NULL DEFAULT '',
  `itemno` VARCHAR(255) NULL DEFAULT '',
  `itemname` VARCHAR(255) NULL DEFAULT '',
  `itemorder` INT NOT NULL DEFAULT 0,
  `classitemid` VARCHAR(255) NULL DEFAULT '',
  `editby` VARCHAR(255) NULL DEFAULT '',
  `edittime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS libclassm (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `classno` VARCHAR(255) NULL DEFAULT '',
  `classname` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  `editby` VARCHAR(255) NULL DEFAULT '',
  `edittime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS libconfig (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `configno` VARCHAR(255) NULL DEFAULT '',
  `configname` VARCHAR(255) NULL DEFAULT '',
  `configvalue` VARCHAR(255) NULL DEFAULT '',
  `editby` VARCHAR(255) NULL DEFAULT '',
  `edittime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS thundertransfailhis (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `transkind` VARCHAR(255) NULL DEFAULT '',
  `transdirection` VARCHAR(255) NULL DEFAULT '',
  `transby` VARCHAR(255) NULL DEFAULT '',
  `usershow` VARCHAR(255) NULL DEFAULT '',
  `transto` VARCHAR(255) NULL DEFAULT '',
  `usershowto` VARCHAR(255) NULL DEFAULT '',
  `transvalue` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `transtime` VARCHAR(255) NULL DEFAULT '',
  `applyid` VARCHAR(255) NULL DEFAULT '',
  `frozeid` VARCHAR(255) NULL DEFAULT '',
  `bizno` VARCHAR(255) NULL DEFAULT '',
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `code` VARCHAR(255) NULL DEFAULT '',
  `faildesp` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- code tables the ledger screens show (transaction kinds, directions, account and user types and states,
-- freeze results, return codes)
INSERT IGNORE INTO libclassm (seqid, classno, classname) VALUES
  (1, 'TransKind', '交易种类'), (2, 'ThunderTransKindAll', '交易种类(全部)'), (3, 'TransDirection', '交易方向'),
  (4, 'AccountType', '账户类型'), (5, 'UserType', '用户类型'), (6, 'UserStatus', '用户状态'),
  (7, 'FzOperateType', '冻结操作类型'), (8, 'FzOperateResult', '冻结操作结果'), (9, 'CodeType', '返回码'),
  (10, 'BizDept', '业务部门'), (11, 'AuthFlag', '授权交易'), (12, 'BizStatus', '业务方状态');
INSERT IGNORE INTO libclassd (seqid, classno, itemno, itemname, itemorder) VALUES
  (1, 'TransKind', '10', '冻结', 1), (2, 'TransKind', '11', '撤消冻结', 2), (3, 'TransKind', '12', '修改用户状态', 3),
  (4, 'TransKind', '20', '充值', 4), (5, 'TransKind', '21', '消费', 5), (6, 'TransKind', '22', '提交冻结', 6),
  (7, 'TransKind', '23', '转账', 7), (8, 'TransKind', '30', '查询余额', 8), (9, 'TransKind', '32', '查询交易', 9),
  (10, 'TransKind', '33', '查询用户', 10), (11, 'TransKind', '02', '业务监控', 11),
  (12, 'ThunderTransKindAll', '20', '充值', 1), (13, 'ThunderTransKindAll', '21', '消费', 2), (14, 'ThunderTransKindAll', '22', '提交冻结', 3),
  (15, 'ThunderTransKindAll', '23', '转账', 4),
  (16, 'TransDirection', 'I', '转入', 1), (17, 'TransDirection', 'O', '转出', 2),
  (18, 'AccountType', 'X', '用户', 1), (19, 'AccountType', 'B', '业务', 2),
  (20, 'UserType', '0', '普通用户', 1),
  (21, 'UserStatus', 'N', '正常', 1), (22, 'UserStatus', 'F', '冻结', 2), (23, 'UserStatus', 'C', '关闭', 3),
  (24, 'FzOperateType', 'N', '业务', 1), (25, 'FzOperateType', 'M', '管理', 2),
  (26, 'FzOperateResult', 'C', '提交', 1), (27, 'FzOperateResult', 'R', '撤消', 2),
  (28, 'CodeType', '22', '余额不足', 1), (29, 'CodeType', '07', '无此用户', 2), (30, 'CodeType', '13', '申请号重复', 3),
  (31, 'BizDept', 'admin', '管理', 1), (32, 'BizDept', 'shop', '商城', 2), (33, 'BizDept', 'pay', '支付', 3),
  (34, 'BizStatus', 'N', '正常', 1), (35, 'BizStatus', 'C', '关闭', 2),
  (36, 'AuthFlag', '10', '冻结', 1), (37, 'AuthFlag', '11', '撤消冻结', 2), (38, 'AuthFlag', '12', '修改用户状态', 3),
  (39, 'AuthFlag', '20', '充值', 4), (40, 'AuthFlag', '21', '消费', 5), (41, 'AuthFlag', '22', '提交冻结', 6),
  (42, 'AuthFlag', '23', '转账', 7), (43, 'AuthFlag', '30', '查询余额', 8), (44, 'AuthFlag', '35', '查询冻结', 9);
-- the ledger's day sums by business (the super workdesk of the admin console reads the recharge sum)
CREATE TABLE IF NOT EXISTS daybiz (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    balancedate VARCHAR(10) NOT NULL DEFAULT '',
    bizno VARCHAR(32) NOT NULL DEFAULT '',
    bizdept VARCHAR(32) NOT NULL DEFAULT '',
    rechargesum DECIMAL(16,2) NOT NULL DEFAULT 0,
    consumesum DECIMAL(16,2) NOT NULL DEFAULT 0,
    frozebalance DECIMAL(16,2) NOT NULL DEFAULT 0,
    edittime VARCHAR(19) NOT NULL DEFAULT '',
    KEY idx_daybiz_balance (balancedate)
);
