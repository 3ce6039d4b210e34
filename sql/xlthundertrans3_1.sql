-- Shard 1 of the ledger transactions (see sql/xlthundercore.sql).
CREATE DATABASE IF NOT EXISTS xlthundertrans3_1 DEFAULT CHARACTER SET utf8;
USE xlthundertrans3_1;

CREATE TABLE IF NOT EXISTS thundertrans_0 (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `transkind` VARCHAR(64) NOT NULL DEFAULT '',
  `transdirection` VARCHAR(64) NOT NULL DEFAULT '',
  `transby` VARCHAR(64) NOT NULL DEFAULT '',
  `usershow` VARCHAR(64) NOT NULL DEFAULT '',
  `transvalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `transbalance` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `transtime` VARCHAR(64) NOT NULL DEFAULT '',
  `item` VARCHAR(64) NOT NULL DEFAULT '',
  `bizno` VARCHAR(64) NOT NULL DEFAULT '',
  `applyid` VARCHAR(64) NOT NULL DEFAULT '',
  `applyidold` VARCHAR(64) NOT NULL DEFAULT '',
  `frozeid` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedate` VARCHAR(64) NOT NULL DEFAULT '',
  `tradesn` VARCHAR(64) NOT NULL DEFAULT '',
  `edittime` VARCHAR(64) NOT NULL DEFAULT '',
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid),
  KEY idx_thundertrans_user (transby, transtime)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS thundertrans_1 (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `transkind` VARCHAR(64) NOT NULL DEFAULT '',
  `transdirection` VARCHAR(64) NOT NULL DEFAULT '',
  `transby` VARCHAR(64) NOT NULL DEFAULT '',
  `usershow` VARCHAR(64) NOT NULL DEFAULT '',
  `transvalue` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `transbalance` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `transtime` VARCHAR(64) NOT NULL DEFAULT '',
  `item` VARCHAR(64) NOT NULL DEFAULT '',
  `bizno` VARCHAR(64) NOT NULL DEFAULT '',
  `applyid` VARCHAR(64) NOT NULL DEFAULT '',
  `applyidold` VARCHAR(64) NOT NULL DEFAULT '',
  `frozeid` VARCHAR(64) NOT NULL DEFAULT '',
  `balancedate` VARCHAR(64) NOT NULL DEFAULT '',
  `tradesn` VARCHAR(64) NOT NULL DEFAULT '',
  `edittime` VARCHAR(64) NOT NULL DEFAULT '',
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid),
  KEY idx_thundertrans_user (transby, transtime)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
