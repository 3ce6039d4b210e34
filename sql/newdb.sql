-- database newdb: the gateway's second datasource (002_channel newdb.* mappers)
CREATE DATABASE IF NOT EXISTS newdb DEFAULT CHARACTER SET utf8mb4;
USE newdb;

-- which gateway host created a JD H5 / WeChat scan order
CREATE TABLE IF NOT EXISTS redirect (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_id VARCHAR(64) NOT NULL,
    ip VARCHAR(255),
    biz_no VARCHAR(32),
    pay_type VARCHAR(16),
    create_time DATETIME,
    KEY idx_redirect (order_id)
);
