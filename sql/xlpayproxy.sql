-- database xlpayproxy: the pay proxy's tables (shared by the API program, the gateway and the task scheduler)
CREATE DATABASE IF NOT EXISTS xlpayproxy DEFAULT CHARACTER SET utf8mb4;
USE xlpayproxy;

-- pay proxy orders (requests), successful orders and the day-end statistics built from both databases
CREATE TABLE IF NOT EXISTS bizorder (
    SeqId BIGINT AUTO_INCREMENT PRIMARY KEY,
    BizNo VARCHAR(32),
    PayType VARCHAR(16),
    Type VARCHAR(8),
    XunleiId VARCHAR(64),
    InputTime DATETIME,
    Version VARCHAR(16),
    XunleiPayId VARCHAR(64),
    BgUrl VARCHAR(512),
    FgUrl VARCHAR(512),
    BizOrderId VARCHAR(64),
    OrderAmt DECIMAL(12,2),
    ExtPayCompany VARCHAR(64),
    ExtPayOrderId VARCHAR(64),
    OrderTime DATETIME,
    BankNo VARCHAR(32),
    UserShow VARCHAR(64),
    ProductName VARCHAR(128),
    ProductDesc VARCHAR(255),
    OrderGroup VARCHAR(64),
    Ext1 VARCHAR(255),
    Ext2 VARCHAR(255),
    OrderIp VARCHAR(64),
    PeerId VARCHAR(64),
    SendNoticeStatus VARCHAR(4),
    OrderStatus VARCHAR(4),
    KEY idx_bizorder_input (InputTime)
);
CREATE TABLE IF NOT EXISTS bizorderok (
    SeqId BIGINT AUTO_INCREMENT PRIMARY KEY,
    BizNo VARCHAR(32),
    PayType VARCHAR(16),
    Type VARCHAR(8),
    XunleiId VARCHAR(64),
    OrderAmt DECIMAL(12,2),
    FareAmt DECIMAL(12,2),
    DivideAmt DECIMAL(12,2),
    BalanceDate DATE,
    Version VARCHAR(16),
    XunleiPayId VARCHAR(64),
    BgUrl VARCHAR(512),
    FgUrl VARCHAR(512),
    BizOrderId VARCHAR(64),
    ExtPayCompany VARCHAR(64),
    ExtPayOrderId VARCHAR(64),
    OrderTime DATETIME,
    BankNo VARCHAR(32),
    UserShow VARCHAR(64),
    ProductName VARCHAR(128),
    ProductDesc VARCHAR(255),
    OrderGroup VARCHAR(64),
    Ext1 VARCHAR(255),
    Ext2 VARCHAR(255),
    OrderIp VARCHAR(64),
    PeerId VARCHAR(64),
    SendNoticeStatus VARCHAR(4),
    SuccessTime DATETIME,
    KEY idx_bizorderok_balance (BalanceDate)
);
-- DivideAmt (the report pump's fact amount) on a bizorderok made by an earlier version of this file
ALTER TABLE bizorderok ADD COLUMN IF NOT EXISTS DivideAmt DECIMAL(12,2) AFTER FareAmt;
CREATE TABLE IF NOT EXISTS paydayend (
    SeqId BIGINT AUTO_INCREMENT PRIMARY KEY,
    CopartnerNo VARCHAR(16),
    BizNo VARCHAR(32),
    PayType VARCHAR(16),
    BalanceDate DATE,
    FailNum INT,
    SuccessNum INT,
    SuccessAmt DECIMAL(14,2),
    FactSuccessAmt DECIMAL(14,2),
    EditTime DATETIME,
    EditBy VARCHAR(32),
    Remark VARCHAR(255),
    SuccessUserNum INT,
    FailUserNum INT,
    KEY idx_paydayend_balance (BalanceDate)
);

-- back-office API (020/021/022/025/026): business keys, code tables, agreement counts, OneThingCoin orders
CREATE TABLE IF NOT EXISTS copbizinfo (
    SeqId INT AUTO_INCREMENT PRIMARY KEY,
    BizNo VARCHAR(32) NOT NULL,
    BizName VARCHAR(128),
    BizKey VARCHAR(64),
    BizStatus CHAR(1) NOT NULL DEFAULT 'N',
    UNIQUE KEY uk_copbizinfo (BizNo)
);
CREATE TABLE IF NOT EXISTS libclassd (
    SeqId INT AUTO_INCREMENT PRIMARY KEY,
    ClassNo VARCHAR(32) NOT NULL,
    ItemNo VARCHAR(64) NOT NULL,
    ItemName VARCHAR(128),
    ItemValue VARCHAR(255),
    UNIQUE KEY uk_libclassd (ClassNo, ItemNo)
);
CREATE TABLE IF NOT EXISTS agreement_daily (
    SeqId INT AUTO_INCREMENT PRIMARY KEY,
    balanceDate VARCHAR(10) NOT NULL,
    bizNo VARCHAR(32),
    payType VARCHAR(16),
    payreq INT DEFAULT 0,
    payok INT DEFAULT 0,
    signnum INT DEFAULT 0,
    unsignnum INT DEFAULT 0,
    KEY idx_agreement_daily (balanceDate)
);
CREATE TABLE IF NOT EXISTS extonethingcoinpay (
    SeqId BIGINT AUTO_INCREMENT PRIMARY KEY,
    XunleiPayId VARCHAR(64),
    BizNo VARCHAR(32),
    BizOrderId VARCHAR(64),
    PayType VARCHAR(16),
    XunleiId VARCHAR(64),
    ProductName VARCHAR(128),
    OrderAmt DECIMAL(20,8),
    ChannelOrderId VARCHAR(128),
    AddressFrom VARCHAR(128),
    AddressTo VARCHAR(128),
    Value VARCHAR(64),
    ErrCode VARCHAR(32),
    ErrMessage VARCHAR(255),
    Other2 VARCHAR(255),
    Other3 VARCHAR(255),
    Remark VARCHAR(255),
    InputTime DATETIME,
    KEY idx_extonethingcoinpay (InputTime)
);
CREATE TABLE IF NOT EXISTS extonethingcoinpayok (
    SeqId BIGINT AUTO_INCREMENT PRIMARY KEY,
    XunleiPayId VARCHAR(64),
    BizNo VARCHAR(32),
    BizOrderId VARCHAR(64),
    PayType VARCHAR(16),
    XunleiId VARCHAR(64),
    ProductName VARCHAR(128),
    OrderAmt DECIMAL(20,8),
    ChannelOrderId VARCHAR(128),
    AddressFrom VARCHAR(128),
    AddressTo VARCHAR(128),
    Value VARCHAR(64),
    ErrCode VARCHAR(32),
    ErrMessage VARCHAR(255),
    Other2 VARCHAR(255),
    Other3 VARCHAR(255),
    Remark VARCHAR(255),
    InputTime DATETIME,
    SuccessTime DATETIME,
    BalanceDate DATE,
    KEY idx_extonethingcoinpayok (SuccessTime)
);
-- wallet transfer records of an account, copied from the wallet service by /onethingcoinpay/queryOnethingCoinPayOrderPocket
CREATE TABLE IF NOT EXISTS onethingcoinpaytransferorder (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    fromAccount VARCHAR(128),
    tradeAccount VARCHAR(128),
    type VARCHAR(4) COMMENT '0 out, 1 in',
    amount VARCHAR(64),
    cost VARCHAR(64),
    hash VARCHAR(128),
    extra VARCHAR(1024),
    title VARCHAR(255),
    orderId VARCHAR(128),
    nonce VARCHAR(32),
    successTime DATETIME,
    createTime DATETIME,
    KEY idx_onethingcoinpaytransferorder (fromAccount, orderId)
);
-- quarter tables bizorder_YYYYQn / bizorderok_YYYYQn (2010Q1 to the end of next year), shaped like bizorder / bizorderok
DROP PROCEDURE IF EXISTS create_quarter_tables;
DELIMITER //
CREATE PROCEDURE create_quarter_tables()
BEGIN
    DECLARE y INT DEFAULT 2010;
    DECLARE q INT;
    WHILE y <= YEAR(NOW()) + 1 DO
        SET q = 1;
        WHILE q <= 4 DO
            SET @s = CONCAT('CREATE TABLE IF NOT EXISTS bizorder_', y, 'Q', q, ' LIKE bizorder');
            PREPARE st FROM @s; EXECUTE st; DEALLOCATE PREPARE st;
            SET @s = CONCAT('CREATE TABLE IF NOT EXISTS bizorderok_', y, 'Q', q, ' LIKE bizorderok');
            PREPARE st FROM @s; EXECUTE st; DEALLOCATE PREPARE st;
            SET q = q + 1;
        END WHILE;
        SET y = y + 1;
    END WHILE;
END //
DELIMITER ;
CALL create_quarter_tables();
DROP PROCEDURE create_quarter_tables;
-- business keys of the fixed business numbers the API signs with (三合一 000001027, OneThingCoin transfer 000001001)
INSERT IGNORE INTO copbizinfo (BizNo, BizName, BizKey) VALUES
    ('000001027', 'buy thunder', 'key-000001027'),
    ('000001001', 'onethingcoin transfer', 'key-000001001');
-- pay type names shown by the order queries, and the OneThingCoin businesses
INSERT IGNORE INTO libclassd (ClassNo, ItemNo, ItemName, ItemValue) VALUES
    ('PayTypeShow', 'C2', 'card', ''),
    ('PayTypeShow', 'OT', 'onethingcoin transfer', ''),
    ('PayTypeShow', 'OB', 'onethingcoin transfer back', ''),
    ('PayTypeShow', 'O1', 'onethingcoin pay', '');
-- pay proxy records that the pay monitors check (086: Alipay payout batches; 112: UnionPay online binds)
CREATE TABLE IF NOT EXISTS extalipayok (
    SeqId BIGINT AUTO_INCREMENT PRIMARY KEY,
    OrderId VARCHAR(64) NOT NULL,
    OrderGroup VARCHAR(64),
    OrderAmt DOUBLE,
    BankNo VARCHAR(32),
    Type VARCHAR(8),
    KEY idx_extalipayok_group (OrderGroup)
);
CREATE TABLE IF NOT EXISTS extuniononlinepayok (
    SeqId BIGINT AUTO_INCREMENT PRIMARY KEY,
    OrderId VARCHAR(64),
    OrderAmt DOUBLE,
    Ext1 VARCHAR(255),
    KEY idx_extuniononlinepayok_ext1 (Ext1)
);
CREATE TABLE IF NOT EXISTS extuniononlinepaybind (
    SeqId BIGINT AUTO_INCREMENT PRIMARY KEY,
    BindId VARCHAR(64) NOT NULL,
    Mobile VARCHAR(32),
    IssueCode VARCHAR(32),
    Xunleiid VARCHAR(64),
    Usershow VARCHAR(64),
    AcctType VARCHAR(8),
    UNIQUE KEY uk_extuniononlinepaybind (BindId)
);
CREATE TABLE IF NOT EXISTS extuniononlinepaybindok (
    SeqId BIGINT AUTO_INCREMENT PRIMARY KEY,
    BindId VARCHAR(64) NOT NULL,
    Bindtime DATETIME,
    AcctNo VARCHAR(64),
    Mobile VARCHAR(32),
    IssueCode VARCHAR(32),
    Xunleiid VARCHAR(64),
    Usershow VARCHAR(64),
    AcctType VARCHAR(8),
    Status VARCHAR(4),
    UNIQUE KEY uk_extuniononlinepaybindok (BindId)
);
