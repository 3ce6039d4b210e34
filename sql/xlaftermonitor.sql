-- database xlaftermonitor: the after-payment monitor back office (084): monitor rules and their parameters,
-- failed checks, check statistics, activity tables and the module's code tables (the monitor engine writes
-- checkfails and monitorstat)
CREATE DATABASE IF NOT EXISTS xlaftermonitor DEFAULT CHARACTER SET utf8mb4;
USE xlaftermonitor;

CREATE TABLE IF NOT EXISTS monitor (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    monitorprocessor VARCHAR(255),
    monitorname VARCHAR(255),
    inuse VARCHAR(255),
    ordertype VARCHAR(255),
    `sql` TEXT,
    esql TEXT,
    startintervalmins INT NOT NULL DEFAULT 0,
    endintervalmins INT NOT NULL DEFAULT 0,
    queryclassname VARCHAR(255),
    querymethod VARCHAR(255),
    queryvariabletype VARCHAR(255),
    queryvariable VARCHAR(255),
    firstrundelay INT NOT NULL DEFAULT 0,
    period INT NOT NULL DEFAULT 0,
    remark VARCHAR(255)
);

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

CREATE TABLE IF NOT EXISTS monitorstat (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    balancedate VARCHAR(255),
    monitortype VARCHAR(255),
    monitorname VARCHAR(255),
    checkcount INT NOT NULL DEFAULT 0,
    failcount INT NOT NULL DEFAULT 0,
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS monitorstat2 (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    balancedate VARCHAR(255),
    monitorname VARCHAR(255),
    ordertype VARCHAR(255),
    ordercount INT NOT NULL DEFAULT 0,
    orderamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    checkcount INT NOT NULL DEFAULT 0,
    checkamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    failcount INT NOT NULL DEFAULT 0,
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

CREATE TABLE IF NOT EXISTS checkfails (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    monitortype VARCHAR(255),
    balancedate VARCHAR(255),
    transdetail VARCHAR(255),
    failtime VARCHAR(255),
    isalarm VARCHAR(255),
    alarmtime VARCHAR(255),
    monitorfailno VARCHAR(255),
    faildesp VARCHAR(255),
    remark VARCHAR(255),
    inputby VARCHAR(255),
    inputtime VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255),
    failcount INT NOT NULL DEFAULT 0,
    tradeseqid BIGINT NOT NULL DEFAULT 0,
    monitorname VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS checkfails2 (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    orderid VARCHAR(255),
    monitorname VARCHAR(255),
    ordertype VARCHAR(255),
    balancedate VARCHAR(255),
    failcount INT NOT NULL DEFAULT 0,
    faildesp VARCHAR(255),
    failtime VARCHAR(255),
    isalarm VARCHAR(255),
    alarmtime VARCHAR(255),
    remark VARCHAR(255),
    edittime VARCHAR(255)
);

