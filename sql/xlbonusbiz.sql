-- database xlbonusbiz: the bonus-points business (read by the channel report server's hand-written report SQL)
CREATE DATABASE IF NOT EXISTS xlbonusbiz DEFAULT CHARACTER SET utf8mb4;
USE xlbonusbiz;

-- bonus points recharged, by balance date
CREATE TABLE IF NOT EXISTS bnrecharge (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    userid VARCHAR(64) NOT NULL DEFAULT '',
    bonusvalue DECIMAL(14,2) NOT NULL DEFAULT 0,
    balancedate DATE NOT NULL,
    thundertime DATETIME,
    remark VARCHAR(255) NOT NULL DEFAULT '',
    KEY idx_bnrecharge_balance (balancedate)
);

-- the bonus business back office (088): wares, lottery awards, CD-keys, exchanges, their day tables and the
-- module's code tables and settings (Bnwareno: the last ware number given; Bnwareno2type: page type of a ware)
CREATE TABLE IF NOT EXISTS bnwares (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    wareno VARCHAR(255),
    warename VARCHAR(255),
    waretype VARCHAR(255),
    wareexttype VARCHAR(255),
    waredesp TEXT,
    warepic VARCHAR(255),
    warefile VARCHAR(255),
    wareunit VARCHAR(255),
    bonusvalue INT NOT NULL DEFAULT 0,
    awardnum INT NOT NULL DEFAULT 0,
    awardwarenum INT NOT NULL DEFAULT 0,
    exchangelimit INT NOT NULL DEFAULT 0,
    displayorder INT NOT NULL DEFAULT 0,
    showtype VARCHAR(255),
    pagetype VARCHAR(255),
    vipdetail TEXT,
    vmuse VARCHAR(255),
    cdkeyno VARCHAR(255),
    acturl VARCHAR(255),
    warestatus VARCHAR(255),
    inputby VARCHAR(255),
    inputtime VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS bnwareshis (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    wareno VARCHAR(255),
    warename VARCHAR(255),
    waretype VARCHAR(255),
    wareexttype VARCHAR(255),
    waredesp TEXT,
    warepic VARCHAR(255),
    warefile VARCHAR(255),
    wareunit VARCHAR(255),
    bonusvalue INT NOT NULL DEFAULT 0,
    awardnum INT NOT NULL DEFAULT 0,
    awardwarenum INT NOT NULL DEFAULT 0,
    exchangelimit INT NOT NULL DEFAULT 0,
    displayorder INT NOT NULL DEFAULT 0,
    showtype VARCHAR(255),
    pagetype VARCHAR(255),
    vipdetail TEXT,
    vmuse VARCHAR(255),
    cdkeyno VARCHAR(255),
    acturl VARCHAR(255),
    warestatus VARCHAR(255),
    inputby VARCHAR(255),
    inputtime VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS bnaward (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    wareno VARCHAR(255),
    userid VARCHAR(255),
    usershow VARCHAR(255),
    bonusvalue INT NOT NULL DEFAULT 0,
    awarddate VARCHAR(255),
    awardstatus VARCHAR(255),
    awardtakestatus VARCHAR(255),
    awarddetail TEXT,
    balancedate VARCHAR(255),
    tradesn VARCHAR(255),
    remark VARCHAR(255),
    edittime VARCHAR(255),
    joinawardtype VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS bnawardhis (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    wareno VARCHAR(255),
    userid VARCHAR(255),
    usershow VARCHAR(255),
    bonusvalue INT NOT NULL DEFAULT 0,
    awarddate VARCHAR(255),
    awardstatus VARCHAR(255),
    awardtakestatus VARCHAR(255),
    awarddetail TEXT,
    balancedate VARCHAR(255),
    tradesn VARCHAR(255),
    remark VARCHAR(255),
    edittime VARCHAR(255),
    joinawardtype VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS bnawardbalance (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    wareno VARCHAR(255),
    awarddate VARCHAR(255),
    thundervalue DECIMAL(14,2) NOT NULL DEFAULT 0,
    thundervalueall DECIMAL(14,2) NOT NULL DEFAULT 0,
    bonusvalue INT NOT NULL DEFAULT 0,
    bonusvalueall INT NOT NULL DEFAULT 0,
    userjoinnum INT NOT NULL DEFAULT 0,
    userawardnum INT NOT NULL DEFAULT 0,
    takestatus VARCHAR(255),
    edittime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS bncdkeyinfo (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    cdkeyno VARCHAR(255),
    cdkeyname VARCHAR(255),
    cdkeycntall INT NOT NULL DEFAULT 0,
    cdkeycntused INT NOT NULL DEFAULT 0,
    inputby VARCHAR(255),
    inputtime VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS bncdkeydetail (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    cdkeyno VARCHAR(255),
    cdkeysn VARCHAR(255),
    cdkeysnstatus VARCHAR(255),
    userid VARCHAR(255),
    usershow VARCHAR(255),
    balancedate VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS bnexchange (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    wareno VARCHAR(255),
    userid VARCHAR(255),
    usershow VARCHAR(255),
    bonusvalue INT NOT NULL DEFAULT 0,
    bonusnum INT NOT NULL DEFAULT 0,
    bonusall INT NOT NULL DEFAULT 0,
    exchangetime VARCHAR(255),
    awarddetail TEXT,
    frozeid VARCHAR(255),
    exchangestauts VARCHAR(255),
    balancedate VARCHAR(255),
    tradesn VARCHAR(255),
    remark VARCHAR(255),
    edittime VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS bnexchangehis (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    wareno VARCHAR(255),
    userid VARCHAR(255),
    usershow VARCHAR(255),
    bonusvalue INT NOT NULL DEFAULT 0,
    bonusnum INT NOT NULL DEFAULT 0,
    bonusall INT NOT NULL DEFAULT 0,
    exchangetime VARCHAR(255),
    awarddetail TEXT,
    frozeid VARCHAR(255),
    exchangestauts VARCHAR(255),
    balancedate VARCHAR(255),
    tradesn VARCHAR(255),
    remark VARCHAR(255),
    edittime VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS bnexchangebalance (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    wareno VARCHAR(255),
    exchangedate VARCHAR(255),
    exchangenum INT NOT NULL DEFAULT 0,
    bonusvalueall INT NOT NULL DEFAULT 0,
    edittime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS libclassd (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    classno VARCHAR(255),
    itemno VARCHAR(255),
    itemname VARCHAR(255),
    itemvalue VARCHAR(255),
    itemorder INT NOT NULL DEFAULT 0,
    itemlevel VARCHAR(255),
    classitemid VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255),
    operateby VARCHAR(255),
    operatetime VARCHAR(255),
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

CREATE TABLE IF NOT EXISTS libconfig (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    configno VARCHAR(255),
    configname VARCHAR(255),
    configvalue VARCHAR(255),
    remark VARCHAR(255),
    editby VARCHAR(255),
    edittime VARCHAR(255)
);
INSERT IGNORE INTO libconfig (seqid, configno, configname, configvalue) VALUES (1, 'Bnwareno', 'last ware number', '100000');
