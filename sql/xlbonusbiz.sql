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
