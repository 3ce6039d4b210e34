-- Shard 1 of the ledger users (see sql/xlthundercore.sql).
CREATE DATABASE IF NOT EXISTS xlthunderfeeusers3_1 DEFAULT CHARACTER SET utf8;
USE xlthunderfeeusers3_1;

CREATE TABLE IF NOT EXISTS feeusers_0 (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `userid` VARCHAR(64) NOT NULL DEFAULT '',
  `usershow` VARCHAR(64) NOT NULL DEFAULT '',
  `usertype` VARCHAR(64) NOT NULL DEFAULT '',
  `userstatus` VARCHAR(64) NOT NULL DEFAULT '',
  `balance` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `froze` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `rechargesum` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `consumesum` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `opentime` VARCHAR(64) NOT NULL DEFAULT '',
  `lastrechargetime` VARCHAR(64) NOT NULL DEFAULT '',
  `lastconsumetime` VARCHAR(64) NOT NULL DEFAULT '',
  `verid` INT NOT NULL DEFAULT 0,
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid),
  UNIQUE KEY uk_feeusers_userid (userid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS feeusers_1 (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `userid` VARCHAR(64) NOT NULL DEFAULT '',
  `usershow` VARCHAR(64) NOT NULL DEFAULT '',
  `usertype` VARCHAR(64) NOT NULL DEFAULT '',
  `userstatus` VARCHAR(64) NOT NULL DEFAULT '',
  `balance` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `froze` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `rechargesum` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `consumesum` DECIMAL(18,3) NOT NULL DEFAULT 0,
  `opentime` VARCHAR(64) NOT NULL DEFAULT '',
  `lastrechargetime` VARCHAR(64) NOT NULL DEFAULT '',
  `lastconsumetime` VARCHAR(64) NOT NULL DEFAULT '',
  `verid` INT NOT NULL DEFAULT 0,
  `remark` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (seqid),
  UNIQUE KEY uk_feeusers_userid (userid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
