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
    BalanceDate DATE,
    KEY idx_bizorderok_balance (BalanceDate)
);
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
