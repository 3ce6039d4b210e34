-- database xlaftermonitor: the after-monitor's rules, failed checks and statistics (084_xlaftermonitor; the pay
-- monitor engine stand-in stubs/monitorengine reads `monitor` and writes checkfails / monitorstat)
CREATE DATABASE IF NOT EXISTS xlaftermonitor DEFAULT CHARACTER SET utf8mb4;
USE xlaftermonitor;

-- monitor rules: `sql` selects the orders to check (its ? take the window now-startIntervalMins .. now-endIntervalMins),
-- queryClassName#queryMethod is called with the columns named in queryVariable (comma-separated), every period seconds
-- after firstRunDelay seconds; inUse 1 = started
CREATE TABLE IF NOT EXISTS monitor (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    monitorProcessor VARCHAR(64),
    monitorName VARCHAR(128) NOT NULL,
    inUse VARCHAR(2) DEFAULT '0',
    orderType VARCHAR(8),
    `sql` TEXT,
    esql TEXT,
    startIntervalMins INT DEFAULT 0,
    endIntervalMins INT DEFAULT 0,
    queryClassName VARCHAR(255),
    queryMethod VARCHAR(64),
    queryVariableType VARCHAR(255),
    queryVariable VARCHAR(255),
    firstRunDelay INT DEFAULT 0,
    period INT DEFAULT 60,
    remark VARCHAR(255)
);
-- failed checks
CREATE TABLE IF NOT EXISTS checkfails (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    monitortype VARCHAR(64),
    balancedate VARCHAR(10),
    transdetail TEXT,
    failtime VARCHAR(19),
    isalarm VARCHAR(2) DEFAULT 'N',
    alarmtime VARCHAR(19),
    monitorfailno VARCHAR(64),
    faildesp VARCHAR(512),
    remark VARCHAR(255),
    inputby VARCHAR(32),
    inputtime VARCHAR(19),
    editby VARCHAR(32),
    edittime VARCHAR(19),
    tradeseqid BIGINT DEFAULT 0,
    monitorname VARCHAR(128),
    KEY idx_checkfails_failtime (failtime),
    KEY idx_checkfails_balancedate (balancedate)
);
-- failed reconciliation checks
CREATE TABLE IF NOT EXISTS checkfails2 (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    orderid VARCHAR(64),
    monitorname VARCHAR(128),
    ordertype VARCHAR(8),
    balancedate VARCHAR(10),
    failcount INT DEFAULT 0,
    faildesp VARCHAR(512),
    failtime VARCHAR(19),
    isalarm VARCHAR(2) DEFAULT 'N',
    alarmtime VARCHAR(19),
    remark VARCHAR(255),
    KEY idx_checkfails2_balancedate (balancedate)
);
-- daily counts of a rule's checks (monitortype = the rule's orderType)
CREATE TABLE IF NOT EXISTS monitorstat (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    monitorname VARCHAR(128),
    monitortype VARCHAR(64),
    balancedate VARCHAR(10),
    checkcount INT DEFAULT 0,
    failcount INT DEFAULT 0,
    UNIQUE KEY uk_monitorstat (monitorname, monitortype, balancedate)
);
-- daily counts of the reconciliation checks
CREATE TABLE IF NOT EXISTS monitorstat2 (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    monitorname VARCHAR(128),
    ordertype VARCHAR(8),
    balancedate VARCHAR(10),
    checkcount INT DEFAULT 0,
    failcount INT DEFAULT 0,
    UNIQUE KEY uk_monitorstat2 (monitorname, ordertype, balancedate)
);
