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
    failcount INT DEFAULT 0,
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
    edittime VARCHAR(19),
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

-- the after-payment monitor back office (084): rule parameters, activity tables and statistics,
-- exception data and the module's code tables and settings
CREATE TABLE IF NOT EXISTS monitorparas (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    monitortype VARCHAR(255),
    monitorstatus VARCHAR(255),
    itemno VARCHAR(255),
    itemname VARCHAR(255),
    classno VARCHAR(255),
    inputtime VARCHAR(255),
    edittime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS statinfos (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    actno VARCHAR(255),
    balancedate VARCHAR(255),
    joinusers INT NOT NULL DEFAULT 0,
    winawards INT NOT NULL DEFAULT 0,
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS actinfos (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    actno VARCHAR(255),
    actdesp VARCHAR(255),
    actdept VARCHAR(255),
    actstatus VARCHAR(255),
    begintime VARCHAR(255),
    endtime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS conditionschild (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    actno VARCHAR(255),
    conditionno VARCHAR(255),
    conditionvalue VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS exceptiondata (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    actno VARCHAR(255),
    userid VARCHAR(255),
    monitortype VARCHAR(255),
    exceptionstatus VARCHAR(255),
    exceptiondesp VARCHAR(255),
    balancedate VARCHAR(255),
    checktime VARCHAR(255),
    inputtime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS libclassm (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    classno VARCHAR(255),
    classname VARCHAR(255),
    remark VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS libclassd (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    classno VARCHAR(255),
    itemno VARCHAR(255),
    itemname VARCHAR(255),
    itemvalue VARCHAR(255),
    itemorder INT NOT NULL DEFAULT 0,
    classitemid VARCHAR(255),
    remark VARCHAR(255),
    inputtime VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS libconfig (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    configno VARCHAR(255),
    configname VARCHAR(255),
    configvalue VARCHAR(255),
    remark VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS actcdkeydetail (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    actno VARCHAR(255),
    cdkeysn VARCHAR(255),
    cdkeysnstatus VARCHAR(255),
    balancedate VARCHAR(255),
    userid VARCHAR(255),
    usershow VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS actcdkeyinfo (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    actno VARCHAR(255),
    geturl VARCHAR(255),
    cdkeyname VARCHAR(255),
    cdkeycntall INT NOT NULL DEFAULT 0,
    cdkeycntused INT NOT NULL DEFAULT 0,
    inputby VARCHAR(255),
    inputtime VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS actconditions (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    actno VARCHAR(255),
    acttype VARCHAR(255),
    actchannel VARCHAR(255),
    copartnerid VARCHAR(255),
    totalawards INT NOT NULL DEFAULT 0,
    dayawards INT NOT NULL DEFAULT 0,
    lowercount INT NOT NULL DEFAULT 0,
    arrowrepeat VARCHAR(255),
    customcond VARCHAR(255),
    inputtime VARCHAR(255),
    inputby VARCHAR(255),
    edittime VARCHAR(255),
    editby VARCHAR(255),
    betime VARCHAR(255),
    limittype VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS awardrecords (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    actno VARCHAR(255),
    userid VARCHAR(255),
    usershow VARCHAR(255),
    awardtype VARCHAR(255),
    awarddetail VARCHAR(255),
    getstatus VARCHAR(255),
    checktime VARCHAR(255),
    getawardtime VARCHAR(255),
    betime VARCHAR(255),
    remark VARCHAR(255),
    thundernum INT NOT NULL DEFAULT 0,
    balancedate VARCHAR(255)
);
