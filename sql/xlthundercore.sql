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

-- issue 23: the ledger's day sums by business (the super workdesk of the admin console reads the recharge sum)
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
